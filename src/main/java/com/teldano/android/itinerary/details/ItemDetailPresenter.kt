/*
 * Fetches the locally stored account off the main thread and passes its id to the view on the UI
 * scheduler. Each getUser call adds its subscription to one shared composite disposable, which is
 * created by default if none is passed in. Failures are swallowed, so the view gets no callback.
 */
package com.teldano.android.itinerary.details

import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.sendbird.room.AccountDetails
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver

class ItemDetailPresenter(
    val repository: DataSource,
    val view: ItemDetailContract.View,
    val schedulerProvider: BaseSchedulerProvider,
    val mCompositeDisposable: CompositeDisposable = CompositeDisposable()): ItemDetailContract.Presenter {

    override fun getUser() {
        mCompositeDisposable.add(repository.getLocalAccountDetails()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeWith(object : DisposableSingleObserver<AccountDetails>() {
                override fun onSuccess(value: AccountDetails) {
                    // The !! throws if the stored account has no id.
                    view.onUserReceived(value.id!!)
                }

                override fun onError(e: Throwable) {
                    // no-op
                }
            }))
    }
}
