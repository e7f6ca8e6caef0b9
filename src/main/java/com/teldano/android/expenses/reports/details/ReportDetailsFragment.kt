/*
 * Shows one expense report passed in the fragment arguments and acts as the view for
 * ReportDetailsPresenter. User actions (back, delete, continue, retry, allowance changes) are
 * forwarded to the presenter, which answers through the on* callbacks that fill views, toggle
 * visibility or navigate. A bottom sheet opened by the add button offers ways to add items and
 * dims the report behind it while it slides. Results go back to the calling activity as Intent
 * extras: "bundle_updated_report" on back, "bundle_deleted_report_id" on delete. The daily
 * allowance screen is opened for a result, and the report it returns is handed to the presenter.
 */
package com.teldano.android.expenses.reports.details

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.squareup.picasso.Picasso
import com.teldano.android.R
import com.teldano.android.base.toVisibility
import com.teldano.android.base.mvp.BaseFragment
import com.teldano.android.chat.cells.options.FormatPrice
import com.teldano.android.data.Injection
import com.teldano.android.expenses.Allowance
import com.teldano.android.expenses.Category
import com.teldano.android.expenses.ExpenseItem
import com.teldano.android.expenses.Receipt
import com.teldano.android.expenses.Report
import com.teldano.android.expenses.allowance.DailyAllowanceActivity
import com.teldano.android.expenses.receipts.all.common.DeleteReceiptsDialog
import com.teldano.android.expenses.receipts.selection.SelectReceiptFragment
import com.teldano.android.expenses.reports.submit.ReportSummaryActivity
import com.teldano.android.utils.loadImage
import com.teldano.android.utils.Navigator

class ReportDetailsFragment :
    BaseFragment<ReportDetailsContract.Presenter>(),
    ReportDetailsContract.View,
    DeleteReceiptsDialog.DeleteDialogListener,
    DailyAllowanceVerticalAdapter.OnAllowanceCheckedListener,
    SelectReceiptFragment.Listener {

    /**
     * Assigned in onViewCreated, after the add-button listener is set; that is safe because the
     * listener only reads it on a click. Calling onBackPressed() before onViewCreated would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var sheetBehavior: BottomSheetBehavior<ConstraintLayout>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_report_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments must hold a Report under "bundle_report"; a missing value makes this cast
        // throw. onGoToSummaryPage and onNavigateToDailyAllowance pass reports on under the same
        // key.
        val report = arguments?.getSerializable("bundle_report") as Report

        // The presenter registers itself with this view
        ReportDetailsPresenter(
            Injection.provideRepository(),
            this@ReportDetailsFragment,
            report,
            Injection.provideSchedulerProvider()
        )

        // mPresenter is only set through setPresenter, which the constructor above triggers, so
        // this call must stay after it.
        mPresenter.showReport()

        view.findViewById<ImageView>(R.id.back_button).setOnClickListener {
            mPresenter.backPressed()
        }

        view.findViewById<ImageButton>(R.id.delete_report)
            .setOnClickListener { mPresenter.showDeleteWarning() }

        view.findViewById<AppCompatButton>(R.id.continue_to_summary)
            .setOnClickListener { mPresenter.goToSummaryPage() }

        view.findViewById<FloatingActionButton>(R.id.add_receipt).setOnClickListener {
            // The lambda in let returns Unit, which is non-null, so the run branch runs only when
            // takeIf gives null, that is when the sheet is already expanded. The button therefore
            // toggles the sheet: any other state expands it, expanded collapses it.
            sheetBehavior.takeIf { it.state != BottomSheetBehavior.STATE_EXPANDED }?.let {
                it.state = BottomSheetBehavior.STATE_EXPANDED
            } ?: run {
                sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        sheetBehavior =
            BottomSheetBehavior.from(view.findViewById(R.id.bottom_sheet_add_expense_item))

        sheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The dim background is hidden only once the sheet is fully collapsed; onSlide
                // shows it again as soon as the sheet moves.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    view.findViewById<View>(R.id.report_background).visibility = View.GONE
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                view.findViewById<View>(R.id.report_background).visibility = View.VISIBLE
                // Alpha follows the slide offset, so at half open (offset 0.5) the background is
                // half opaque, and fully expanded (1.0) it is opaque.
                view.findViewById<View>(R.id.report_background).alpha = slideOffset
            }
        })

        view.findViewById<AppCompatButton>(R.id.receipts_button).run {
            setOnClickListener {
                // The picker gets this fragment as its listener, so its result arrives in
                // onClosedWithReceipt. The sheet is collapsed at once, which also hides the dim
                // background.
                val selectReceiptFragment = SelectReceiptFragment.getInstance(this@ReportDetailsFragment)
                selectReceiptFragment
                    .show(activity!!.supportFragmentManager, "ReceiptPicker")
                sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        view.findViewById<AppCompatButton>(R.id.camera_button)
            .setOnClickListener {

            }

        view.findViewById<AppCompatButton>(R.id.gallery_button)
            .setOnClickListener {

            }

        view.findViewById<AppCompatButton>(R.id.documents_button)
            .setOnClickListener {

            }
    }

    override fun onGoToSummaryPage(report: Report) {
        val updatedReport = Bundle()
        updatedReport.putSerializable("bundle_report", report)

        // With no attached context nothing happens and the summary screen is not opened.
        context?.let {
            Navigator.navigateTo(
                it, ReportSummaryActivity::class.java,
                updatedReport
            )
        }
    }

    override fun onShowDeleteWarning() {
        // This fragment is the dialog's listener, so confirming the delete arrives in
        // onDeleteClicked.
        DeleteReceiptsDialog(
            activity!!,
            this@ReportDetailsFragment,
            getString(R.string.delete_report)
        ).show()
    }

    override fun onDeleteClicked() {
        mPresenter.deleteReport()
    }

    override fun onBackPressed(report: Report) {
        val updatedReport = Intent()
        // The key matches the one onActivityResult reads, so a caller using the same handling can
        // read the report back the same way.
        updatedReport.putExtra("bundle_updated_report", report)
        activity?.setResult(Activity.RESULT_OK, updatedReport)
        activity?.finish()
    }

    /**
     * Not part of the view contract. An expanded sheet absorbs the first back press and only
     * collapses. Otherwise the presenter handles back, which may end in onBackPressed(report).
     */
    fun onBackPressed() {
        sheetBehavior.takeIf { it.state == BottomSheetBehavior.STATE_EXPANDED }?.let {
            it.state = BottomSheetBehavior.STATE_COLLAPSED
        } ?: run {
            mPresenter.backPressed()
        }
    }

    override fun onShowDailyAllowance(allowances: ArrayList<Allowance>) {
        requireView().findViewById<TextView>(R.id.daily_allowance_activate_label).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.vertical_daily_allowance).visibility = View.VISIBLE
        // The label is hidden and the list shown before the adapter is replaced, the reverse of
        // onShowSetupDailyAllowance.
        setupAdapter(allowances)
    }

    override fun onShowAllowanceLoading(show: Boolean) {
        requireView().findViewById<View>(R.id.allowance_loading_indicator).visibility =
            show.toVisibility()
    }

    override fun onShowAllowanceError(show: Boolean) {
        requireView().findViewById<View>(R.id.daily_allowance_error_view).visibility =
            show.toVisibility()
        // The retry listener is set even when the error view is being hidden. setOnClickListener
        // replaces any earlier listener, so repeated calls do not stack retries.
        requireView().findViewById<View>(R.id.daily_allowance_error_view)
            .findViewById<TextView>(R.id.retry)
            .setOnClickListener {
                mPresenter.storeAllowances()
            }
    }

    override fun onShowAllowanceList(show: Boolean) {
        requireView().findViewById<RecyclerView>(R.id.vertical_daily_allowance).visibility =
            show.toVisibility()
    }

    override fun onShowSetupDailyAllowance() {
        requireView().findViewById<TextView>(R.id.daily_allowance_activate_label).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.vertical_daily_allowance).visibility = View.GONE
    }

    /**
     * Any checked change reported by the allowance adapter stores the whole allowance set again
     * through the presenter.
     */
    override fun onAllowancesChanged() {
        mPresenter.storeAllowances()
    }

    override fun onDisplayReport(
        expenseList: ArrayList<ExpenseItem>?,
        categories: ArrayList<Category>
    ) {
        // expenseList may be null and is passed to the adapter unchanged.
        val adapter = ExpenseListAdapter(requireContext(), expenseList, categories)

        val recyclerView: RecyclerView = requireView().findViewById(R.id.expense_list)
        val dividerItemDecoration =
            DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.divider
        )!!
        dividerItemDecoration.setDrawable(drawable)
        with(recyclerView){
            // A fixed size lets RecyclerView skip relayout of the list's own bounds when item
            // contents change.
            setHasFixedSize(true)
            addItemDecoration(dividerItemDecoration)
            this.adapter = adapter
            layoutManager = LinearLayoutManager(activity)
        }

        // The allowance section and its setup link only appear once a report has been displayed.
        requireView().findViewById<View>(R.id.daily_allowance_container).visibility = View.VISIBLE

        requireView().findViewById<TextView>(R.id.setup_daily_allowance).setOnClickListener {
            mPresenter.setupDailyAllowanceClicked()
        }
    }

    private fun setupAdapter(allowances: ArrayList<Allowance>) {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.vertical_daily_allowance)
        val context = requireContext()
        // A new layout manager and adapter are set on every call, so the list always shows exactly
        // the allowances last passed in.
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val adapter = DailyAllowanceVerticalAdapter(context, allowances, this)
        requireView().findViewById<RecyclerView>(R.id.vertical_daily_allowance).adapter = adapter
    }

    override fun onShowExpenseItemCount(count: Int) {
        // count is given twice: once to pick the plural form and once as the format argument, so 1
        // gives the singular string and 3 gives the plural with "3".
        requireView().findViewById<TextView>(R.id.expense_item_count).text =
            context?.resources?.getQuantityString(R.plurals.expense_items_count, count, count)
    }

    override fun onShowLoadingIndicator(show: Boolean) {
        requireView().findViewById<View>(R.id.loading_indicator).visibility = show.toVisibility()
    }

    override fun onShowErrorToast(toastMessageId: Int) {
        // Nothing is shown when the fragment has no activity.
        activity?.let { Toast.makeText(it, toastMessageId, Toast.LENGTH_SHORT).show() }
    }

    override fun onDeleteSuccessful(reportId: Int) {
        val deletedReport = Intent()
        deletedReport.putExtra("bundle_deleted_report_id", reportId)
        activity?.setResult(Activity.RESULT_OK, deletedReport)
        activity?.finish()
    }

    override fun onNavigateToDailyAllowance(report: Report) {
        val updatedReport = Bundle()
        updatedReport.putSerializable("bundle_report", report)
        // The request code lets onActivityResult tell this screen's result apart.
        Navigator.navigateToWithBundleAndGetResult(
            requireActivity(),
            DailyAllowanceActivity::class.java,
            updatedReport,
            BUNDLE_REPORT_UPDATED
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the allowance screen is used. Its "bundle_updated_report" extra
        // must be a Report, or the cast throws.
        if (requestCode == BUNDLE_REPORT_UPDATED && resultCode == Activity.RESULT_OK) {
            mPresenter.storeUpdatedReport(data?.extras?.getSerializable("bundle_updated_report") as Report)
        }
    }

    override fun onShowRetryView(show: Boolean) {
        // The message and retry listener are reset on every call, even when hiding the view. The
        // presenter's retry is what the button triggers.
        requireView().findViewById<View>(R.id.error_view).visibility = show.toVisibility()
        requireView().findViewById<View>(R.id.error_view)
            .findViewById<TextView>(R.id.error_message).text = getString(R.string.default_error)

        requireView().findViewById<View>(R.id.error_view)
            .findViewById<TextView>(R.id.retry).setOnClickListener {
                mPresenter.retry()
            }
    }

    override fun onDisplayMealsClaimed(mealsClaimed: Int) {
        requireView().findViewById<TextView>(R.id.meal_count).text = mealsClaimed.toString()
    }

    override fun onDisplayReportImage(url: String?) {
        loadImage(Picasso.get(), url, requireView().findViewById(R.id.trip_view))
    }

    override fun onDisplayReportName(name: String?) {
        // A null name is formatted by %s as the text "null".
        requireView().findViewById<TextView>(R.id.trip_name).text =
            String.format(getString(R.string.report_for), name)
    }

    override fun onDisplayReportSum(sum: Double) {
        requireView().findViewById<TextView>(R.id.total_price).text =
            FormatPrice.format(requireContext().resources, sum)
    }

    override fun setPresenter(presenter: ReportDetailsContract.Presenter) {
        // The presenter reaches this during its construction in onViewCreated.
        mPresenter = presenter
    }

    override fun onClosedWithReceipt(selectReceiptDialog: DialogFragment, receipt: Receipt?) {
        // The picker passes itself in, so this closes it whether or not a receipt was chosen.
        selectReceiptDialog.dismiss()
    }

    companion object {
        /**
         * Request code for the daily allowance screen, checked in onActivityResult.
         */
        private const val BUNDLE_REPORT_UPDATED = 101
    }
}
