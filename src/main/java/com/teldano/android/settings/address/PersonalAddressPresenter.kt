/*
 * Provides the personal-address version of the shared address presenter. Saves and loads go to the
 * repository's personal-address calls, and the presenter registers itself with the view as soon as
 * it is constructed.
 */
package com.teldano.android.settings.address

import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.data.models.Address

import io.reactivex.disposables.CompositeDisposable

class PersonalAddressPresenter(voyaRepository: DataSource,
                               view: AddressContract.View,
                               schedulerProvider: BaseSchedulerProvider,
                               mCompositeDisposable: CompositeDisposable = CompositeDisposable())
    : BaseAddressPresenter(voyaRepository, view, schedulerProvider, mCompositeDisposable) {

    /**
     * subscribe here only calls view.setPresenter, so running it from init gives the view this
     * presenter during construction; calling it again just sets the same reference.
     */
    init {
        subscribe()
    }

    override fun subscribe() {
        view.setPresenter(this)
    }

    override fun saveRequest(address: Address) = repository.savePersonalAddress(address)

    override fun getRequest() = repository.getPersonalAddress()
}
