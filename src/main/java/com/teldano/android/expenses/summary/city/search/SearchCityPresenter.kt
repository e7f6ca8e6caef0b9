/*
 * Runs a city lookup for each query on the io scheduler and reports the result on the ui scheduler
 * to the attached view. The loading indicator is turned off, then the list, the no-city message or
 * the error message is shown. Callbacks go to a nullable view and are dropped while it is null, so
 * results matter only between subscribe and unsubscribe. Each new query cancels the one before it.
 */
package com.teldano.android.expenses.summary.city.search

import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.utils.places.api.PlacesApiInterface
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver

class SearchCityPresenter(
    private val placesApi: PlacesApiInterface,
    val schedulerProvider: BaseSchedulerProvider,
    val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
) : SearchCityContract.Presenter {

    /**
     * Null before subscribe and after unsubscribe; every callback uses safe calls, so a result
     * that arrives while detached is ignored.
     */
    var view: SearchCityContract.View? = null

    override fun searchCity(city: String) {
        // Clears any earlier error and shows the loading indicator before the request starts.
        view?.onShowErrorMessage(false)
        view?.onShowLoadingIndicator(true)
        // Drops any earlier request still in flight so only the latest query updates the list.
        mCompositeDisposable.clear()
        mCompositeDisposable.add(
            placesApi.getCities(city)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeWith(object : DisposableSingleObserver<List<String>>() {
                    override fun onSuccess(cities: List<String>) {
                        view?.onShowLoadingIndicator(false)
                        // No matches is not an error: for example, a query that finds nothing
                        // hides the list and shows the no-city message.
                        if (cities.isEmpty()) {
                            view?.onShowCityList(false)
                            view?.onShowEmptyListMessage(true)
                        } else {
                            view?.onShowCityList(true)
                            view?.onDisplayCityList(cities)
                        }
                    }

                    // Any failure from getCities ends here; the list's visibility and contents are
                    // left as they were.
                    override fun onError(e: Throwable) {
                        view?.onShowLoadingIndicator(false)
                        view?.onShowErrorMessage(true)
                    }
                })

        )
    }

    override fun subscribe(view: SearchCityContract.View) {
        this.view = view
    }

    override fun unsubscribe() {
        this.view = null
        // dispose cancels every request still in flight, as well as dropping the view.
        mCompositeDisposable.dispose()
    }
}
