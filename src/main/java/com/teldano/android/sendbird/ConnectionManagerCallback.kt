package com.teldano.android.sendbird

import android.content.Context

import com.teldano.android.sendbird.room.SendBirdMessage

/**
 * A listener for connection manager events.
 */

interface ConnectionManagerCallback {
    /**
     * Errors reach the listener as strings, not as exceptions.
     */
    fun onSendMessageError(error: String)

    fun onLocalStorageSetupError(error: String)

    /**
     * The listener supplies the Context whenever the connection manager needs one.
     */
    fun onContextGet(): Context

    fun onNewMessageReceived(sendBirdMessage: SendBirdMessage)

    fun onMessageUpdated(sendBirdMessage: SendBirdMessage)

    /**
     * This callback is invoked when Token is needed to register for Push Notification.
     */
    fun onSendDeviceToken(token: String)

    fun onLoginFailed(error: String)

    /**
     * This callback is invoked when connect is completed.
     *
     * @param reconnect <code>true</code> if reconnected successfully,
     *                  <code>false</code> if connected.
     */
    fun onConnected(reconnect: Boolean)

    /**
     * Channel errors are reported separately from login errors.
     */
    fun onConnectToChannelError(error: String)

    fun onConnectionSuccessful()
}
