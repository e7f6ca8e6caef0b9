/*
 * Drives the report summary screen. Construction registers the presenter with its view. It then
 * loads the trip's custom fields on the io scheduler and handles results on the ui scheduler,
 * switching the view's loading, error, container and submit-button states. Submitting sends the
 * report id with at most one chosen custom field, and on completion marks the report as
 * to-be-submitted before handing it back to the view. Both requests add their disposables to
 * mCompositeDisposable, which removeAll passes to Utils.removeAll, and city edits write straight
 * into the shared report's trip.
 */
package com.teldano.android.expenses.reports.submit

import com.teldano.android.base.Utils
import com.teldano.android.base.mvp.CompletableObserverWrapper
import com.teldano.android.base.mvp.SingleObserverWrapper
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.data.models.TaskState.CustomField
import com.teldano.android.expenses.Report
import com.teldano.android.expenses.ReportStatus
import com.teldano.android.utils.TimeUtils
import io.reactivex.disposables.CompositeDisposable

class ReportSummaryPresenter(
        override val repository: DataSource,
        val view: ReportSummaryContract.View,
        val report: Report,
        override val schedulerProvider: BaseSchedulerProvider,
        override val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
) : ReportSummaryContract.Presenter {

    companion object {
        /**
         * Compared with CustomField.source, so only required fields whose source is exactly this
         * value reach the view.
         */
        private const val USER_INPUT = "USER_INPUT"
    }

    /**
     * Matched by exact, case-sensitive equality against englishName, so "cost center" in lower
     * case would not be picked.
     */
    private val costCenters = arrayListOf("Cost Center", "Cost Centre")
    private val projectNumber = arrayListOf("Project Number", "Projektnummer", "Projectnumber", "Project Name")

    init {
        // Runs during construction, so the view's presenter reference is assigned before the
        // constructor returns.
        subscribe()
    }

    override fun getCustomFields() {
        view.onShowLoadingIndicator(true)
        view.onShowErrorView(false)

        // Requires report.trip and its uuid to be non-null; otherwise the `!!` throws after the
        // loading indicator has already been shown.
        repository.getCustomFieldsForTrip(report.trip!!.uuid!!)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeWith(object : SingleObserverWrapper<List<CustomField>, ReportSummaryContract.Presenter>(view) {
                    override fun onSuccess(t: List<CustomField>) {
                        view.onShowLoadingIndicator(false)
                        view.onShowErrorView(false)
                        view.onShowContainer(true)
                        view.onEnableSubmitButton(true)

                        // Formats the start and end dates separately with TimeUtils.formatDateStr
                        // and joins them with " - ".
                        val period = (TimeUtils.formatDateStr(report.trip!!.startDate, TimeUtils.yearFirstFormat, TimeUtils.refundable)
                                + " - "
                                + TimeUtils.formatDateStr(report.trip!!.endDate, TimeUtils.yearFirstFormat, TimeUtils.refundable))

                        // With no fields at all, onShowReportDetails is never called, so no
                        // adapter is set on the view's list.
                        if (t.isEmpty()) {
                            view.onHideAccountingInfo()
                        } else {
                            // A non-empty result whose fields are all optional or from another
                            // source still calls the view, with an empty list.
                            view.onShowReportDetails(t.filter { it.isRequired == true }.filter { it.source == USER_INPUT }.toCollection(ArrayList()))
                        }

                        view.onShowTripDetails(report.trip!!.description, report.trip!!.from, report.trip!!.to, period)
                    }

                    // On failure the submit button is disabled, so nothing can be submitted until
                    // a retry succeeds.
                    override fun handleError(e: Throwable): Boolean {
                        view.onEnableSubmitButton(false)
                        view.onShowLoadingIndicator(false)
                        view.onShowErrorView(true)
                        return true
                    }
                }).let { mCompositeDisposable.add(it) }
    }

    override fun submitReport(customFields: ArrayList<CustomField>) {
        repository.submitReport(
                report.id.toString(),
                filterCustomFields(customFields)
        )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeWith(object : CompletableObserverWrapper<ReportSummaryContract.Presenter>(view) {
                    override fun onComplete() {
                        // The status changes only locally, and only after the repository
                        // completes; the modified report is what the view receives.
                        report.status = ReportStatus.TO_BE_SUBMITTED.name
                        view.onSubmitSuccessful(report)
                    }

                    override fun handleError(e: Throwable): Boolean {
                        view.onSubmitError()
                        return true
                    }
                })
                .also { mCompositeDisposable.add(it) }
    }

    // A cost center field takes precedence; otherwise a project number field is used
    private fun filterCustomFields(customFields: ArrayList<CustomField>): CustomField? {
        val accountCode = customFields.filter {
            costCenters.contains(it.englishName)
        }.toCollection(ArrayList())

        if (accountCode.isNotEmpty()) {
            return accountCode.firstOrNull()
        }

        val projectNumber = customFields.filter {
            this.projectNumber.contains(it.englishName)
        }.toCollection(ArrayList())

        if (projectNumber.isNotEmpty()) {
            return projectNumber.firstOrNull()
        }

        // Neither name list matched, so the repository receives null as the field.
        return null
    }

    override fun changeFromCity(city: String) {
        // If the report has no trip, the selected city is dropped.
        report.trip?.from = city
    }

    override fun changeToCity(city: String) {
        report.trip?.to = city
    }

    override fun retry() {
        // Re-runs the full load, including resetting the loading and error views.
        getCustomFields()
    }

    override fun subscribe() {
        view.setPresenter(this)
    }

    override fun unsubscribe() {
        super.unsubscribe()
    }

    override fun handleBackPress(): Boolean {
        return super.handleBackPress()
    }

    override fun removeAll() {
        Utils.removeAll(repository, view, schedulerProvider, mCompositeDisposable)
    }
}
