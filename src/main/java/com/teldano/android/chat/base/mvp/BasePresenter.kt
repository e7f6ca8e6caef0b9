/*
 * Gives presenters a shared disposable container, data source and schedulers, with default no-op
 * hooks; unsubscribe clears the container so it can be reused.
 */
package com.teldano.android.chat.base.mvp

import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import io.reactivex.disposables.CompositeDisposable

interface BasePresenter {

    val mCompositeDisposable: CompositeDisposable
    val repository: DataSource
    val schedulerProvider: BaseSchedulerProvider

    fun subscribe() {

    }

    fun unsubscribe() {
        mCompositeDisposable.clear()
    }

    fun handleBackPress() = false

    fun removeAll() {

    }

}
