/*
 * Business variant of the address screen. It passes 1, equal to AddressFragment.BUSINESS_ADDRESS,
 * so the name field shows, and creates a BusinessAddressPresenter from the injected repository and
 * schedulers.
 */
package com.teldano.android.settings.address

import com.teldano.android.R
import com.teldano.android.data.Injection

class BusinessAddressActivity : BaseAddressActivity() {
    override val toolbarTitleRes: Int = R.string.address_business_title

    override fun setAddressType() = Pair(AddressFragment.ADDRESS_TYPE, 1)

    override fun createPresenter(view: AddressContract.View) = BusinessAddressPresenter(voyaRepository = Injection.provideRepository(), view = view, schedulerProvider = Injection.provideSchedulerProvider())
}
