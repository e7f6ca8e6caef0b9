/*
 * Runs each destination query against the places API and the repository at once and joins both
 * lists into one result for the view. A search runs on the IO scheduler, and its outcome is
 * delivered on the UI scheduler, where it drives the progress, list and empty-state calls. Only
 * the latest search is kept alive: starting a new one disposes the previous one. The constructor
 * registers the presenter with its view.
 */
package com.teldano.android.instant_options.hotels.hotel_search

import com.teldano.android.base.Utils
import com.teldano.android.base.mvp.SingleObserverWrapper
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.data.models.Hotel
import com.teldano.android.utils.places.api.PlacesApiInterface
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

/**
 * Presenter class for implementing presenter interface
 */
class SearchDestinationPresenter(val view: SearchDestinationContract.View,
                                 override val schedulerProvider: BaseSchedulerProvider,
                                 override val repository: DataSource,
                                 private val placesApi: PlacesApiInterface,
                                 override val mCompositeDisposable: CompositeDisposable = CompositeDisposable())
    : SearchDestinationContract.Presenter {

    /**
     * The latest search, kept so that the next search can remove it from the composite.
     */
    private var searchDisposable: Disposable? = null

    init {
        subscribe()
    }

    /**
     * Search destination using both the destination api and the place api,
     * combine the result of both apis and show it on the screen
     * It shows a list of suggested destinations based on the input query
     * @param destination
     */
    override fun searchDestination(destination: String) {
        // In RxJava 2, removing a disposable from a CompositeDisposable also disposes it, so an
        // older search still in flight never reaches the view.
        searchDisposable?.let { mCompositeDisposable.remove(it) }
        view.showInProgressView(true)
        // zip waits for both sources and fails as a whole if either one fails. Places come first:
        // 2 places and 3 hotels give a list of 5, with the places at the front.
        val hotelsData = Single.zip(placesApi.getPlaces(destination),
                repository.getHotels(destination), BiFunction<List<Hotel>, List<Hotel>, List<Hotel>>
        { t1, t2 -> t1 + t2 })
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeWith(object : SingleObserverWrapper<List<Hotel>, SearchDestinationContract.Presenter>(view) {
                    // Progress stops first, then the list is filled, so showEmptyList sees the new
                    // adapter contents.
                    override fun onSuccess(list: List<Hotel>) {
                        view.showInProgressView(false)
                        view.showDestinations(list)
                        view.showEmptyList(list.isEmpty())
                    }

                    // On failure the progress stops and the empty state is requested, while the
                    // old list stays on screen.
                    override fun handleError(e: Throwable): Boolean {
                        view.showInProgressView(false)
                        view.showEmptyList(true)
                        return false
                    }
                })

        // Added to the composite so that disposeRequests can cancel it, and remembered so that the
        // next search can cancel it.
        mCompositeDisposable.add(hotelsData)
        searchDisposable = hotelsData
    }

    override fun subscribe() {
        view.setPresenter(this)
    }

    override fun removeAll() {
        Utils.removeAll(repository, view, schedulerProvider, mCompositeDisposable)
    }

    override fun disposeRequests() {
        // Cancels every search still in the composite.
        mCompositeDisposable.dispose()
    }


}
