/*
 * Presenter for an express train booking flow. It collects the start and stop stations, the dates,
 * the times, the travelers and the travel class, and it checks each traveler's loyalty reduction
 * with the repository. It then searches for trains, lets the user pick outbound and inbound
 * segments and fares, and hands the result to checkout or posts it to chat. All steps share
 * mutable state on the presenter, and the skip flag decides whether a finished step moves forward
 * or returns to the selection overview. The normal order is stations, then date, then travelers,
 * then overview, then search, then segment, then fare, because later steps read lateinit fields
 * that earlier steps set.
 */
package com.teldano.android.instant_options.train.container

import com.teldano.android.base.Utils
import com.teldano.android.base.clone
import com.teldano.android.base.mvp.CompletableObserverWrapper
import com.teldano.android.base.mvp.SingleObserverWrapper
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.data.models.InstantOptions
import com.teldano.android.data.models.realm.PassengerReductionCode
import com.teldano.android.data.remote.VoyaService
import com.teldano.android.instant_options.flight.model.MessageToChat
import com.teldano.android.instant_options.flight.model.MessageToChatDate
import com.teldano.android.instant_options.flight.model.MessageTraveler
import com.teldano.android.instant_options.train.selection.PassengerLoyalty
import com.teldano.android.instant_options.train.selection.SegmentSearch
import com.teldano.android.instant_options.train.selection.TrainContainer
import com.teldano.android.instant_options.train.selection.TrainFare
import com.teldano.android.instant_options.train.selection.TrainSearch
import com.teldano.android.instant_options.train.selection.TrainSegment
import com.teldano.android.instant_options.train.selection.TrainSelection
import com.teldano.android.sendbird.room.AccountDetails
import com.teldano.android.sendbird.room.ProfileLoyaltyProgram
import com.teldano.android.utils.ParserUtils
import com.teldano.android.utils.TimeUtils
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Every asynchronous call is added to mCompositeDisposable and observed on the UI scheduler, so
 * view callbacks run on the UI thread.
 */
class ExpressTrainPresenter(
    val view: ExpressTrainContact.View,
    override val repository: DataSource,
    override val schedulerProvider: BaseSchedulerProvider,
    private val suffixList : Array<String>,
    private val multipleLoyaltiesText : String,
    private val noLoyaltyProgram : String,
    override val mCompositeDisposable: CompositeDisposable = CompositeDisposable(),
    private val locale : Locale = Locale.getDefault()
) : ExpressTrainContact.Presenter {

    /**
     * Set from the repository by checkLoyalties and searchTrains. In the loyalty list it marks
     * which passenger is the logged-in account.
     */
    private var accountDetails: AccountDetails? = null
    /**
     * Travel class code. Seat reservations are counted and offered only while it equals
     * SECOND_CLASS.
     */
    private var classType: Int = SECOND_CLASS
    private var isOneWay = true
    /**
     * The station fields are lateinit. Reading them before selectTrainStation has stored them
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var startStation: VoyaService.TrainStation
    private lateinit var stopStation: VoyaService.TrainStation
    private lateinit var outboundTrainSegment: TrainSegment
    private var inboundTrainSegment: TrainSegment? = null
    private var hasProxyEnabled = false

    /**
     * The loyalty check, the search request and the checkout all read this list. Each loyalty list
     * built from it looks up one check per traveler id.
     */
    var selectedTravelers: List<InstantOptions.Travelers> = ArrayList()
    /**
     * Times are "HH:mm" text. They are appended to the date text in convertTime and become the
     * earliest departure in generateSegmentSearch.
     */
    private var outboundTime = "09:30"
    private var returnTime = "18:00"
    /**
     * The first entry is the outbound day and the last entry is the return day. For a single date
     * both reads give the same day.
     */
    private lateinit var listOfSelectedDate: List<Date>

    /**
     * The number of seats to reserve per direction. It is either the traveler count or 0, as set
     * in onSelectFare.
     */
    private var outboundSeatSelection = 0
    private var inboundSeatSelection = 0

    /**
     * Each successful loyalty check replaces this list. The search, the checkout and the loyalty
     * summaries all read it.
     */
    var loyaltyChecks = ArrayList<VoyaService.LoyaltyCheck>()

    /**
     * True while the user is editing a single field from the overview. A finished step then goes
     * back to the overview instead of moving on, and each handler resets it afterwards.
     */
    private var skip = false

    /**
     * Assigned only when a search returns usable data. The seat price and the inbound result list
     * read it later.
     */
    private lateinit var searchResults: TrainContainer
    lateinit var outboundFare: TrainFare
    private var inboundFare: TrainFare? = null
    var approvalProcessTriggered = false
    /**
     * Kept separately so that cancelRequest can drop only the train search and leave the loyalty
     * requests running.
     */
    private var searchTrainDisposable: Disposable? = null

    // Falls back to the default price when the search results carry none
    private val seatReservationPrice: Double
        get() = searchResults.data?.secondClassSeatReservationPrice ?: DEFAULT_SEAT_RESERVATION_PRICE

    override fun checkIsOneWay(): Boolean = isOneWay

    /**
     * Changing the class can change which reduction applies, because codes are looked up per
     * class. The loyalties are therefore checked again.
     */
    override fun onSelectClassType(type: Int) {
        classType = type
        checkLoyalties()
    }

    /**
     * The button is disabled and the traveler view dimmed until the check returns. Both are
     * restored only on success, while errors show the retry screen.
     */
    override fun checkLoyalties() {
        view.enableSearchTrainButton(false)
        view.setAlphaToTravelerAndLoyaltyView(0.4f)
        // zip waits for both the stored account and the loyalty check. The request maps each
        // traveler id to the code from getLoyaltyCode, which may be null when no valid program
        // applies.
        val observable = Single.zip(
            repository.getLocalAccountDetails(),
            repository.checkLoyalties(selectedTravelers.map { it.id.toString() to getLoyaltyCode(it) }
                .toMap()),
            BiFunction { res1: AccountDetails, res2: VoyaService.LoyaltyCheckResponse -> res1 to res2 }
        ).subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())

        mCompositeDisposable.add(
            observable.subscribeWith(
                object :
                    SingleObserverWrapper<Pair<AccountDetails, VoyaService.LoyaltyCheckResponse>, ExpressTrainContact.Presenter>(
                        view
                    ) {
                    override fun onSuccess(data: Pair<AccountDetails, VoyaService.LoyaltyCheckResponse>) {
                        accountDetails = data.first
                        // The list is copied so that later reassignments do not share the
                        // response's list.
                        loyaltyChecks = ArrayList(data.second.checks)
                        // first throws if the response has no check for a selected traveler's id,
                        // so the response must cover every traveler.
                        view.setupLoyaltyList(
                            selectedTravelers.map { travelers ->
                                PassengerLoyalty(
                                    travelers.fullName,
                                    getLoyaltyName(travelers),
                                    data.second.checks.first { it.id == travelers.id.toString() }.isCompatible,
                                    data.first.id == travelers.id
                                )
                            }
                        )

                        view.enableSearchTrainButton(true)
                        view.setAlphaToTravelerAndLoyaltyView(1.0f)
                    }

                    override fun handleError(e: Throwable): Boolean {
                        view.showRetryCheckLoyaltyScreen()
                        return true
                    }
                }
            )
        )
    }

    /**
     * type must be START_STATION or STOP_STATION. Any other value is ignored but still clears
     * skip.
     */
    override fun selectTrainStation(trainStation: VoyaService.TrainStation, type: Int) {
        when (type) {
            START_STATION -> {
                startStation = trainStation
                when {
                    skip -> goToSelectionOverview()
                    else -> view.goToSearchDestinationStation()
                }
            }
            STOP_STATION -> {
                // Stations are compared by code. This branch reads startStation, so the start
                // station must already be set.
                if (startStation.code == trainStation.code) {
                    view.displayErrorCannotSelectSameStation()
                    // Returning early keeps skip unchanged, so the user stays in edit mode when
                    // picking another stop station.
                    return
                } else {
                    stopStation = trainStation
                    when {
                        skip -> goToSelectionOverview()
                        else -> view.goToSelectDate()
                    }
                }
            }
        }

        // Reset after the navigation call. goToSelectionOverview has already captured the old
        // value.
        skip = false
    }

    override fun onChangeStartStation() {
        skip = true
        view.goToStartStation()
    }

    override fun onChangeStopStation() {
        skip = true
        view.goToStopStation()
    }

    /**
     * If the logged-in account is among the selected travelers, the program is added to that
     * traveler's loyalties, creating the list when it is null. The loyalties are checked again
     * after that.
     */
    override fun addLoyaltyProgram(loyaltyProgram: ProfileLoyaltyProgram) {
        view.enableSearchTrainButton(false)
        view.setAlphaToTravelerAndLoyaltyView(0.4f)
        val observable = repository.getLocalAccountDetails()
            .flatMap { account ->
                val indexOfSelectedTraveler =
                    selectedTravelers.indexOfFirst { it.id == account.id }
                // If the account is not a selected traveler, the check still runs on the unchanged
                // travelers, and the program is saved to the account only.
                if (indexOfSelectedTraveler != -1) {
                    selectedTravelers[indexOfSelectedTraveler].loyalties?.add(loyaltyProgram)
                        ?: run {
                            selectedTravelers[indexOfSelectedTraveler].loyalties =
                                arrayListOf(loyaltyProgram)
                        }
                }
                repository.checkLoyalties(selectedTravelers.map { it.id.toString() to getLoyaltyCode(it) }
                    .toMap())
                    .map { account to it }
            }.doAfterSuccess {
            // doAfterSuccess runs after the observer's onSuccess. The account copy is updated and
            // stored in the background only once the check has succeeded.
            it.first.loyalties?.add(loyaltyProgram) ?: run {
                it.first.loyalties = arrayListOf(loyaltyProgram)
            }

            repository.storeAccountDetails(it.first)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe()
        }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())

        mCompositeDisposable.add(
            observable.subscribeWith(
                object :
                    SingleObserverWrapper<Pair<AccountDetails, VoyaService.LoyaltyCheckResponse>, ExpressTrainContact.Presenter>(
                        view
                    ) {
                    // accountDetails is not updated here, unlike in checkLoyalties. The account id
                    // is taken from the response pair.
                    override fun onSuccess(data: Pair<AccountDetails, VoyaService.LoyaltyCheckResponse>) {
                        loyaltyChecks = ArrayList(data.second.checks)

                        view.setupLoyaltyList(
                            selectedTravelers.map { travelers ->
                                PassengerLoyalty(
                                    travelers.fullName,
                                    getLoyaltyName(travelers),
                                    data.second.checks.first { it.id == travelers.id.toString() }.isCompatible,
                                    data.first.id == travelers.id
                                )
                            }
                        )

                        view.enableSearchTrainButton(true)
                        view.setAlphaToTravelerAndLoyaltyView(1.0f)
                    }

                    override fun handleError(e: Throwable): Boolean {
                        view.showRetryCheckLoyaltyScreen()
                        return true
                    }
                }
            )
        )
    }

    /**
     * The chosen fares are stored and flagged as selected on their segments, and then checkout
     * opens. The segments must come from onSelectTrainSegment beforehand.
     */
    override fun onSelectFare(
        outboundFare: TrainFare,
        inboundFare: TrainFare?,
        outboundSeatReservation: Boolean,
        inboundSeatReservation: Boolean
    ) {
        // Example: with 3 travelers, second class and a reservation ticked, the count is 3. In
        // first class, or with the reservation not ticked, it is 0.
        outboundSeatSelection =
            if (outboundSeatReservation && classType == SECOND_CLASS) selectedTravelers.size
            else 0
        inboundSeatSelection =
            if (inboundSeatReservation && classType == SECOND_CLASS) selectedTravelers.size
            else 0

        this.outboundFare = outboundFare

        // All flags are cleared first, so exactly one fare per segment is marked. first throws if
        // no fare matches the given fareId.
        outboundTrainSegment.fares.forEach { it.isSelected = false }
        outboundTrainSegment.fares.first { it.fareId == outboundFare.fareId }
            .apply {
                isSelected = true
            }

        // Inbound data is touched only on round trips. inboundTrainSegment and inboundFare must
        // then be non-null, or the !! operators throw.
        if (!isOneWay) {
            this.inboundFare = inboundFare

            inboundTrainSegment!!.fares.forEach { it.isSelected = false }
            inboundTrainSegment!!.fares.first { it.fareId == inboundFare!!.fareId }
                .apply {
                    isSelected = true
                }
        }
        // The return date is passed only when an inbound segment exists, and it is null otherwise.
        view.goToCheckout(
            outboundTrainSegment,
            inboundTrainSegment,
            TimeUtils.dayDateFormat.format(listOfSelectedDate.first()),
            listOfSelectedDate.takeIf { inboundTrainSegment != null }
                ?.let { TimeUtils.dayDateFormat.format(it.last()) },
            outboundSeatSelection,
            inboundSeatSelection,
            selectedTravelers,
            loyaltyChecks.toList(),
            getListOfSelectedLoyalties(),
            classType,
            seatReservationPrice
        )
    }

    private fun getTravelers(): String {
        return selectedTravelers.map { it.fullName }.joinToString(", ").removeSuffix(", ")
    }

    // One "<count> X <title>" line per compatible reduction, full fare excluded
    private fun getListOfSelectedLoyalties(): String {
        // Example: compatible checks A, A, B and one FUL give "2 X <title of A>" and "1 X <title
        // of B>" on two lines. With no match the text is noLoyaltyProgram, and the !! fails on a
        // code that no PassengerReductionCode has.
        return loyaltyChecks.filter { it.isCompatible && it.loyalty != PassengerReductionCode.FUL.name }
            .groupingBy { it.loyalty }
            .eachCount()
            .map { "${it.value} X ${PassengerReductionCode.values().find { code -> code.name == it.key }!!.title}" }
            .takeIf { it.isNotEmpty() }
            ?.joinToString("\n")
            ?.removeSuffix("\n") ?: noLoyaltyProgram
    }

    override fun onChangeTraveler() {
        skip = true
        view.goToTravelerSelection()
    }

    /**
     * Builds a chat request from the stations, the dates with their chosen times, and the
     * travelers. Every traveler needs a non-null email and full name, or !! throws.
     */
    override fun sendMessageToChat() {
        val messageToChat = MessageToChat(
            startStation.code,
            stopStation.code,
            startStation.name,
            stopStation.name,
            convertTime(listOfSelectedDate.first(), outboundTime),
            listOfSelectedDate.takeIf { !isOneWay }
                ?.let { convertTime(it.last(), returnTime) },
            selectedTravelers.map { MessageTraveler(it.email!!, it.fullName!!) }
                .toList()
        )

        // Only success reaches the view here. The error handler returns false and does nothing
        // itself.
        mCompositeDisposable.add(
            repository.sendTrainMessageToChat(messageToChat)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeWith(
                    object :
                        CompletableObserverWrapper<ExpressTrainContact.Presenter>(
                            view
                        ) {
                        override fun onComplete() {
                            view.onSendMessageToChatSuccessful()
                        }

                        override fun handleError(e: Throwable): Boolean {
                            return false
                        }
                    }
                )
        )
    }

    /**
     * The date text, a dash, the time and ":00" are concatenated. For date text D and time "09:30"
     * the result is "D-09:30:00", used as both values of MessageToChatDate.
     */
    private fun convertTime(date: Date, time: String): MessageToChatDate {
        val escapeDash = "-"
        val escalatorPlus = ":00"
        val dateTime = TimeUtils.instantOptionsFormat
            .format(date)
            .plus(escapeDash)
            .plus(time)
            .plus(escalatorPlus)

        return MessageToChatDate(dateTime, dateTime)
    }

    /**
     * The return date is the last selected date, so for a one-way trip it equals the outbound
     * date.
     */
    override fun getInboundDate(format: SimpleDateFormat): String {
        return format.format(listOfSelectedDate.last())
    }

    override fun getOutboundDate(format: SimpleDateFormat): String {
        return format.format(listOfSelectedDate.first())
    }

    /**
     * One handler serves both directions. The segment's fare directions tell whether it is an
     * outbound or an inbound pick.
     */
    override fun onSelectTrainSegment(trainSegment: TrainSegment) {
        val outboundTime = TimeUtils.dayMonthFormat.format(
            listOfSelectedDate.first()
        )
        val inboundTime = TimeUtils.dayMonthFormat.format(
            listOfSelectedDate.last()
        )

        // The segment counts as outbound if any of its fares is OUTBOUND_FARE. Otherwise it is
        // taken as inbound and fills inboundTrainSegment.
        if (trainSegment.fares.any { it.direction == OUTBOUND_FARE }) {
            outboundTrainSegment = trainSegment
            val dayMonth = TimeUtils.dayMonthFormat.format(
                listOfSelectedDate.last()
            )

            when {
                isOneWay -> {
                    view.goToFareSelection(
                        outboundTime,
                        outboundTrainSegment,
                        inboundTime,
                        inboundTrainSegment,
                        classType == SECOND_CLASS,
                        selectedTravelers.size,
                        seatReservationPrice
                    )
                }
                else -> {
                    // For a round trip the inbound list is shown with the stations swapped. It
                    // holds the stored results' segments whose first fare is INBOUND_FARE, and the
                    // !! throws if the results have no data.
                    view.goToInboundResults(
                        stopStation.name,
                        startStation.name,
                        outboundTrainSegment,
                        searchResults.data?.segments?.filter { it.fares.first().direction == INBOUND_FARE }!!,
                        dayMonth,
                        getLoyaltyToDisplayOnTrainSearch(),
                        selectedTravelers.size
                    )
                }
            }
        } else {
            // Fare selection opens only after both directions are picked, because an inbound
            // segment is reached only through goToInboundResults.
            inboundTrainSegment = trainSegment
            view.goToFareSelection(
                outboundTime,
                outboundTrainSegment,
                inboundTime,
                inboundTrainSegment,
                classType == SECOND_CLASS,
                selectedTravelers.size,
                seatReservationPrice
            )
        }

    }

    override fun getOutboundTime(): String = outboundTime

    override fun getReturnTime(): String = returnTime

    // Title of the highest reduction among programs still valid on the outbound date
    private fun getLoyaltyName(travelers: InstantOptions.Travelers): String? {
        // A program without validity always counts. One with validity counts while its parsed time
        // is at or after the outbound date's time in milliseconds, so a validity equal to that
        // instant is kept.
        return travelers.loyalties?.filter {
            if (it.validity != null) {
                val validity = TimeUtils.yearFirstFormat
                    .parse(it.validity!!)!!
                    .time
                // The comparison uses the full outbound Date, time of day included, not just its
                // calendar day.
                validity >= listOfSelectedDate.first().time
            } else {
                true
            }
        }?.mapNotNull { PassengerReductionCode.findByTitleAndTravelClass(it.name, classType) }
            ?.maxByOrNull { it.reduction }
            ?.title
    }

    // Code of the highest reduction among programs still valid on the outbound date
    private fun getLoyaltyCode(travelers: InstantOptions.Travelers): String? {
        return travelers.loyalties?.filter {
            if (it.validity != null) {
                val validity = TimeUtils.yearFirstFormat
                    .parse(it.validity!!)!!
                    .time
                validity >= listOfSelectedDate.first().time
            } else {
                true
            }
        }?.mapNotNull { PassengerReductionCode.findByTitleAndTravelClass(it.name, classType) }
            ?.maxByOrNull { it.reduction }
            ?.name
    }

    /**
     * With one traveler, that traveler's best reduction title is returned. With several travelers,
     * one compatible non-FUL check gives its title, two or more give multipleLoyaltiesText, and
     * none gives null.
     */
    fun getLoyaltyToDisplayOnTrainSearch(): String? {
        return if (selectedTravelers.size == 1)
            getLoyaltyName(selectedTravelers.first())
        else if (loyaltyChecks.filter { it.isCompatible && it.loyalty != PassengerReductionCode.FUL.name }.size == 1)
            PassengerReductionCode
                .values()
                .find { code ->
                    code.name == loyaltyChecks.find {
                        it.isCompatible && it.loyalty != PassengerReductionCode.FUL.name
                    }?.loyalty
                }
                ?.title
        else {
            if (loyaltyChecks.filter { it.isCompatible && it.loyalty != PassengerReductionCode.FUL.name }.size >= 2)
                multipleLoyaltiesText
            else
                null
        }
    }

    // Copies of the travelers, each keeping only the loyalty program accepted by the check
    private fun getTravelersWithSelectedLoyalty(): List<InstantOptions.Travelers> {
        // The loop runs over loyaltyChecks, not over selectedTravelers, so the output has one
        // entry per check. first throws if a check's id matches no selected traveler.
        return loyaltyChecks.map { check ->
            selectedTravelers.first { it.id.toString() == check.id }
                .let { traveler ->
                    traveler.clone()
                        .apply {
                            // A program is kept only when the check is compatible and its code
                            // equals the checked loyalty. Otherwise loyalties and usedLoyalty
                            // become null.
                            val loyalty = traveler.loyalties?.firstOrNull {
                                it.code == check.loyalty && check.isCompatible
                            }
                            loyalties = loyalty?.let { arrayListOf(it) }
                            usedLoyalty = loyalty?.name
                        }
                }
        }
    }

    /**
     * The results screen opens right away, and the request runs afterwards, filling the screen or
     * showing no results.
     */
    override fun searchTrains(language: Locale) {
        val dayMonth = TimeUtils.dayMonthFormat.format(
            listOfSelectedDate.first()
        )

        // This uses the loyaltyChecks from the last successful check, so it depends on a check
        // having run for the current travelers.
        view.goToResultScreen(
            startStation.name,
            stopStation.name,
            dayMonth,
            getLoyaltyToDisplayOnTrainSearch()
        )

        // Computed before the request, so the search uses the loyalty state as it was when the
        // user searched.
        val trainSearch = getTravelersWithSelectedLoyalty()

        val single = repository.getLocalAccountDetails()
            .flatMap {
                accountDetails = it
                // Only Locale.GERMAN or Locale.GERMANY select GERMAN. For example, an Austrian
                // German locale is not equal to either and gets ENGLISH.
                val segmentSearch = TrainSearch(
                    generateSegmentSearch(),
                    trainSearch,
                    it.login,
                    if (language == Locale.GERMAN || language == Locale.GERMANY) GERMAN else ENGLISH,
                    classType.toString()
                )
                repository.getTrains(segmentSearch)
            }
            .observeOn(schedulerProvider.ui())
            .subscribeOn(schedulerProvider.io())

        val disposable = single.subscribeWith(
            object : SingleObserverWrapper<TrainContainer, ExpressTrainContact.Presenter>(view) {

                override fun onSuccess(dataContainer: TrainContainer) {
                    dataContainer.data?.let {
                        // A round trip with no inbound segment counts as no results, even when
                        // outbound trains were found.
                        if (!isOneWay && !it.segments.any { it.fares.first().direction == INBOUND_FARE }) {
                            view.displayNoResults()
                        } else {
                            // Stored only on this path, so onSelectTrainSegment and
                            // seatReservationPrice read the last usable search.
                            searchResults = dataContainer

                            view.displaySearchResults(
                                it.segments.filter { it.fares.first().direction == OUTBOUND_FARE },
                                selectedTravelers.size
                            )
                        }
                    } ?: view.displayNoResults()
                }

                override fun handleError(e: Throwable): Boolean {
                    view.displayNoResults()
                    return true
                }
            }
        )

        // The disposable is kept in both places. cancelRequest removes it from the composite, and
        // removing it also disposes it.
        mCompositeDisposable.add(disposable)
        searchTrainDisposable = disposable
    }

    /**
     * Travelers always lead to the overview, whether this is the first pass or an edit. The
     * overview sends a fresh loyalty check for the new list.
     */
    override fun onTravelersSelected(list: List<InstantOptions.Travelers>) {
        selectedTravelers = list
        goToSelectionOverview()
        skip = false
    }

    /**
     * Returns one SegmentSearch for a one-way trip. A round trip gets a second one for the return,
     * with the stations swapped.
     */
    fun generateSegmentSearch(): List<SegmentSearch> {
        val firstSearch = SegmentSearch()
        val secondSearch = SegmentSearch()
        val segmentList: ArrayList<SegmentSearch> = arrayListOf(firstSearch)

        // Both the earliest departure and the earliest arrival take the chosen time on the
        // outbound date. Both latest bounds take the value from getDateAndTimeEnd for that date.
        TimeUtils.getDateAndTime(listOfSelectedDate.first(), outboundTime).let {
            val dateEnd = TimeUtils.getDateAndTimeEnd(listOfSelectedDate.first())
            firstSearch.earliestDeparture = it
            firstSearch.latestDeparture = dateEnd
            firstSearch.earliestArrival = it
            firstSearch.latestArrival = dateEnd
            firstSearch.departureStationCode = startStation.code
            firstSearch.arrivalStationCode = stopStation.code
            // The return window is built the same way from the last date and returnTime, running
            // from the stop station to the start station.
            if (!isOneWay) {
                TimeUtils.getDateAndTime(listOfSelectedDate.last(), returnTime).let {
                    val dateEndRound = TimeUtils.getDateAndTimeEnd(listOfSelectedDate.last())
                    secondSearch.earliestDeparture = it
                    secondSearch.latestDeparture = dateEndRound
                    secondSearch.earliestArrival = it
                    secondSearch.latestArrival = dateEndRound
                    secondSearch.departureStationCode = stopStation.code
                    secondSearch.arrivalStationCode = startStation.code
                    segmentList.add(secondSearch)
                }
            }
        }
        return segmentList
    }

    /**
     * Either the outbound time or the return time is updated, and the overview is rebuilt to show
     * it.
     */
    override fun onSelectTime(departTime: String, type: Companion.TimeType) {
        when (type) {
            Companion.TimeType.OUTBOUND -> {
                outboundTime = departTime
            }
            Companion.TimeType.INBOUND -> {
                returnTime = departTime
            }
        }

        goToSelectionOverview()
    }

    /**
     * This runs the same loyalty check as checkLoyalties and then builds the TrainSelection
     * summary. The view is told whether this is the first overview or a return from editing.
     */
    private fun goToSelectionOverview() {
        // The value is captured before the asynchronous work, because every caller resets skip
        // right after this method returns, before onSuccess runs.
        val isFirstSelection = !skip
        view.enableSearchTrainButton(false)
        view.setAlphaToTravelerAndLoyaltyView(0.4f)
        val observable = Single.zip(
            repository.getLocalAccountDetails(),
            repository.checkLoyalties(selectedTravelers.map { it.id.toString() to getLoyaltyCode(it) }
                .toMap()),
            BiFunction { res1: AccountDetails, res2: VoyaService.LoyaltyCheckResponse -> res1 to res2 }
        ).subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())

        mCompositeDisposable.add(
            observable.subscribeWith(
                object :
                    SingleObserverWrapper<Pair<AccountDetails, VoyaService.LoyaltyCheckResponse>, ExpressTrainContact.Presenter>(
                        view
                    ) {
                    override fun onSuccess(data: Pair<AccountDetails, VoyaService.LoyaltyCheckResponse>) {
                        loyaltyChecks = ArrayList(data.second.checks)
                        val loyalties = selectedTravelers.map { travelers ->
                            PassengerLoyalty(
                                travelers.fullName,
                                getLoyaltyName(travelers),
                                data.second.checks.first { it.id == travelers.id.toString() }.isCompatible,
                                data.first.id == travelers.id
                            )
                        }

                        // The day of month is formatted and parsed to Int, then passed to
                        // ParserUtils.getDayOfMonthSuffix with suffixList.
                        val outboundDate = TimeUtils.dayFormat
                            .format(listOfSelectedDate.first())
                            .let { ParserUtils.getDayOfMonthSuffix(it.toInt(), suffixList) }
                        val inboundDate = TimeUtils.dayFormat
                            .format(listOfSelectedDate.last())
                            .let { ParserUtils.getDayOfMonthSuffix(it.toInt(), suffixList) }

                        // In each flight-style date text, spaces are replaced by the suffixed day
                        // text followed by a space. The return fields are filled from the last
                        // date even for a one-way trip.
                        val trainSelection = TrainSelection(
                            startStation.name,
                            stopStation.name,
                            TimeUtils.dayOfWeekFormatShort
                                .format(listOfSelectedDate.first()),
                            TimeUtils.simpleDateFormatFlight
                                .format(listOfSelectedDate.first())
                                .replace(
                                    " ", "$outboundDate$SPACE"
                                ),
                            TimeUtils.dayOfWeekFormatShort
                                .format(listOfSelectedDate.last()),
                            TimeUtils.simpleDateFormatFlight
                                .format(listOfSelectedDate.last())
                                .replace(" ", "$inboundDate$SPACE"),
                            outboundTime,
                            returnTime,
                            isOneWay,
                            selectedTravelers,
                            classType
                        )

                        // The overview is shown before the loyalty list is filled and the search
                        // button is enabled.
                        view.goToSelectionOverview(isFirstSelection, trainSelection)

                        view.setAlphaToTravelerAndLoyaltyView(1.0f)

                        view.setupLoyaltyList(loyalties)
                        view.enableSearchTrainButton(true)
                    }

                    override fun handleError(e: Throwable): Boolean {
                        view.showRetryCheckLoyaltyScreen()
                        return true
                    }
                }
            )
        )
    }

    override fun onChangeCalendarDate() {
        skip = true
        view.goToSelectDate()
    }

    /**
     * The chosen dates are stored. A one-way trip clears any earlier inbound fare and segment, so
     * a later checkout does not reuse them.
     */
    override fun onOneWaySelectedDate(isOneWay: Boolean, selectedDates: List<Date>) {

        this.isOneWay = isOneWay

        if (this.isOneWay) {
            inboundFare = null
            inboundTrainSegment = null
        }

        listOfSelectedDate = selectedDates

        // When editing, this returns to the overview. On the first pass it moves on to traveler
        // selection, and skip is cleared in both cases.
        when (skip) {
            true -> {
                goToSelectionOverview()
            }
            else -> {
                view.goToTravelerSelection()
            }
        }

        skip = false
    }

    /**
     * Only the train search is dropped. Loyalty and chat requests in the composite keep running.
     */
    override fun cancelRequest() {
        searchTrainDisposable?.let {
            mCompositeDisposable.remove(it)
        }
    }

    /**
     * Unlike onOneWaySelectedDate, this keeps any earlier inbound segment and fare.
     */
    override fun onRoundTripForSameDaySelectedDate(
        isOneWay: Boolean,
        listOfDatesSelection: List<Date>
    ) {
        this.isOneWay = isOneWay
        listOfSelectedDate = listOfDatesSelection

        when (skip) {
            true -> goToSelectionOverview()
            else -> {
                view.goToTravelerSelection()
            }
        }
        skip = false
    }

    /**
     * A date interval always means a round trip. The first and last dates become the outbound and
     * return days.
     */
    override fun onSelectDateInterval(selectedDates: List<Date>) {
        this.isOneWay = false

        listOfSelectedDate = selectedDates

        when (skip) {
            true -> goToSelectionOverview()
            else -> {
                view.goToTravelerSelection()
            }
        }
        skip = false
    }

    override fun subscribe() {

    }

    /**
     * START_STATION and STOP_STATION are the type values that selectTrainStation accepts.
     * OUTBOUND_FARE and INBOUND_FARE are compared with each fare's direction.
     */
    companion object {
        const val START_STATION = 0
        const val STOP_STATION = 1

        const val OUTBOUND_FARE = "out"
        private const val INBOUND_FARE = "home"

        private const val SECOND_CLASS = 2
        /**
         * Used by seatReservationPrice when the search results give no second class seat
         * reservation price.
         */
        private const val DEFAULT_SEAT_RESERVATION_PRICE = 4.5
        private const val SPACE = " "

        const val GERMAN = "de"
        const val ENGLISH = "en"

        enum class TimeType{
            OUTBOUND,
            INBOUND
        }
    }

    override fun removeAll() {
        Utils.removeAll(repository, view, schedulerProvider, mCompositeDisposable)
    }
}
