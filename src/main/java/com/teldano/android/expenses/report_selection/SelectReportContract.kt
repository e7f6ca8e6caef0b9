/*
 * Defines the MVP contract for the report selection screen. The Presenter takes user actions:
 * back, loading and retrying current reports, paging past trips, and choosing a report or trip.
 * The View receives the results to draw: the list of reports, loading, error and empty states for
 * both lists, the chosen report with its expenses, and bottom sheet changes. Each side talks only
 * through these interfaces.
 */
package com.teldano.android.expenses.report_selection

import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView
import com.teldano.android.expenses.ExpenseItem
import com.teldano.android.expenses.SelectionReport
import com.teldano.android.itinerary.ItineraryItem

interface SelectReportContract {
    interface View : BaseView<Presenter> {
        fun onDisplaySelection(reports: ArrayList<SelectionReport>)
        fun onCloseReportSelectionScreen()
        /**
         * Delivers the chosen report together with the expenses to add to it.
         */
        fun onSelectedReport(selectionReport: SelectionReport, expenseItems: ArrayList<ExpenseItem>)
        fun onDisplayLoadingCurrentReports(loading: Boolean)
        fun onDisplayErrorLoadingCurrentReports(error: Boolean)
        fun onDisplayPastTrips(datumList: List<ItineraryItem>)
        fun onShowPastTripsLoading(show: Boolean)
        fun onShowEmptyPastTrips(empty: Boolean)
        fun onDisplayErrorLoadingPastTrips(error: Boolean)
        fun onCollapseBottomSheet()
        fun onDisplaySelectedPastTrip(selectionReport: SelectionReport)
    }

    interface Presenter : BasePresenter {
        /**
         * The view passes its bottom sheet state as an Int so back handling can depend on it.
         */
        fun onBackPressed(currentBottomSheetState: Int)
        fun getReports()
        fun setSelectedExpenses(selectedExpenses: List<ExpenseItem>)
        fun selectSelectionReportFromCurrentList(selectionReport: SelectionReport)
        fun retry()
        /**
         * offset gives the starting point of the page of past trips to fetch.
         */
        fun getPastTrips(offset: Int)
        fun loadMore()
        fun selectPastTrip(itineraryItem: ItineraryItem?)
    }
}
