/*
 * Defines the MVP pair for the status-filtered report list. The presenter fetches reports, loads
 * further pages and retries. It pushes the results, toolbar title, progress state and errors back
 * to the view.
 */
package com.teldano.android.expenses.reports.load_more_reports

import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView
import com.teldano.android.expenses.Report
import com.teldano.android.expenses.ReportStatus

interface ReportsListByStatusContract {

    interface View : BaseView<ReportsListByStatusContract.Presenter> {

        /**
         * reportSize is the total report count. The adapter uses it to decide whether to show the
         * load-more footer.
         */
        fun onReceivedReportList(list: List<Report>, reportSize: Int)

        fun onDisplayToolbarTitle(titleResource: Int)

        fun onShowProgressIndicator(show: Boolean)

        fun onShowErrorMessage()

    }

    interface Presenter : BasePresenter {

        fun getReports(status: ReportStatus)

        fun loadMore()

        fun retry()

    }

}
