/*
 * Runs country searches against the places API on the io scheduler and reports each outcome on the
 * ui scheduler to whichever View is subscribed. Each query of at least three characters cancels
 * the previous request before starting a new one. unsubscribe drops the View and disposes all
 * requests.
 */
package com.teldano.android.utils.components.country.search

import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.expenses.Country
import com.teldano.android.utils.places.api.PlacesApiInterface
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver

/**
 * Listens to user actions from the UI ([CountryDialogFragment]), retrieves the data and
 * updates the UI as required.
 */
class CountrySearchPresenter(
        private val placesApi: PlacesApiInterface,
        val schedulerProvider: BaseSchedulerProvider,
        val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
) : CountrySearchContract.Presenter {

    /**
     * Null until subscribe and again after unsubscribe; every callback uses view?. so results
     * arriving without a View are dropped.
     */
    var view: CountrySearchContract.View? = null

    override fun searchCountry(country: String) {
        // For example, "fr" returns with no change to the screen, while "fra" starts a request.
        if (country.length < MIN_NUMBER_OF_CHARS) return

        // This also hides any earlier empty-list message, since the fragment shows both messages
        // on one view.
        view?.onShowErrorMessage(false)
        view?.onShowLoadingIndicator(true)

        // Drops any earlier request still in flight so only the latest query updates the list.
        mCompositeDisposable.clear()

        val placesObserver = placesApi.getCountries(country)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeWith(object : DisposableSingleObserver<List<Country>>() {
                    override fun onSuccess(countries: List<Country>) {
                        view?.run {
                            onShowLoadingIndicator(false)

                            // An empty result hides the list and shows the no-country message
                            // instead of handing an empty list to the view.
                            if (countries.isEmpty()) {
                                onShowCountryList(false)
                                onShowEmptyListMessage(true)
                            } else {
                                onShowCountryList(true)
                                onDisplayCountryList(countries)
                            }
                        }
                    }

                    // On failure the list is left untouched; only the spinner is hidden and the
                    // error shown.
                    override fun onError(e: Throwable) {
                        view?.run {
                            onShowLoadingIndicator(false)
                            onShowErrorMessage(true)
                        }
                    }

                })

        mCompositeDisposable.add(placesObserver)
    }

    override fun subscribe(view: CountrySearchContract.View) {
        this.view = view
    }

    override fun unsubscribe() {
        this.view = null
        // Unlike clear, dispose also makes the composite dispose anything added to it afterwards.
        mCompositeDisposable.dispose()
    }

    companion object {

        private const val MIN_NUMBER_OF_CHARS = 3
    }

}
