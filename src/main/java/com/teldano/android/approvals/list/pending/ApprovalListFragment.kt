/*
 * Shows pending approvals in a list with pull-to-refresh, paging, an error label and tap-through
 * to a details screen. It builds its presenter in onViewCreated, sets up an adapter that starts
 * empty, and asks for the first page; the presenter then calls back into displayApprovals,
 * moreApprovalsLoaded, displayError and refreshLayout. A swipe restarts from page 0, and the
 * adapter's load-more callback asks for the next page. updateStatus marks an item, then removes it
 * after a delay through a Handler, and onPause cancels the last such removal. onDestroy releases
 * the presenter's subscriptions.
 */
package com.teldano.android.approvals.list.pending

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.teldano.android.R
import com.teldano.android.approvals.data.ApprovalData
import com.teldano.android.approvals.details.ApprovalDetailsActivity
import com.teldano.android.approvals.list.ApprovalListAdapter
import com.teldano.android.base.mvp.BaseFragment
import com.teldano.android.data.Injection
import com.teldano.android.utils.Navigator

class ApprovalListFragment : BaseFragment<ApprovalListContract.Presenter>(),
    ApprovalListContract.View, SwipeRefreshLayout.OnRefreshListener,
    ApprovalListAdapter.ItemClickListener {

    private lateinit var approvalListAdapter: ApprovalListAdapter

    companion object {
        /**
         * Milliseconds an updated item stays visible in the pending list before removal.
         */
        const val TIME_DELAY = 2000L
        /**
         * Request code passed when starting the details screen for a result.
         */
        const val APPROVAL_ACTION = 3
    }

    private val handler = Handler()
    /**
     * Holds only the most recently posted removal, so onPause can cancel that one.
     */
    private var runnable: Runnable? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_approval_selection, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The presenter's constructor calls subscribe, which calls setPresenter(this) here, so
        // mPresenter ends up assigned twice to the same object before super.onViewCreated runs.
        mPresenter =
            ApprovalListPresenter(
                Injection.provideRepository(),
                this,
                Injection.provideSchedulerProvider()
            )

        super.onViewCreated(view, savedInstanceState)

        val activity = activity
        // Starts with an empty list; the presenter's first response replaces it through
        // displayApprovals.
        approvalListAdapter = ApprovalListAdapter(
            activity!!,
            ArrayList(),
            this,
            ApprovalListAdapter.Type.PENDING
        )

        with(requireView().findViewById<RecyclerView>(R.id.approval_list)) {
            setHasFixedSize(true)
            adapter = approvalListAdapter
            layoutManager = LinearLayoutManager(activity)
        }
        val swipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.approval_refresh)
        swipeRefreshLayout.setOnRefreshListener(this)

        // The presenter is new, so this request is for page 0.
        mPresenter.getApprovals()
    }

    override fun onLoadMore() {
        mPresenter.loadMore()
    }

    override fun onResume() {
        super.onResume()
        // Clears any spinner left showing from before the pause; subscribe then re-registers the
        // presenter with this view.
        requireView().findViewById<SwipeRefreshLayout>(R.id.approval_refresh).isRefreshing = false
        mPresenter.subscribe()
    }

    override fun onPause() {
        super.onPause()
        // Stops a delayed removal from running after the fragment is paused.
        runnable?.let {
            handler.removeCallbacks(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // After dispose the presenter's CompositeDisposable disposes anything added later, so
        // getApprovals must not be called after this.
        mPresenter.unsubscribe()
        mPresenter.dispose()
    }

    override fun moreApprovalsLoaded(approvals: List<ApprovalData>) {
        requireView().findViewById<RecyclerView>(R.id.approval_list).visibility = View.VISIBLE
        // Appends to the current list; an empty page adds nothing but still makes the list
        // visible.
        approvalListAdapter.list.addAll(approvals)
        approvalListAdapter.notifyDataSetChanged()
    }

    override fun onItemClick(approvalData: ApprovalData) {
        val bundle = Bundle()
        // The details screen receives the tapped item under this key and is started for a result
        // with APPROVAL_ACTION.
        bundle.putSerializable("approval_data", approvalData)
        Navigator.navigateToWithBundleAndGetResult(
            activity as Activity,
            ApprovalDetailsActivity::class.java,
            bundle,
            APPROVAL_ACTION
        )
    }

    override fun displayNoMoreApprovalsToast() {
        activity?.let {
            Toast.makeText(it, R.string.no_more_approvals_to_load, Toast.LENGTH_SHORT).show()
        }
    }

    override fun setPresenter(presenter: ApprovalListContract.Presenter) {
        mPresenter = presenter
    }

    /**
     * For example, updateStatus(42, "APPROVED") sets that item's status, shows the spinner, and
     * 2000 ms later removes item 42 and hides the spinner.
     */
    fun updateStatus(approval: Long, status: String) {
        approvalListAdapter.updateStatus(approval, status)
        refreshLayout(true)
        // Show the new status briefly before the item is taken out of the pending list
        val removal = Runnable {
            approvalListAdapter.removeApproval(approval)
            refreshLayout(false)
        }
        runnable = removal
        handler.postDelayed(removal, TIME_DELAY)
    }

    override fun displayApprovals(approvals: List<ApprovalData>) {
        requireView().findViewById<RecyclerView>(R.id.approval_list).visibility = View.VISIBLE
        // Copied into a fresh ArrayList so later addAll calls in moreApprovalsLoaded change the
        // adapter's own list, not the caller's.
        approvalListAdapter.list = ArrayList(approvals)
        approvalListAdapter.notifyDataSetChanged()
    }

    override fun refreshLayout(isRefreshing: Boolean) {
        // Posted to the layout rather than set directly, so the change runs later on the UI
        // thread; requireView is looked up again when it runs.
        requireView().findViewById<SwipeRefreshLayout>(R.id.approval_refresh).post {
            requireView().findViewById<SwipeRefreshLayout>(R.id.approval_refresh).isRefreshing =
                isRefreshing
        }
    }

    override fun onRefresh() {
        // Starts over from page 0.
        mPresenter.refresh()
    }

    override fun displayError(resourceId: Int) {
        // Hides the list so only the error text is shown in its place.
        requireView().findViewById<RecyclerView>(R.id.approval_list).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.approval_error).text = context?.getText(resourceId)
        requireView().findViewById<TextView>(R.id.approval_error).visibility = View.VISIBLE
    }

    override fun hideError() {
        requireView().findViewById<TextView>(R.id.approval_error).visibility = View.GONE
    }
}
