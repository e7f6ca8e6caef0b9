// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (Crashlytics' servers can't be reached here): what the app logs to Crashlytics goes to logcat.
package com.google.firebase.crashlytics

import android.util.Log
import com.google.firebase.FirebaseApp

class FirebaseCrashlytics private constructor() {
    var isCrashlyticsCollectionEnabled: Boolean = false

    fun log(message: String?) {
        if (isCrashlyticsCollectionEnabled) Log.i(TAG, message ?: "null")
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private var instance: FirebaseCrashlytics? = null

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics {
            FirebaseApp.getInstance()
            return instance ?: FirebaseCrashlytics().also { instance = it }
        }
    }
}
