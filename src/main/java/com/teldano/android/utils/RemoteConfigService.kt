/*
 * A singleton that sets up Firebase Remote Config on first access and exposes typed boolean flags.
 * The init block sets the fetch interval and loads in-app defaults from XML. sync then fetches and
 * activates remote values, and boolValue reads the active value, or the default if none has been
 * activated.
 */
package com.teldano.android.utils

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.teldano.android.R

object RemoteConfigService {
    const val TAG = "RemoteConfigService"

    /**
     * This is assigned once, in init, before any method can use it.
     */
    private val remoteConfig: FirebaseRemoteConfig

    init {
        Logger.d(TAG, "Initializing...")

        remoteConfig = Firebase.remoteConfig

        remoteConfig.setConfigSettingsAsync(remoteConfigSettings {
            val twelveHours = 43200L // in sec
            // In dev environments the interval is zero, so each sync may fetch again; otherwise
            // cached values are reused for up to twelve hours.
            minimumFetchIntervalInSeconds = if (CommonValues.isDevEnvironment()) 0 else twelveHours
        })

        // Until a sync succeeds, boolValue returns these XML defaults.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        Logger.d(TAG, "Initializing... Done")
    }

    // region Public Methods
    fun sync(completion: ((Boolean) -> Unit)? = null) {

        Logger.i(TAG, "Syncing remote configuration...")
        // The callback runs asynchronously after the fetch and activation finish. The completion
        // is optional and receives only the success flag.
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            when(task.isSuccessful) {
                true -> {
                    Logger.i(TAG, "Syncing remote configuration... Successful")
                    completion?.invoke(true)
                }
                false -> {
                    Logger.i(TAG, "Syncing remote configuration... Failed")
                    completion?.invoke(false)
                }
            }
        }
    }

    fun boolValue(key: Keys): Boolean {
        return remoteConfig.getBoolean(key.key)
    }


    // region Keys
    enum class Keys(val key: String) {
        PASS_ENABLED("pass_enabled"),
        CLOUD_LOGGING_ENABLED("cloud_logging_enabled")
    }
}
// endregion
