/*
 * Drives one filter screen for flight results. setFilterType picks which of four filters (time,
 * stops, price, airlines) the view shows and records that choice. The enable methods fill the view
 * with current values and keep the price bounds and trip type. applyFilters, resetAllFilters and
 * cancelFilter then call the view callback for the recorded type. The time-slot handlers receive
 * the state of all four slots after a change and ask the view to select a span of slots or to
 * uncheck one.
 */
package com.teldano.android.instant_options.flight.filters

import com.teldano.android.instant_options.flight.model.Airline

class FlightFilterPresenter(val view: FlightFilterContract.View) : FlightFilterContract.Presenter {
    /**
     * Only setFilterType sets this. applyFilters, resetAllFilters and cancelFilter read it, so
     * calling them before setFilterType has matched a name throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var filterType: FilterType
    /**
     * enablePriceFilter stores both bounds. A reset sends both back to the view, while apply
     * passes only the minimum.
     */
    private var minPriceFilter: Double = 0.0
    private var maxPriceFilter: Double = 0.0
    private var priceFilter: Double = 0.0
    /**
     * enableTimeFilter records this value. It decides whether apply and reset also act on the
     * inbound (return) slots.
     */
    private var isOneWay: Boolean = false
    private var airline: List<Airline> = emptyList()

    override fun enablePriceFilter(minPrice: Double, maxPrice: Double, previousSelectedRange: Double) {
        minPriceFilter = minPrice
        maxPriceFilter = maxPrice
        priceFilter = previousSelectedRange
        view.onPopulatePriceFilter(minPrice, maxPrice, previousSelectedRange)
    }

    /**
     * The string is compared exactly with the enum constant names, so "TIME" shows the time filter
     * while "time" matches nothing. A string that matches no name shows nothing and leaves
     * filterType as it was.
     */
    override fun setFilterType(filterType: String) {
        when {
            filterType == FilterType.TIME.name -> {
                view.onShowTimeFilter()
                view.onHideTitleAndDividerForTimeSelectionLayout()
                this.filterType = FilterType.TIME
            }
            filterType == FilterType.STOPS.name -> {
                view.onShowStopsFilter()
                this.filterType = FilterType.STOPS
            }
            filterType == FilterType.PRICE.name -> {
                view.onShowPriceFilter()
                this.filterType = FilterType.PRICE
            }
            filterType == FilterType.AIRLINES.name -> {
                view.onShowAirlinesFilter()
                this.filterType = FilterType.AIRLINES
            }
        }
    }

    override fun enableAirlineFilter(airline: List<Airline>) {
        this.airline = airline
        view.onPopulateAirlineGrid(airline)
    }

    /**
     * Each selection list is read at indices 0 to 3 (morning, noon, afternoon, evening), so it
     * needs at least four entries. For a round trip both inbound arguments must be non-null, or
     * the !! throws NullPointerException. For a one-way trip they are ignored and may be null.
     */
    override fun enableTimeFilter(isOneWay: Boolean, isOutboundArrival: Boolean, outboundSelection: ArrayList<Boolean>, isInboundArrival: Boolean?, inboundSelection: ArrayList<Boolean>?) {
        this.isOneWay = isOneWay
        if (isOneWay) {
            view.onHideInboundViews()
        } else {
            view.onCheckInboundArrival(isInboundArrival!!)
            view.onCheckInboundSelection(inboundSelection!![MORNING_INDEX], inboundSelection[NOON_INDEX], inboundSelection[AFTERNOON_INDEX], inboundSelection[EVENING_INDEX])
        }
        view.onCheckOutboundArrival(isOutboundArrival)
        view.onCheckOutboundSelection(outboundSelection[MORNING_INDEX], outboundSelection[NOON_INDEX], outboundSelection[AFTERNOON_INDEX], outboundSelection[EVENING_INDEX])
    }

    override fun enableStopsFilter(allConnections: Boolean) {
        view.onSelectNoOfStops(allConnections)
    }


    /**
     * For the time filter, a one-way trip applies only the outbound slots and a round trip applies
     * both legs.
     */
    override fun applyFilters() {
        when (filterType) {
            FilterType.TIME -> if (isOneWay) {
                view.onApplyOutboundTimeFilters()
            } else {
                view.onApplyRoundtripTimeFilters()
            }
            FilterType.STOPS -> {
                view.onApplyStopsFilters()
            }
            FilterType.PRICE -> {
                view.onApplyPriceFilters(minPriceFilter)
            }
            FilterType.AIRLINES -> {
                view.onApplyAirlinesFilters()
            }
        }
    }

    /**
     * Besides the view's own reset, the time case clears the slot check boxes: the four outbound
     * ones, plus the four inbound ones for a round trip. The price reset restores the full range
     * stored by enablePriceFilter.
     */
    override fun resetAllFilters() {
        when (filterType) {
            FilterType.TIME -> {
                view.onResetTimeFilters()
                view.onCheckOutboundSelection(false, false, false, false)
                if (!isOneWay) {
                    view.onCheckInboundSelection(false, false, false, false)

                }
            }
            FilterType.STOPS -> view.onResetStopsFilters()
            FilterType.PRICE -> view.onResetPriceFilters(minPriceFilter, maxPriceFilter)
            FilterType.AIRLINES -> view.onResetAirlinesFilters()
        }
    }

    override fun cancelFilter() {
        view.onCancelFilter(filterType)
    }

    /**
     * When morning is checked together with a later slot, this asks the view to select the span
     * between them. For example, morning and evening give selectOutBoundFromTo(0, 3). If afternoon
     * is also checked, a second request for (0, 2) follows and arrives last.
     */
    override fun outboundMorningChecked(morningChecked: Boolean, noonChecked: Boolean, afterNoonChecked: Boolean, eveningChecked: Boolean) {
        if (morningChecked) {
            if (eveningChecked) {
                view.selectOutBoundFromTo(MORNING_INDEX, EVENING_INDEX)
            }
            if (afterNoonChecked) {
                view.selectOutBoundFromTo(MORNING_INDEX, AFTERNOON_INDEX)

            }
        }
    }

    /**
     * Noon checked with evening selects span 1 to 3. If noon is unchecked while morning stays
     * checked, the view is told to uncheck noon.
     */
    override fun outboundNoonChecked(morningChecked: Boolean, noonChecked: Boolean, afterNoonChecked: Boolean, eveningChecked: Boolean) {
        if (noonChecked) {
            if (eveningChecked) {
                view.selectOutBoundFromTo(NOON_INDEX, EVENING_INDEX)
            }
        } else {
            if (morningChecked) {
                view.uncheckedNoon()
            }
        }
    }


    /**
     * Unchecking afternoon calls uncheckedAfterNoon whatever the other three slots hold.
     */
    override fun outboundAfterNoonChecked(morningChecked: Boolean, noonChecked: Boolean, afterNoonChecked: Boolean, eveningChecked: Boolean) {
        if (afterNoonChecked) {
            if (morningChecked) {
                view.selectOutBoundFromTo(MORNING_INDEX, AFTERNOON_INDEX)

            }
        } else {
            view.uncheckedAfterNoon()
        }
    }

    override fun outboundEveningChecked(morningChecked: Boolean, noonChecked: Boolean, afterNoonChecked: Boolean, eveningChecked: Boolean) {
        if (eveningChecked) {
            if (morningChecked) {
                view.selectOutBoundFromTo(MORNING_INDEX, EVENING_INDEX)
            }
            if (noonChecked) {
                view.selectOutBoundFromTo(AFTERNOON_INDEX, EVENING_INDEX)
            }
        }

    }

    /**
     * The inbound handlers follow the same branches as the outbound ones, but act on the return
     * slots through selectReturnFromTo and the uncheckedReturn callbacks.
     */
    override fun inboundMorningChecked(morningChecked: Boolean, noonChecked: Boolean, afterNoonChecked: Boolean, eveningChecked: Boolean) {
        if (morningChecked) {
            if (eveningChecked) {
                view.selectReturnFromTo(MORNING_INDEX, EVENING_INDEX)
            }
            if (afterNoonChecked) {
                view.selectReturnFromTo(MORNING_INDEX, AFTERNOON_INDEX)

            }
        }
    }

    override fun inboundNoonChecked(morningChecked: Boolean, noonChecked: Boolean, afterNoonChecked: Boolean, eveningChecked: Boolean) {
        if (noonChecked) {
            if (eveningChecked) {
                view.selectReturnFromTo(NOON_INDEX, EVENING_INDEX)
            }
        } else {
            if (morningChecked) {
                view.uncheckedReturnNoon()
            }
        }
    }

    override fun inboundAfterNoonChecked(morningChecked: Boolean, noonChecked: Boolean, afterNoonChecked: Boolean, eveningChecked: Boolean) {
        if (afterNoonChecked) {
            if (morningChecked) {
                view.selectReturnFromTo(MORNING_INDEX, AFTERNOON_INDEX)

            }
        } else {
            view.uncheckedReturnAfterNoon()
        }
    }

    override fun inboundEveningChecked(morningChecked: Boolean, noonChecked: Boolean, afterNoonChecked: Boolean, eveningChecked: Boolean) {
        if (eveningChecked) {
            if (morningChecked) {
                view.selectReturnFromTo(MORNING_INDEX, EVENING_INDEX)

            }
            if (noonChecked) {
                view.selectReturnFromTo(AFTERNOON_INDEX, EVENING_INDEX)
            }
        }
    }

    /**
     * setFilterType compares these names with its string argument, so renaming a constant changes
     * which string selects it.
     */
    enum class FilterType {
        PRICE,
        TIME,
        STOPS,
        AIRLINES
    }

    companion object {

        /**
         * These are the positions of the four time slots in the selection lists and the from/to
         * arguments of the span callbacks, in day order.
         */
        const val MORNING_INDEX = 0
        const val NOON_INDEX = 1
        const val AFTERNOON_INDEX = 2
        const val EVENING_INDEX = 3
    }
}
