/*
 * Searches airports through the repository on the io scheduler and handles the result on the ui
 * scheduler, driving the view's loading, clear-button, error and dimming states. It remembers
 * whether departure or arrival is being picked and sends a chosen airport to the matching view
 * callback. Each request is added to mCompositeDisposable, which removeAll passes to Utils with
 * the other collaborators.
 */
package com.teldano.android.instant_options.flight.search

import com.teldano.android.R
import com.teldano.android.base.Utils
import com.teldano.android.base.mvp.SingleObserverWrapper
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.data.models.Airport
import io.reactivex.disposables.CompositeDisposable

class SearchFlightPresenter(
        val view: SearchFlightContract.View,
        override val schedulerProvider: BaseSchedulerProvider,
        override val repository: DataSource,
        override val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
) : SearchFlightContract.Presenter {

    /**
     * Starts as true in init and changes only through setAirportDirection.
     */
    private var isDeparture: Boolean

    init {
        // Registering during construction is how the fragment gets its presenter.
        view.setPresenter(this)
        isDeparture = true
    }

    override fun searchAirport(airport: String) {
        view.showInProgressView(true)
        // The clear button shows for any non-empty query, e.g. "a" shows it and "" hides it.
        view.showClearButton(airport.isNotEmpty())
        view.showErrorMessage(false)
        // The list is dimmed to 0.4 while a request runs; onSuccess and handleError restore it to 1.
        view.setListDimness(0.4f)
        mCompositeDisposable.add(repository
                .getAirports(airport)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeWith(object : SingleObserverWrapper<List<Airport>, SearchFlightContract.Presenter>(view) {
                    override fun onSuccess(airportList: List<Airport>) {
                        // An empty result shows the "no airports" message while the list is
                        // replaced with the empty list.
                        view.showErrorMessage(airportList.isEmpty())
                        view.showAirports(airportList)
                        view.showInProgressView(false)
                        view.setListDimness(1f)
                    }

                    override fun handleError(e: Throwable): Boolean {
                        // On failure the list is not updated, but the error message shows and the
                        // loading and dimming states are undone.
                        view.showErrorMessage(true)
                        view.showInProgressView(false)
                        view.setListDimness(1f)
                        return false
                    }
                }))
    }

    override fun setAirportDirection(resourceId: Int) {
        // Any other id, including 0, means arrival.
        isDeparture = resourceId == R.drawable.ic_new_depart_airport
    }

    override fun selectAirport(airport: Airport) {
        if (isDeparture) {
            view.onSelectedDepartureAirport(airport)
        } else {
            view.onSelectedArrivalAirport(airport)
        }
    }

    override fun subscribe() {
        // Called from the fragment's onResume to register this presenter with the view again.
        view.setPresenter(this)
    }

    override fun removeAll() {
        Utils.removeAll(repository, view, schedulerProvider, mCompositeDisposable)
    }
}
