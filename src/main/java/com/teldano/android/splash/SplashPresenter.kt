/*
 * Chooses the first screen after launch. On subscribe it checks the app version, and for a current
 * version it reads the stored account. It maps the outcome to one of three screen tags on the io
 * scheduler and dispatches the tag to the view on the ui scheduler. The subscription is kept in
 * the composite disposable, and errors fall back to chat or login.
 */
package com.teldano.android.splash

import com.teldano.android.base.Utils
import com.teldano.android.base.mvp.FlowableObserverWrapper
import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.net.UnknownHostException

class SplashPresenter(
    override val repository: DataSource,
    val view: SplashContract.View,
    override val schedulerProvider: BaseSchedulerProvider,
    override val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
) : SplashContract.Presenter{

    init {
        // Hands itself to the view, so constructing the presenter is enough to wire both sides.
        view.setPresenter(this)
    }

    override fun subscribe() {
        // Picks the first screen from the version check and the stored account
        val subscriber = repository.checkAndroidVersion()
            .flatMapSingle { latestVersionOptional ->
                val latestVersionName = latestVersionOptional.toNullable()
                // A present name other than the update marker goes on to the account check:
                // generatedPassword true gives LOGIN_SCREEN, otherwise CHAT_SCREEN.
                if (latestVersionName != null && latestVersionName != "need_update"){
                    repository.getAccountDetails().flatMap { account ->
                        Single.just(if (account.generatedPassword) LOGIN_SCREEN else CHAT_SCREEN)
                    }
                } else if ("need_update" == latestVersionName) {
                    Single.just(UPDATE_SCREEN)
                } else {
                    if (latestVersionName == null) {
                        // An empty result, with no version name, routes to login.
                        Single.just(LOGIN_SCREEN)
                    } else {
                        Single.just(CHAT_SCREEN)
                    }
                }
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeWith(object : FlowableObserverWrapper<String, SplashPresenter>(view){
                override fun onSuccess(screen: String) {
                    when(screen){
                        UPDATE_SCREEN -> view.showUpdate()
                        LOGIN_SCREEN -> view.showLogin()
                        CHAT_SCREEN -> view.showChat()
                    }
                }

                override fun handleError(e: Throwable): Boolean {
                    when(e){
                        is UnknownHostException -> {
                            // A host lookup failure routes to chat, while any other error routes
                            // to login.
                            view.showChat()
                        }
                        else -> {
                            view.showLogin()
                        }
                    }
                    return true
                }
            })
        mCompositeDisposable.add(subscriber)
    }

    override fun removeAll() {
        Utils.removeAll(repository, view, schedulerProvider, mCompositeDisposable)
    }

    companion object{
        /**
         * Internal tags that carry the decision from the stream to onSuccess; they never reach the
         * view.
         */
        private const val CHAT_SCREEN = "chat_screen"
        private const val LOGIN_SCREEN = "login_screen"
        private const val UPDATE_SCREEN = "update_screen"
    }
}
