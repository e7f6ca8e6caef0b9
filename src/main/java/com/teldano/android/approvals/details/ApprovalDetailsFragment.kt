/*
 * Shows one approval request as a list of its travel options and lets the user approve or reject
 * it. The approval either arrives serialized in the hosting activity's intent or is fetched by
 * task id through the presenter, which calls back showApprovalData. Both routes end in
 * displayData, which picks an adapter by approval type and sets the button visibility by status.
 * Approving goes through the presenter, whose success or error callback leaves or re-enables the
 * screen. Declining opens a reject activity for a result, and the presenter is subscribed in
 * onResume and unsubscribed in onPause.
 */
package com.teldano.android.approvals.details

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.teldano.android.R
import com.teldano.android.approvals.ExtendedApprovalActivity
import com.teldano.android.approvals.adapters.BaseApprovalAdapter
import com.teldano.android.approvals.adapters.CarApprovalAdapter
import com.teldano.android.approvals.adapters.FlightAndTrainApprovalAdapter
import com.teldano.android.approvals.adapters.HotelApprovalAdapter
import com.teldano.android.approvals.data.Approval
import com.teldano.android.approvals.data.ApprovalData
import com.teldano.android.approvals.data.CarSelection
import com.teldano.android.approvals.data.FlightOrTrainSelection
import com.teldano.android.approvals.data.HotelSelection
import com.teldano.android.approvals.data.TypeSelection
import com.teldano.android.approvals.list.ApprovalListActivity
import com.teldano.android.approvals.reject.RejectOptionActivity
import com.teldano.android.base.toVisibility
import com.teldano.android.base.mvp.BaseFragment
import com.teldano.android.data.Injection
import com.teldano.android.data.ObjectMapper
import com.teldano.android.utils.Navigator

import kotlinx.android.synthetic.main.fragment_approval_details.*

class ApprovalDetailsFragment : BaseFragment<ApprovalDetailsContract.Presenter>(),
        ApprovalDetailsContract.View, View.OnClickListener, BaseApprovalAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    // Bound to the swipe layout's spinner, so the presenter's loading state shows as the refresh
    // indicator.
    override fun showLoadingTask(show: Boolean) {
        details_approval_refresh_layout.isRefreshing = show
    }

    override fun showErrorLoadingTask(show: Boolean) {
        error_loading_approval.visibility = show.toVisibility()
    }

    companion object {

        const val BUNDLE_EXTRA = "approval_data"

        const val TASK_ID = "task_id"

        /**
         * Request code for the reject screen; onActivityResult acts only on results carrying this
         * code.
         */
        const val REJECT_REASON_SENT = 1

        const val STATUS = "status"
    }

    // Set either from the intent or by showApprovalData; the click handlers read it, so they rely
    // on one of those having run first.
    private lateinit var approvalData: ApprovalData
    private lateinit var approvalDetailsAdapter: BaseApprovalAdapter

    // Stays 0 when the approval comes from the intent; only the task-id route sets it, and
    // onRefresh reuses it.
    private var taskId: Long = 0

    override fun setPresenter(presenter: ApprovalDetailsContract.Presenter) {
        mPresenter = presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The presenter is created here, before onViewCreated uses it to request the task.
        mPresenter = ApprovalDetailsPresenter(Injection.provideRepository(), this, Injection.provideSchedulerProvider())
        return inflater.inflate(R.layout.fragment_approval_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Either the approval is passed in directly, or it is loaded by its task id
        when (activity?.intent?.extras?.keySet()?.contains(BUNDLE_EXTRA)!!) {

            true -> {

                approvalData = activity?.intent?.getSerializableExtra(BUNDLE_EXTRA) as ApprovalData

                displayData(approvalData)

                // Pull-to-refresh is turned off for a passed-in approval, because this route has
                // no task id to reload.
                details_approval_refresh_layout.isEnabled = false
            }
            false -> {

                // Falls back to -1 when the intent carries no task id.
                taskId = activity?.intent?.getLongExtra(TASK_ID, -1L)!!

                mPresenter.getTask(taskId)

                // The refresh listener is attached only on this route, so a swipe calls onRefresh
                // and reloads the same task.
                details_approval_refresh_layout.setOnRefreshListener(this)
            }
        }

        back_to_approval_list.setOnClickListener(this)
    }

    override fun onRefresh() {
        mPresenter.getTask(taskId)
    }

    override fun showApprovalData(approvalData: ApprovalData) {

        // Stored so that later clicks act on the freshly loaded approval rather than an earlier
        // one.
        this.approvalData = approvalData

        displayData(approvalData)
    }

    private fun displayData(approvalData: ApprovalData) {

        // "flight" and "train" share one adapter; any other type throws, so an unsupported type
        // stops the screen here.
        approvalDetailsAdapter = when (approvalData.type) {

            "flight", "train" -> FlightAndTrainApprovalAdapter(requireActivity(), approvalData, this)

            "car" -> CarApprovalAdapter(requireActivity(), approvalData, this)

            "hotel" -> HotelApprovalAdapter(requireActivity(), approvalData, this)

            else -> throw RuntimeException("${approvalData.type} not supported")
        }

        // The listeners are set only once data is displayed, so the buttons act only after
        // approvalData has been assigned.
        decline.setOnClickListener(this)
        approve.setOnClickListener(this)

        approval_details.apply {
            setHasFixedSize(true)
            adapter = approvalDetailsAdapter
            layoutManager = LinearLayoutManager(activity)
        }

        // Open approvals show both action buttons, while denied or approved ones hide them and
        // show a coloured status label instead. A status matching none of the three leaves these
        // views as they were.
        when (approvalData.approvalInfo.status) {

            Approval.OPEN.status -> {

                approve.visibility = View.VISIBLE
                decline.visibility = View.VISIBLE
                text_status.visibility = View.GONE
            }
            Approval.DENIED.status -> {

                approve.visibility = View.GONE
                decline.visibility = View.GONE
                text_status.visibility = View.VISIBLE
                text_status.text = resources.getString(R.string.rejected)
                text_status.setTextColor(ContextCompat.getColor(requireActivity(), R.color.errorColor))
            }
            Approval.APPROVED.status -> {

                approve.visibility = View.GONE
                decline.visibility = View.GONE
                text_status.visibility = View.VISIBLE
                text_status.text = resources.getString(R.string.approved)
                text_status.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorTextAccept))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mPresenter.subscribe()
    }

    override fun onPause() {
        super.onPause()
        mPresenter.unsubscribe()
    }

    override fun onClick(v: View?) {

        when (v?.id) {

            R.id.back_to_approval_list -> {

                // The details activity is finished before the list screen is started.
                activity?.finish()

                Navigator.navigateTo(requireActivity(), ApprovalListActivity::class.java)
            }

            R.id.decline -> {

                // The reject screen receives the task id and the approval info under these keys.
                val bundle = Bundle().apply {
                    putLong(TASK_ID, approvalData.id)
                    putSerializable("approval_info", approvalData.approvalInfo)
                }

                Navigator.navigateToWithBundleAndGetResult(requireActivity(), RejectOptionActivity::class.java, bundle, REJECT_REASON_SENT)
            }

            R.id.approve -> {

                // The outcome comes back through onApproveOptionSuccessful or
                // onApproveOptionError.
                mPresenter.approve(approvalData.id, approvalData.approvalInfo)
            }
        }
    }

    // Maps the tapped option to a model for ExtendedApprovalActivity, along with the type and a
    // toolbar title that depends on the option's selected flag. For example, a tapped hotel option
    // whose selected flag is true gets the option_selected_btn title, and one whose flag is false
    // gets unselected.
    override fun onItemClick(selection: TypeSelection) {

        val bundle = Bundle()

        var selected = false

        // Unlike displayData, flight and train use different mappers here. Any other type leaves
        // the bundle without "bundle_data" and keeps selected false.
        when (approvalData.type) {

            "flight" -> {

                val model = ObjectMapper.mapToVoyaFlightOptionModel(selection)

                // The cast relies on the adapter for this type handing back the matching selection
                // subclass.
                selected = (selection as FlightOrTrainSelection).selected

                bundle.putSerializable("bundle_data", model)
            }
            "car" -> {

                val model = ObjectMapper.mapToVoyaCarOptionModel(selection, approvalData.travellers)

                selected = (selection as CarSelection).selected

                bundle.putSerializable("bundle_data", model)
            }
            "hotel" -> {

                val model = ObjectMapper.mapToVoyaHotelOptionModel(selection, approvalData.travellers)

                selected = (selection as HotelSelection).selected

                bundle.putSerializable("bundle_data", model)
            }
            "train" -> {

                val model = ObjectMapper.mapToVoyaTrainOptionModel(selection, approvalData.travellers)

                selected = (selection as FlightOrTrainSelection).selected

                bundle.putSerializable("bundle_data", model)
            }
        }

        bundle.putString("bundle_type", approvalData.type)

        if (selected)
            bundle.putInt("bundle_toolbar", R.string.option_selected_btn)
        else
            bundle.putInt("bundle_toolbar", R.string.unselected)

        Navigator.navigateTo(requireActivity(), ExtendedApprovalActivity::class.java, bundle)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Only a successful reject result gets here; the list is started with whatever extras the
        // reject screen returned.
        if (requestCode == REJECT_REASON_SENT && resultCode == Activity.RESULT_OK) {

            activity?.finish()

            Navigator.navigateTo(requireActivity(), ApprovalListActivity::class.java, data?.extras!!)
        }
    }

    override fun showLoading() {

        // Blocks interaction while the approve call runs; onApproveOptionError reverses both
        // steps.
        enableScreen(false)

        progress_bar.visibility = View.VISIBLE
    }

    override fun onApproveOptionSuccessful() {

        // The list screen receives the task id together with the approved status.
        val bundle = Bundle().apply {
            putLong(TASK_ID, approvalData.id)
            putString(STATUS, Approval.APPROVED.status)
        }

        activity?.finish()
        Navigator.navigateTo(requireActivity(), ApprovalListActivity::class.java, bundle)
    }

    override fun onApproveOptionError() {

        // Reverses showLoading so the user can try again.
        progress_bar.visibility = View.GONE

        enableScreen(true)
    }
}
