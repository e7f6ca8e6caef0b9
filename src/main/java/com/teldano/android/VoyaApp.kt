/*
 * Application subclass that keeps a static reference to itself, so code without a Context can
 * reach the application context, a shared Picasso and the app's display name. onCreate enables
 * Crashlytics collection, initializes SendBird, stores Picasso, installs error handlers, starts
 * logger setup and syncs remote config, in that order. Logger setup is asynchronous: the local
 * account details are read on the io scheduler, and either outcome calls startLogger, with the
 * account id or with null, before disposing the subscription.
 */
package com.teldano.android

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.picasso.Picasso
import com.teldano.android.base.ErrorHandlers
import com.teldano.android.data.Injection
import com.teldano.android.sendbird.SendBirdConnectionManager
import com.teldano.android.sendbird.room.AccountDetails
import com.teldano.android.utils.Logger
import com.teldano.android.utils.RemoteConfigService
import dagger.hilt.android.HiltAndroidApp
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver

/**
 * Hilt generates the Hilt_VoyaApp base class from this annotation, and the argument names
 * Application as the class that base extends.
 */
@HiltAndroidApp(Application::class)
class VoyaApp : Hilt_VoyaApp() {

    companion object {
        /**
         * Set in the init block, so it is non-null from construction on; calling
         * applicationContext() before that throws NullPointerException through the !! operator.
         */
        private var instance: VoyaApp? = null
        /**
         * Assigned in onCreate, so reading picassoInstance earlier throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var picasso: Picasso
        private const val TAG = "VoyaApp"

        fun applicationContext() : Context {
            return instance!!.applicationContext
        }

        val picassoInstance: Picasso
            get() = picasso

        val applicationName: String
            get() {
                val applicationInfo = applicationContext().applicationInfo
                val stringId = applicationInfo.labelRes
                // A labelRes of 0 means the manifest label is not a string resource, so the
                // literal label text is used instead.
                return when {
                    stringId == 0 -> {
                        applicationInfo.nonLocalizedLabel.toString()
                    }
                    else -> {
                        applicationContext().getString(stringId)
                    }
                }
            }

        /**
         * Runs only from configureLogger's callbacks. The user id is set right after initialize so
         * that the banner lines are logged with it, or with null when reading the account failed.
         */
        private fun startLogger(userId: String?) {
            Logger.initialize()
            Logger.updateUserId(userId)
            Logger.i(TAG, "============================================================================")
            Logger.i(TAG, "Launched $applicationName v3.8.18 (27676626), mode: RELEASE ")
        }
    }

    init {
        instance = this
    }

    /**
     * Configuration points for any library that should start any initialization
     * at the time of the application creation.
     */
    override fun onCreate() {
        super.onCreate()
        // Always collect crash reports in Crashlytics.
        FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled = true
        // Make sure to init SendBird before any client can use it.
        SendBirdConnectionManager.init(this)
        // Keep a shared Picasso instance.
        picasso = Picasso.get()
        // Install the global error handlers.
        ErrorHandlers.init()
        // Start the logger.
        configureLogger()
        // Sync the remote configuration.
        RemoteConfigService.sync()
    }

    // --------------------------------------------------------------------------------------------
    // PRIVATE METHODS
    // --------------------------------------------------------------------------------------------

    /**
     * Configuration step to init logger once the local account details are known.
     */
    @SuppressLint("CheckResult")
    private fun configureLogger() {
        // Set initial data for logger.
        val repository = Injection.provideRepository()
        val schedulerProvider = Injection.provideSchedulerProvider()
        // This composite is local and captured by both callbacks, so whichever fires can dispose
        // its own subscription.
        val disposable = CompositeDisposable()

        // If a callback disposes the composite before this add runs, RxJava disposes the added
        // observer at once, so the subscription still ends.
        disposable.add(
            repository.getLocalAccountDetails()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeWith(object : DisposableSingleObserver<AccountDetails>() {
                    override fun onSuccess(accountDetails: AccountDetails) {
                        startLogger(accountDetails.id.toString())

                        // Unsubscribe.
                        disposable.dispose()
                    }

                    override fun onError(e: Throwable) {
                        startLogger(null)

                        // Unsubscribe.
                        disposable.dispose()
                    }
                })
        )
    }
}
