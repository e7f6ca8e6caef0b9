/*
 * Defines the MVP contract for the instant hotel screen. The presenter runs searches, paging,
 * sorting, filtering, and traveler, date and hotel selection, and it looks up approvers. It
 * reports back through View callbacks: progress show and dismiss, result lists, selections, and
 * navigation to the result screen.
 */
package com.teldano.android.instant_options.hotels.hotel_container

import com.google.android.gms.maps.model.LatLng
import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView
import com.teldano.android.data.models.Data
import com.teldano.android.data.models.Hotel
import com.teldano.android.data.models.InstantOptions
import java.util.Date

interface InstantHotelContract{

    /**
     * BaseView is typed with this contract's Presenter, so a view implementation is bound to the
     * matching presenter type.
     */
    interface View: BaseView<Presenter>{
        fun onShowProgressBar()
        fun onDismissProgressBar()
        /**
         * Location is nullable, so implementations must handle results that arrive without a map
         * position.
         */
        fun displaySearchResults(hotelResults: List<Data>, location: LatLng?, noOfNights: Int)
        fun displaySortOptions()
        fun displayFilterOptions()
        fun displayTravelers(list: List<InstantOptions.Travelers>)
        fun onSelectHotel(hotelName: String?, iconId: Int)
        fun onSelectMessageType(resourceId: Int)
        fun displayApprovers(approvers: String)
        fun onRequestForHotelSuccessful()
        /**
         * Day names and dates arrive as separate strings, so the view only shows them and does no
         * date formatting.
         */
        fun onSelectDates(checkInDay: String, checkIn: String, checkOutDay: String, checkOut: String)
        fun displayNoMoreItemsToLoad()
        fun goToResultScreen(hotel: Hotel, startDate: Date, endDate: Date, travelersCount: Int)
    }


    interface Presenter: BasePresenter{
        fun searchHotels()
        fun checkSortOptionAvailable()
        fun onLoadNextPage()
        /**
         * Each price and rating bound is nullable and can be passed on its own, while the approval
         * flag is always given.
         */
        fun filterBy(minPrice: Int?, maxPrice: Int?, minRating: Int?, needsApproval: Boolean)
        fun onTravelersSelected(list: List<InstantOptions.Travelers>)
        fun selectDates(checkIn: Date, checkOut: Date, suffixList: Array<String>)
        fun selectHotel(hotel: Hotel, hotelFormat: String)
        fun initialSearch()
        fun enableOrderBy(enable: Boolean)
        fun onFilterItems()
        fun getApprovers()
    }

}
