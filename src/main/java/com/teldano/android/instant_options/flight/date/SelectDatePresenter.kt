/*
 * Turns calendar picks into summary text and sends confirmed dates to one of three view callbacks,
 * chosen by trip mode and date count. onDatesSelected formats the first and last picked dates for
 * the view, then stores the list so the next single-date pick can be compared with it.
 * selectOneWay and selectRoundtrip set the mode that both the formatting and confirmDateSelection
 * read, and resetSelection empties the stored list before clearing the view.
 */
package com.teldano.android.instant_options.flight.date

import com.teldano.android.utils.TimeUtils
import java.util.Date

class SelectDatePresenter (
        val view: SelectDateContract.View) : SelectDateContract.Presenter {

    private var isOneWay: Boolean = false
    private var selectedDates: List<Date> = mutableListOf()

    override fun subscribe() {
        view.setPresenter(this)
    }

    override fun onDatesSelected(dates: List<Date>) {
        if(dates.size == 1) {
            if(isOneWay) {
                view.displayFlightSelection(TimeUtils.simpleDateFormat.format(dates.first()))
            } else if(!selectedDates.isEmpty()) {
                // A lone date equal to the stored first date, e.g. tapping the same day twice,
                // shows that day as both departure and return; any other lone date shows a dash
                // for the return.
                if(dates.first() != selectedDates.first())
                    view.displayRoundTripSelection(TimeUtils.simpleDateFormat.format(dates.first()), "-")
                else
                    view.displayRoundTripSelection(TimeUtils.simpleDateFormat.format(dates.first()), TimeUtils.simpleDateFormat.format(dates.first()))
            } else {
                view.displayRoundTripSelection(TimeUtils.simpleDateFormat.format(dates.first()), "-")
            }

        } else if(dates.size > 1) {
             view.displayRoundTripSelection(TimeUtils.simpleDateFormat.format(dates.first()), TimeUtils.simpleDateFormat.format(dates.last()))
        }

        selectedDates = dates
    }

    /**
     * Works on its argument, not the stored list, so a round trip with exactly one date counts as
     * same-day.
     */
    override fun confirmDateSelection(selectedDates: List<Date>) {
        if(isOneWay) {
            view.onSelectOneWay(selectedDates)
        } else if (selectedDates.size == 1) {
            view.onSelectSameDayRoundtrip(selectedDates)
        } else {
            view.onSelectRoundtrip(selectedDates)
        }
    }

    override fun selectOneWay(selectedDates: List<Date>) {
        isOneWay = true
        view.onChangeToOneWay(selectedDates.firstOrNull())
    }

    override fun selectRoundtrip(selectedDates: List<Date>) {
        isOneWay = false
        view.onChangeToRoundtrip(selectedDates.firstOrNull())
    }

    override fun resetSelection() {
        selectedDates = mutableListOf()
        view.clearSelection()
    }
}
