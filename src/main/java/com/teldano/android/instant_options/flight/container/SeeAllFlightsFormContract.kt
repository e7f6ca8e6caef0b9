/*
 * Defines the calls between the flight search form screen and its presenter. The presenter takes
 * user input: airports, one-way or round trip, travel class, travelers, and picks from the
 * calendar and time screens. It answers through View calls that open those screens and show the
 * chosen values. Other View calls toggle the search button, progress, empty-list and payment
 * warnings, and finally pass a FlightRequest on to start the search.
 */
package com.teldano.android.instant_options.flight.container

import android.os.Bundle

import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView
import com.teldano.android.data.models.Airport
import com.teldano.android.data.models.InstantOptions
import com.teldano.android.instant_options.flight.model.FlightRequest

import java.util.Date

interface SeeAllFlightsFormContract {

    interface View : BaseView<Presenter> {

        /**
         * Outbound and inbound time selections travel as separate lists of Boolean flags, next to
         * a flag for each direction.
         */
        fun onOpenCalendarScreen(isOneWay: Boolean, dates: ArrayList<Date>, isOutbound: Boolean, outBoundTimeSelection: ArrayList<Boolean>, isInbound: Boolean, inboundTimeSelection: ArrayList<Boolean>)

        /**
         * Unlike the calendar call, the inbound flag and inbound selection may be null here.
         */
        fun onOpenTimeSelectionScreen(isOneWay: Boolean, isOutbound: Boolean, outBoundTimeSelection: ArrayList<Boolean>, isInbound: Boolean?, inboundTimeSelection: ArrayList<Boolean>?)

        fun onDisplayOneWaySelectedDateAndTime(date: String?, time: String?)

        fun onDisplayRoundtripDateAndTime(outboundDate: String?, inboundDate: String?)

        fun onStartSearch(flightRequest: FlightRequest)

        fun enableSearchFlightButton(status: Boolean)

        fun onDisplayDepartAirport(airport: String)

        fun onDisplayReturnAirport(airport: String)

        fun onStartTravelerSearch(selectedTravelers: java.util.ArrayList<InstantOptions.Travelers>)

        fun onDisplayCurrentTraveler(travelersList: ArrayList<InstantOptions.Travelers>)

        fun showPaymentWarning(status: Boolean)

        fun showInProgressView(status: Boolean)

        fun showEmptyList(status: Boolean)

        fun onDisplayNoReturnAirport()

        fun onDisplayNoDepartAirport()

        fun scrollToBottomToShowWarning()
    }

    interface Presenter : BasePresenter {

        fun onSelectTraveler(selectedTGuids: ArrayList<InstantOptions.Travelers>)

        fun sendFlightRequest(isNonStop: Boolean)

        fun onSelectReturnAirport(returnAirport: Airport)

        fun onSelectDepartAirport(departAirport: Airport)

        fun onSelectOneWay(isOnWay: Boolean)

        fun openCalendarScreen()

        fun openTimeSelectorScreen(outbound: Boolean)

        fun selectTravelClass(travelClassType: String)

        fun startTravelerSearch()

        /**
         * Takes the picks as a Bundle together with the departure, return and one-way label
         * strings used for display.
         */
        fun onDateAndTimeSelection(dataSelection: Bundle, departureResource: String, returnResource: String, oneWayResource: String)

        fun onTimeSelection(dataSelection: Bundle, departureResource: String, returnResource: String, oneWayResource: String)

        fun removeTraveler(traveler: InstantOptions.Travelers)

        fun getCurrentTraveler()

        /**
         * A read-only value the view can query; the contract doesn't say how the presenter derives
         * it.
         */
        val displayTimeSelectionInCalendar: Boolean

    }

}
