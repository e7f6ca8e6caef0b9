/*
 * Declares both sides of the country search: the View callbacks let a presenter toggle each part
 * of the screen and deliver results, while the Presenter takes queries and is bound to, then
 * released from, one View.
 */
package com.teldano.android.utils.components.country.search

import com.teldano.android.expenses.Country

/**
 * Contract between the country search UI ([CountryDialogFragment]) and its presenter.
 */
interface CountrySearchContract {

    interface View {

        fun onDisplayCountryList(countries: List<Country>)

        fun onShowLoadingIndicator(show: Boolean)

        fun onShowErrorMessage(show: Boolean)

        fun onShowEmptyListMessage(show: Boolean)

        fun onShowCountryList(show: Boolean)

    }

    interface Presenter {

        fun searchCountry(country: String)

        fun subscribe(view: View)

        fun unsubscribe()

    }

}
