/*
 * Defines the view and presenter pair for the outbound flight list. The presenter takes a stored
 * FlightRequest, runs the search and applies price, airline, stop and time filters. It answers
 * through View callbacks: result lists, header text, filter dialogs, checked filter state,
 * loading, empty and result visibility, and navigation to inbound or fare options.
 */
package com.teldano.android.instant_options.flight.flight_selection.outbound

import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView
import com.teldano.android.instant_options.flight.filters.FlightFilterPresenter
import com.teldano.android.instant_options.flight.model.Airline
import com.teldano.android.instant_options.flight.model.Carrier
import com.teldano.android.instant_options.flight.model.FlightRequest
import com.teldano.android.instant_options.flight.model.ResultFlightPart

import java.util.ArrayList

interface DisplayOutboundContract {
    interface View : BaseView<Presenter> {
        fun onResponseReceived(flightResponse: ArrayList<ResultFlightPart>)
        fun onPopulateHeader(departureCity: String, departureCode: String, arrivalCity: String, arrivalCode: String, noOfTravelers: Int, flightClass: String, date: String)
        fun onOpenStopFilter(stopFilter: Boolean)
        /**
         * Outbound time arguments are non-null, while the inbound flag and selection are nullable
         * and arrive with isOneWay.
         */
        fun onOpenTimeFilter(isOutboundArrival: Boolean, outboundTimeSelection: java.util.ArrayList<Boolean>, isOneWay: Boolean, isInboundArrival: Boolean?, inboundTimeSelection: java.util.ArrayList<Boolean>?)
        fun onOpenPriceFilter(minPrice: Double, maxPrice: Double, price: Double)
        fun onOpenAirlineFilter(airlinesList: List<Airline>)
        /**
         * Filter checked state is switched per FilterType, the same enum the presenter's
         * closeFilter takes.
         */
        fun checkFilter(filterType: FlightFilterPresenter.FilterType)
        fun uncheckFilter(filterType: FlightFilterPresenter.FilterType)
        fun enableFilters(enableFilters: Boolean)
        /**
         * Going to inbound options carries the flight class and traveller count, while going to
         * fare options carries only the session and search ids and the selection.
         */
        fun onDisplayInboundOptions(sessionId: String, searchId: String, outboundSelection: ResultFlightPart, flightClass: String, numberOfTravelers: Int )
        fun onDisplayFareOptions(sessionId: String, searchId: String, outboundSelection: ResultFlightPart)
        fun disablePrice()
        fun onSendMessageToChatSuccessful()
        fun onShowLoadingIndicator(show: Boolean)
        fun showResults(showResults: Boolean)
        fun showNoResultsFound(showNoResultsFound: Boolean)
    }

    interface Presenter : BasePresenter {
        fun storeFlightRequest(flightRequest: FlightRequest)
        fun searchForFlights()
        fun openAirlineFilter()
        fun openPriceFilter()
        fun openTimeFilter()
        fun openStopsFilter()
        fun filterByPrice(maxRange: Double)
        fun filterByAirlines(selectedAirlines: List<Carrier>)
        fun filterByAllConnections(allConnections: Boolean)
        /**
         * Mirrors onOpenTimeFilter: the outbound selection is required and the inbound values may
         * be null.
         */
        fun filterByTime(isOutboundArrival: Boolean, outboundTimeFilter: java.util.ArrayList<Boolean>, isInboundArrival: Boolean?, inboundTimeFilter: java.util.ArrayList<Boolean>?)
        fun closeFilter(filterType: FlightFilterPresenter.FilterType)
        fun onFareClick(flightSelected: ResultFlightPart)
         fun sendMessageToChat()
    }
}
