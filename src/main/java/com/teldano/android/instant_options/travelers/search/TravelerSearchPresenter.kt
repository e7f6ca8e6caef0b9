/*
 * Runs traveler searches for the view. Each search shows progress, queries the repository with the
 * name, the optional id and the current search type on the io scheduler, and reports the list or
 * an error back on the ui scheduler. Every subscription is kept in mCompositeDisposable, which
 * removeAll passes to Utils.removeAll together with the repository and view.
 */
package com.teldano.android.instant_options.travelers.search

import com.teldano.android.base.Utils
import com.teldano.android.base.mvp.SingleObserverWrapper
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.data.models.InstantOptions
import com.teldano.android.instant_options.travelers.TravelOptionType
import io.reactivex.disposables.CompositeDisposable

/**
 * Searches travelers for the hotel and train flows; the view picks the type through
 * setHotelSearchType / setTrainSearchType before the first search.
 */
class TravelerSearchPresenter(
    val view: TravelerSearchContract.View,
    override val schedulerProvider: BaseSchedulerProvider,
    override val repository: DataSource,
    override val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
) : TravelerSearchContract.Presenter {

    /**
     * Read at each searchTravelers call, so changing the type affects later searches only.
     */
    private var searchType: TravelOptionType = TravelOptionType.HOTEL

    /**
     * Registers with the view at construction, so the view has its presenter before any search can
     * start.
     */
    init {
        // searchType is declared above this block, so it is already set should the view call back
        // from setPresenter.
        subscribe()
    }

    override fun subscribe() {
        view.setPresenter(this)
    }

    override fun setHotelSearchType() {
        searchType = TravelOptionType.HOTEL
    }

    override fun setTrainSearchType() {
        searchType = TravelOptionType.TRAIN
    }

    override fun searchTravelers(name: String, id: String?) {
        view.showLoadingIndicator(true)
        view.showClearButton(name.isNotEmpty())
        view.displaySearchError(false)
        // The list is dimmed to 0.4 while loading; only a successful result restores full opacity.
        view.onChangeDimmness(0.4f)
        mCompositeDisposable.add(repository.getTravelers(name, id, searchType)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeWith(object : SingleObserverWrapper<List<InstantOptions.Travelers>, TravelerSearchContract.Presenter>(view) {
                override fun onSuccess(t: List<InstantOptions.Travelers>) {
                    view.displayTravelers(t)
                    view.onShowList(true)
                    view.onChangeDimmness(1f)
                    view.showLoadingIndicator(false)
                }

                override fun handleError(e: Throwable): Boolean {
                    // On failure the list is hidden and the search error shown.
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
