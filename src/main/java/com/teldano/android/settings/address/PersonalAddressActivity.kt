/*
 * Configures the shared address screen for the personal address: its toolbar title, a
 * PersonalAddressPresenter built from Injection, and an address_type pair set to 2.
 */
package com.teldano.android.settings.address

import com.teldano.android.R
import com.teldano.android.data.Injection

class PersonalAddressActivity : BaseAddressActivity() {

    override val toolbarTitleRes: Int
        get() = R.string.address_personal_title

    override fun createPresenter(view: AddressContract.View) =
            PersonalAddressPresenter(Injection.provideRepository(),
                    view,
                    Injection.provideSchedulerProvider())

    override fun setAddressType() = Pair("address_type", 2)

}
