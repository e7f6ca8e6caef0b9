/*
 * Looks up stations for a typed string on the io scheduler and delivers them to the view on the ui
 * scheduler. Each request's disposable is collected in mCompositeDisposable. removeAll passes that
 * collection, together with the repository and view, to Utils.removeAll.
 */
package com.teldano.android.instant_options.train.search

import com.teldano.android.base.Utils
import com.teldano.android.base.mvp.SingleObserverWrapper
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.VoyaRepository
import com.teldano.android.data.remote.VoyaService

import io.reactivex.disposables.CompositeDisposable

class SearchTrainPresenter(
    val view: SearchTrainContract.View,
    override val repository: VoyaRepository,
    override val schedulerProvider: BaseSchedulerProvider,
    override val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
) : SearchTrainContract.Presenter {
    override fun unsubscribe() {
        super.unsubscribe()
    }

    override fun subscribe() {
        // The presenter hands itself back to the view, which stores it as its presenter.
        view.setPresenter(this)
    }

    override fun handleBackPress(): Boolean {
        return super.handleBackPress()
    }

    override fun removeAll() {
        Utils.removeAll(repository,view,schedulerProvider, mCompositeDisposable)
    }

    override fun searchTrainStation(destination: String) {
        // Each call starts a new request. Earlier ones are not disposed here, so every request
        // that succeeds calls showTrainStations.
        val single = repository.getStations(destination)
            .observeOn(schedulerProvider.ui())
            .subscribeOn(schedulerProvider.io())

        val o = single.subscribeWith(
            object : SingleObserverWrapper<VoyaService.TrainSearchData, SearchTrainContract.Presenter>(
                view
            ) {

                override fun onSuccess(trains: VoyaService.TrainSearchData) {
                    view.showTrainStations(trains.data)
                }

                // Errors end in this override, which returns false and leaves the view untouched.
                override fun handleError(e: Throwable): Boolean {
                    return false
                }

            }
        )

        // Stored so that removeAll can dispose any request still in flight.
        mCompositeDisposable.add(o)
    }

}
