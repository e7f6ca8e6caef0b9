/*
 * Loads an address through getRequest and saves one through saveRequest. Both run on the io
 * scheduler, with results delivered on the ui scheduler and their disposables collected in
 * mCompositeDisposable. A successful load fills the view field by field and ends with
 * hideLoadingIndicator, which unlocks saving. The country is kept as a code in countryCode, set
 * first from the loaded address and then by setCountryCode. saveAddress combines that code with
 * the form text.
 */
package com.teldano.android.settings.address

import com.teldano.android.base.Utils
import com.teldano.android.base.mvp.CompletableObserverWrapper
import com.teldano.android.base.mvp.SingleObserverWrapper
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.data.models.Address
import com.teldano.android.settings.GetSettingsErrorCaseHandler
import com.teldano.android.utils.ParserUtils

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseAddressPresenter(override val repository: DataSource, val view: AddressContract.View, override val schedulerProvider: BaseSchedulerProvider, override val mCompositeDisposable: CompositeDisposable) : AddressContract.Presenter {
    /**
     * The loaded address's country code, replaced through setCountryCode when another country is
     * picked.
     */
    private var countryCode: String?  = null
    abstract fun getRequest(): Single<Address>
    abstract fun saveRequest(address: Address): Completable

    override fun setCountryCode(countryCode: String?) {
        this.countryCode = countryCode
    }

    override fun save(name: String, street: String, zipCode: String, city: String) {
        saveAddress(name, street, zipCode, city)
    }


    private fun saveAddress(name: String, street: String, zipCode: String, city: String) {
        // Uses the stored code rather than any text from the form. If neither a load nor a country
        // pick has set it, the code is null.
        val address = Address(street, zipCode, city, countryCode, name)

        val saveAddressObserver = saveRequest(address)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeWith(object : CompletableObserverWrapper<BaseAddressPresenter>(view) {
                override fun onComplete() {
                    view.showSuccessfullySaved()
                }

                override fun handleError(t: Throwable): Boolean {
                    // Turns the view's save button back on so the save can be tried again.
                    view.showFailedToSave()
                    return false
                }
            })

        mCompositeDisposable.add(saveAddressObserver)
    }

    override fun getAddress() {
        val getAddressObservable = getRequest()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeWith(object : SingleObserverWrapper<Address, BaseAddressPresenter>(view) {
                override fun onSuccess(t: Address) {
                    handleGetAddressPositiveCase(t)
                }

                override fun handleError(t: Throwable): Boolean {
                    // Load errors go to the shared settings handler, and its result is returned.
                    return GetSettingsErrorCaseHandler.handle(view, t)
                }
            })

        mCompositeDisposable.add(getAddressObservable as Disposable)
    }

    override fun removeAll() {
        Utils.removeAll(repository, view, schedulerProvider, mCompositeDisposable)
    }

    private fun handleGetAddressPositiveCase(paramAddress: Address) {
        view.showStreet(paramAddress.street)
        view.showZipCode(paramAddress.zip)
        view.showCity(paramAddress.city)
        // Stored before display so that a save without picking a country keeps the loaded code.
        // The view receives the country name converted from this code.
        countryCode = paramAddress.country
        view.showCountry(ParserUtils.getCountryNameFromCode(paramAddress.country))
        view.showBusinessName(paramAddress.name)
        // Called last, so the form becomes visible and save becomes enabled only once every field
        // is filled.
        view.hideLoadingIndicator()
    }
}
