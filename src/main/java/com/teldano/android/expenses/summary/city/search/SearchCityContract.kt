/*
 * Defines how the city search screen and its presenter talk: the presenter sends queries and
 * switches the loading, error, empty and list states through View.
 */
package com.teldano.android.expenses.summary.city.search

interface SearchCityContract {

    interface View {
        fun onDisplayCityList(cities: List<String>)
        fun onShowErrorMessage(show: Boolean)
        fun onShowLoadingIndicator(show: Boolean)
        fun onShowEmptyListMessage(show: Boolean)
        fun onShowCityList(show: Boolean)
    }

    interface Presenter {
        fun searchCity(city: String)
        fun subscribe(view: View)
        fun unsubscribe()
    }
}
