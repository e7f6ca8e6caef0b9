/*
 * Holds the state of a flight date and time picker, turns it into view updates, and packs it into
 * a result Bundle. selectOneWay sets the calendar mode and replays any earlier selection.
 * onSelectDates and selectTime record the dates and per-leg time windows as the user changes them.
 * The outbound and inbound legs each keep a four-slot checkbox list, an arrival flag and a first
 * and last time. isOutboundTimeSelection decides which leg selectTime and resetAll change, so
 * setOutboundTimeSelection must be called before them. getDataSelection reads everything back out.
 */
package com.teldano.android.instant_options.flight.date

import android.os.Bundle
import com.teldano.android.R
import com.teldano.android.utils.ParserUtils
import com.teldano.android.utils.TimeUtils
import java.util.Date

class FlightSelectDatePresenter(val view: FlightSelectDateContract.View,
                                private val departResource: String,
                                private val arrivalResource: String,
                                private val anytime: String)
    : FlightSelectDateContract.Presenter {
    private var selectedDates: List<Date> = ArrayList()
    /**
     * These defaults cover the whole day and are restored by resetAll, so they are what
     * getDataSelection reports for a leg with no slot checked since its last reset.
     */
    private var outboundFirstTime: String = "00:00"
    private var outboundLastTime: String = "23:59"
    private var inboundFirstTime: String = "00:00"
    private var inboundLastTime: String = "23:59"
    /**
     * Chooses the leg that selectTime and resetAll write to; it starts on outbound and only
     * changes through setOutboundTimeSelection or the inbound replay in selectOneWay.
     */
    private var isOutboundTimeSelection = true
    private var isOutboundArrival = false
    private var isInboundArrival = false
    private var isOneWay = false
    private var displayTimeSelection = false

    /**
     * Four flags indexed by MORNING, NOON, AFTERNOON and EVENING; all false means any time of day.
     */
    private var outboundTimeSelection: ArrayList<Boolean> = arrayListOf(false, false, false, false)

    private var inboundTimeSelection: ArrayList<Boolean> = arrayListOf(false, false, false, false)

    override fun selectOneWay(isOneWay: Boolean, selectedDates: ArrayList<Date>,
                              isOutboundArrival: Boolean,
                              outboundTimeSelection: ArrayList<Boolean>,
                              isInboundSelection: Boolean,
                              inboundTimeSelection: ArrayList<Boolean>,
                              displayTimeSelection: Boolean) {
        this.isOneWay = isOneWay
        this.displayTimeSelection = displayTimeSelection

        // A one-way trip uses single-date selection and hides the inbound section, while a round
        // trip uses a range.
        if (isOneWay) {
            view.onInitCalendarSingleSelection()
        } else {
            view.onInitCalendarRangeSelection()
        }

        view.onShowInbound(!isOneWay)

        // An empty list skips the whole replay, so no dates, times or continue button are pushed
        // to the view.
        if (selectedDates.isNotEmpty()) {
            view.enableContinueButton()
            onSelectDates(selectedDates)
            if (displayTimeSelection) {
                // selectTime writes whichever leg isOutboundTimeSelection names, so the outbound
                // replay expects the flag to still be true. It is then set to false for the
                // inbound replay and stays false afterwards.
                selectTime(isOutboundArrival, outboundTimeSelection)
                if (!isOneWay) {
                    isOutboundTimeSelection = false
                    selectTime(isInboundSelection, inboundTimeSelection)
                }
            }
            view.onCheckDates(selectedDates)
        }
    }

    override fun outboundMorningChecked(morningChecked: Boolean, noonChecked: Boolean,
                                        afterNoonChecked: Boolean, eveningChecked: Boolean,
                                        selectedDates: List<Date>) {
        // When afternoon and evening are both checked with morning, two ranges are sent and the
        // morning-to-afternoon one arrives last.
        if (morningChecked) {
            if (eveningChecked) view.selectOutBoundFromTo(MORNING, EVENING)
            if (afterNoonChecked) view.selectOutBoundFromTo(MORNING, AFTERNOON)
        }
    }

    override fun outboundNoonChecked(morningChecked: Boolean, noonChecked: Boolean,
                                     afterNoonChecked: Boolean, eveningChecked: Boolean,
                                     selectedDates: List<Date>) {
        if (noonChecked) {
            if (eveningChecked) view.selectOutBoundFromTo(NOON, EVENING)
        } else if (morningChecked) {
            view.uncheckedNoon()
        }
    }

    override fun outboundAfterNoonChecked(morningChecked: Boolean, noonChecked: Boolean,
                                          afterNoonChecked: Boolean, eveningChecked: Boolean,
                                          selectedDates: List<Date>) {
        if (afterNoonChecked) {
            if (morningChecked) view.selectOutBoundFromTo(MORNING, AFTERNOON)
        } else {
            view.uncheckedAfterNoon()
        }
    }

    override fun outboundEveningChecked(morningChecked: Boolean, noonChecked: Boolean,
                                        afterNoonChecked: Boolean, eveningChecked: Boolean,
                                        selectedDates: List<Date>) {
        if (eveningChecked) {
            if (morningChecked) {
                view.selectOutBoundFromTo(MORNING, EVENING)
            }
            if (noonChecked) {
                view.selectOutBoundFromTo(AFTERNOON, EVENING)
            }
        }
    }

    override fun onSelectDates(list: List<Date>) {
        this.selectedDates = list
        // first() throws on an empty list. The first date is the outbound date and the last date
        // is the inbound date, so a one-date list gives both legs the same day.
        var outboundTime = TimeUtils.refundable.format(list.first())
        if (displayTimeSelection) {
            outboundTime += ","
        }
        view.onSelectOutboundDate(outboundTime)
        if (!isOneWay) {
            var inboundTime = TimeUtils.refundable.format(list.last())
            if (displayTimeSelection) {
                inboundTime += ","
            }
            view.onSelectInboundDate(inboundTime)
        }

        view.enableContinueButton()
    }

    /**
     * Besides switching legs, this redraws the time panel with the stored boxes and arrival flag
     * of the chosen leg.
     */
    override fun setOutboundTimeSelection(isOutbound: Boolean) {
        isOutboundTimeSelection = isOutbound
        if (isOutboundTimeSelection) {
            view.displayTimeTitle(R.string.outbound_time_title,
                outboundTimeSelection, isOutboundArrival)
        } else {
            view.displayTimeTitle(R.string.inbound_time_title,
                inboundTimeSelection, isInboundArrival)
        }
    }

    override fun selectTime(isOutbound: Boolean, time: List<Boolean>) {
        if (isOutboundTimeSelection) {
            // The list is copied, so later changes to the caller's list do not change the stored
            // selection.
            outboundTimeSelection = ArrayList(time)
            isOutboundArrival = isOutbound
            // The first and last checked slots bound the window. For example, [false, true, true,
            // false] gives indexOf 1 and lastIndexOf 2, so the window runs from the noon start to
            // the afternoon end. With nothing checked, both indexes are -1.
            outboundFirstTime = ParserUtils.startTimeBasedByIndex(time.indexOf(true))
            outboundLastTime = ParserUtils.endTimeBasedByIndex(time.lastIndexOf(true))
            val size = TimeUtils.getPrefixForTimeType(isOutbound, arrivalResource, departResource)

            // No time slot checked means any time of day
            if (time.indexOf(true) == -1) {
                view.displayOutboundTimeSelection(anytime)
            } else {
                // take(2) keeps the first two characters of each time, which is the hour for
                // "HH:mm" strings like the defaults. The label is the arrival or departure prefix
                // followed by "hh-hh".
                view.displayOutboundTimeSelection("$size "
                    + outboundFirstTime.take(2) + "-" + outboundLastTime.take(2))
            }
        } else {
            inboundTimeSelection = ArrayList(time)
            isInboundArrival = isOutbound
            inboundFirstTime = ParserUtils.startTimeBasedByIndex(time.indexOf(true))
            inboundLastTime = ParserUtils.endTimeBasedByIndex(time.lastIndexOf(true))
            val size = TimeUtils.getPrefixForTimeType(isInboundArrival, arrivalResource,
                departResource)

            // No time slot checked means any time of day
            if (time.indexOf(true) == -1) {
                view.displayInboundTimeSelection(anytime)
            } else {
                view.displayInboundTimeSelection("$size "
                    + inboundFirstTime.take(2) + "-" + inboundLastTime.take(2))
            }
        }
    }

    override fun resetAll() {
        // Only the active leg is cleared, and the view redraws it with every box unchecked and
        // departure mode.
        if (isOutboundTimeSelection) {
            outboundTimeSelection = arrayListOf(false, false, false, false)
            isOutboundArrival = false
            outboundFirstTime = "00:00"
            outboundLastTime = "23:59"
            view.displayTimeTitle(R.string.outbound_time_title,
                outboundTimeSelection, false)
        } else {
            inboundTimeSelection = arrayListOf(false, false, false, false)
            inboundFirstTime = "00:00"
            inboundLastTime = "23:59"
            isInboundArrival = false
            view.displayTimeTitle(R.string.inbound_time_title,
                inboundTimeSelection, false)
        }
    }

    override fun getDataSelection(): Bundle {
        val bundle = Bundle()
        // The dates are always stored, but the time keys are written only when time selection is
        // shown, so readers must cope with them being absent.
        bundle.putSerializable(BUNDLE_SELECTED_DATE, selectedDates.toTypedArray())
        if (displayTimeSelection) {
            bundle.putBoolean(BUNDLE_IS_OUTBOUND_ARRIVAL, isOutboundArrival)
            bundle.putBoolean(BUNDLE_IS_INBOUND_ARRIVAL, isInboundArrival)
            bundle.putString(BUNDLE_OUTBOUND_FIRST_TIME, outboundFirstTime)
            bundle.putString(BUNDLE_OUTBOUND_LAST_TIME, outboundLastTime)
            bundle.putString(BUNDLE_INBOUND_FIRST_TIME, inboundFirstTime)
            bundle.putString(BUNDLE_INBOUND_LAST_TIME, inboundLastTime)
            bundle.putSerializable(BUNDLE_OUTBOUND_TIME_SELECTION, outboundTimeSelection)
            bundle.putSerializable(BUNDLE_INBOUND_TIME_SELECTION, inboundTimeSelection)
        }
        return bundle
    }

    /**
     * This presenter needs no start-up work, so subscribe does nothing.
     */
    override fun subscribe() {}

    companion object {
        /**
         * These are the slot indices into the four-entry time lists and the range ends passed to
         * selectOutBoundFromTo.
         */
        const val MORNING = 0
        const val NOON = 1
        const val AFTERNOON = 2
        const val EVENING = 3

        // bundle
        const val BUNDLE_SELECTED_DATE = "bundle_selected_date"
        const val BUNDLE_IS_OUTBOUND_ARRIVAL = "bundle_is_outbound_arrival"
        const val BUNDLE_IS_INBOUND_ARRIVAL = "bundle_is_inbound_arrival"
        const val BUNDLE_OUTBOUND_FIRST_TIME = "bundle_outbound_first_time"
        const val BUNDLE_OUTBOUND_LAST_TIME = "bundle_outbound_last_time"
        const val BUNDLE_INBOUND_FIRST_TIME = "bundle_inbound_first_time"
        const val BUNDLE_INBOUND_LAST_TIME = "bundle_inbound_last_time"
        const val BUNDLE_OUTBOUND_TIME_SELECTION = "bundle_outbound_time_selection"
        const val BUNDLE_INBOUND_TIME_SELECTION = "bundle_inbound_time_selection"
    }
}
