/*
 * Lets the user choose the trip or report that a set of already selected expense items will be
 * filed under, as the first step of the expense flow. The main list shows current reports. A
 * bottom sheet lists past trips, loads more of them on demand, and can add a chosen past trip to
 * the main list. Each user action is passed to the presenter, which answers through the View
 * callbacks here to show data, loading and error states. Once a selection is confirmed, the create
 * button opens ExpenseItemContainerActivity with the expenses and the chosen trip or report.
 */
package com.teldano.android.expenses.report_selection

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.teldano.android.R
import com.teldano.android.base.toVisibility
import com.teldano.android.base.mvp.BaseFragment
import com.teldano.android.data.Injection
import com.teldano.android.expenses.ExpenseItem
import com.teldano.android.expenses.SelectionReport
import com.teldano.android.expenses.new_expense_item_form.ExpenseItemContainerActivity
import com.teldano.android.itinerary.ItineraryItem
import com.teldano.android.utils.Navigator
import com.teldano.android.utils.components.ProgressView

import java.util.ArrayList

class SelectReportFragment : BaseFragment<SelectReportContract.Presenter>(), SelectReportContract.View,
    ReportSelectionAdapter.ReportSelectionListener, PastTripsSelectionAdapter.OnPastTripsLoadMoreListener {

    /**
     * This manager is attached to the past-trips list and is also the one used to start the smooth
     * scroll in onDisplaySelectedPastTrip.
     */
    private var layoutManager = LinearLayoutManager(activity)
    private lateinit var tripAndReportAdapter: ReportSelectionAdapter
    private lateinit var pastTripsSelectionAdapter: PastTripsSelectionAdapter
    private lateinit var sheetBehavior: BottomSheetBehavior<ConstraintLayout>
    private lateinit var smoothScroller: LinearSmoothScroller

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_select_report, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before anything else so it is ready before any callback can use it.
        // SNAP_TO_START makes the target row end at the top edge rather than just come into view.
        smoothScroller = object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
        // The presenter is set up and asked for reports before the adapters are created, so the
        // order of these calls matters to any change in callback timing.
        setupPresenter()
        setupBottomSheetInteraction()
        setupListOfTripsAndReports()
        setupProgressView()
        setupPastTripsFromBottomSheet()
        requireView().findViewById<ImageView>(R.id.backButton).setOnClickListener { activity?.finish() }
    }

    private fun setupPastTripsFromBottomSheet() {
        requireView().findViewById<RecyclerView>(R.id.past_trips_recyclerview).layoutManager = layoutManager
        val dividerItemDecoration =
            DividerItemDecoration(
                requireView().findViewById<RecyclerView>(R.id.past_trips_recyclerview).context,
                DividerItemDecoration.VERTICAL
            )
        // The !! throws if the divider drawable cannot be resolved.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider)!!)
        requireView().findViewById<RecyclerView>(R.id.past_trips_recyclerview).addItemDecoration(dividerItemDecoration)

        // Starts empty; rows arrive later through onDisplayPastTrips, and this fragment receives
        // load-more requests as the listener.
        pastTripsSelectionAdapter = PastTripsSelectionAdapter(requireContext(), ArrayList(), this)
        requireView().findViewById<RecyclerView>(R.id.past_trips_recyclerview).adapter = pastTripsSelectionAdapter
    }

    private fun setupBottomSheetInteraction() {
        sheetBehavior = BottomSheetBehavior.from(requireView().findViewById(R.id.bottom_sheet_past_trips))
        requireView().findViewById<ImageView>(R.id.bottom_sheet_back_button).setOnClickListener {
            // Clearing the selection first means reopening the sheet does not show an earlier
            // choice.
            pastTripsSelectionAdapter.clearSelection()
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        requireView().findViewById<AppCompatButton>(R.id.select_past_trip).setOnClickListener {
            // Confirms whatever row the adapter currently marks as selected; the presenter handles
            // the result.
            mPresenter.selectPastTrip(pastTripsSelectionAdapter.getSelectedItem())
        }
    }

    private fun setupProgressView() {
        requireView().findViewById<ProgressView>(R.id.progress_view).setProgress(ProgressView.Step.FIRST_STEP)
    }

    private fun setupListOfTripsAndReports() {
        requireView().findViewById<RecyclerView>(R.id.report_container).layoutManager =
            LinearLayoutManager(activity)
        val dividerItemDecoration =
            DividerItemDecoration(
                requireView().findViewById<RecyclerView>(R.id.report_container).context,
                DividerItemDecoration.VERTICAL
            )
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider)!!)
        requireView().findViewById<RecyclerView>(R.id.report_container).addItemDecoration(dividerItemDecoration)

        // Starts empty and is filled by onDisplaySelection. This fragment is the listener, so row
        // taps reach onSelectReport.
        tripAndReportAdapter = ReportSelectionAdapter(requireContext(), ArrayList(), this)
        requireView().findViewById<RecyclerView>(R.id.report_container).adapter = tripAndReportAdapter
    }

    fun onBackPressed() {
        // The decision is left to the presenter, which is given the current BottomSheetBehavior
        // state constant, such as STATE_EXPANDED while the past-trips sheet is open.
        mPresenter.onBackPressed(sheetBehavior.state)
    }

    override fun onCloseReportSelectionScreen() {
        activity?.finish()
    }

    override fun onCollapseBottomSheet() {
        sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun onDisplayErrorLoadingCurrentReports(show: Boolean) {
        requireView().findViewById<View>(R.id.current_report_error).visibility = show.toVisibility()
        // The retry listener is set again on every call. A tap reloads the current reports rather
        // than the past trips.
        requireView().findViewById<View>(R.id.current_report_error).findViewById<TextView>(R.id.retry)
            .setOnClickListener {
                mPresenter.getReports()
            }
    }

    override fun onDisplayLoadingCurrentReports(show: Boolean) {
        requireView().findViewById<View>(R.id.report_progress_indicator).visibility = show.toVisibility()
    }

    override fun onLoadMore() {
        mPresenter.loadMore()
    }

    private fun setupPresenter() {
        // The new presenter is not stored here. mPresenter is read on the next line, and
        // setPresenter below is the only place in this class that assigns it.
        SelectReportPresenter(
            Injection.provideRepository(),
            this, Injection.provideSchedulerProvider()
        )
        // requireArguments throws if the fragment has no arguments, and the unchecked cast fails
        // if the stored value is not an ArrayList.
        mPresenter.setSelectedExpenses(requireArguments().getSerializable("bundle_selected_expenses") as ArrayList<ExpenseItem>)
        mPresenter.getReports()
    }

    override fun onDisplaySelectedPastTrip(selectionReport: SelectionReport) {
        tripAndReportAdapter.addSelectedItemFromListOfPastTrips(selectionReport)
        // Scroll back to the top once the list has had time to update
        Handler().postDelayed({
            // Position 0 together with SNAP_TO_START brings the first row to the top of the list.
            smoothScroller.targetPosition = 0
            layoutManager.startSmoothScroll(smoothScroller)
        }, 200)
    }

    override fun onDisplaySelection(list: ArrayList<SelectionReport>) {
        // A successful load hides the spinner and the error view and shows the list, whatever
        // state they were in before.
        requireView().findViewById<View>(R.id.report_progress_indicator).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.report_container).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.current_report_error).visibility = View.GONE
        // The rows are handed to the adapter in a single call, and the adapter decides how they
        // join what it already holds.
        tripAndReportAdapter.addToSelection(list)
    }

    override fun onSelectReport(selectionReport: SelectionReport) {
        mPresenter.selectSelectionReportFromCurrentList(selectionReport)
    }

    override fun onSelectedReport(selectionReport: SelectionReport, expenseItems: ArrayList<ExpenseItem>) {
        requireView().findViewById<AppCompatButton>(R.id.create_new_expense).isEnabled = true
        requireView().findViewById<AppCompatButton>(R.id.create_new_expense).isClickable = true
        // Every call replaces the listener, so a tap always sends the most recent selection and
        // its expense items.
        requireView().findViewById<AppCompatButton>(R.id.create_new_expense).setOnClickListener {
            val bundle = Bundle()
            bundle.putSerializable("bundle_selected_expense_items", expenseItems)
            bundle.putSerializable("bundle_selected_trip_or_report", selectionReport)
            // If the fragment is already detached, context is null and the tap does nothing.
            context?.let { Navigator.navigateTo(it, ExpenseItemContainerActivity::class.java, bundle) }
        }
    }

    override fun onDisplayErrorLoadingPastTrips(show: Boolean) {
        requireView().findViewById<View>(R.id.error_view).visibility = show.toVisibility()
        requireView().findViewById<View>(R.id.error_view).findViewById<TextView>(R.id.retry).setOnClickListener {
            // This retry goes through the presenter's generic retry, not getReports, so it applies
            // to the past-trips load.
            mPresenter.retry()
        }
    }

    override fun onShowEmptyPastTrips(show: Boolean) {
        requireView().findViewById<View>(R.id.empty_list_warning).visibility = show.toVisibility()
    }

    override fun onShowPastTripsLoading(show: Boolean) {
        requireView().findViewById<View>(R.id.progress_indicator).visibility = show.toVisibility()
    }

    override fun setPresenter(presenter: SelectReportContract.Presenter) {
        this.mPresenter = presenter
    }

    override fun onDisplayPastTrips(list: List<ItineraryItem>) {
        pastTripsSelectionAdapter.addAll(list)
    }

    override fun onViewPastTrips() {
        // Passes how many past trips are already loaded: 0 on the first open, and for example 20
        // after one page of 20, so the presenter knows what is already shown. The sheet then
        // expands.
        mPresenter.getPastTrips(pastTripsSelectionAdapter.itemCount)
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
