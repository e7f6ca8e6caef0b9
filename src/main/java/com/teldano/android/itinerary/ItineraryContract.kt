/*
 * Pairs an itinerary view with its presenter: the presenter fetches trips, and the view shows
 * them, an error, an empty state or a loading indicator.
 */
package com.teldano.android.itinerary

import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView

interface ItineraryContract {
    interface View : BaseView<Presenter> {
        fun displayTrips(itinerary: List<ItineraryItem>)
        fun displayErrorMessage()
        fun displayEmptyList(titleResource: Int, messageResource: Int)
        fun showLoadingIndicator(show: Boolean)
        fun hideMessages()
    }

    interface Presenter: BasePresenter {
        fun getTrips()
        fun dispose()
    }
}
