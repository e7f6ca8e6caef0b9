/*
 * Presents the outbound flight results for a stored FlightRequest and lets the user narrow them
 * with price, airline, stops and time filters. storeFlightRequest must run first, because it sets
 * the lateinit request that every other method reads and changes. Each filter callback writes into
 * that request's filter or departure times, updates the view's filter indicator and calls
 * filterFlights. filterFlights picks an aggregator from the local account details, runs the
 * outbound search and pushes the result to the view. Only the first non-empty response fixes the
 * price bounds and airline list; every later one just replaces flightResponse, whose session ids a
 * fare click passes on.
 */
package com.teldano.android.instant_options.flight.flight_selection.outbound

import androidx.annotation.VisibleForTesting
import com.teldano.android.base.Utils
import com.teldano.android.base.mvp.CompletableObserverWrapper
import com.teldano.android.base.mvp.SingleObserverWrapper
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.instant_options.flight.container.SeeAllFlightFormPresenter
import com.teldano.android.instant_options.flight.filters.FlightFilterPresenter.FilterType
import com.teldano.android.instant_options.flight.model.Airline
import com.teldano.android.instant_options.flight.model.Carrier
import com.teldano.android.instant_options.flight.model.DepartureDateTime
import com.teldano.android.instant_options.flight.model.FlightAggregator
import com.teldano.android.instant_options.flight.model.FlightRequest
import com.teldano.android.instant_options.flight.model.FlightResponse
import com.teldano.android.instant_options.flight.model.MessageToChat
import com.teldano.android.instant_options.flight.model.MessageToChatDate
import com.teldano.android.instant_options.flight.model.MessageTraveler
import com.teldano.android.instant_options.flight.model.ResultFlightPart
import com.teldano.android.utils.ParserUtils
import com.teldano.android.utils.TimeUtils
import io.reactivex.disposables.CompositeDisposable
import java.util.Date

class DisplayOutboundPresenter(
    override val schedulerProvider: BaseSchedulerProvider,
    val view: DisplayOutboundContract.View,
    override val repository: DataSource,
    override val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
) : DisplayOutboundContract.Presenter {

    /**
     * Price slider bounds and the current choice. They stay 0.0 until the first non-empty
     * response, so checkInitialPriceFilter disables the price filter while no results have arrived
     * (0.0 == 0.0).
     */
    private var minPriceFilter: Double = 0.0
    private var maxPriceFilter: Double = 0.0
    private var selectedPriceFilter: Double = 0.0
    /**
     * Set from the first non-empty response's carriers; openAirlineFilter does nothing only while
     * this is null.
     */
    private var airlines: List<Airline>? = listOf()

    /**
     * Four time-of-day slots per leg. Per getStartTimeIndex and getStopTimeIndex, slot 0 is
     * 06:00–10:00, slot 1 is 10:00–14:00, slot 2 is 14:00–18:00 and slot 3 is 18:00–23:59.
     */
    private var outboundTimeSelection = arrayListOf(false, false, false, false)
    private var inboundTimeSelection = arrayListOf(false, false, false, false)


    /**
     * Reading this before storeFlightRequest throws UninitializedPropertyAccessException.
     */
    private lateinit var flightRequest: FlightRequest

    /**
     * Latest non-empty search response; null means no results have been shown yet. onFareClick
     * dereferences it with !!, so fares can only be picked after a successful search.
     */
    @VisibleForTesting
    var flightResponse: FlightResponse? = null

    // Registers with the view as it is built, as the other flight presenters do: the view's
    // onViewCreated stores the request through it.
    init {
        subscribe()
    }

    override fun subscribe() {
        view.setPresenter(this)
    }

    /**
     * Syncs the filter indicators with the incoming request and fills the header. The STOPS
     * indicator is only ever checked here, never unchecked, and the request's filter must be
     * non-null.
     */
    override fun storeFlightRequest(flightRequest: FlightRequest) {
        this.flightRequest = flightRequest
        if (this.flightRequest.filter!!.overlayPreference == "NON_STOP") {
            view.checkFilter(FilterType.STOPS)
        }

        if (isTimeSelected(flightRequest)) {
            view.checkFilter(FilterType.TIME)
        } else {
            view.uncheckFilter(FilterType.TIME)
        }

        // For a round trip this is the outbound and inbound day-month strings joined by an en
        // dash; for any other leg count besides one it is "-".
        val selectedDate: String = createSelectedDate(flightRequest)
        // Reverse lookup in flightClassMap: the first key whose value equals the first requested
        // travel class. keys.first() throws NoSuchElementException if no key maps to it.
        val travelClass: String =
            SeeAllFlightFormPresenter.flightClassMap.filterValues {
                it == flightRequest.filter!!.travelClasses!!.first()
            }.keys.first()

        view.onPopulateHeader(
            flightRequest.flightParts.first().departureLocation.city!!,
            flightRequest.flightParts.first().departureLocation.code!!,
            flightRequest.flightParts.first().destinationLocation.city!!,
            flightRequest.flightParts.first().destinationLocation.code!!,
            flightRequest.travellers.size,
            travelClass,
            selectedDate
        )
    }

    /**
     * Attaches the travellers to the chosen option and sets its inboundDate from the last flight
     * part; for a one-way request the last part is the first one, so this is the outbound date.
     */
    override fun onFareClick(selectedOutbound: ResultFlightPart) {
        selectedOutbound.apply {
            travelers = flightRequest.travellers
            inboundDate = flightRequest.flightParts.last().departureDateTime.date
        }

        val travelClass: String =
            SeeAllFlightFormPresenter.flightClassMap.filterValues {
                it == flightRequest.filter!!.travelClasses!!.first()
            }.keys.first()

        // If search type is not ROUND_TRIP then display the fare options, otherwise display the Inbound options
        when (flightRequest.searchType) {
            "round-trip" -> {
                // Only the exact string "round-trip" goes to inbound selection; "one-way" and any
                // other value fall to the fare options.
                view.onDisplayInboundOptions(
                    flightResponse!!.sessionId,
                    flightResponse!!.searchResponseId,
                    selectedOutbound,
                    travelClass,
                    flightRequest.travellers.size
                )
            }
            else -> {
                view.onDisplayFareOptions(
                    flightResponse!!.sessionId,
                    flightResponse!!.searchResponseId,
                    selectedOutbound,
                )
            }
        }
    }

    override fun openPriceFilter() {
        // Open the Price Filter and provide the min, max and selectedPrice (filter)
        view.onOpenPriceFilter(minPriceFilter, maxPriceFilter, selectedPriceFilter)
    }

    override fun openAirlineFilter() {
        // Open the Airlines Filter and list with the airlines only if they're not null
        airlines?.let {
            view.onOpenAirlineFilter(it)
        }
    }

    override fun openStopsFilter() {
        // Open the Stops Filter and provide the booleans based on which value is selected on the data layer
        view.onOpenStopFilter(flightRequest.filter!!.overlayPreference == "ANY")
    }

    /**
     * Treats exactly one flight part as one-way. Whether a leg filters by arrival or departure
     * depends on whether arriveFromDateTime is set. generateTimeSelection then needs the matching
     * from/until pair to be non-null.
     */
    override fun openTimeFilter() {
        val isOneWay = flightRequest.flightParts.size == 1
        val isOutboundArrival = flightRequest.flightParts.first().departureDateTime.arriveFromDateTime != null
        // Stored as the current selection. The inbound selection
        // is refreshed only for round trips.
        outboundTimeSelection = generateTimeSelection(isOutboundArrival, flightRequest.flightParts.first().departureDateTime)
        if (isOneWay) view.onOpenTimeFilter(
            isOutboundArrival = isOutboundArrival,
            outboundTimeSelection = outboundTimeSelection,
            isOneWay = true,
            isInboundArrival = null,
            inboundTimeSelection = null
        )
        else {
            // Only reached with two or more parts, where the last part is the inbound leg.
            val isInboundArrival = flightRequest.flightParts.last().departureDateTime.arriveFromDateTime != null
            inboundTimeSelection =
                generateTimeSelection(isInboundArrival, flightRequest.flightParts.last().departureDateTime)
            view.onOpenTimeFilter(
                isOutboundArrival,
                outboundTimeSelection,
                false,
                isInboundArrival,
                inboundTimeSelection
            )
        }

    }

    override fun filterByAllConnections(allConnections: Boolean) {
        // Set the overlayPreference and search again
        flightRequest.filter?.overlayPreference = if (allConnections) "ANY" else "NON_STOP"
        filterFlights()
    }

    /**
     * Turns the slot selections into a continuous time window per leg. The first selected slot
     * gives the start and the last selected slot gives the end, so gaps are filled: [true, false,
     * true, false] becomes 06:00 to the end of slot 2.
     */
    override fun filterByTime(
        isOutboundArrival: Boolean,
        outboundTimeSelection: ArrayList<Boolean>,
        isInboundArrival: Boolean?,
        inboundTimeSelection: ArrayList<Boolean>?
    ) {
        val outboundStartTimeStr = ParserUtils.startTimeBasedByIndex(outboundTimeSelection.indexOf(true))
        val outboundStopTimeStr = ParserUtils.endTimeBasedByIndex(outboundTimeSelection.lastIndexOf(true))
        // Replaces the whole DepartureDateTime, so only one of the depart or arrive pairs stays
        // set for this leg.
        val outboundDepartureDateTime = generateDate(
            flightRequest.flightParts.first().departureDateTime.date,
            isOutboundArrival,
            outboundStartTimeStr,
            outboundStopTimeStr
        )
        // Set the outboundDepartureDateTime
        flightRequest.flightParts.first().departureDateTime = outboundDepartureDateTime

        // A null isInboundArrival marks a one-way filter; otherwise inboundTimeSelection must be
        // non-null.
        if (isInboundArrival != null) {
            val inboundStartTimeStr = ParserUtils.startTimeBasedByIndex(inboundTimeSelection!!.indexOf(true))
            val inboundStopTimeStr = ParserUtils.endTimeBasedByIndex(inboundTimeSelection.lastIndexOf(true))

            val inboudDepartureDateTime = generateDate(
                flightRequest.flightParts.last().departureDateTime.date,
                isInboundArrival,
                inboundStartTimeStr,
                inboundStopTimeStr
            )
            // Set the inboundDepartureDateTime
            flightRequest.flightParts.last().departureDateTime = inboudDepartureDateTime
        }

        // Re-derives the indicator from the times just written, so a window starting at 00:00
        // counts as no time filter.
        if (isTimeSelected(flightRequest)) {
            view.checkFilter(FilterType.TIME)
        } else {
            view.uncheckFilter(FilterType.TIME)
        }
        filterFlights()
    }

    /**
     * The indicator stays unchecked when the slider sits at or above the maximum. For example,
     * with a max of 450, choosing 450 unchecks it, but maximumPrice is still set to 450. The
     * minimum is always reset to 0.0.
     */
    override fun filterByPrice(maxRange: Double) {
        selectedPriceFilter = maxRange
        if (selectedPriceFilter >= maxPriceFilter) view.uncheckFilter(FilterType.PRICE) else view.checkFilter(
            FilterType.PRICE
        )
        flightRequest.filter?.maximumPrice = selectedPriceFilter
        flightRequest.filter?.minimumPrice = 0.0
        filterFlights()
    }

    /**
     * Builds the chat message from the first leg's airport codes and the travellers, who must all
     * have a non-null email and full name. The inbound time is left out only when searchType is
     * exactly "one-way".
     */
    override fun sendMessageToChat() {

        val from = flightRequest.flightParts.first().departureLocation.code!!
        val to = flightRequest.flightParts.first().destinationLocation.code!!

        val travellers = flightRequest.travellers.map { it ->
            MessageTraveler(it.email!!, it.fullName!!)
        }

        val outboundTime = convertTime(flightRequest.flightParts.first().departureDateTime)

        val inboundTime: MessageToChatDate? = if (flightRequest.searchType == "one-way") {
            null
        } else {
            convertTime(flightRequest.flightParts.last().departureDateTime)
        }

        val messageToChat =
            MessageToChat(from, to, null, null, outboundTime, inboundTime, travellers)

        val sendMessageToChatDisposable = repository.sendFlightMessageToChat(messageToChat)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeWith(object : CompletableObserverWrapper<DisplayOutboundContract.Presenter>(
                view
            ) {
                override fun onComplete() {
                    view.onSendMessageToChatSuccessful()
                }

                // Only completion updates the view. On error this observer touches nothing and
                // returns true to the wrapper.
                override fun handleError(e: Throwable): Boolean {
                    return true
                }
            })

        // Kept in the shared CompositeDisposable alongside the search subscriptions.
        mCompositeDisposable.add(sendMessageToChatDisposable)
    }

    /**
     * An empty list clears the indicator; a non-empty list leaves the indicator as it was here.
     */
    override fun filterByAirlines(airlines: List<Carrier>) {
        flightRequest.filter!!.carriers = airlines
        if(airlines.isEmpty()) view.uncheckFilter(FilterType.AIRLINES)
        filterFlights()
    }

    override fun closeFilter(filter: FilterType) {
        // Uncheck the filter indicator when no value is set for it
        when (filter) {
            FilterType.AIRLINES -> if (flightRequest.filter!!.carriers.isNullOrEmpty()) view.uncheckFilter(filter)
            // Once filterByPrice has run, maximumPrice is non-null, so closing the price filter no
            // longer unchecks it.
            FilterType.PRICE -> if (flightRequest.filter!!.maximumPrice == null) view.uncheckFilter(filter)
            FilterType.STOPS -> if (flightRequest.filter!!.overlayPreference == "ANY") view.uncheckFilter(filter)
            // Reads the times stored in the request, as filterByTime does.
            FilterType.TIME -> if (!isTimeSelected(flightRequest)) view.uncheckFilter(filter)
        }
    }

    /**
     * Parses each leg date with yearFirstFormat and reformats it with dayMonthFormat. The !! means
     * an unparseable date that yields null throws here.
     */
    private fun createSelectedDate(flightRequest: FlightRequest): String {
        val dateStr: String = when (flightRequest.flightParts.size) {
            ONE_WAY_TRIP -> TimeUtils.yearFirstFormat.parse(flightRequest.flightParts.first().departureDateTime.date).let {
                TimeUtils.dayMonthFormat.format(it!!)
            }
            ROUND_TRIP -> {
                val outboundDate: Date? =
                    TimeUtils.yearFirstFormat.parse(flightRequest.flightParts.first().departureDateTime.date)
                val inboundDate: Date? =
                    TimeUtils.yearFirstFormat.parse(flightRequest.flightParts.last().departureDateTime.date)
                "${TimeUtils.dayMonthFormat.format(outboundDate!!)} – ${TimeUtils.dayMonthFormat.format(
                    inboundDate!!
                )}"
            }
            else -> DEFAULT_NO_DATE_SELECTED
        }
        return dateStr
    }

    /**
     * Maps a window start to its slot: "10:00" becomes 1. Any other string, including the default
     * "00:00", maps to ERROR_INDEX (5).
     */
    private fun getStartTimeIndex(startTime: String): Int = when (startTime) {
        SIX_O_CLOCK -> FIRST_INDEX
        TEN_O_CLOCK -> SECOND_INDEX
        TWO_O_CLOCK -> THIRD_INDEX
        SIX_O_CLOCK_AFTERNOON -> FOURTH_INDEX
        else -> ERROR_INDEX
    }

    /**
     * Maps a window end to its slot, one behind the start mapping: "10:00" here is the end of slot
     * 0 and "23:59" the end of slot 3.
     */
    private fun getStopTimeIndex(stopTime: String): Int = when (stopTime) {
        TEN_O_CLOCK -> FIRST_INDEX
        TWO_O_CLOCK -> SECOND_INDEX
        SIX_O_CLOCK_AFTERNOON -> THIRD_INDEX
        TWELVE_O_CLOCK -> FOURTH_INDEX
        else -> ERROR_INDEX
    }

    /**
     * Marks every slot from the start index to the stop index, both inclusive. For example,
     * "10:00" to "18:00" gives 1..2, which is [false, true, true, false].
     */
    private fun getTimeSelection(startTime: String, stopTime: String): ArrayList<Boolean> {
        val startTimeIndex = getStartTimeIndex(startTime)
        val stopTimeIndex = getStopTimeIndex(stopTime)

        val selectedIndexes = arrayListOf(false, false, false, false)

        // When the start index exceeds the stop index, all slots stay false. For example, "00:00"
        // to "23:59" gives 5 > 3, which matches isTimeSelected treating 00:00 as no filter.
        if (startTimeIndex <= stopTimeIndex) {
            for (i in startTimeIndex..stopTimeIndex) {
                selectedIndexes[i] = true
            }
        }

        return selectedIndexes
    }

    /**
     * A one-way request checks its single leg and a round trip checks either leg; any other leg
     * count counts as not selected.
     */
    @VisibleForTesting
    fun isTimeSelected(flightRequest: FlightRequest) = when (flightRequest.flightParts.size) {
        ONE_WAY_TRIP -> isTimeSelected(flightRequest.flightParts.first().departureDateTime)
        ROUND_TRIP -> {
            isTimeSelected(flightRequest.flightParts.first().departureDateTime) ||
                    isTimeSelected(flightRequest.flightParts.last().departureDateTime)
        }
        else -> false
    }

    /**
     * A leg counts as time-filtered when its depart-from or arrive-from time is set and does not
     * contain "00:00". "<date>T06:00" counts as filtered; "<date>T00:00" does not.
     */
    @VisibleForTesting
    fun isTimeSelected(time: DepartureDateTime): Boolean =
        ((time.departFromDateTime != null && !time.departFromDateTime!!.contains(DEFAULT_START_TIME)) ||
                (time.arriveFromDateTime != null && !time.arriveFromDateTime!!.contains(DEFAULT_START_TIME)))

    /**
     * Reformats the leg's date from yearFirstFormat and each of its four times from
     * timeWithTimeZone into the chat date format.
     */
    @VisibleForTesting
    fun convertTime(from: DepartureDateTime): MessageToChatDate {
        val departDate = TimeUtils.formatDateStr(
            from.date,
            TimeUtils.yearFirstFormat,
            TimeUtils.instantOptionsFormatForDate
        )
        val departFrom: String? = TimeUtils.formatDateStr(
            from.departFromDateTime,
            TimeUtils.timeWithTimeZone,
            TimeUtils.instantOptionsFormatForDate
        )
        val departUntil: String? = TimeUtils.formatDateStr(
            from.departUntilDateTime,
            TimeUtils.timeWithTimeZone,
            TimeUtils.instantOptionsFormatForDate
        )

        val arriveFrom: String? = TimeUtils.formatDateStr(
            from.arriveFromDateTime,
            TimeUtils.timeWithTimeZone,
            TimeUtils.instantOptionsFormatForDate
        )

        val arriveUntil: String? = TimeUtils.formatDateStr(
            from.arriveUntilDateTime,
            TimeUtils.timeWithTimeZone,
            TimeUtils.instantOptionsFormatForDate
        )

        return MessageToChatDate(
            date = departDate,
            departFrom = departFrom,
            departUntil = departUntil,
            arriveFrom = arriveFrom,
            arriveUntil = arriveUntil
        )
    }

    /**
     * Runs the initial search only while no response is stored, so calling this again does not
     * repeat it. Filter changes call filterFlights directly.
     */
    override fun searchForFlights() {
        if (flightResponse == null) filterFlights()
    }

    override fun removeAll() {
        Utils.removeAll(
            repository,
            view,
            schedulerProvider,
            mCompositeDisposable
        )
    }

    /**
     * Builds a leg's time window from the date and two times; isArrival picks which pair is filled
     * and the other is null. For date D, departure, "06:00" and "14:00", the result is departFrom
     * "DT06:00", departUntil "DTT14:00" with the arrive pair null.
     */
    @VisibleForTesting
    fun generateDate(
        date: String,
        isArrival: Boolean,
        firstTime: String,
        lastTime: String
    ): DepartureDateTime = DepartureDateTime(
        date = date,
        departFromDateTime = if (!isArrival) "${date}T${firstTime}" else null,
        departUntilDateTime = if (!isArrival) "${date}T${lastTime}" else null,
        arriveFromDateTime = if (isArrival) "${date}T${firstTime}" else null,
        arriveUntilDateTime = if (isArrival) "${date}T${lastTime}" else null
    )

    /**
     * Start searching for the outbound flight options that the user can be given.
     */
    private fun filterFlights() {
        // Hides the results and locks the filters before the request so that no stale list or
        // filter change shows while it runs.
        view.onShowLoadingIndicator(true)
        view.showNoResultsFound(false)
        view.enableFilters(false)
        view.showResults(false)
        // Reads the local account first, then searches with PASS or YPSILON depending on
        // isPassEnabled. Work runs on the io scheduler and results are delivered on the ui
        // scheduler.
        val networkRequestDisposable =
            repository.getLocalAccountDetails().flatMap { accountDetails ->
                val flightAggregator =
                    if (accountDetails.isPassEnabled()) FlightAggregator.PASS else FlightAggregator.YPSILON
                repository.searchOutboundFlights(flightRequest, flightAggregator)
            }.subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeWith(object : SingleObserverWrapper<FlightResponse, DisplayOutboundContract.Presenter>(
                    view
                ) {
                    override fun onSuccess(flightResponse: FlightResponse) {
                        // Only the first flight part of the response is shown; an empty one is
                        // treated as no results.
                        if (!flightResponse.flightParts.first().isEmpty()) {
                            // Bounds and airlines come only from the first non-empty response, so
                            // later filtered searches do not shrink the slider or the airline
                            // list.
                            if (this@DisplayOutboundPresenter.flightResponse == null) {
                                // Example: options priced 120–300 and 90–450 give min 90 and max
                                // 450, and the selection starts at 450. The !! holds because the
                                // list was just checked to be non-empty.
                                minPriceFilter =
                                    flightResponse.flightParts.first().minByOrNull { it.lowestPrice }!!.lowestPrice
                                maxPriceFilter =
                                    flightResponse.flightParts.first().maxByOrNull { it.highestPrice }!!.highestPrice
                                airlines = flightResponse.carriers

                                selectedPriceFilter = maxPriceFilter
                            }
                            // Stored on every non-empty result so that onFareClick uses the newest
                            // session ids; on an empty result the previous response stays stored.
                            this@DisplayOutboundPresenter.flightResponse = flightResponse
                            view.onResponseReceived(ArrayList(flightResponse.flightParts.first()))
                            view.showResults(true)
                            view.showNoResultsFound(false)
                        } else {
                            view.showNoResultsFound(true)
                        }
                        view.onShowLoadingIndicator(false)
                        view.enableFilters(true)
                        // Runs after every result so that a single-price result set, or no results
                        // yet, disables the price filter.
                        checkInitialPriceFilter()
                    }

                    // Handled like an empty result: the filters are re-enabled so the user can
                    // change them and search again.
                    override fun handleError(e: Throwable): Boolean {
                        view.showNoResultsFound(true)
                        view.enableFilters(true)
                        view.onShowLoadingIndicator(false)
                        view.showResults(false)
                        checkInitialPriceFilter()
                        return true
                    }
                })

        mCompositeDisposable.add(networkRequestDisposable)
    }

    /**
     * Takes the stored from/until times of the chosen pair, reformats them with dayHourFormat and
     * maps them onto the four slots. The chosen pair must be non-null.
     */
    @VisibleForTesting
    fun generateTimeSelection(isArrival: Boolean, dateTime: DepartureDateTime): ArrayList<Boolean> {
        val startTimeStr: String
        val stopTimeStr: String

        if (isArrival) {
            startTimeStr =
                TimeUtils.formatDateStr(
                    dateTime.arriveFromDateTime!!,
                    TimeUtils.timeWithTimeZone,
                    TimeUtils.dayHourFormat
                )
            stopTimeStr =
                TimeUtils.formatDateStr(
                    dateTime.arriveUntilDateTime!!,
                    TimeUtils.timeWithTimeZone,
                    TimeUtils.dayHourFormat
                )
        } else {
            startTimeStr =
                TimeUtils.formatDateStr(
                    dateTime.departFromDateTime!!,
                    TimeUtils.timeWithTimeZone,
                    TimeUtils.dayHourFormat
                )
            stopTimeStr =
                TimeUtils.formatDateStr(
                    dateTime.departUntilDateTime!!,
                    TimeUtils.timeWithTimeZone,
                    TimeUtils.dayHourFormat
                )
        }

        return getTimeSelection(startTimeStr, stopTimeStr)
    }

    /**
     * Min equals max when every option has the same price, or when both are still 0.0 before any
     * non-empty response.
     */
    private fun checkInitialPriceFilter() {
        if (minPriceFilter == maxPriceFilter) view.disablePrice()
    }

    /**
     * The slot boundaries used by the index mappings above; ERROR_INDEX lies outside the four
     * slots.
     */
    companion object {
        private const val DEFAULT_NO_DATE_SELECTED = "-"
        private const val DEFAULT_START_TIME = "00:00"
        private const val ERROR_INDEX = 5
        private const val FIRST_INDEX = 0
        private const val SECOND_INDEX = 1
        private const val THIRD_INDEX = 2
        private const val FOURTH_INDEX = 3
        private const val ONE_WAY_TRIP = 1
        private const val ROUND_TRIP = 2
        private const val SIX_O_CLOCK = "06:00"
        private const val TEN_O_CLOCK = "10:00"
        private const val TWO_O_CLOCK = "14:00"
        private const val SIX_O_CLOCK_AFTERNOON = "18:00"
        private const val TWELVE_O_CLOCK = "23:59"
    }
}
