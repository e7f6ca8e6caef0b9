/*
 * Declares the view and presenter for traveler search: the presenter searches by name and an
 * optional id, and pushes results, errors and loading state back through the view.
 */
package com.teldano.android.instant_options.travelers.search

import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView
import com.teldano.android.data.models.InstantOptions

/**
 * This specifies the contract between the view and the presenter.
 */
interface TravelerSearchContract {
    interface View : BaseView<Presenter> {

        fun displayTravelers(list: List<InstantOptions.Travelers>)
        fun displaySearchError(show: Boolean)
        fun showLoadingIndicator(show: Boolean)
        fun showClearButton(show: Boolean)
        fun onChangeDimmness(aplha: Float)
        fun onShowList(show: Boolean)
    }

    interface Presenter : BasePresenter {

        fun searchTravelers(name: String, id: String?)
        /**
         * The search-type setters default to empty bodies, so a presenter only overrides them if
         * it distinguishes hotel and train searches.
         */
        fun setHotelSearchType() {}
        fun setTrainSearchType() {}
    }
}
