package com.teldano.android.base

import com.teldano.android.VoyaApp
import io.reactivex.plugins.RxJavaPlugins
import java.io.IOException
import java.net.SocketException
import kotlin.system.exitProcess

object ErrorHandlers {
    fun init() {
        initRxJavaErrorHandler()
        initDefaultUncaughtExceptionHandler()
    }

    private fun initRxJavaErrorHandler() {
        // Errors reaching here had no subscriber to receive them; IO and interrupt errors are
        // dropped silently.
        RxJavaPlugins.setErrorHandler { throwable ->
            when (throwable) {
                // IO errors as in errors with a connection with a server
                is IOException -> {

                }
                is SocketException -> {
                    // Thrown like an IOException
                }
                is InterruptedException -> {
                    // Can be thrown by blocking calls on dispose
                }
                is NullPointerException, is IllegalArgumentException -> {
                    // That's likely a bug in the application
                    // Send to the uncaught exception handler
                    Thread.currentThread().uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), throwable)
                }
                is IllegalStateException -> {
                    // That's a bug in RxJava or RxKotlin
                    // Send to the uncaught exception handler
                    Thread.currentThread().uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), throwable)
                }
                else -> {
                    // Other errors are only logged, never rethrown, so the app keeps running.
                    Utils.safeCrashlyticsLogException(VoyaApp.applicationContext(), throwable)
                }
            }
        }
    }

    private fun initDefaultUncaughtExceptionHandler() {
        // Captured before replacement so the new handler delegates to the previous one rather than
        // to itself.
        val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()

        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            var uncaughtThrowable = throwable

            // Wraps the Crashlytics-not-initialised error so the report names the safe logging
            // helper; the original stays as the cause.
            if (isCrashlyticsNotInitError(uncaughtThrowable)) {
                uncaughtThrowable = Exception("Use Utils.safeCrashlyticsLogException() " +
                        "method to safely log exceptions to Crashlytics", uncaughtThrowable)
            }

            if (defaultUncaughtExceptionHandler != null) {
                defaultUncaughtExceptionHandler.uncaughtException(thread, uncaughtThrowable)
            } else {
                // With no earlier handler to delegate to, the process exits with status 2.
                exitProcess(2)
            }
        }
    }

    private fun isCrashlyticsNotInitError(throwable: Throwable): Boolean {
        // A throwable with a null message counts as not matching.
        return throwable.message?.contains("Must Initialize Fabric before using singleton()") ?: false
    }
}
