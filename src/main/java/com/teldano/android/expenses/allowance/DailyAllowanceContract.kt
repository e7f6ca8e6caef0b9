/*
 * Defines the MVP pair for the daily allowance screen: the presenter drives the view through
 * display callbacks, and the view forwards user actions back through the presenter methods. Those
 * callbacks cover visibility toggles, formatted date and hour strings, the allowance list and the
 * save result. A departure or return edit reaches the presenter as a Date followed by a separate
 * time string.
 */
package com.teldano.android.expenses.allowance

import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView
import com.teldano.android.expenses.Allowance
import com.teldano.android.expenses.Report

import java.util.ArrayList
import java.util.Date

interface DailyAllowanceContract {
    interface View : BaseView<Presenter> {
        fun onShowDailyAllowanceList(show: Boolean)
        fun onShowLoadingAllowance(show: Boolean)
        fun onShowAllowanceInformationText(show: Boolean)
        fun onDisplayAllowances(allowances: ArrayList<Allowance>)
        /**
         * Receives the current date and time as strings to prefill an editor; the values picked
         * there come back through setDepartDate and setDepartTime.
         */
        fun onEditDepartDate(date: String, time: String)
        fun onEditReturnDate(date: String, time: String)
        fun onShowDailyAllowanceConfig(show: Boolean)
        fun onEnableDailyAllowance(enable: Boolean)
        fun onShowDailyAllowanceDate(startDate: String, endDate: String, startHour: String, endHour: String)
        fun onChangesSaved(report: Report)
        fun onStoreAllowancesFailed()
        fun onSelectAllButtonChanged(textId: Int)
        fun onMealSelectionChanged()
    }

    interface Presenter : BasePresenter {
        fun enableAllowanceConfiguration(enable: Boolean)
        fun editDepartDate()
        fun setDepartDate(date: Date)
        fun setDepartTime(time: String)
        fun editReturnDate()
        fun setReturnDate(date: Date)
        fun setReturnTime(time: String)
        fun selectAll(selectAll: Boolean)
        fun saveChanges()
    }
}
