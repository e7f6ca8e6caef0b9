/*
 * Pairs a presenter and a view for the report details screen. The presenter gets user actions such
 * as delete, retry, back, and setting up the daily allowance. It answers through the view's "on"
 * callbacks, which show loading, error and retry states and display the report's parts.
 */
package com.teldano.android.expenses.reports.details

import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView
import com.teldano.android.expenses.Allowance
import com.teldano.android.expenses.Category
import com.teldano.android.expenses.ExpenseItem
import com.teldano.android.expenses.Report

interface ReportDetailsContract {

    interface Presenter : BasePresenter {

        /**
         * Meant to end with the view calling onShowSetupDailyAllowance or
         * onNavigateToDailyAllowance.
         */
        fun setupDailyAllowanceClicked()

        fun retry()

        fun showDeleteWarning()

        fun deleteReport()

        fun storeUpdatedReport(report: Report)

        fun showReport()

        fun storeAllowances()

        fun backPressed()

        fun goToSummaryPage()
    }

    interface View : BaseView<Presenter> {

        fun onShowLoadingIndicator(show: Boolean)

        fun onShowErrorToast(toastMessageId: Int)

        fun onShowRetryView(show: Boolean)

        fun onDeleteSuccessful(reportId: Int)

        fun onShowDeleteWarning()

        fun onGoToSummaryPage(report: Report)

        /**
         * The expense list may be null, but categories are always passed, so the view must handle
         * a report without an expense list.
         */
        fun onDisplayReport(expenseList: ArrayList<ExpenseItem>?, categories: ArrayList<Category>)

        fun onShowExpenseItemCount(count: Int)

        fun onShowAllowanceList(show: Boolean)

        fun onShowDailyAllowance(allowances: ArrayList<Allowance>)

        fun onShowSetupDailyAllowance()

        fun onNavigateToDailyAllowance(report: Report)

        fun onShowAllowanceError(show: Boolean)

        fun onShowAllowanceLoading(show: Boolean)

        /**
         * Receives the report so the view can pass back the current version when leaving.
         */
        fun onBackPressed(report: Report)

        fun onDisplayMealsClaimed(mealsClaimed: Int)

        fun onDisplayReportImage(url: String?)

        fun onDisplayReportName(name: String?)

        fun onDisplayReportSum(sum: Double)
    }
}
