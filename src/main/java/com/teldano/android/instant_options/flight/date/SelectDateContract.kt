/*
 * Declares the view and presenter interfaces for a flight date screen. The view forwards date
 * picks and mode changes to the presenter, and the presenter answers through the view's one-way,
 * round-trip and display callbacks.
 */
package com.teldano.android.instant_options.flight.date

import java.util.Date

class SelectDateContract {
    interface View {
        fun onSelectOneWay(list: List<Date>)
        fun onSelectRoundtrip(list: List<Date>)
        fun onSelectSameDayRoundtrip(list: List<Date>)
        fun onChangeToOneWay(startDate: Date?)
        fun onChangeToRoundtrip(startDate: Date?)
        fun displayRoundTripSelection(outBoundTime: String, returnTime: String)

        fun clearSelection()
        fun displayFlightSelection(date: String)

        /**
         * The view receives its presenter through this call instead of building one itself.
         */
        fun setPresenter(presenter: Presenter)
    }

    interface Presenter {
        fun selectOneWay(selectedDates: List<Date>)
        fun selectRoundtrip(selectedDates: List<Date>)
        fun resetSelection()
        fun confirmDateSelection(selectedDates: List<Date>)
        fun onDatesSelected(dates: List<Date>)
        fun subscribe()
    }
}
