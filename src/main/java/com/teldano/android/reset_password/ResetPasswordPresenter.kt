/*
 * Drives the password-reset screen: the constructor registers the presenter with its view, and
 * resetPassword runs the repository's reset on the provider's io scheduler, delivers the outcome
 * on its ui scheduler, and turns completion or error into the view's success or failure message.
 */
package com.teldano.android.reset_password

import com.teldano.android.base.Utils
import com.teldano.android.base.mvp.CompletableObserverWrapper
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource

import io.reactivex.disposables.CompositeDisposable

/**
 * Listens to user actions from the UI, retrieves the data and updates the
 * UI as required.
 */
class ResetPasswordPresenter(
    override val repository: DataSource,
    val view: ResetPasswordContract.View,
    override val schedulerProvider: BaseSchedulerProvider,
    override val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
) : ResetPasswordContract.Presenter {

    init {
        view.setPresenter(this)
    }

    override fun resetPassword(email: String) {
        val completable = repository.resetPassword(email)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())

        val observer = object : CompletableObserverWrapper<ResetPasswordPresenter>(
            view
        ) {

            override fun onComplete() {
                view.showSuccessfullyResetPassword()
            }

            override fun handleError(e: Throwable): Boolean {
                view.showFailedToResetPassword()
                return false
            }
        }

        // Keeping the subscription with the presenter's other disposables lets it be released with
        // them by removeAll.
        mCompositeDisposable.add(completable.subscribeWith(observer))
    }

    override fun removeAll() =
        Utils.removeAll(repository, view, schedulerProvider, mCompositeDisposable)

    /**
     * Nothing is loaded on subscribe; work starts only when resetPassword is called.
     */
    override fun subscribe() = Unit
}
