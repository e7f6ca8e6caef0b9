/*
 * Declares the presenter and view contract for the train station search screen. The view passes
 * typed text to searchTrainStation, and results come back through the show calls.
 */
package com.teldano.android.instant_options.train.search

import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView
import com.teldano.android.data.remote.VoyaService

interface SearchTrainContract {

    interface Presenter : BasePresenter {
        /**
         * The default body does nothing, so implementers do not need to override it.
         */
        fun disposeRequests() {

        }

        fun searchTrainStation(destination: String)
    }

    interface View : BaseView<Presenter> {

        fun showEmptyList(show: Boolean)

        fun showInProgressView(show: Boolean)

        fun showTrainStations(trainStations: List<VoyaService.TrainStation>)

    }
}
