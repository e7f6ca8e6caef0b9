/*
 * Keeps the state of a flight search form (airports, dates, time windows, travelers, class and the
 * one-way flag) and after each change pushes display text to the view and recomputes whether
 * search is allowed. Most selection handlers store their input and then call
 * enableSearchFlightButton with isDataCompleted. The calendar and time-selector screens return
 * their results in a Bundle, which onDateAndTimeSelection and onTimeSelection read; they turn four
 * per-slot flags into a start and end time. sendFlightRequest builds one or two FlightParts from
 * this state and loads account details on the io scheduler to get the login. It then hands the
 * finished FlightRequest to the view on the ui scheduler.
 */
package com.teldano.android.instant_options.flight.container

import android.annotation.SuppressLint
import android.os.Bundle

import com.teldano.android.base.Utils
import com.teldano.android.chat.base.mvp.BaseView
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.data.ObjectMapper
import com.teldano.android.data.models.Airport
import com.teldano.android.data.models.InstantOptions
import com.teldano.android.instant_options.flight.model.DepartureDateTime
import com.teldano.android.instant_options.flight.model.FlightFilters
import com.teldano.android.instant_options.flight.model.FlightPart
import com.teldano.android.instant_options.flight.model.FlightRequest
import com.teldano.android.sendbird.room.AccountDetails
import com.teldano.android.utils.TimeUtils

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver

import java.util.Date

/**
 * Subscriptions go into mCompositeDisposable, which removeAll passes to Utils.removeAll together
 * with the repository, view and scheduler provider.
 */
class SeeAllFlightFormPresenter(
    override val schedulerProvider: BaseSchedulerProvider,
    val view: SeeAllFlightsFormContract.View,
    override val repository: DataSource,
    override val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
) : SeeAllFlightsFormContract.Presenter {
    companion object {
        private const val TIME_START = "00:00"
        private const val TIME_STOP = "23:59"
        private const val ECONOMY = "Economy"
        /**
         * Maps the travel class labels used by selectTravelClass to the values sent in
         * FlightFilters. sendFlightRequest looks selectedClass up with !!. A label that is not a
         * key here throws inside flatMap, so the error reaches onError and the view never gets
         * onStartSearch.
         */
        val flightClassMap: HashMap<String, String> = hashMapOf(
            ECONOMY to "ECONOMY",
            "Economy Premium" to "ECONOMY_PREMIUM",
            "Business" to "BUSINESS",
            "First" to "FIRST"
        )
        /**
         * Index-aligned with endTimes and with the four flags of each time selection list: slot i
         * runs from startTimes[i] to endTimes[i]. For example, slot 1 runs from 10:00 to 14:00.
         */
        val startTimes: List<String> = listOf(
            "06:00",
            "10:00",
            "14:00",
            "18:00"
        )
        /**
         * The last slot ends at TIME_STOP, so selecting it stretches the window to the end of the
         * day.
         */
        val endTimes: List<String> = listOf(
            "10:00",
            "14:00",
            "18:00",
            TIME_STOP
        )

        /**
         * Values sent as searchType: ONE_WAY for one leg, ROUNDTRIP when a return leg is added.
         */
        const val ONE_WAY = "one-way"
        const val ROUNDTRIP = "round-trip"

        /**
         * Values sent as overlayPreference, chosen from the isNonStop argument of
         * sendFlightRequest.
         */
        const val OVERLAY_PREFERENCE_ANY = "ANY"
        const val OVERLAY_PREFERENCE_NON_STOP = "NON_STOP"
    }

    /**
     * Stays null until getCurrentTraveler succeeds; the payment warning reads its id and office
     * configuration.
     */
    private var currentUser: AccountDetails? = null

    private var departSelection: Airport? = null
    private var destinationSelection: Airport? = null
    /**
     * This is always false, so onDateAndTimeSelection always shows the dates without a time text.
     */
    override val displayTimeSelectionInCalendar = false

    /**
     * When true, the leg's time window is sent as arrival bounds instead of departure bounds (see
     * generateFlightPart).
     */
    private var isInboundArrival: Boolean = false
    private var isOneWay: Boolean = false
    private var isOutboundArrival: Boolean = false

    /**
     * The first entry is the outbound date and the last is the return date; when there is only one
     * entry, both legs use it.
     */
    var selectedTravelers: ArrayList<InstantOptions.Travelers> = arrayListOf()
    var selectedDates: ArrayList<Date> = arrayListOf()
    /**
     * Must be a key of flightClassMap when sendFlightRequest runs.
     */
    private var selectedClass: String = ECONOMY

    /**
     * Time windows as "HH:mm" strings. The defaults cover the full day, which the view shows as
     * the anytime text.
     */
    private var outboundFirstTime: String = TIME_START
    private var outboundLastTime: String = TIME_STOP
    private var inboundFirstTime: String = TIME_START
    private var inboundLastTime: String = TIME_STOP

    /**
     * One flag per slot of startTimes and endTimes; onTimeSelection derives the first and last
     * times from these flags.
     */
    private var outboundTimeSelection: ArrayList<Boolean> = arrayListOf(false, false, false, false)
    private var inboundTimeSelection: ArrayList<Boolean> = arrayListOf(false, false, false, false)

    /**
     * Registers with the view as soon as the presenter is built, so the view can call back before
     * any other setup.
     */
    init {
        subscribe()
    }

    override fun subscribe() {
        view.setPresenter(this)
    }

    /**
     * Search needs both airports, at least one date and at least one traveler. The travel class
     * and the one-way flag are not checked.
     */
    private fun isDataCompleted(): Boolean =
        departSelection != null && destinationSelection != null && selectedDates.isNotEmpty()
            && selectedTravelers.size > 0

    override fun onSelectDepartAirport(airport: Airport) {
        this.departSelection = airport

        // Shown to the user as "name, city".
        view.onDisplayDepartAirport("${airport.name}, ${airport.city}")
        view.enableSearchFlightButton(isDataCompleted())
    }

    override fun onSelectReturnAirport(airport: Airport) {
        this.destinationSelection = airport

        view.onDisplayReturnAirport("${airport.name}, ${airport.city}")
        view.enableSearchFlightButton(isDataCompleted())
    }

    override fun openCalendarScreen() {
        // Passes the current state so the calendar can show the existing selection.
        view.onOpenCalendarScreen(
            isOneWay, selectedDates, isOutboundArrival, outboundTimeSelection,
            isInboundArrival, inboundTimeSelection
        )
    }

    override fun openTimeSelectorScreen(isOutbound: Boolean) {
        // Passes both legs' arrival flags and slot flags regardless of which leg is being edited.
        view.onOpenTimeSelectionScreen(
            isOneWay, isOutboundArrival, outboundTimeSelection,
            isInboundArrival, inboundTimeSelection
        )
    }

    override fun startTravelerSearch() {
        view.onStartTravelerSearch(selectedTravelers)
    }

    @SuppressLint("CheckResult")
    override fun getCurrentTraveler() {
        // Adds the signed-in account as the first traveler and remembers it as currentUser for the
        // payment warning check.
        mCompositeDisposable.add(
            repository.getLocalAccountDetails()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeWith(object : DisposableSingleObserver<AccountDetails>() {
                    override fun onSuccess(accountDetails: AccountDetails) {
                        val traveler = ObjectMapper.mapAccountDetailsToTraveler(accountDetails)
                        selectedTravelers.add(traveler)
                        currentUser = accountDetails
                        // The view gets a new list holding only this traveler, not the full
                        // selectedTravelers.
                        view.onDisplayCurrentTraveler(arrayListOf(traveler))
                    }

                    override fun onError(e: Throwable) {

                    }

                })
        )
    }

    /**
     * Matches by id, so an instance with the same id removes the stored one. If nothing matches,
     * the list is unchanged, but the button and warning are still refreshed.
     */
    override fun removeTraveler(traveler: InstantOptions.Travelers) {
        val traveler = selectedTravelers.firstOrNull { it.id == traveler.id }

        traveler?.let { selectedTravelers.remove(it) }
        view.enableSearchFlightButton(isDataCompleted())

        // The view is told to redraw the traveler list only once it becomes empty.
        if (selectedTravelers.isEmpty()) {
            view.onDisplayCurrentTraveler(selectedTravelers)
        }

        checkIfCurrentUserIsInList()
    }

    override fun onSelectTraveler(travelers: ArrayList<InstantOptions.Travelers>) {
        // Stores the caller's list itself rather than a copy, so later changes made through either
        // reference are seen by both.
        this.selectedTravelers = travelers
        view.onDisplayCurrentTraveler(travelers)
        view.enableSearchFlightButton(isDataCompleted())
        checkIfCurrentUserIsInList()
    }

    // Shows the payment warning when the current user is not among the selected travelers and cards are enabled
    private fun checkIfCurrentUserIsInList() {
        // Until getCurrentTraveler has succeeded, the current user counts as not in the list.
        val isCurrentUserInList =
            currentUser?.id?.let { id -> selectedTravelers.any { traveler -> traveler.id == id } } ?: false

        // The warning appears only when the user is absent, cards are enabled and at least one
        // traveler is selected. For example, two colleagues selected without the user and
        // cardsEnabled true gives true; an empty list gives false.
        val shouldDisplayPaymentWarning =
            if (!isCurrentUserInList)
                currentUser?.office?.configuration?.cardsEnabled == true && selectedTravelers.size != 0
            else
                false

        view.showPaymentWarning(shouldDisplayPaymentWarning)

        if (shouldDisplayPaymentWarning) {
            view.scrollToBottomToShowWarning()
        }
    }

    /**
     * The class does not affect isDataCompleted; the button is refreshed anyway.
     */
    override fun selectTravelClass(travelClass: String) {
        selectedClass = travelClass

        view.enableSearchFlightButton(isDataCompleted())
    }

    @SuppressLint("CheckResult")
    override fun sendFlightRequest(isNonStop: Boolean) {
        val flightParts = ArrayList<FlightPart>()
        // These !! checks run before any subscription, so a missing airport throws to the caller
        // instead of reaching onError. selectedDates.first() likewise throws on an empty list.
        // Callers depend on the button being enabled only when isDataCompleted holds.
        val departSelection = departSelection!!
        val destinationSelection = destinationSelection!!

        flightParts.add(
            generateFlightPart(
                departSelection, destinationSelection, selectedDates.first(),
                isOutboundArrival, outboundFirstTime, outboundLastTime
            )
        )

        var flightType = ONE_WAY
        val preferences =
            if (isNonStop)
                OVERLAY_PREFERENCE_NON_STOP
            else
                OVERLAY_PREFERENCE_ANY

        // The return leg swaps the airports and uses the last date and the inbound window; with a
        // single date, both legs fall on the same day.
        if (!isOneWay) {
            flightParts.add(
                generateFlightPart(
                    destinationSelection, departSelection, selectedDates.last(),
                    isInboundArrival, inboundFirstTime, inboundLastTime
                )
            )
            flightType = ROUNDTRIP
        }

        // Account details are loaded only for the login. A null login throws inside flatMap, so
        // the request ends in onError and no search starts.
        mCompositeDisposable.add(repository.getLocalAccountDetails()
            .flatMap { accountDetails ->
                val login = accountDetails.login!!
                val travelClass = flightClassMap[selectedClass]!!
                val filters = FlightFilters(
                    overlayPreference = preferences, travelClasses = listOf(travelClass)
                )
                val flightRequest = FlightRequest(
                    login,
                    filter = filters, flightParts = flightParts, searchType = flightType,
                    travellers = selectedTravelers
                )
                return@flatMap Single.just(flightRequest)
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeWith(object : DisposableSingleObserver<FlightRequest>() {
                override fun onSuccess(flightRequest: FlightRequest) {
                    view.onStartSearch(flightRequest)
                }

                override fun onError(e: Throwable) {}

            })
        )
    }

    /**
     * Builds one leg. The date string is always set, while the window bounds are set only for the
     * side chosen by isArrival. For example, with isArrival false, firstTime "06:00" and lastTime
     * "14:00", the departure bounds are the formatted date plus "T06:00" and "T14:00", and both
     * arrival bounds are null.
     */
    private fun generateFlightPart(
        departure: Airport,
        destination: Airport,
        date: Date,
        isArrival: Boolean,
        firstTime: String,
        lastTime: String
    ): FlightPart {
        val dateString = TimeUtils.yearFirstFormat.format(date)
        val departureMinimum = if(!isArrival) TimeUtils.yearFirstFormat.format(date) + "T" + firstTime else null
        val departureMaximum = if(!isArrival) TimeUtils.yearFirstFormat.format(date) + "T" + lastTime else null
        val arrivalMinimum = if(isArrival) TimeUtils.yearFirstFormat.format(date) + "T" + firstTime else null
        val arrivalMaximum = if(isArrival) TimeUtils.yearFirstFormat.format(date) + "T" + lastTime else null

        val departureDateTime =
            DepartureDateTime(dateString, departFromDateTime = departureMinimum, departUntilDateTime = departureMaximum,
                arriveFromDateTime = arrivalMinimum, arriveUntilDateTime = arrivalMaximum)
        return FlightPart(departure, destination, departureDateTime)
    }

    override fun onDateAndTimeSelection(bundle: Bundle, arrivalResource: String, departureResource: String, anytimeResource: String) {
        // This cast is non-null, so a Bundle without "bundle_selected_date" throws. The other keys
        // fall back to the current values when absent.
        this.selectedDates =
            (bundle.getSerializable("bundle_selected_date") as Array<Date>).toCollection(
                ArrayList()
            )
        this.isOutboundArrival = bundle.getBoolean("bundle_is_outbound_arrival", isOutboundArrival)
        this.isInboundArrival = bundle.getBoolean("bundle_is_inbound_arrival", isInboundArrival)

        this.outboundFirstTime = bundle.getString("bundle_outbound_first_time", outboundFirstTime)
        this.outboundLastTime = bundle.getString("bundle_outbound_last_time", outboundLastTime)

        this.inboundFirstTime = bundle.getString("bundle_inbound_first_time", inboundFirstTime)
        this.inboundLastTime = bundle.getString("bundle_inbound_last_time", inboundLastTime)

        (bundle.getSerializable("bundle_outbound_time_selection") as ArrayList<Boolean>?)?.let {
            outboundTimeSelection = it
        }

        (bundle.getSerializable("bundle_inbound_time_selection") as ArrayList<Boolean>?)?.let {
            inboundTimeSelection = it
        }

        // One-way shows only the first date, while a round trip also shows the last date as the
        // return date. The time text branches depend on displayTimeSelectionInCalendar.
        if (isOneWay) {
            val typeOfOutbound = TimeUtils.getPrefixForTimeType(
                isOutboundArrival,
                arrivalResource,
                departureResource
            )
            val oneWaySelectedDate = TimeUtils.simpleDateFormatFlight.format(selectedDates.first())
            if (displayTimeSelectionInCalendar) {
                if (outboundFirstTime == TIME_START && outboundLastTime == TIME_STOP) {
                    view.onDisplayOneWaySelectedDateAndTime(oneWaySelectedDate, anytimeResource)
                } else {
                    view.onDisplayOneWaySelectedDateAndTime(
                        oneWaySelectedDate,
                        "$typeOfOutbound $outboundFirstTime - $outboundLastTime"
                    )
                }
            } else {
                view.onDisplayOneWaySelectedDateAndTime(oneWaySelectedDate, null)
            }
        } else {
            val typeOfOutbound = TimeUtils.getPrefixForTimeType(
                isOutboundArrival,
                arrivalResource,
                departureResource
            )
            val oneWaySelectedDate = TimeUtils.simpleDateFormatFlight.format(selectedDates.first())

            val roundTripSelectedDate = TimeUtils.simpleDateFormatFlight.format(selectedDates.last())
            val typeOfInbound = TimeUtils.getPrefixForTimeType(
                isInboundArrival,
                arrivalResource,
                departureResource
            )

            if (displayTimeSelectionInCalendar) {
                if (outboundFirstTime == TIME_START && outboundLastTime == TIME_STOP) {
                    view.onDisplayOneWaySelectedDateAndTime(oneWaySelectedDate, anytimeResource)
                } else {
                    view.onDisplayOneWaySelectedDateAndTime(
                        oneWaySelectedDate,
                        "$typeOfOutbound $outboundFirstTime - $outboundLastTime"
                    )
                }

                if (inboundFirstTime == TIME_START && inboundLastTime == TIME_STOP) {
                    view.onDisplayRoundtripDateAndTime(roundTripSelectedDate, anytimeResource)
                } else {
                    view.onDisplayRoundtripDateAndTime(
                        roundTripSelectedDate,
                        "$typeOfInbound $inboundFirstTime - $inboundLastTime"
                    )
                }
            } else {
                view.onDisplayOneWaySelectedDateAndTime(oneWaySelectedDate, null)
                view.onDisplayRoundtripDateAndTime(roundTripSelectedDate, null)
            }
        }

        view.enableSearchFlightButton(isDataCompleted())
    }

    /**
     * Unlike onDateAndTimeSelection, this recomputes the time windows from the slot flags. It also
     * updates only the time text, passing null for the date.
     */
    override fun onTimeSelection(bundle: Bundle, arrivalResource: String, departureResource: String, anytimeResource: String) {
        this.isOutboundArrival = bundle.getBoolean("bundle_is_outbound_arrival", isOutboundArrival)
        this.isInboundArrival = bundle.getBoolean("bundle_is_inbound_arrival", isInboundArrival)

        (bundle.getSerializable("bundle_outbound_time_selection") as ArrayList<Boolean>?)?.let {
            this.outboundTimeSelection = it

            // The first true flag picks the start and the last true flag picks the end. For
            // example, [false, true, true, false] gives 10:00 to 18:00. [true, false, false, true]
            // gives 06:00 to 23:59, including the unselected middle slots. All false gives 00:00
            // to 23:59, shown as anytime.
            val startIndex = it.indexOf(true)
            outboundFirstTime = if (startIndex == -1) {
                TIME_START
            } else {
                startTimes.get(startIndex)
            }

            val endIndex = it.lastIndexOf(true)
            outboundLastTime = if (endIndex == -1) {
                TIME_STOP
            } else {
                endTimes.get(endIndex)
            }

            val oneWayTypeOfOutbound = TimeUtils.getPrefixForTimeType(
                isOutboundArrival,
                arrivalResource,
                departureResource
            )

            if (outboundFirstTime == TIME_START && outboundLastTime == TIME_STOP) {
                view.onDisplayOneWaySelectedDateAndTime(null, anytimeResource)
            } else {
                view.onDisplayOneWaySelectedDateAndTime(
                    null,
                    "$oneWayTypeOfOutbound $outboundFirstTime - $outboundLastTime"
                )
            }
        }

        (bundle.getSerializable("bundle_inbound_time_selection") as ArrayList<Boolean>?)?.let {
            this.inboundTimeSelection = it

            // The same derivation as the outbound leg, applied to the inbound flags and shown
            // through the round-trip display call.
            val startIndex = it.indexOf(true)
            inboundFirstTime = if (startIndex == -1) {
                TIME_START
            } else {
                startTimes.get(startIndex)
            }

            val endIndex = it.lastIndexOf(true)
            inboundLastTime = if (endIndex == -1) {
                TIME_STOP
            } else {
                endTimes.get(endIndex)
            }

            val roundTripTypeOfInbound = TimeUtils.getPrefixForTimeType(
                isInboundArrival,
                arrivalResource,
                departureResource
            )

            if (inboundFirstTime == TIME_START && inboundLastTime == TIME_STOP) {
                view.onDisplayRoundtripDateAndTime(null, anytimeResource)
            } else {
                view.onDisplayRoundtripDateAndTime(
                    null,
                    "$roundTripTypeOfInbound $inboundFirstTime - $inboundLastTime"
                )
            }
        }

        view.enableSearchFlightButton(isDataCompleted())
    }

    /**
     * Switching to one-way trims the dates to the first one. Switching back does not restore a
     * return date, so a later round trip uses that single date for both legs.
     */
    override fun onSelectOneWay(isOneWay: Boolean) {
        this.isOneWay = isOneWay

        if (isOneWay && selectedDates.isNotEmpty()) {
            selectedDates = arrayListOf(selectedDates.first())
            view.enableSearchFlightButton(isDataCompleted())
        }

        if (!isOneWay) {
            view.enableSearchFlightButton(isDataCompleted())
        }
    }

    /**
     * Cleanup is delegated entirely to Utils.removeAll, together with the disposables collected by
     * the Rx calls above.
     */
    override fun removeAll() =
        Utils.removeAll(repository, view, schedulerProvider, mCompositeDisposable)
}
