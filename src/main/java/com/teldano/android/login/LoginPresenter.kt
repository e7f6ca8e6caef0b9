/*
 * Signs the user in through the repository, loads their account details, and tells the view which
 * screen or error comes next. Work runs on the io scheduler and results arrive on the ui
 * scheduler. Each subscription goes into mCompositeDisposable, which removeAll hands to
 * Utils.removeAll. clearAllData deletes local data and then the stored token.
 */
package com.teldano.android.login

import com.teldano.android.base.Utils
import com.teldano.android.base.getErrorMessage
import com.teldano.android.base.mvp.FlowableObserverWrapper
import com.teldano.android.base.mvp.SingleObserverWrapper
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.data.models.Credentials
import com.teldano.android.data.remote.VoyaService
import com.teldano.android.sendbird.room.AccountDetails
import com.teldano.android.utils.Logger
import io.reactivex.disposables.CompositeDisposable
import java.io.IOException
import retrofit2.HttpException

class LoginPresenter(
    override val repository: DataSource,
    val view: LoginContract.View,
    override val schedulerProvider: BaseSchedulerProvider,
    override val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
) : LoginContract.Presenter {

    init {
        // The view holds this presenter from construction onward, before any authorize call.
        view.setPresenter(this)
    }

    override fun authorize(credentials: Credentials) {
        val observer = repository
            .authorize(credentials)
            .flatMapSingle {
                repository.getAccountDetails()
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeWith(object : FlowableObserverWrapper<AccountDetails, LoginContract.Presenter>(view) {
                override fun onSuccess(accountDetails: AccountDetails) {
                    Logger.updateUserId(accountDetails.id.toString())
                    // A generated password leads to password setup; the flag is true only when
                    // gender is non-null and non-empty, so null or "" gives false.
                    if (accountDetails.generatedPassword) {
                        this@LoginPresenter.view.showPasswordSetup(!accountDetails.gender.isNullOrEmpty())
                    } else {
                        this@LoginPresenter.view.showSuccessfullyAuthorized()
                    }
                }

                override fun handleError(e: Throwable): Boolean {
                    when (e) {
                        is HttpException -> {
                            // code is null when the exception carries no response, which falls
                            // through to the unknown-error branch.
                            val code = e.response()?.code()
                            // Only status 500 counts as failed authorization; any other status,
                            // such as 401, shows the message read from the error body.
                            if (code == 500) {
                                this@LoginPresenter.view.showFailedToAuthorize()
                            } else {
                                view.showUnknownError(e.response()?.errorBody().getErrorMessage())
                            }
                        }
                        is IOException -> view.showNetworkError()
                        else -> view.showUnknownError(e.message)
                    }
                    return true
                }
            })
        mCompositeDisposable.add(observer)
    }

    override fun removeAll() {
        Utils.removeAll(repository, view, schedulerProvider, mCompositeDisposable)
    }

    override fun clearAllData() {
        // The token is cleared whatever the outcome of the removal
        val observer = repository.removeAll()
            .flatMap { repository.removeToken() }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doFinally { VoyaService.clearToken() }
            .subscribeWith(object : SingleObserverWrapper<Boolean, LoginContract.Presenter>(view) {
                override fun onSuccess(t: Boolean) {
                    VoyaService.clearToken()
                }

                override fun handleError(e: Throwable): Boolean {
                    VoyaService.clearToken()
                    return true
                }
            })
        mCompositeDisposable.add(observer)
    }

    override fun subscribe() {

    }
}
