/*
 * Drives a screen where the user picks a trip or a draft expense report for a set of expenses.
 * Repository calls run on the io scheduler, and their results reach the view on the ui scheduler.
 * getReports merges upcoming trips, previous trips and draft reports into one list of
 * SelectionReport entries. getPastTrips, loadMore and retry page through previous trips and share
 * the page counter. setSelectedExpenses must run before either selection method, because both hand
 * listOfExpenses to the view, and every subscription is added to mCompositeDisposable.
 */
package com.teldano.android.expenses.report_selection

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.teldano.android.base.Utils
import com.teldano.android.base.mvp.SingleObserverWrapper
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.expenses.ExpenseItem
import com.teldano.android.expenses.ReportList
import com.teldano.android.expenses.ReportStatus
import com.teldano.android.expenses.ReportType
import com.teldano.android.expenses.SelectionReport
import com.teldano.android.expenses.Trip
import com.teldano.android.itinerary.CalendarEvent
import com.teldano.android.itinerary.EventType
import com.teldano.android.itinerary.Itinerary
import com.teldano.android.itinerary.ItineraryCar
import com.teldano.android.itinerary.ItineraryFlight
import com.teldano.android.itinerary.ItineraryHotel
import com.teldano.android.itinerary.ItineraryItem
import com.teldano.android.itinerary.ItineraryTrain
import com.teldano.android.utils.TimeUtils

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

class SelectReportPresenter(override val repository: DataSource,
                            val view: SelectReportContract.View,
                            override val schedulerProvider: BaseSchedulerProvider,
                            override val mCompositeDisposable: CompositeDisposable = CompositeDisposable())
    : SelectReportContract.Presenter {

    /**
     * Index of the previous-trips page requested last by getPastTrips; loadMore raises it and a
     * failed later page lowers it again.
     */
    private var page = 0
    /**
     * Sort order handed to repository.getReports for draft reports.
     */
    private var sort = "createdDate,desc"
    private var selectionReport: SelectionReport? = null
    /**
     * Reading this before setSelectedExpenses has run throws UninitializedPropertyAccessException.
     */
    private lateinit var listOfExpenses: ArrayList<ExpenseItem>

    init {
        // Registers with the view during construction, so the view holds this presenter as soon as
        // it exists.
        subscribe()
    }

    override fun handleBackPress(): Boolean {
        return super.handleBackPress()
    }

    override fun unsubscribe() {
        super.unsubscribe()

    }

    override fun getReports() {
        // Shows the loading state and clears any earlier error before the request starts.
        view.onDisplayLoadingCurrentReports(true)
        view.onDisplayErrorLoadingCurrentReports(false)

        // zip emits only when all three requests succeed, and if any one fails handleError runs
        // and no partial list is shown. Both trip requests use page 0 whatever the page field
        // holds, and drafts come as a single page of up to 1000.
        val repos = Single.zip(
                repository.getUpcomingTrips(0),
                repository.getPreviousTrips(0),
                repository.getReports(0, 1000, sort, ReportStatus.DRAFT.name),
                this::combineTrips
        )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeWith(object : SingleObserverWrapper<Pair<ArrayList<ItineraryItem>, ReportList>, SelectReportContract.Presenter>(
                        view) {
                    override fun handleError(e: Throwable): Boolean {
                        view.onDisplayLoadingCurrentReports(false)
                        view.onDisplayErrorLoadingCurrentReports(true)
                        return true
                    }

                    override fun onSuccess(singlePairData: Pair<ArrayList<ItineraryItem>, ReportList>) {

                        val sReportList = arrayListOf<SelectionReport>()

                        singlePairData.first.forEach {
                            // Builds a "start - stop" label, converting each interval bound from
                            // yearFirstFormat to trainTime.
                            val itineraryTripDate = TimeUtils.formatDateStr(it.interval.start,
                                    TimeUtils.yearFirstFormat, TimeUtils.trainTime) + " - " +
                                    TimeUtils.formatDateStr(it.interval.stop,
                                            TimeUtils.yearFirstFormat, TimeUtils.trainTime)

                            val (from, to) = getFromTo(it)

                            // Trip entries use id 0 and ReportType.TRIP and carry a Trip built
                            // from the itinerary plus the cities found by getFromTo.
                            sReportList.add(SelectionReport(
                                    it.tripName, itineraryTripDate, 0, ReportType.TRIP,
                                    Trip(it.id, it.tripName, it.interval.start, it.interval.stop, from, to)))
                        }

                        // Each draft report becomes a REPORT entry labelled with its trip's
                        // description and dates, and a null reports list gives no entries. it.id!!
                        // throws for a report without an id.
                        val rReportList =
                                singlePairData.second.reports?.map {
                                    SelectionReport(it.trip?.description,
                                            TimeUtils.formatDateStr(it.trip?.startDate,
                                                    TimeUtils.yearFirstFormat, TimeUtils.trainTime) +
                                                    " - " +
                                                    TimeUtils.formatDateStr(it.trip?.endDate,
                                                            TimeUtils.yearFirstFormat, TimeUtils.trainTime),
                                            it.id!!, ReportType.REPORT, it.trip, it)
                                }?.toList() ?: listOf()

                        // Trips stay ahead of draft reports in the list given to the view.
                        sReportList.addAll(rReportList)

                        view.onDisplaySelection(sReportList)
                    }
                })

        mCompositeDisposable.add(repos)

    }

    /**
     * Keeps the first upcoming trip in front, then up to five previous trips. For example, 3
     * upcoming and 8 previous trips give 6 items: upcoming[0] followed by previous[0] to
     * previous[4]. With no upcoming trips only the five past trips remain.
     */
    private fun combineTrips(upcomingTrip: Itinerary, previousTrip: Itinerary, expenseCount: ReportList): Pair<ArrayList<ItineraryItem>, ReportList> {

        val mostRecentTrip = upcomingTrip.trips.firstOrNull()
        val top5PastTrips = previousTrip.trips.take(5)

        val data = ArrayList<ItineraryItem>()
        data.addAll(top5PastTrips)
        if (mostRecentTrip != null) {
            data.add(0, mostRecentTrip)
        }

        return Pair(data, expenseCount)
    }

    /**
     * The origin comes from the first calendar event and the destination from the last, so an item
     * with one event gets the same city twice. A null item or an empty event list yields "" for
     * both through getCity's else branch.
     */
    private fun getFromTo(itineraryItem: ItineraryItem?): Pair<String?, String?> {

        val departView = itineraryItem?.calendarEvents?.firstOrNull()
        val lastView = itineraryItem?.calendarEvents?.lastOrNull()

        val fromCity = getCity(departView, itineraryItem)
        val toCity = getCity(lastView, itineraryItem)

        return Pair(fromCity, toCity)
    }

    /**
     * Picks a lookup by comparing the event type name with EventType names, then matches an option
     * whose travelOption id equals the event's entityId.travelOptionId.
     */
    fun getCity(calendarEvent: CalendarEvent?, itineraryItem: ItineraryItem?): String? {


        val travelOptionId = calendarEvent?.entityId?.travelOptionId
        val segmentIndex = calendarEvent?.entityId?.segmentIndex
        val legIndex = calendarEvent?.entityId?.legIndex

        when (calendarEvent?.eventType) {

            EventType.CHECKIN.name, EventType.CHECKOUT.name -> {
                // Check-in and check-out return the city of the matching hotel option. first
                // throws NoSuchElementException when no hotel matches, unlike the firstOrNull
                // lookups below.
                val itineraryOption = itineraryItem?.options?.first { (it.travelOption is ItineraryHotel && it.travelOption.id == travelOptionId) }
                return (itineraryOption?.travelOption as ItineraryHotel).city
            }

            EventType.DEPARTURE.name -> {

                val trainOption = itineraryItem?.options?.firstOrNull {
                    (it.travelOption is ItineraryTrain && travelOptionId != null &&
                            (it.travelOption.id == travelOptionId))
                }

                // A departure tries a train option first and takes the start of the segment at
                // segmentIndex. Otherwise it reads
                // legs[legIndex].segments[segmentIndex].origin.originCity from the flight option,
                // and each !! there throws if that value is missing.
                return if (trainOption != null) {
                    (trainOption.travelOption as ItineraryTrain).segments[segmentIndex!!].start
                } else {

                    val flightOption = itineraryItem?.options?.firstOrNull {
                        (it.travelOption is ItineraryFlight && travelOptionId != null &&
                                (it.travelOption.id == travelOptionId))
                    }

                    (flightOption!!.travelOption as ItineraryFlight).legs[legIndex!!].segments!![segmentIndex!!].origin?.originCity!!
                }
            }

            EventType.PICKUP.name, EventType.RETURN.name -> {
                val carOption = itineraryItem?.options?.firstOrNull {
                    (it.travelOption is ItineraryCar && travelOptionId != null &&
                            (it.travelOption.id == travelOptionId))
                }
                // Pickup and return both resolve to the pickup address city, and give "" when no
                // car option matches.
                return if (carOption != null) (carOption.travelOption as ItineraryCar).carInfo.pickupAddress?.city else ""
            }

            else -> return ""
        }


    }

    /**
     * Keeps the chosen entry and passes it to the view together with the current expense list.
     */
    override fun selectSelectionReportFromCurrentList(selectionReport: SelectionReport) {
        this.selectionReport = selectionReport
        view.onSelectedReport(this.selectionReport!!, listOfExpenses)
    }

    override fun selectPastTrip(itineraryItem: ItineraryItem?) {


        // Builds the same TRIP entry that getReports makes for a list item. itineraryItem!! below
        // throws for a null argument.
        val itineraryTripDate = TimeUtils.formatDateStr(itineraryItem?.interval?.start,
                TimeUtils.yearFirstFormat, TimeUtils.trainTime) + " - " +
                TimeUtils.formatDateStr(itineraryItem?.interval?.stop,
                        TimeUtils.yearFirstFormat, TimeUtils.trainTime)

        val (from, to) = getFromTo(itineraryItem!!)

        val report = SelectionReport(
                itineraryItem.tripName, itineraryTripDate, 0, ReportType.TRIP,
                Trip(itineraryItem.id, itineraryItem.tripName,
                        itineraryItem.interval.start, itineraryItem.interval.stop, from, to))



        // The view shows the chosen past trip, takes it as the selected report with the expenses,
        // and then collapses the bottom sheet.
        view.onDisplaySelectedPastTrip(report)
        view.onSelectedReport(report, listOfExpenses)
        view.onCollapseBottomSheet()
    }

    override fun setSelectedExpenses(list: List<ExpenseItem>) {
        // Copies the incoming list, so later changes to the caller's list do not reach
        // listOfExpenses.
        listOfExpenses = ArrayList(list)
    }

    override fun getPastTrips(currentPastTripsCount: Int) {

        // Any nonzero count makes this call do nothing, while loadMore and retry always pass 0.
        if (currentPastTripsCount == 0) {

            view.onDisplayErrorLoadingPastTrips(false)
            view.onShowPastTripsLoading(true)
            view.onShowEmptyPastTrips(false)

            // Requests the current page, so after two loadMore calls from page 0 this asks for
            // page 2.
            repository.getPreviousTrips(page)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribeWith(
                            object : SingleObserverWrapper<Itinerary, SelectReportContract.Presenter>(view) {
                                override fun onSuccess(itinerary: Itinerary) {

                                    view.onShowPastTripsLoading(false)

                                    // The empty state appears only for the first page, and an
                                    // empty later page just passes an empty list to the view.
                                    if (itinerary.trips.isEmpty() && page == 0) {
                                        view.onShowEmptyPastTrips(true)
                                    }

                                    view.onDisplayPastTrips(itinerary.trips)
                                }

                                override fun handleError(e: Throwable): Boolean {
                                    view.onShowPastTripsLoading(false)

                                    // Errors on later pages leave the list already on screen
                                    // without an error state and step the page back.
                                    if (page == 0) {
                                        view.onDisplayErrorLoadingPastTrips(true)
                                    } else {
                                        page--
                                    }
                                    return true
                                }
                            }
                    )
                    .also {
                        mCompositeDisposable.add(it)
                    }
        }
    }

    override fun loadMore() {
        // The page advances before the request and steps back when a later page fails, so the
        // next loadMore asks for it again.
        page++
        getPastTrips(0)
    }

    /**
     * Requests the current page again without changing the counter.
     */
    override fun retry() {
        getPastTrips(0)
    }


    override fun subscribe() {
        view.setPresenter(this)
    }

    override fun onBackPressed(bottomSheetBehavior: Int) {
        // Back collapses an expanded sheet first, and in any other state it closes the selection
        // screen.
        if (BottomSheetBehavior.STATE_EXPANDED == bottomSheetBehavior) {
            view.onCollapseBottomSheet()
        } else {
            view.onCloseReportSelectionScreen()
        }
    }

    override fun removeAll() {
        // Hands the repository, view, schedulers and disposable container to Utils.removeAll.
        Utils.removeAll(repository, view, schedulerProvider, mCompositeDisposable)
    }

}
