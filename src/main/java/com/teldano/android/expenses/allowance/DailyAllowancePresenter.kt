/*
 * Shows and edits the daily-allowance settings of a `Report`. The constructor sets the initial
 * visibility of the allowance UI from `report.allowanceConfiguration`. Enabling the configuration
 * shows start and end date-times, creating them from the trip when none exist, and lists the
 * report's allowances. After each date-and-time edit, the combined string is written into the
 * configuration and the report is sent through `repository.saveAllowance`, whose returned report
 * replaces the one held here. Repository calls run on the io scheduler, deliver on the ui
 * scheduler, and are collected in `mCompositeDisposable`.
 */
package com.teldano.android.expenses.allowance

import com.teldano.android.R
import com.teldano.android.base.Utils
import com.teldano.android.base.mvp.SingleObserverWrapper
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.expenses.AllowanceConfiguration
import com.teldano.android.expenses.Report
import com.teldano.android.utils.TimeUtils
import io.reactivex.disposables.CompositeDisposable
import java.util.Date

class DailyAllowancePresenter constructor(override val repository: DataSource,
                                          val view: DailyAllowanceContract.View,
                                          var report: Report,
                                          override val schedulerProvider: BaseSchedulerProvider,
                                          override val mCompositeDisposable: CompositeDisposable =
                                                  CompositeDisposable())
    : DailyAllowanceContract.Presenter {

    /**
     * Assigned only by `setDepartDate`. If `setDepartTime` runs before it, the `lateinit` read
     * throws `UninitializedPropertyAccessException`.
     */
    private lateinit var departDate: Date
    private lateinit var returnDate: Date

    /**
     * `subscribe` runs first so the view holds its presenter before any callback. With an existing
     * configuration, its enabled flag drives both the switch and the config section. Without one,
     * everything is hidden and no configuration is created yet.
     */
    init {
        subscribe()
        if (report.allowanceConfiguration != null) {
            view.onShowDailyAllowanceList(true)
            // `enabled!!` throws if a configuration exists but its enabled flag is null.
            view.onEnableDailyAllowance(report.allowanceConfiguration!!.enabled!!)
            enableAllowanceConfiguration(report.allowanceConfiguration!!.enabled!!)
        } else {
            enableAllowanceConfiguration(false)
            view.onShowDailyAllowanceList(false)
            view.onEnableDailyAllowance(false)
        }
    }

    /**
     * When enabling, `setupDates` may create the configuration from the trip, so the enabled write
     * below always has a target. When disabling a report that never had a configuration, the `?.`
     * skips the write. Enabling requires `report.allowances` to be non-null.
     */
    override fun enableAllowanceConfiguration(enable: Boolean) {
        view.onShowDailyAllowanceConfig(enable)
        if (enable) {
            setupDates(report, enable)
            val allowances = report.allowances!!
            view.onDisplayAllowances(allowances)
        }
        report.allowanceConfiguration?.enabled = enable
        view.onShowDailyAllowanceList(enable)
    }

    override fun subscribe() {
        view.setPresenter(this)
    }

    /**
     * Items whose `disabled` is true keep their current claimed value. A null `disabled` counts as
     * selectable. Selecting all switches the button to the deselect label, and vice versa.
     */
    override fun selectAll(selected: Boolean) {
        val allowances = report.allowances
        allowances?.forEach {
            if (it.disabled != true) {
                it.claimed = selected
            }
        }
        view.onMealSelectionChanged()
        view.onSelectAllButtonChanged(
                if (selected) R.string.deselect_all else R.string.select_all)
    }

    override fun setDepartDate(date: Date) {
        departDate = date
    }

    override fun setReturnDate(date: Date) {
        returnDate = date
    }

    /**
     * Combines the stored depart date with the picked time. For example, time "08:30" gives
     * "<yearFirstFormat date>T08:30:00". The dates are then re-rendered and the allowances
     * recomputed. This requires a non-null configuration.
     */
    override fun setDepartTime(time: String) {
        report.allowanceConfiguration!!.startDateTime =
                "${TimeUtils.yearFirstFormat.format(departDate)}T$time:00"
        setupDates(report, true)
        checkAllowance()
    }

    override fun setReturnTime(time: String) {
        report.allowanceConfiguration!!.endDateTime =
                "${TimeUtils.yearFirstFormat.format(returnDate)}T$time:00"
        setupDates(report, true)
        checkAllowance()
    }

    /**
     * Parses the stored `startDateTime` with `timeWithTimeZoneAndSeconds` and splits it into a
     * display date and an hour string, which prefill the edit dialog.
     */
    override fun editDepartDate() {
        val itineraryDate = TimeUtils.formatDateStr(
                report.allowanceConfiguration!!.startDateTime,
                TimeUtils.timeWithTimeZoneAndSeconds, TimeUtils.itineraryFormat)
        val time = TimeUtils.formatDateStr(
                report.allowanceConfiguration!!.startDateTime,
                TimeUtils.timeWithTimeZoneAndSeconds, TimeUtils.dayHourFormat)
        view.onEditDepartDate(itineraryDate, time)
    }

    override fun editReturnDate() {
        val itineraryDate = TimeUtils.formatDateStr(
                report.allowanceConfiguration!!.endDateTime,
                TimeUtils.timeWithTimeZoneAndSeconds, TimeUtils.itineraryFormat)
        val time = TimeUtils.formatDateStr(
                report.allowanceConfiguration!!.endDateTime,
                TimeUtils.timeWithTimeZoneAndSeconds, TimeUtils.dayHourFormat)
        view.onEditReturnDate(itineraryDate, time)
    }

    /**
     * With a configuration, only its stored strings are reformatted for display. Without one, the
     * trip's start and end dates, read with `yearFirstFormat`, seed a new configuration. `enable`
     * is used only as that new configuration's enabled flag.
     */
    private fun setupDates(report: Report, enable: Boolean) {
        if (report.allowanceConfiguration != null) {
            val departDate = TimeUtils.formatDateStr(report.allowanceConfiguration!!.startDateTime,
                    TimeUtils.timeWithTimeZoneAndSeconds, TimeUtils.itineraryFormat)
            val returnDate = TimeUtils.formatDateStr(report.allowanceConfiguration!!.endDateTime,
                    TimeUtils.timeWithTimeZoneAndSeconds, TimeUtils.itineraryFormat)
            val departTime = TimeUtils.formatDateStr(report.allowanceConfiguration!!.startDateTime,
                    TimeUtils.timeWithTimeZoneAndSeconds, TimeUtils.dayHourFormat)
            val returnTime = TimeUtils.formatDateStr(report.allowanceConfiguration!!.endDateTime,
                    TimeUtils.timeWithTimeZoneAndSeconds, TimeUtils.dayHourFormat)
            view.onShowDailyAllowanceDate(departDate, returnDate, departTime, returnTime)
        } else { // get initial dates from trip
            val trip = report.trip
            val departDate = TimeUtils.formatDateStr(
                    trip!!.startDate, TimeUtils.yearFirstFormat, TimeUtils.itineraryFormat)
            val returnDate = TimeUtils.formatDateStr(
                    trip.endDate, TimeUtils.yearFirstFormat, TimeUtils.itineraryFormat)
            var departTime = TimeUtils.formatDateStr(
                    trip.startDate, TimeUtils.yearFirstFormat, TimeUtils.dayHourFormat)
            var returnTime = TimeUtils.formatDateStr(
                    trip.endDate, TimeUtils.yearFirstFormat, TimeUtils.dayHourFormat)

            // If hour formatting of a trip date yields an empty string, midnight is used so the
            // stored string still has a time part.
            if (departTime.isEmpty()) {
                departTime = "00:00"
            }
            if (returnTime.isEmpty()) {
                returnTime = "00:00"
            }

            // save values in report
            report.allowanceConfiguration =
                    AllowanceConfiguration(enable, trip.startDate + "T" + departTime + ":00",
                            trip.endDate + "T" + returnTime + ":00")

            view.onShowDailyAllowanceDate(departDate, returnDate, departTime, returnTime)
        }
    }

    /**
     * While the recomputation runs, the list and info text are hidden behind a loading state. On
     * success, the returned report replaces `this.report`, so later edits and saves start from it.
     * On error, the previous allowances are shown again.
     */
    private fun checkAllowance() {
        view.onShowDailyAllowanceList(false)
        view.onShowLoadingAllowance(true)
        view.onShowAllowanceInformationText(false)

        val single = repository
                .saveAllowance(report.id!!, report)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
        // The `onSuccess` parameter `report` shadows the presenter's property, so the outer
        // members are reached through `this@DailyAllowancePresenter`.
        class CheckAllowanceObserver(view: DailyAllowanceContract.View)
            : SingleObserverWrapper<Report, DailyAllowanceContract.Presenter>(view) {
            override fun onSuccess(report: Report) {
                this@DailyAllowancePresenter.view.onShowDailyAllowanceList(true)
                this@DailyAllowancePresenter.view.onShowLoadingAllowance(false)
                this@DailyAllowancePresenter.report = report
                this@DailyAllowancePresenter.view.onDisplayAllowances(report.allowances!!)
                this@DailyAllowancePresenter.view.onShowAllowanceInformationText(true)
            }

            override fun handleError(e: Throwable): Boolean {
                this@DailyAllowancePresenter.view.onShowLoadingAllowance(false)
                this@DailyAllowancePresenter.view.onShowDailyAllowanceList(true)
                this@DailyAllowancePresenter.view.onShowAllowanceInformationText(true)
                return false
            }
        }

        val observer = single.subscribeWith(
                CheckAllowanceObserver(view))

        // Keeping the subscription here lets the presenter's disposable, which is also passed to
        // `Utils.removeAll`, track the pending request.
        mCompositeDisposable.add(observer)
    }

    override fun removeAll() {
        Utils.removeAll(repository, view, schedulerProvider, mCompositeDisposable)
    }

    /**
     * Sends the same save as `checkAllowance`, but changes no loading state and does not replace
     * `this.report`. The result goes to `onChangesSaved`, and a failure goes to
     * `onStoreAllowancesFailed`.
     */
    override fun saveChanges() {
        val single = repository
                .saveAllowance(report.id!!, report)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())

        class SaveChangesObserver(view: DailyAllowanceContract.View)
            : SingleObserverWrapper<Report, DailyAllowanceContract.Presenter>(view) {
            override fun onSuccess(report: Report) {
                this@DailyAllowancePresenter.view.onChangesSaved(report)
            }

            override fun handleError(e: Throwable): Boolean {
                this@DailyAllowancePresenter.view.onStoreAllowancesFailed()
                return false
            }

        }

        val observer = single.subscribeWith(
                SaveChangesObserver(view))
        mCompositeDisposable.add(observer)
    }
}
