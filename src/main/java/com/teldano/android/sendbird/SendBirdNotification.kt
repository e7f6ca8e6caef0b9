/*
 * Manages the current user's SendBird push token. registerPushTokenForCurrentUser fetches the
 * Firebase installation id, registers it through the given handler and then hands it to the
 * listener. registerTokenToSendBird registers a known token and ignores the result. disconnect
 * unregisters all tokens.
 */
package com.teldano.android.sendbird

import android.app.Activity

import com.google.firebase.installations.FirebaseInstallations
import com.sendbird.android.SendBird
import com.sendbird.android.SendBirdException

/**
 * An util for managing Push Notification registrations.
 */
class SendBirdNotification {
    companion object {
        fun registerTokenToSendBird(token: String) {
            SendBird.registerPushTokenForCurrentUser(token) { _, _ -> }
        }

        fun disconnect() {
            SendBird.unregisterPushTokenAllForCurrentUser { e ->
                if (e != null) { // Error!
                    e.printStackTrace()
                }
            }
        }

        fun registerPushTokenForCurrentUser(
            context: Activity,
            handler: SendBird.RegisterPushTokenWithStatusHandler?,
            callback: GetTokenListener
        ) {
            val remoteMessagingService = FirebaseInstallations.getInstance()
            // The success listener is bound to the activity, so it is removed when the activity
            // stops and the callback may then never run.
            remoteMessagingService.id
                .addOnSuccessListener(context) { token: String ->
                    SendBird.registerPushTokenForCurrentUser(token, handler)
                    callback.onTokenReceived(token)
                }
        }
    }


    interface GetTokenListener {
        fun onTokenReceived(token: String)
    }
}
