/*
 * Defines the two sides of destination search: the presenter takes query text, and the view shows
 * the results, a progress indicator and an empty state.
 */
package com.teldano.android.instant_options.hotels.hotel_search

import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView
import com.teldano.android.data.models.Hotel

/**
 * This specifies the contract between the view and the presenter.
 */
interface SearchDestinationContract {

    interface View : BaseView<Presenter> {

        fun showDestinations(hotelList: List<Hotel>)

        /**
         * The presenter calls this with true before each search and with false when the search
         * succeeds or fails.
         */
        fun showInProgressView(show: Boolean)

        fun showEmptyList(show: Boolean)

    }

    interface Presenter : BasePresenter {

        fun searchDestination(destination: String)

        fun disposeRequests()

    }
}
