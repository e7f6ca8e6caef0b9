/*
 * Fetches reports of one status page by page and hands each page, with the overall total, to the
 * view. getReports stores the status and shows the progress indicator. It then requests page
 * number `page` of 20 reports, newest first by created date, on the io scheduler and delivers the
 * result on the ui scheduler. retry and loadMore reuse the stored status, so getReports must run
 * first. Each subscription is held in the composite disposable that removeAll hands to
 * Utils.removeAll.
 */
package com.teldano.android.expenses.reports.load_more_reports

import com.teldano.android.R
import com.teldano.android.base.Utils
import com.teldano.android.base.mvp.SingleObserverWrapper
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.expenses.ReportList
import com.teldano.android.expenses.ReportStatus
import io.reactivex.disposables.CompositeDisposable

class ReportsListByStatusPresenter(override val repository: DataSource,
                                   val view: ReportsListByStatusContract.View,
                                   override val schedulerProvider: BaseSchedulerProvider,
                                   override val mCompositeDisposable: CompositeDisposable = CompositeDisposable())
    : ReportsListByStatusContract.Presenter {

    companion object {
        private const val PAGE_SIZE = 20
        private const val sort = "createdDate,desc"
    }

    /**
     * Zero-based page index. loadMore advances it and a failed later page steps it back, so retry
     * and the next loadMore ask again for the same page.
     */
    private var page = 0
    /**
     * Set only by getReports, so calling retry or loadMore before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var status: ReportStatus

    /**
     * Registers the presenter with the view as soon as it is constructed.
     */
    init {
        subscribe()
    }

    override fun getReports(status: ReportStatus) {
        this.status = status
        view.onShowProgressIndicator(true)

        val call = repository.getReports(page, PAGE_SIZE, sort, status.name)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
        mCompositeDisposable.add(call.subscribeWith(object : SingleObserverWrapper<ReportList, ReportsListByStatusContract.Presenter>(view) {
            override fun onSuccess(reportList: ReportList) {
                view.onShowProgressIndicator(false)
                // The view gets only this page's reports, plus totalElements for the whole status,
                // so it can tell when more pages remain.
                view.onReceivedReportList(reportList.reports!!, reportList.totalElements!!)
            }

            override fun handleError(e: Throwable): Boolean {
                view.onShowProgressIndicator(false)
                // The progress indicator is always hidden, but only a failed first page shows an
                // error. Failures on later pages stay silent and step the page back.
                if (page == 0) view.onShowErrorMessage() else page--
                return true
            }
        }))

        // The title is set again on every call, including retry and loadMore. Statuses other than
        // these three leave the title unchanged.
        when (status) {
            ReportStatus.DRAFT -> view.onDisplayToolbarTitle(R.string.draft_reports)
            ReportStatus.SUBMITTED -> view.onDisplayToolbarTitle(R.string.reports_submitted)
            ReportStatus.VALIDATED -> view.onDisplayToolbarTitle(R.string.reports_validated)
            else -> {}
        }
    }

    override fun retry() {
        getReports(status)
    }

    /**
     * Example: after page 0 loads, loadMore requests page 1. If that fails, handleError steps page
     * back to 0, so the next loadMore asks for page 1 again.
     */
    override fun loadMore() {
        page++
        getReports(status)
    }

    override fun subscribe() {
        view.setPresenter(this)
    }

    override fun removeAll() {
        Utils.removeAll(repository, view, schedulerProvider, mCompositeDisposable)
    }
}
