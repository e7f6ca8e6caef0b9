/*
 * Drives the flight traveler search screen by registering with its view when constructed and, on
 * each search, putting the view into a dimmed loading state. It then fetches flight travelers off
 * the main thread and switches the view to either the result list or an error. Each request is
 * held in mCompositeDisposable, which removeAll passes to Utils.removeAll together with the
 * repository, view and scheduler provider.
 */
package com.teldano.android.instant_options.flight.traveler

import com.teldano.android.base.Utils
import com.teldano.android.base.mvp.SingleObserverWrapper
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.data.models.InstantOptions
import com.teldano.android.instant_options.travelers.TravelOptionType
import com.teldano.android.instant_options.travelers.search.TravelerSearchContract
import io.reactivex.disposables.CompositeDisposable

class FlightTravelerSearchPresenter(
    val view: TravelerSearchContract.View,
    override val schedulerProvider: BaseSchedulerProvider,
    override val repository: DataSource,
    override val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
) : TravelerSearchContract.Presenter {

    init {
        // Runs at construction, so the view holds this presenter before any search can start.
        subscribe()
    }

    override fun subscribe() {
        view.setPresenter(this)
    }

    override fun searchTravelers(name: String, id: String?) {
        view.showLoadingIndicator(true)
        view.showClearButton(name.isNotEmpty())
        view.displaySearchError(false)
        view.onChangeDimmness(0.4f)
        // The query is subscribed on the io scheduler and observed on ui, so the callbacks below
        // can touch the view; adding it to mCompositeDisposable lets removeAll dispose it.
        mCompositeDisposable.add(repository.getTravelers(name, id, TravelOptionType.FLIGHT)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeWith(object : SingleObserverWrapper<List<InstantOptions.Travelers>, TravelerSearchContract.Presenter>(view){
                override fun onSuccess(t: List<InstantOptions.Travelers>) {
                    t.forEach{ it.age = 30}
                    view.displayTravelers(t)
                    view.onShowList(true)
                    view.onChangeDimmness(1f)
                    view.showLoadingIndicator(false)
                }

                override fun handleError(e: Throwable): Boolean {
                    view.onShowList(false)
                    view.displaySearchError(true)
                    view.showLoadingIndicator(false)
                    return true
                }

            }))
    }

    override fun removeAll() {
        Utils.removeAll(repository, view, schedulerProvider, mCompositeDisposable)
    }

}
