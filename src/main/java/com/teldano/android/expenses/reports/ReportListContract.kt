/*
 * Defines how the report list screen and its presenter talk to each other: the presenter loads the
 * report summary and handles report state changes, while the view shows loading, retry, the list
 * with its unassigned receipt count, single report updates and a "report submitted" notice.
 */
package com.teldano.android.expenses.reports

import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView
import com.teldano.android.expenses.Report

/**
 * This specifies the contract between the view and the presenter.
 */
interface ReportListContract {

    interface View : BaseView<Presenter> {

        fun showRetryView(show: Boolean)

        fun showLoadingIndicator(show: Boolean)

        fun showReportList(unassignedReceiptCount: Int, reports: List<Report>?)

        fun onReportUpdated(report: Report)

        /**
         * The title and text are string resource ids, which the view passes to
         * TextView.setText(int).
         */
        fun onDisplayReportSubmittedNotification(title: Int, text: Int, report: Report)
    }

    interface Presenter : BasePresenter {

        fun getReportSummary()

        fun handleReportChangeState(report: Report)
    }
}
