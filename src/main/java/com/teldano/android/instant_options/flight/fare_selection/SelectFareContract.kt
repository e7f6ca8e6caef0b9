/*
 * Defines the view-presenter contract for choosing a fare upsell. The presenter side fetches and
 * retries upsell prices, selects a fare, stores the chosen legs with their session and search ids,
 * and continues with the current choice. The view side shows loading, list, error and bottom-bar
 * states and finally opens checkout with the stored legs and one upsell.
 */
package com.teldano.android.instant_options.flight.fare_selection

import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView
import com.teldano.android.instant_options.flight.model.ResultFlightPart
import com.teldano.android.instant_options.flight.model.UpsellResponse

interface SelectFareContract {

    interface View: BaseView<Presenter> {

        fun onDisplayFarePrices(outboundFlight: ResultFlightPart, inboundFlight: ResultFlightPart?, upsellResponse: List<UpsellResponse>)

        /**
         * The inbound flight is null on a one-way trip. The session and search result ids are
         * always required.
         */
        fun onGoToCheckoutScreen(outboundFlight: ResultFlightPart, inboundFlight: ResultFlightPart?, sesionId: String, searchResultId: String, upsellResponse: UpsellResponse)

        fun displayLoadingFarePricesAnimation(display: Boolean)

        fun displayList(display: Boolean)

        fun displayError(display: Boolean)

        /**
         * Used when the outbound price is known; showLodingBottomBarWithNoPrice covers the case
         * without any price.
         */
        fun showLoadingBottomBar(outboundPrice: Float)

        fun showLodingBottomBarWithNoPrice()

        fun displayResultInBottomBar(totalPrice: Float, upsellResponse: UpsellResponse)

        /**
         * updateUpsell replaces a single upsell with new data, while upsellIsDownloading marks one
         * as still loading.
         */
        fun updateUpsell(newUpsell: UpsellResponse)

        fun upsellIsDownloading(upsell: UpsellResponse)
    }

    interface Presenter : BasePresenter {
        /**
         * Retrieves the upsell prices
         */
        fun getUpsellPrices()

        fun retryUpsellPrice()

        /**
         * Selects the given upsell fare
         */
        fun selectFare(upsellResponse: UpsellResponse)

        fun checkFareDetails(upsellResponse: UpsellResponse)

        /**
         * The ids given here are the same ones that onGoToCheckoutScreen later requires.
         */
        fun storeSelectedOptions(outboundFlight: ResultFlightPart, inboundFlight: ResultFlightPart?, sesionId: String, searchResultId: String)

        fun continueWithCurrentFareSelection()
    }
}
