/*
 * Routes loads and saves to the repository's business address calls. Calling subscribe from init
 * hands this presenter to the view at construction, so the fragment has it before its first
 * onResume. Later resumes call subscribe again.
 */
package com.teldano.android.settings.address

import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.data.models.Address

import io.reactivex.disposables.CompositeDisposable

class BusinessAddressPresenter(voyaRepository: DataSource, view: AddressContract.View, schedulerProvider: BaseSchedulerProvider, mCompositeDisposable: CompositeDisposable = CompositeDisposable()) : BaseAddressPresenter(voyaRepository, view, schedulerProvider, mCompositeDisposable) {
    init {
        subscribe()
    }
    override fun saveRequest(address: Address) = repository.saveBusinessAddress(address)

    override fun getRequest() = repository.getBusinessAddress()

    override fun subscribe() {
        view.setPresenter(this)
    }
}
