/*
 * Defines the model–view–presenter pair for the report summary screen. The presenter receives user
 * actions: submitting, retrying, changing the from or to city and loading custom fields. The view
 * gets callbacks to show report and trip details, toggle the loading, error and container states,
 * and report the submit result.
 */
package com.teldano.android.expenses.reports.submit

import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView
import com.teldano.android.data.models.TaskState
import com.teldano.android.expenses.Report

interface ReportSummaryContract {

    interface View : BaseView<Presenter> {

        /**
         * Uses the same TaskState.CustomField list type that ReportCustomFieldsAdapter edits in
         * place.
         */
        fun onShowReportDetails(customFields: ArrayList<TaskState.CustomField>)
        fun onShowTripDetails(tripName: String?, from: String?, to: String?, latestExpenseDate: String?)
        fun onEnableSubmitButton(state: Boolean)
        fun onHideAccountingInfo()
        fun onSubmitError()
        fun onSubmitSuccessful(report: Report)
        fun onShowLoadingIndicator(state: Boolean)
        /**
         * Each Boolean shows the part when true and hides it when false.
         */
        fun onShowErrorView(state: Boolean)
        fun onShowContainer(state: Boolean)
    }

    interface Presenter : BasePresenter {

        fun retry()
        fun submitReport(customFields: ArrayList<TaskState.CustomField>)
        fun changeFromCity(name: String)
        fun changeToCity(name: String)
        fun getCustomFields()
    }
}
