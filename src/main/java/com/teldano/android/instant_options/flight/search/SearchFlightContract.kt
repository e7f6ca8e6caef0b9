/*
 * Declares the search screen's two sides. The view shows progress, errors, a clear button, the
 * airport list and list dimming, and receives the chosen departure or arrival airport. The
 * presenter takes a direction resource id, the search text and the chosen airport.
 */
package com.teldano.android.instant_options.flight.search

import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView
import com.teldano.android.data.models.Airport

interface SearchFlightContract {
    interface View : BaseView<Presenter> {
        fun onSelectedDepartureAirport(airport: Airport)
        fun onSelectedArrivalAirport(airport: Airport)
        fun showInProgressView(show: Boolean)
        fun showErrorMessage(show: Boolean)
        fun showClearButton(show: Boolean)
        fun showAirports(airportList: List<Airport>)
        fun setListDimness(alpha: Float)
    }

    interface Presenter : BasePresenter {
        fun setAirportDirection(resourceId: Int)

        fun searchAirport(airport: String)

        fun selectAirport(airport: Airport)
    }
}
