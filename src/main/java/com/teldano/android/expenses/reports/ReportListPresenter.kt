/*
 * Loads the report summary screen: one zipped request fetches the unassigned expense count
 * together with the first page of reports for five statuses, merges them into one list and hands
 * it to the view. A separate path reacts when a single report changes state. Requests run on the
 * io scheduler and results arrive on the ui scheduler. Each subscription is added to the
 * CompositeDisposable that is passed in or created by default, and removeAll hands that same
 * container to Utils.removeAll. The last successfully loaded list is kept in reportList.
 */
package com.teldano.android.expenses.reports

import com.teldano.android.R
import com.teldano.android.base.Utils
import com.teldano.android.base.mvp.SingleObserverWrapper
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.expenses.ExpenseCount
import com.teldano.android.expenses.Report
import com.teldano.android.expenses.ReportList
import com.teldano.android.expenses.ReportStatus
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function6

class ReportListPresenter(
    override val repository: DataSource,
    val view: ReportListContract.View,
    override val schedulerProvider: BaseSchedulerProvider,
    override val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
) : ReportListContract.Presenter {

    /**
     * These paging values are shared by all five report requests and nothing in this class changes
     * them, so every call asks for page 0, size 5, sorted by createdDate descending.
     */
    private var page = 0
    private var size = 5
    private var sort = "createdDate,desc"

    private var reportList: List<Report>? = null

    override fun subscribe() {}

    override fun getReportSummary() {

        // The retry view is hidden before loading so that a previous failure does not stay on
        // screen while the new request runs.
        view.showRetryView(show = false)
        view.showLoadingIndicator(true)

        // Single.zip waits for all six Singles, and if any one of them fails onSuccess is not
        // called, so the view never receives a partial list.
        val getReports = Single.zip(
            repository.getUnassignedExpenseCount(),
            repository.getReports(page, size, sort, ReportStatus.REJECTED.name),
            repository.getReports(page, size, sort, ReportStatus.DRAFT.name),
            repository.getReports(page, size, sort, ReportStatus.SUBMITTED.name),
            repository.getReports(page, size, sort, ReportStatus.TO_BE_SUBMITTED.name),
            repository.getReports(page, size, sort, ReportStatus.VALIDATED.name),
            Function6<ExpenseCount, ReportList, ReportList, ReportList, ReportList, ReportList, Pair<ExpenseCount, ArrayList<Report>>>
            { expenseCount, rejectedList, draftList, submittedList, toBeSubmittedList, validatedList ->

                // Reports are listed as: rejected, draft, submitted, validated, to be submitted
                val listOfReports: ArrayList<Report> =
                    ArrayList(
                        listOf(
                            rejectedList.reports ?: emptyList(),
                            draftList.reports ?: emptyList(),
                            submittedList.reports ?: emptyList(),
                            validatedList.reports ?: emptyList(),
                            toBeSubmittedList.reports ?: emptyList()
                        ).flatten()
                    )

                // A null reports field counts as an empty list. For example, 2 rejected reports,
                // no draft data and 3 validated reports give a five-element list.
                Pair<ExpenseCount, ArrayList<Report>>(expenseCount, listOfReports)

            }).subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())

        mCompositeDisposable.add(getReports.subscribeWith(object :
            SingleObserverWrapper<Pair<ExpenseCount, ArrayList<Report>>, ReportListContract.Presenter>(view) {

            override fun onSuccess(pair: Pair<ExpenseCount, ArrayList<Report>>) {
                // A count response whose totalElements is missing is shown as 0.
                reportList = pair.second
                view.showReportList(
                    pair.first.totalElements ?: 0,
                    reportList ?: arrayListOf()
                )

                view.showLoadingIndicator(false)

            }

            // On any failure this hides the loading indicator, shows the retry view so
            // getReportSummary can be run again, and returns true to the wrapper.
            override fun handleError(e: Throwable): Boolean {
                view.showLoadingIndicator(false)

                view.showRetryView(show = true)
                return true
            }
        }))

    }


    /**
     * Any other status leaves the view unchanged. For a report waiting to be submitted, the view
     * first shows the notification with the given title and text resources, and then receives the
     * updated report.
     */
    override fun handleReportChangeState(report: Report) {
        // Only a report waiting to be submitted triggers the submitted notification
        if (report.status == ReportStatus.TO_BE_SUBMITTED.name) {
            view.onDisplayReportSubmittedNotification(
                R.string.expense_report_submitted,
                R.string.expense_report_submitted_text,
                report
            )

            view.onReportUpdated(report)
        }

    }

    /**
     * Clearing is delegated to Utils.removeAll with this presenter's repository, view, scheduler
     * provider and disposables.
     */
    override fun removeAll() {
        Utils.removeAll(
            voyaRepository = repository,
            view = view,
            schedulerProvider = schedulerProvider,
            mCompositeDisposable = mCompositeDisposable
        )
    }
}
