/*
 * Defines the contract between the flight filter screen and its presenter for the time, stops,
 * airline and price filters. The presenter's enable calls seed a filter with its previous state,
 * and the view answers through show, populate and check callbacks. Apply, reset and cancel
 * requests come back as onApply, onReset and onCancelFilter calls. Time-of-day choices always
 * travel as four flags in the order morning, noon, afternoon, evening.
 */
package com.teldano.android.instant_options.flight.filters

import com.teldano.android.instant_options.flight.model.Airline

interface FlightFilterContract {
    interface View {
        fun selectOutBoundFromTo(from: Int, to: Int)
        /**
         * Pairs with selectOutBoundFromTo for the return leg; both take a from and to range as
         * Int.
         */
        fun selectReturnFromTo(from: Int, to: Int)
        /**
         * Receives the airlines to show in the airline filter grid.
         */
        fun onPopulateAirlineGrid(airline: List<Airline>)
        fun onCheckOutboundSelection(morning: Boolean, noon: Boolean, afterNoon: Boolean, evening: Boolean)
        fun onCheckInboundSelection(morning: Boolean, noon: Boolean, afterNoon: Boolean, evening: Boolean)
        /**
         * Tells the view whether the inbound time filter is set to arrival time;
         * onCheckOutboundArrival does the same for the outbound leg.
         */
        fun onCheckInboundArrival(isArrival: Boolean)
        fun onCheckOutboundArrival(isArrival: Boolean)
        fun onShowTimeFilter()
        fun onShowStopsFilter()
        fun onShowAirlinesFilter()
        fun onResetStopsFilters()
        fun onResetAirlinesFilters()
        fun onApplyStopsFilters()
        fun onApplyAirlinesFilters()
        fun onResetTimeFilters()
        fun onApplyOutboundTimeFilters()
        fun onApplyRoundtripTimeFilters()
        fun onHideInboundViews()
        fun onHideTitleAndDividerForTimeSelectionLayout()
        /**
         * Takes the nested FilterType of FlightFilterPresenter, while setFilterType receives the
         * filter type as a String.
         */
        fun onCancelFilter(filterType: FlightFilterPresenter.FilterType)
        /**
         * Unchecking exists only for the noon and afternoon slots, for both the return and the
         * outbound leg.
         */
        fun uncheckedReturnNoon()
        fun uncheckedReturnAfterNoon()
        fun uncheckedNoon()
        fun uncheckedAfterNoon()
        /**
         * Passes the price range bounds together with the currently selected price.
         */
        fun onPopulatePriceFilter(minPrice: Double, maxPrice: Double, price: Double)
        fun onResetPriceFilters(minPrice: Double, maxPrice: Double)
        /**
         * The applied price filter is described by one value only.
         */
        fun onApplyPriceFilters(minPrice: Double)
        fun onShowPriceFilter()
        /**
         * Carries the same allConnections flag that enableStopsFilter receives.
         */
        fun onSelectNoOfStops(allConnections: Boolean)
    }

    interface Presenter {
        fun setFilterType(filterType: String)
        /**
         * inboundSelection and isInboundArrival are nullable for one-way searches; each selection
         * list holds the four time-slot flags in slot order.
         */
        fun enableTimeFilter(isOneWay: Boolean, isOutboundArrival: Boolean, outboundSelection: ArrayList<Boolean>, isInboundArrival: Boolean?, inboundSelection: ArrayList<Boolean>?)
        fun enableAirlineFilter(airline: List<Airline>)
        /**
         * previousSelectedRange is the value chosen earlier, restored when the price filter opens
         * again.
         */
        fun enablePriceFilter(minPrice: Double, maxPrice: Double, previousSelectedRange: Double)
        fun resetAllFilters()
        fun applyFilters()
        /**
         * Every time-slot handler receives the full state of all four slots, not just the one that
         * changed.
         */
        fun outboundMorningChecked(morningChecked: Boolean, noonChecked: Boolean, afterNoonChecked: Boolean, eveningChecked: Boolean)
        fun outboundNoonChecked(morningChecked: Boolean, noonChecked: Boolean, afterNoonChecked: Boolean, eveningChecked: Boolean)
        fun outboundAfterNoonChecked(morningChecked: Boolean, noonChecked: Boolean, afterNoonChecked: Boolean, eveningChecked: Boolean)
        fun outboundEveningChecked(morningChecked: Boolean, noonChecked: Boolean, afterNoonChecked: Boolean, eveningChecked: Boolean)
        /**
         * The inbound handlers mirror the outbound ones for the return leg.
         */
        fun inboundMorningChecked(morningChecked: Boolean, noonChecked: Boolean, afterNoonChecked: Boolean, eveningChecked: Boolean)
        fun inboundNoonChecked(morningChecked: Boolean, noonChecked: Boolean, afterNoonChecked: Boolean, eveningChecked: Boolean)
        fun inboundAfterNoonChecked(morningChecked: Boolean, noonChecked: Boolean, afterNoonChecked: Boolean, eveningChecked: Boolean)
        fun inboundEveningChecked(morningChecked: Boolean, noonChecked: Boolean, afterNoonChecked: Boolean, eveningChecked: Boolean)
        fun enableStopsFilter(allConnections: Boolean)
        /**
         * Pairs with onCancelFilter on the view.
         */
        fun cancelFilter()
    }
}
