/*
 * Loads previous trips from the repository one page at a time and pushes them to the view.
 * Construction registers the presenter with its view. Each getTrips call fetches the current page
 * on the io scheduler and handles the result on the ui scheduler. Only the first page drives the
 * loading indicator, the empty state and the error message. Every request goes into one composite
 * disposable that dispose ends.
 */
package com.teldano.android.itinerary.past

import com.teldano.android.R
import com.teldano.android.base.Utils
import com.teldano.android.base.mvp.SingleObserverWrapper
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.itinerary.Itinerary
import com.teldano.android.itinerary.ItineraryContract
import io.reactivex.disposables.CompositeDisposable

class PreviousTripsPresenter(
        override val repository: DataSource,
        val view: ItineraryContract.View,
        override val schedulerProvider: BaseSchedulerProvider,
        override val mCompositeDisposable: CompositeDisposable = CompositeDisposable())
    : ItineraryContract.Presenter {

    override fun removeAll() {
        Utils.removeAll(repository, view, schedulerProvider, mCompositeDisposable)
    }

    /**
     * Next page to request. It rises only after a page is displayed, so two successful loads make
     * the next request ask for page 2, and a failed request asks for the same page again.
     */
    private var pageIndex = 0

    init {
        subscribe()
    }

    override fun getTrips() {
        view.hideMessages()
        // Later pages load without the full-screen indicator.
        if (pageIndex == 0) view.showLoadingIndicator(true)
        mCompositeDisposable.add(repository.getPreviousTrips(pageIndex).subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeWith(object : SingleObserverWrapper<Itinerary, ItineraryContract.Presenter>(this.view) {
                    override fun onSuccess(itinerary: Itinerary) {
                        view.showLoadingIndicator(false)
                        // An empty first page shows the empty state and leaves pageIndex at 0, but
                        // an empty later page still reaches displayTrips and advances the counter.
                        if (pageIndex == 0 && itinerary.trips.isEmpty()) {
                            view.displayEmptyList(R.string.past_trips_title, R.string.past_trips_message)
                            return
                        }
                        view.displayTrips(itinerary.trips)
                        pageIndex++
                    }

                    override fun handleError(e: Throwable): Boolean {
                        // A failure on a later page only hides the indicator and leaves the trips
                        // already shown in place.
                        if (pageIndex == 0) view.displayErrorMessage()
                        view.showLoadingIndicator(false)
                        return true
                    }
                }))
    }

    override fun subscribe() {
        view.setPresenter(this)
    }

    override fun dispose() {
        mCompositeDisposable.dispose()
    }
}
