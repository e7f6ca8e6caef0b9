/*
 * Defines the MVP contract for the hotel details screen. The presenter's getHotel takes the hotel
 * Data, and the view shows a loading state, the hotel, or a loading error.
 */
package com.teldano.android.instant_options.hotels.details.hotel

import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView
import com.teldano.android.data.models.Data

interface HotelDetailsContract {
    interface View: BaseView<Presenter> {
        fun displayHotel(data: Data)
        fun displayLoading()
        fun displayErrorLoadingHotel()
    }

    interface Presenter: BasePresenter {
        fun getHotel(data: Data)
    }
}
