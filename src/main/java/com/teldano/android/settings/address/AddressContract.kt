/*
 * Defines both sides of the address settings screen. The presenter loads and saves an address, and
 * the view shows each field and the save result. The country travels separately, as a code passed
 * through setCountryCode.
 */
package com.teldano.android.settings.address

import com.teldano.android.chat.base.mvp.BasePresenter
import com.teldano.android.chat.base.mvp.BaseView
import com.teldano.android.settings.LoadingIndicatorView

interface AddressContract {
    interface View : BaseView<Presenter>, LoadingIndicatorView {
        fun showStreet(street: String?)
        fun showZipCode(zipCode: String?)
        fun showCity(city: String?)
        fun showBusinessName(businessName: String?)
        fun showCountry(country: String?)
        fun showSuccessfullySaved()
        fun showFailedToSave()
    }

    interface Presenter : BasePresenter {
        fun getAddress()
        fun save(name: String, street: String, zipCode: String, city: String)
        fun setCountryCode(countryCode: String?)
    }
}
