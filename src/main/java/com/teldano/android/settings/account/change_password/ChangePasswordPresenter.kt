/*
 * Changes the password in two stages: it reads the local account details, then sends the old and
 * new password to the repository. Both stages subscribe on the io scheduler and report on the ui
 * scheduler. Their disposables go into one CompositeDisposable. Each stage's handleError tells the
 * view of failure, so Save is usable again.
 */
package com.teldano.android.settings.account.change_password

import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.teldano.android.base.Utils
import com.teldano.android.base.mvp.CompletableObserverWrapper
import com.teldano.android.base.mvp.SingleObserverWrapper
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.data.remote.VoyaService
import io.reactivex.disposables.CompositeDisposable

/**
 * The composite holds both stages' subscriptions and is handed to Utils.removeAll with the other
 * dependencies.
 */
class ChangePasswordPresenter(
        override val repository: DataSource,
        val view: ChangePasswordContract.View,
        override val schedulerProvider: BaseSchedulerProvider,
        override val mCompositeDisposable: CompositeDisposable = CompositeDisposable()) : ChangePasswordContract.Presenter {

    init {
        // Registers with the view at construction, so the activity need not keep a reference to
        // the presenter.
        this.view.setPresenter(this)
    }

    override fun changePassword(oldPassword: String, newPassword: String) {

        val disposable = repository.getLocalAccountDetails()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .map { it.login.toOptional() }
                .subscribeWith(object : SingleObserverWrapper<Optional<String>, ChangePasswordContract.Presenter>(view) {

                    // The email value is not used; this stage only makes the change request wait
                    // for a successful local read.
                    override fun onSuccess(email: Optional<String>) {

                        val downstream = repository
                                .changePassword(VoyaService.NewPassword(oldPassword, newPassword))
                                .subscribeOn(schedulerProvider.io())
                                .observeOn(schedulerProvider.ui())
                                .subscribeWith(object : CompletableObserverWrapper<ChangePasswordContract.Presenter>(view) {

                                    override fun onComplete() {
                                        view.showSuccessfullyChangedPassword()
                                    }

                                    override fun handleError(e: Throwable): Boolean {
                                        view.showFailedToChangePassword()
                                        return false
                                    }
                                })

                        // Added inside onSuccess, since this inner subscription exists only once
                        // the first stage succeeds.
                        mCompositeDisposable.add(downstream)
                    }

                    // If the local read fails, no change request is sent. The view is told of
                    // the failure, so Save becomes usable again.
                    override fun handleError(e: Throwable): Boolean {
                        view.showFailedToChangePassword()
                        return false
                    }
                })


        // The outer subscription is added at once, so disposing the composite also stops a read
        // still in progress.
        mCompositeDisposable.add(disposable)
    }

    override fun removeAll() {
        Utils.removeAll(repository, view, schedulerProvider, mCompositeDisposable)
    }

    /**
     * Nothing needs loading on resume; all work starts from changePassword.
     */
    override fun subscribe() {}
}
