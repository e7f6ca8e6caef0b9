/*
 * Defines the calls between the date and time picking screen and its presenter. The presenter
 * receives calendar dates, the one-way or round-trip setup, and the four outbound day-part check
 * states. It replies by switching the calendar between single and range selection, showing picked
 * dates and time texts, unchecking day parts, enabling Continue and setting ranges.
 * getDataSelection packs the result into a Bundle.
 */
package com.teldano.android.instant_options.flight.date

import android.os.Bundle

import java.util.ArrayList
import java.util.Date

/**
 * Declared as a class only to group the two interfaces, which can be used without any instance of
 * it.
 */
class FlightSelectDateContract {

    interface View {

        fun onCheckDates(dates: List<Date>)

        fun onInitCalendarRangeSelection()

        fun onInitCalendarSingleSelection()

        fun displayOutboundTimeSelection(timeText: String)

        fun displayInboundTimeSelection(timeText: String)

        fun onSelectOutboundDate(outboundDate: String)

        fun onSelectInboundDate(inboundDate: String)

        fun onShowInbound(status: Boolean)

        fun uncheckedNoon()

        fun uncheckedAfterNoon()

        fun uncheckedReturnNoon()

        fun uncheckedReturnAfterNoon()

        fun enableContinueButton()

        fun displayTimeTitle(title: Int, selectedTime: List<Boolean>, isInbound: Boolean)

        fun selectReturnFromTo(from: Int, to: Int)

        fun selectOutBoundFromTo(from: Int, to: Int)
    }

    interface Presenter {

        fun setOutboundTimeSelection(isInbound: Boolean)

        fun subscribe()

        fun onSelectDates(selectedDates: List<Date>)

        /**
         * Receives the full state from the form in one call: trip type, dates, both directions'
         * flags and time lists, and timeSelector.
         */
        fun selectOneWay(isOneWay: Boolean, selectedDates: ArrayList<Date>, isOutboundArrival: Boolean, outboundTimeSelection: ArrayList<Boolean>, isInboundSelection: Boolean, inboundTimeSelection: ArrayList<Boolean>, timeSelector: Boolean)

        /**
         * Each day-part call gets all four checked states and the dates, so the presenter sees the
         * whole set and not just the box that changed.
         */
        fun outboundMorningChecked(morningChecked: Boolean, noonChecked: Boolean, afterNoonChecked: Boolean, eveningChecked: Boolean, selectedDates: List<Date>)

        fun outboundNoonChecked(morningChecked: Boolean, noonChecked: Boolean, afterNoonChecked: Boolean, eveningChecked: Boolean, selectedDates: List<Date>)

        fun outboundAfterNoonChecked(morningChecked: Boolean, noonChecked: Boolean, afterNoonChecked: Boolean, eveningChecked: Boolean, selectedDates: List<Date>)

        fun outboundEveningChecked(morningChecked: Boolean, noonChecked: Boolean, afterNoonChecked: Boolean, eveningChecked: Boolean, selectedDates: List<Date>)

        fun selectTime(outbound: Boolean, selectedTimeSelection: List<Boolean>)

        fun resetAll()

        fun getDataSelection(): Bundle
    }
}
