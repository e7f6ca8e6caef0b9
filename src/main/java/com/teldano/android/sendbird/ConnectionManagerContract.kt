/*
 * Declares how a chat connection is managed: attaching a callback, adding and removing handlers,
 * logging in, detaching.
 */
package com.teldano.android.sendbird

interface ConnectionManagerContract {

    fun attachConnection(callback: ConnectionManagerCallback)

    fun detachConnection()

    fun attachChatHandler()

    fun detachChatHandler()

    fun addConnectionHandler()

    fun removeConnectionManagementHandler()

    fun login(userName: String, channel: String, accessToken: String)
}
