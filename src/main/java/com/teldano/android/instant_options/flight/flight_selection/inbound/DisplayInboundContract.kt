/*
 * Declares the two sides of the inbound flight selection screen. The presenter searches inbound
 * flights for a chosen outbound leg, can retry the search, and takes the user's pick. The view
 * receives the results, the header details, the loading and error states, and the outbound and
 * inbound pair to pass on to fare selection.
 */
package com.teldano.android.instant_options.flight.flight_selection.inbound

import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView
import com.teldano.android.instant_options.flight.model.ResultFlightPart

interface DisplayInboundContract {

    interface View : BaseView<Presenter> {
        fun onResponseReceived(inboundList: List<ResultFlightPart>, selectedOutbound: ResultFlightPart)
        fun showErrorLoadingInbounds(show: Boolean)
        fun onPopulateHeader(departureCity: String, departureCode: String, arrivalCity: String, arrivalCode: String, noOfTravelers: Int, classSelection: String, date: String)
        fun onShowLoadingIndicator(show: Boolean)
        fun onGoToFareSelection(outboundSelection: ResultFlightPart, inbound: ResultFlightPart, sessionId: String, searchId: String)
    }

    interface Presenter : BasePresenter {
        fun searchInboundFlights(sessionId: String, searchId: String, outboundSelection: ResultFlightPart, flightClass: String, travelerCount: Int)
        /**
         * This method takes no arguments, so an implementation has to keep the parameters of the
         * last search in order to repeat it.
         */
        fun retrySearchInboundFlights()
        fun selectInbound(inbound: ResultFlightPart)
    }

}
