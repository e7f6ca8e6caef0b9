/*
 * Runs the expense report list screen. After its view is created, it builds a ReportListPresenter
 * and asks it for the report summary, and the presenter calls back through ReportListContract.View
 * to show loading, retry, the list, updates or a notice. The list is rendered by ParentAdapter,
 * which is created anew each time showReportList runs; adapter callbacks open report details,
 * reports filtered by status, or unassigned receipts. Results from the details screen delete or
 * update rows in the adapter. The add-receipt button is handled by the host activity and hides
 * while the list is being dragged.
 */
package com.teldano.android.expenses.reports

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.teldano.android.R
import com.teldano.android.base.mvp.BaseFragment
import com.teldano.android.base.toVisibility
import com.teldano.android.data.Injection
import com.teldano.android.expenses.Report
import com.teldano.android.expenses.ReportStatus
import com.teldano.android.expenses.receipts.all.ReceiptsActivity
import com.teldano.android.expenses.reports.details.ReportDetailsActivity
import com.teldano.android.expenses.reports.load_more_reports.ReportsListByStatusActivity
import com.teldano.android.itinerary.list.ItineraryActivity
import com.teldano.android.utils.Navigator
import java.io.File

/**
 * Displays the list of expense reports.
 */
class ReportListFragment : BaseFragment<ReportListContract.Presenter>(),
    ReportListContract.View,
    View.OnClickListener, ParentAdapter.ExpenseAdapterListener {

    /**
     * Set from the host activity in onAttach and used only when the add_receipt button is clicked.
     */
    private lateinit var listener: OnOpenBottomSheetSelectorListener
    /**
     * Assigned only in showReportList, so onReportUpdated and onActivityResult require a list to
     * have been shown first, otherwise the lateinit access throws.
     */
    private lateinit var expenseAdapter: ParentAdapter
    /**
     * The handler and the single runnable instance go together: postDelayed schedules that
     * instance, and removeCallbacks in onDestroyView cancels the same instance.
     */
    private val popUpHandler = Handler()
    /**
     * The safe calls make the hide a no-op if the view is already gone.
     */
    private val hidePopUpRunnable = Runnable {
        view?.findViewById<View>(R.id.expense_created_pop_up)?.visibility = View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not an ItineraryActivity fails the cast, and the exception is rethrown
        // with the activity's text in its message.
        try {
            listener = activity as ItineraryActivity
        } catch (e: ClassCastException) {
            throw ClassCastException(
                activity.toString()
                        + " must implement OnOpenBottomSheetSelectorListener"
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_report_list, container, false)

    override fun showRetryView(show: Boolean) {
        // The retry button's listener is set again on every call, and each click asks the
        // presenter for the summary again.
        view!!.findViewById<View>(R.id.error_view_report_list).visibility = show.toVisibility()
        view!!.findViewById<View>(R.id.error_view_report_list).findViewById<TextView>(R.id.retry)
            .setOnClickListener {
                mPresenter.getReportSummary()
            }
    }

    /**
     * Called with a report from outside the fragment and handed to the presenter, which decides
     * how to handle its changed state.
     */
    fun onNewIntent(report: Report) {
        mPresenter.handleReportChangeState(report)
    }

    /**
     * Fills the pop-up with the given string resources; its "view report" action opens the details
     * screen just as a row click does.
     */
    override fun onDisplayReportSubmittedNotification(title: Int, text: Int, report: Report) {
        view!!.findViewById<View>(R.id.expense_created_pop_up).findViewById<TextView>(R.id.title).setText(title)
        view!!.findViewById<View>(R.id.expense_created_pop_up).findViewById<TextView>(R.id.details).setText(text)
        view!!.findViewById<View>(R.id.expense_created_pop_up)
            .findViewById<TextView>(R.id.view_expense_report)
            .setOnClickListener {
                onReportClick(report)
            }
        view!!.findViewById<View>(R.id.expense_created_pop_up).visibility = View.VISIBLE
        // The handler uses the looper of the thread that created the fragment, so this must run on the main thread.
        popUpHandler.postDelayed(hidePopUpRunnable, 2000)
    }

    override fun onDestroyView() {
        // Cancelling before the view goes away means no hide is left pending for a destroyed view.
        popUpHandler.removeCallbacks(hidePopUpRunnable)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment itself is the click listener, so FAB clicks go through onClick.
        this.view!!.findViewById<FloatingActionButton>(R.id.add_receipt).setOnClickListener(this)
        // The presenter is built here and must be assigned before getReportSummary on the next
        // line uses it.
        mPresenter =
            ReportListPresenter(Injection.provideRepository(), this, Injection.provideSchedulerProvider())
        mPresenter.getReportSummary()

        // Hides the FAB while the user drags the list and shows it again once scrolling stops; the
        // settling state leaves it as it is.
        this.view!!.findViewById<RecyclerView>(R.id.report_list)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> this@ReportListFragment.view!!.findViewById<FloatingActionButton>(
                            R.id.add_receipt
                        ).show()
                        RecyclerView.SCROLL_STATE_DRAGGING -> this@ReportListFragment.view!!.findViewById<FloatingActionButton>(
                            R.id.add_receipt
                        ).hide()
                    }
                }
            })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Only add_receipt is handled; clicks from other ids are ignored.
            R.id.add_receipt -> listener.onAddNewReceipt()
        }
    }

    override fun onReportUpdated(report: Report) {
        expenseAdapter.updateReport(report)
    }

    override fun showLoadingIndicator(show: Boolean) {
        view!!.findViewById<View>(R.id.progress_indicator_expenses).visibility = show.toVisibility()
    }

    override fun showReportList(unassignedReceiptCount: Int, reports: List<Report>?) {
        // The reports must be non-null or the !! throws; they are copied into a new ArrayList that
        // the new adapter is given.
        expenseAdapter = ParentAdapter(context!!, ArrayList(reports!!), unassignedReceiptCount, this)
        view!!.findViewById<RecyclerView>(R.id.report_list).apply {
            // Tells RecyclerView that content changes do not alter its own size.
            setHasFixedSize(true)
            adapter = expenseAdapter
            layoutManager = LinearLayoutManager(activity)
        }
    }

    override fun onReportClick(report: Report) {
        val args = Bundle()
        // The report travels as a Serializable under "bundle_report", and the details screen is
        // started for a result with the DELETE_RESULT request code.
        args.putSerializable("bundle_report", report)
        Navigator.navigateToWithBundleAndGetResult(activity!!, this, ReportDetailsActivity::class.java, args, DELETE_RESULT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful delete result carries the id under BUNDLE_DELETED_REPORT_ID, and a missing
        // extra yields -1; a null data intent makes the !! throw.
        if (requestCode == DELETE_RESULT && resultCode == Activity.RESULT_OK) {
            val reportId = data?.getIntExtra(BUNDLE_DELETED_REPORT_ID, -1)
            expenseAdapter.deleteReport(reportId!!)
        }
        if (requestCode == UPDATE_RESULT && resultCode == Activity.RESULT_OK) {
            // The cast requires a Report under BUNDLE_UPDATED_REPORT and throws if it is absent.
            val updatedReport = data?.getSerializableExtra(BUNDLE_UPDATED_REPORT) as Report
            expenseAdapter.updateReport(updatedReport)
        }
    }

    override fun setPresenter(presenter: ReportListContract.Presenter) {
        mPresenter = presenter
    }

    override fun onShowReportsByStatus(status: ReportStatus) {
        // The status is passed under "bundle_report_status", and no result is expected back.
        val args = Bundle()
        args.putSerializable("bundle_report_status", status)
        Navigator.navigateTo(context!!, ReportsListByStatusActivity::class.java, args)
    }

    override fun onViewUnassignedReceipts() {
        val args = Bundle()
        // Opens the receipts screen with an empty file list under "bundle_files_to_upload".
        args.putSerializable("bundle_files_to_upload", ArrayList<File>())
        Navigator.navigateTo(activity!!, ReceiptsActivity::class.java, args)
    }

    /**
     * Callback that onAttach expects from the host activity for the add-receipt action.
     */
    interface OnOpenBottomSheetSelectorListener {
        fun onAddNewReceipt()
    }

    /**
     * The request codes tell results apart in onActivityResult, and the public keys name the
     * extras that the result intents must use.
     */
    companion object {
        private const val DELETE_RESULT = 1000
        private const val UPDATE_RESULT = 1001

        const val BUNDLE_DELETED_REPORT_ID = "bundle_deleted_report_id"
        const val BUNDLE_UPDATED_REPORT = "bundle_updated_report"
    }
}
