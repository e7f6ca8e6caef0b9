/*
 * Shows the completed-approvals history as a paged list with pull-to-refresh. The fragment builds
 * an ApprovalHistoryPresenter and passes user actions to it: the first load, refresh, load more
 * and item clicks. The presenter then calls back into the view methods here with the results. The
 * current page lives in the presenter: page 0 replaces the list, and any later page is appended to
 * it.
 */
package com.teldano.android.approvals.list.history

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.teldano.android.R
import com.teldano.android.approvals.data.ApprovalData
import com.teldano.android.approvals.details.ApprovalDetailsActivity
import com.teldano.android.approvals.list.ApprovalListAdapter
import com.teldano.android.approvals.list.pending.ApprovalListContract
import com.teldano.android.base.mvp.BaseFragment
import com.teldano.android.data.Injection
import com.teldano.android.utils.Navigator

class ApprovalHistoryFragment : BaseFragment<ApprovalListContract.Presenter>(), ApprovalListContract.View, SwipeRefreshLayout.OnRefreshListener, ApprovalListAdapter.ItemClickListener {

    /**
     * The presenter's init and subscribe() call this, so mPresenter is set even while the
     * presenter is still being constructed.
     */
    override fun setPresenter(presenter: ApprovalListContract.Presenter) {
        mPresenter = presenter
    }

    private lateinit var approvalListAdapter: ApprovalListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_approval_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val repository = Injection.provideRepository()
        val schedulerProvider = Injection.provideSchedulerProvider()

        //Create presenter
        mPresenter = ApprovalHistoryPresenter(repository, this, schedulerProvider)

        // mPresenter is assigned before the base implementation runs, so it is already set when
        // that code executes.
        super.onViewCreated(view, savedInstanceState)

        // The adapter starts empty, and displayApprovals fills it after the first load.
        approvalListAdapter = ApprovalListAdapter(activity!!, ArrayList<ApprovalData>(), this, ApprovalListAdapter.Type.HISTORY)

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.approval_list).apply {
            // use this setting to improve performance if you know that changes
            // in content do not change the layout size of the RecyclerView
            setHasFixedSize(true)

            adapter = approvalListAdapter

            layoutManager = LinearLayoutManager(activity)
        }


        requireView().findViewById<SwipeRefreshLayout>(R.id.approval_refresh).setOnRefreshListener(this)

        // The presenter's page starts at 0, so this first result either replaces the list or shows
        // the no-completed-approvals error.
        mPresenter.getApprovals()
    }

    override fun onResume() {
        super.onResume()
        // This clears any leftover spinner, and subscribe() binds the presenter to this view
        // again.
        requireView().findViewById<SwipeRefreshLayout>(R.id.approval_refresh).isRefreshing = false
        mPresenter.subscribe()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.unsubscribe()
        // Disposing the presenter's CompositeDisposable drops any pending page request, so no
        // callback reaches a destroyed view.
        mPresenter.dispose()
    }

    override fun displayApprovals(approvals: List<ApprovalData>) {

        //Show the list and reset the adapter with new list
        requireView().findViewById<RecyclerView>(R.id.approval_list).visibility = View.VISIBLE
        // A copy is stored so that the later addAll in moreApprovalsLoaded changes only the
        // adapter's own list.
        approvalListAdapter.list = ArrayList(approvals)
        approvalListAdapter.notifyDataSetChanged()
    }

    override fun moreApprovalsLoaded(approvals: List<ApprovalData>) {
        //Show the list and update the current list
        requireView().findViewById<RecyclerView>(R.id.approval_list).visibility = View.VISIBLE
        // The presenter calls this even when a later page comes back empty, and in that case
        // nothing is added.
        approvalListAdapter.list.addAll(approvals)
        approvalListAdapter.notifyDataSetChanged()
    }

    override fun onLoadMore() {
        // Each call moves to the next page, so two calls after the first load request page 2.
        mPresenter.loadMore()
    }

    override fun refreshLayout(isRefreshing: Boolean) {
        // Posting applies the spinner state on the view's message queue rather than inside the
        // presenter's callback.
        requireView().findViewById<SwipeRefreshLayout>(R.id.approval_refresh)
                .post {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.approval_refresh).isRefreshing = isRefreshing
                }
    }

    override fun displayError(@StringRes resourceId: Int) {
        requireView().findViewById<RecyclerView>(R.id.approval_list).visibility = View.GONE
        // If the context is null, the error text is set to null.
        requireView().findViewById<TextView>(R.id.approval_error).text = context?.getText(resourceId)
        requireView().findViewById<TextView>(R.id.approval_error).visibility = View.VISIBLE
    }

    override fun hideError() {
        requireView().findViewById<TextView>(R.id.approval_error).visibility = View.GONE
    }

    override fun displayNoMoreApprovalsToast() {
        val context: Context? = activity
        context?.let {
            val toast = Toast.makeText(context, R.string.no_more_approvals_to_load, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun onRefresh() {
        // This resets the page to 0, so the result replaces the list instead of appending to it.
        mPresenter.refresh()
    }

    override fun onItemClick(approvalData: ApprovalData) {

        // The clicked item is passed to the details screen as a Serializable under the key
        // approval_data.
        val bundle = Bundle().apply { putSerializable("approval_data", approvalData) }
        Navigator.navigateTo(activity!!, ApprovalDetailsActivity::class.java, bundle)
    }
}
