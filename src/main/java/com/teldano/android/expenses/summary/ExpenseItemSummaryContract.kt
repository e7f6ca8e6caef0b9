/*
 * Pairs the summary screen's view and presenter: the presenter loads data, stores the trip's from
 * and to cities, retries and creates the report, and the view shows loading, retry, summary and
 * completion states.
 */
package com.teldano.android.expenses.summary

import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView
import com.teldano.android.expenses.Category
import com.teldano.android.expenses.ExpenseItem
import com.teldano.android.expenses.Trip

interface ExpenseItemSummaryContract {

    interface View : BaseView<Presenter> {
        fun onShowLoadingIndicator(show: Boolean)
        fun onShowRetryView(show: Boolean)

        /**
         * totalPrice is passed as a String, not a number.
         */
        fun onDisplaySummary(
            trip: Trip,
            expenseList: ArrayList<ExpenseItem>,
            categories: ArrayList<Category>,
            totalPrice: String
        )

        fun onNewReportCreated()
        fun onUpdateTripDetailsView()
    }

    interface Presenter : BasePresenter {
        fun loadData()
        fun storeFromCity(city: String)
        fun storeToCity(city: String)
        fun retry()
        fun createReport()
    }
}
