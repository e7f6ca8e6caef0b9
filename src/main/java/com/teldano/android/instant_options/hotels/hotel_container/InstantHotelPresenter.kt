/*
 * Presenter for an instant hotel search screen. It holds the chosen hotel or place, the stay
 * dates, the travelers and the sort and filter settings, and sends paged hotel searches through
 * the repository. Results, approvers and labels go back to the view on the UI scheduler.
 * selectHotel and selectDates must run before any search, because hotel, startDate and endDate are
 * lateinit and every search reads them. The paging fields are shared by onLoadNextPage and the
 * search error handlers, and every subscription is added to mCompositeDisposable, which removeAll
 * hands to Utils.removeAll.
 */
package com.teldano.android.instant_options.hotels.hotel_container

import com.google.android.gms.maps.model.LatLng
import com.teldano.android.R
import com.teldano.android.base.Utils
import com.teldano.android.base.mvp.SingleObserverWrapper
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.data.models.Hotel
import com.teldano.android.data.models.HotelsAreaList
import com.teldano.android.data.models.InstantOptions
import com.teldano.android.data.remote.VoyaService
import com.teldano.android.sendbird.room.AccountDetails
import com.teldano.android.utils.ParserUtils
import com.teldano.android.utils.TimeUtils
import com.teldano.android.utils.places.api.PlacesApiInterface
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import java.util.Date

/**
 * A CompositeDisposable is created by default, so each presenter owns its own set of subscriptions
 * unless the caller passes one in.
 */
class InstantHotelPresenter(
    val view: InstantHotelContract.View,
    override val schedulerProvider: BaseSchedulerProvider,
    private val placesApi: PlacesApiInterface,
    override val repository: DataSource,
    override val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
) : InstantHotelContract.Presenter {

    /**
     * Sort key sent with each search; null sends no ordering, and enableOrderBy sets "PRICE".
     */
    private var orderBy: String? = null
    private var minPrice: Int? = null
    private var maxPrice: Int? = null
    private var minRating: Int? = null
    /**
     * Goes both to the hotel search and to the approval summary request, so filterBy changes both.
     */
    private var needsApproval = false
    private lateinit var hotel: Hotel
    internal var selectedTravelers: List<InstantOptions.Travelers> = emptyList()
    internal lateinit var startDate: Date
    internal lateinit var endDate: Date
    /**
     * This is an item offset, not a page index: it moves in steps of ITEMS_PER_PAGE, so it is 0,
     * 100, 200 and so on.
     */
    internal var mCurrentPage = 0
    /**
     * Set once a search returns a null or empty list; later onLoadNextPage calls then only tell
     * the view there is nothing more.
     */
    internal var noMoreItemsToLoad = false
    /**
     * While true, the next onLoadNextPage starts again at offset 0 instead of moving forward.
     */
    private var firstRequest = true

    init {
        // Registers this presenter with the view as soon as it is built.
        subscribe()
    }

    override fun enableOrderBy(enable: Boolean) {
        orderBy = if (enable) {
            "PRICE"
        } else {
            null
        }
        // Sorting goes through the full searchHotels, so the view navigates again and paging
        // restarts at offset 0.
        searchHotels()
    }

    /**
     * Clears sort and filters as well as paging, so the search sends no orderBy, price or rating
     * limits.
     */
    override fun initialSearch() {
        mCurrentPage = 0
        noMoreItemsToLoad = false
        needsApproval = false
        firstRequest = true

        orderBy = null
        minPrice = null
        maxPrice = null
        minRating = null

        searchHotels()
    }

    /**
     * Unlike searchHotels, this does not call goToResultScreen; it only resets paging and asks for
     * the first INITIAL_ITEMS_PER_PAGE results with the new filters.
     */
    override fun filterBy(minPrice: Int?, maxPrice: Int?, minRating: Int?, needsApproval: Boolean) {
        this.minPrice = minPrice
        this.maxPrice = maxPrice
        this.minRating = minRating
        this.needsApproval = needsApproval

        this.mCurrentPage = 0

        firstRequest = true
        noMoreItemsToLoad = false
        val checkIn = TimeUtils.yearFirstFormat.format(startDate)
        val checkOut = TimeUtils.yearFirstFormat.format(endDate)
        searchHotelsPaginated(
            hotel,
            checkIn,
            checkOut,
            mCurrentPage,
            INITIAL_ITEMS_PER_PAGE,
            orderBy,
            minPrice,
            maxPrice,
            minRating
        )
    }

    /**
     * Every selected traveler needs a non-null id, or the !! throws before the request is built.
     */
    override fun getApprovers() {
        mCompositeDisposable.add(repository.getApprovalSummary(
            selectedTravelers.map { it.id!! },
            needsApproval
        ).observeOn(schedulerProvider.ui())
            .subscribeOn(schedulerProvider.io())
            .subscribeWith(object :
                SingleObserverWrapper<VoyaService.ApprovalSummary, InstantHotelContract.Presenter>(
            view
        ) {
                override fun onSuccess(t: VoyaService.ApprovalSummary) {
                    // Approvers are de-duplicated by fullName and joined one per line; a null
                    // approver list shows an empty string.
                    val approvers = t.approverList?.distinctBy {
                        it.fullName
                    }?.joinToString(separator = "\n") {
                        it.fullName
                    }
                    view.displayApprovers(approvers ?: "")
                }

                override fun handleError(e: Throwable): Boolean = false
            }))
    }


    /**
     * Trace: after searchHotels fetches 5 items at offset 0, the first call here asks for offset 0
     * with 100 items, and the next calls ask for 100 and then 200.
     */
    override fun onLoadNextPage() {
        if (!noMoreItemsToLoad) {
            if (firstRequest) {
                mCurrentPage = 0
            } else {
                mCurrentPage += ITEMS_PER_PAGE
            }
            // Cleared before the request, so a second call made before the reply already moves to
            // the next offset.
            firstRequest = false
            val checkIn = TimeUtils.yearFirstFormat.format(startDate)
            val checkOut = TimeUtils.yearFirstFormat.format(endDate)
            searchHotelsPaginated(
                hotel,
                checkIn,
                checkOut,
                mCurrentPage,
                ITEMS_PER_PAGE,
                orderBy,
                minPrice,
                maxPrice,
                minRating
            )
        } else {
            // No request is made once the end of the results has been reached.
            view.displayNoMoreItemsToLoad()
        }
    }

    override fun checkSortOptionAvailable() {
        view.displaySortOptions()
    }

    override fun onFilterItems() {
        view.displayFilterOptions()
    }

    override fun onTravelersSelected(list: List<InstantOptions.Travelers>) {
        // Stored for later searches: the traveler count, emails and ids are all read when a search
        // runs.
        this.selectedTravelers = list
        view.displayTravelers(list)
    }

    private fun searchHotelsPaginated(
        hotel: Hotel,
        checkIn: String,
        checkOut: String,
        page: Int,
        itemCount: Int,
        orderBy: String?,
        minPrice: Int?,
        maxPrice: Int?,
        minRating: Int?
    ) {
        // A location is a place id, not a hotel. It is looked up with placesApi to get a Hotel
        // with coordinates, and that result is the one searched and centred on the map.
        if (hotel.isLocation) {
            // Written inside flatMap and read in onSuccess, so the view gets the place's
            // coordinates with the results.
            var latLng: LatLng? = null
            mCompositeDisposable.add(repository.getLocalAccountDetails()
                .zipWith(
                    placesApi.getPlaceById(hotel.id),
                    BiFunction<AccountDetails, Hotel, Pair<AccountDetails, Hotel>> { accountDetails, hotel ->
                        Pair(accountDetails, hotel)
                    })
                .flatMap {
                    // If the place has no latitude or longitude, the !! throws inside flatMap, and
                    // the error reaches handleError instead of onSuccess.
                    latLng =
                        LatLng(it.second.latitude?.toDouble()!!, it.second.longitude?.toDouble()!!)
                    // The first argument repeats "A-" once per traveler and drops the last dash,
                    // so 3 travelers give "A-A-A". Emails are comma-joined, and ids become a
                    // bracketed list such as "[4,7]". The account login must not be null.
                    repository.searchHotels(
                        "A-".repeat(selectedTravelers.size).removeSuffix("-"),
                        it.second, checkIn, checkOut,
                        selectedTravelers.map { it.email }.joinToString(","), page, itemCount, orderBy,
                        minPrice,
                        maxPrice,
                        minRating,
                        "[" + selectedTravelers.map { it.id }.joinToString(",") + "]",
                        it.first.login!!,
                        null,
                        needsApproval
                    )
                        .subscribeOn(schedulerProvider.io())
                }.subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeWith(object :
                    SingleObserverWrapper<HotelsAreaList, InstantHotelContract.Presenter>(
                        view
                    ) {
                    // Each returned hotel gets the selected travelers. The night count is the day
                    // difference between startDate and endDate.
                    override fun onSuccess(t: HotelsAreaList) {
                        t.data.let { list ->
                            if (!list.isNullOrEmpty()) {
                                list.onEach { it.travelers = selectedTravelers }
                                view.displaySearchResults(
                                    list,
                                    latLng,
                                    TimeUtils.getDifferenceDays(startDate, endDate)
                                )
                            } else {
                                // A null or empty page is treated as the end of the results.
                                noMoreItemsToLoad = true
                                view.displayNoMoreItemsToLoad()
                            }
                        }
                    }

                    override fun handleError(e: Throwable): Boolean {
                        // Undoes the offset step so a retry asks for the same page: a failure at
                        // offset 200 goes back to 100, and the next load asks for 200 again. A
                        // failure at 0 sets firstRequest, so the next load starts from 0.
                        if (mCurrentPage > 0) mCurrentPage -= ITEMS_PER_PAGE else firstRequest = true
                        return false
                    }
                }))
        } else {
            // A regular hotel is searched as it is, with its externalId and no place lookup, so
            // the view gets no coordinates.
            mCompositeDisposable.add(repository.getLocalAccountDetails()
                .flatMap {
                    repository.searchHotels(
                        "A-".repeat(selectedTravelers.size).removeSuffix("-"),
                        hotel, checkIn, checkOut,
                        selectedTravelers.map { it.email }.joinToString(","),
                        page,
                        itemCount,
                        orderBy,
                        minPrice,
                        maxPrice,
                        minRating,
                        "[" + selectedTravelers.map { it.id }.joinToString(",") + "]",
                        it.login!!,
                        hotel.externalId,
                        needsApproval
                    )
                        .subscribeOn(schedulerProvider.io())
                }.subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeWith(object :
                    SingleObserverWrapper<HotelsAreaList, InstantHotelContract.Presenter>(
                        view
                    ) {
                    override fun onSuccess(t: HotelsAreaList) {
                        t.data.let { list ->
                            if (!list.isNullOrEmpty()) {
                                list.onEach { it.travelers = selectedTravelers }
                                view.displaySearchResults(
                                    list,
                                    null,
                                    TimeUtils.getDifferenceDays(startDate, endDate)
                                )
                            } else {
                                noMoreItemsToLoad = true
                                view.displayNoMoreItemsToLoad()
                            }
                        }
                    }

                    override fun handleError(e: Throwable): Boolean {
                        // Same rollback as the location branch, so paging acts the same way for
                        // both kinds of search.
                        if (mCurrentPage > 0) mCurrentPage -= ITEMS_PER_PAGE else firstRequest = true
                        return false
                    }
                }))
        }
    }

    override fun searchHotels() {
        // The view moves to the result screen before the first, small page of results is
        // requested.
        view.goToResultScreen(hotel, startDate, endDate, selectedTravelers.size)
        mCurrentPage = 0
        firstRequest = true
        noMoreItemsToLoad = false
        val checkIn = TimeUtils.yearFirstFormat.format(startDate)
        val checkOut = TimeUtils.yearFirstFormat.format(endDate)
        searchHotelsPaginated(
            hotel,
            checkIn,
            checkOut,
            mCurrentPage,
            INITIAL_ITEMS_PER_PAGE,
            orderBy,
            minPrice,
            maxPrice,
            minRating
        )
    }

    /**
     * Only stores the hotel and updates labels; no search starts until one of the search methods
     * runs.
     */
    override fun selectHotel(hotel: Hotel, hotelFormat: String) {
        this.hotel = hotel
        val icon: Int
        val name: String?
        if (hotel.isFromGooglePlaces()) {
            icon = R.drawable.ic_location
            name = hotel.name
        } else {
            name = String.format(hotelFormat, hotel.name, hotel.city)
            icon = R.drawable.ic_hotel_24_px
        }
        // The message type depends on isLocation, which is checked apart from isFromGooglePlaces,
        // so the two tests may differ.
        if (hotel.isLocation) view.onSelectMessageType(R.string.instant_options_location) else view.onSelectMessageType(
            R.string.instant_options_hotel
        )
        view.onSelectHotel(name, icon)
    }

    override fun subscribe() {
        view.setPresenter(this)
    }

    override fun removeAll() {
        // All cleanup is left to Utils, which gets the repository, the view, the schedulers and
        // this presenter's disposables.
        Utils.removeAll(repository, view, schedulerProvider, mCompositeDisposable)
    }

    /**
     * Stores the dates that every later search formats with yearFirstFormat, then builds the two
     * display labels.
     */
    override fun selectDates(checkIn: Date, checkOut: Date, suffixList: Array<String>) {
        this.startDate = checkIn
        this.endDate = checkOut

        val checkInDay = TimeUtils.dayFormat.format(checkIn)
        // The day of the month is formatted as text and parsed back to an Int to pick its suffix
        // from suffixList.
        val suffixCheckInDay = ParserUtils.getDayOfMonthSuffix(checkInDay.toInt(), suffixList)

        val dayOfWeekIn = TimeUtils.dayOfWeekFormatShort.format(checkIn)
        val checkInDate = TimeUtils.simpleDateFormatFlight.format(checkIn)

        // Every space in the formatted date is replaced by the suffix and a space, so a date
        // formatted as "12 Mar" with suffix "th" becomes "12th Mar".
        val formattedCheckInDate = checkInDate.replace(SPACE, "$suffixCheckInDay ")

        val checkOutDay = TimeUtils.dayFormat.format(checkOut)
        val suffixCheckOutDay = ParserUtils.getDayOfMonthSuffix(checkOutDay.toInt(), suffixList)

        val dayOfWeekOut = TimeUtils.dayOfWeekFormatShort.format(checkOut)
        val checkOutDate = TimeUtils.simpleDateFormatFlight.format(checkOut)

        val formattedCheckOutDate = checkOutDate.replace(SPACE, "$suffixCheckOutDay ")

        view.onSelectDates(
            dayOfWeekIn,
            formattedCheckInDate,
            dayOfWeekOut,
            formattedCheckOutDate
        )
    }

    companion object {
        /**
         * Page size for onLoadNextPage, and also the step used to move and roll back mCurrentPage.
         */
        private const val ITEMS_PER_PAGE = 100
        /**
         * A smaller first request used by searchHotels and filterBy, before any paging starts.
         */
        private const val INITIAL_ITEMS_PER_PAGE = 5
        private const val SPACE = " "
    }

}
