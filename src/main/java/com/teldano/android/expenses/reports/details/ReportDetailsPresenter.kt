/*
 * Presents one expense report on a details view and handles the actions taken on it. Building the
 * presenter registers it with the view. showReport then pushes the name, claimed-meal count, image
 * address, item count and total, and starts a category load whose success draws the item list and
 * the allowance section. Repository calls run on the io scheduler, deliver results on the ui
 * scheduler, and are held in mCompositeDisposable, which removeAll passes to Utils.
 */
package com.teldano.android.expenses.reports.details

import com.teldano.android.R
import com.teldano.android.base.Utils
import com.teldano.android.base.mvp.CompletableObserverWrapper
import com.teldano.android.base.mvp.SingleObserverWrapper
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.expenses.Category
import com.teldano.android.expenses.Report
import io.reactivex.disposables.CompositeDisposable

class ReportDetailsPresenter(override val repository: DataSource,
                             val view: ReportDetailsContract.View,
                             var report: Report,
                             override val schedulerProvider: BaseSchedulerProvider,
                             override val mCompositeDisposable: CompositeDisposable = CompositeDisposable())
    : ReportDetailsContract.Presenter {

    init {
        subscribe()
    }

    companion object {
        /**
         * Format template whose two slots take the report's photo reference and then the key, in
         * that order; width and height are capped at 600.
         */
        private const val URL = "https://maps.googleapis.com/maps/api/place/photo?" +
                "photoreference=%s&maxwidth=600&maxheight=600&key=%s"
    }

    override fun showReport() {
        val url = String.format(URL, report.photoReference, "YOUR_PLACES_API_KEY")

        view.onDisplayReportName(report.trip?.description)
        // Counts only entries whose disabled is exactly false and whose claimed is exactly true,
        // so a null flag excludes an entry; for example, [false/true, null/true, false/false]
        // gives 1.
        val claimedMeals = if (report.allowances == null) 0 else
                report.allowances!!.filter { it.disabled == false && it.claimed == true}.size
        view.onDisplayMealsClaimed(claimedMeals)

        view.onDisplayReportImage(url)

        val expenseItemCount = if (report.expenseItems == null) 0 else report.expenseItems!!.size
        view.onShowExpenseItemCount(expenseItemCount)
        // The same total as the reports overview shows; a report without expense items has 0.
        view.onDisplayReportSum(report.total() ?: 0.0)
        // Categories are reloaded on every showReport call, so storeUpdatedReport also starts a
        // fresh load.
        getCategories()
    }

    override fun storeUpdatedReport(report: Report) {
        this.report = report
        showReport()
    }

    override fun goToSummaryPage() {
        view.onGoToSummaryPage(report)
    }

    private fun getCategories() {
        view.onShowRetryView(false)
        view.onShowLoadingIndicator(true)

        val categories = repository.getExpenseCategories()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())

        mCompositeDisposable.add(categories.subscribeWith(object: SingleObserverWrapper<List<Category>, ReportDetailsContract.Presenter>(view){
            override fun onSuccess(list: List<Category>) {
                // Both lists are copied into new ArrayLists; missing expense items become an empty
                // list.
                view.onDisplayReport(ArrayList(report.expenseItems?: arrayListOf()),
                        ArrayList(list))
                view.onShowLoadingIndicator(false)
                // The allowance section is decided only after categories load, so a failed load
                // leaves it undrawn until a retry succeeds.
                checkAllowances()
            }

            override fun handleError(ex: Throwable): Boolean {
                view.onShowLoadingIndicator(false)
                view.onShowRetryView(true)
                return true
            }
        }))
    }

    override fun retry() {
        getCategories()
    }

    override fun setupDailyAllowanceClicked() {
        view.onNavigateToDailyAllowance(report)
    }

    /**
     * Daily allowances are listed only when a configuration exists and its enabled flag is exactly
     * true; a missing configuration, or enabled false or null, offers setup instead.
     */
    private fun checkAllowances() {
        if (report.allowanceConfiguration != null) {
            if (report.allowanceConfiguration!!.enabled == true) {
                view.onShowDailyAllowance(report.allowances ?: arrayListOf())
            } else {
                view.onShowSetupDailyAllowance()
            }
        } else {
            view.onShowSetupDailyAllowance()
        }
    }

    override fun deleteReport() {
        // Needs a non-null report id; a null id throws before any request is made.
        val reportSingle = repository.deleteReport(report.id!!).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
        mCompositeDisposable.add(reportSingle.subscribeWith(object: CompletableObserverWrapper<ReportDetailsContract.Presenter>(view){
            override fun onComplete() {
                view.onDeleteSuccessful(report.id!!)
            }

            override fun handleError(ex: Throwable): Boolean {
                view.onShowErrorToast(R.string.something_went_wrong_error_msg)
                return true
            }
        }))
    }

    override fun backPressed() {
        view.onBackPressed(report)
    }

    /**
     * Hides the error and the list and shows loading before saving; success restores the list, and
     * failure shows the error instead.
     */
    override fun storeAllowances() {
        view.onShowAllowanceError(false)
        view.onShowAllowanceLoading(true)
        view.onShowAllowanceList(false)
        val saveAllowances = repository.saveAllowance(report.id!!, report).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
        mCompositeDisposable.add(saveAllowances.subscribeWith(object: SingleObserverWrapper<Report, ReportDetailsContract.Presenter>(view){
            override fun onSuccess(value: Report) {
                view.onShowAllowanceList(true)
                view.onShowAllowanceLoading(false)
                // The report returned by the repository replaces the local one, so later
                // showReport, goToSummaryPage or backPressed calls use the saved version.
                report = value
                val calculatedClaimedMeals = if (value.allowances == null) 0 else value.allowances!!.filter { it.disabled == false && it.claimed == true }.size
                view.onDisplayMealsClaimed(calculatedClaimedMeals)
            }

            override fun handleError(ex: Throwable): Boolean {
                view.onShowAllowanceLoading(false)
                view.onShowAllowanceError(true)
                // Unlike the other error handlers in this presenter, this one returns false.
                return false
            }
        }))
    }

    override fun showDeleteWarning() {
       view.onShowDeleteWarning()
    }

    override fun subscribe() {
        view.setPresenter(this)
    }

    override fun removeAll() {
        Utils.removeAll(repository, view, schedulerProvider, mCompositeDisposable)
    }
}
