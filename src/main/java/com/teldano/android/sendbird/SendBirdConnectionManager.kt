/*
 * Wraps the SendBird SDK so that a user can log in, bind one group channel, send text messages and
 * page through its history, with results returned as RxJava Observables. A caller sets a
 * ConnectionManagerCallback through attachConnection and then calls login. mChannel is a lateinit
 * that is assigned only when the channel lookup succeeds, so the send, resend and fetch methods
 * throw if they run before onConnectionSuccessful. SDK events reach the callback through channel
 * and connection handlers that are registered under fixed string ids. Each SDK message is mapped
 * to SendBirdMessage, and loggedInUser decides isMe.
 */
package com.teldano.android.sendbird

import android.app.Activity
import android.content.Context
import android.util.Log

import com.sendbird.android.AdminMessage
import com.sendbird.android.BaseChannel
import com.sendbird.android.BaseMessage
import com.sendbird.android.FileMessage
import com.sendbird.android.GroupChannel
import com.sendbird.android.SendBird
import com.sendbird.android.SendBirdException
import com.sendbird.android.UserMessage
import com.teldano.android.chat.ChatAdapter
import com.teldano.android.data.DataSource
import com.teldano.android.sendbird.room.SendBirdMessage
import com.teldano.android.sendbird.room.Status

import io.reactivex.Completable
import io.reactivex.Observable

class SendBirdConnectionManager : ConnectionManagerContract, QueryContract {
    /**
     * Every notification goes through ?. on this field, so events that arrive after
     * detachConnection are dropped without error.
     */
    var callback: ConnectionManagerCallback? = null
    /**
     * Compared with sender.userId to set isMe, and reused by addConnectionHandler to reconnect
     * when the connection state is CLOSED.
     */
    private var loggedInUser: String? = null
    /**
     * Assigned only in the success branch of GroupChannel.getChannel inside login.
     */
    private lateinit var mChannel: GroupChannel

    override fun attachChatHandler() {
        // Registered under CHANNEL_HANDLER, the same id that detachChatHandler uses to remove it.
        // Live messages are converted without a status argument, so SendBirdMessage keeps its
        // default status for them.
        SendBird.addChannelHandler(CHANNEL_HANDLER, object : SendBird.ChannelHandler() {
            override fun onMessageReceived(channel: BaseChannel?, message: BaseMessage?) {
                Log.d("UPDATE","onMessageReceived ${message?.messageId}")
                // A null message is ignored. A message that is not a user, file or admin message
                // makes convertFromSendBird throw inside this handler.
                message?.let { callback?.onNewMessageReceived(convertFromSendBird(it)) }
            }
            override fun onMessageUpdated(channel: BaseChannel?, message: BaseMessage?) {
                Log.d("UPDATE","onMessageUpdated ${message?.messageId}")
                message?.let { callback?.onMessageUpdated(convertFromSendBird(it)) }
            }
        })
    }

    override fun detachChatHandler() {
        SendBird.removeChannelHandler(CHANNEL_HANDLER)
    }

    override fun attachConnection(callback: ConnectionManagerCallback) {
        this.callback = callback
    }

    override fun detachConnection() {
        this.callback = null
    }

    override fun login(userName: String, channel: String, accessToken: String) {
        Log.d(
            TAG,
            "login called"
        )
        // Set before connect reports back, so the name stays stored even if the login fails.
        loggedInUser = userName
        // On error, neither the channel lookup nor push registration runs, and only onLoginFailed
        // is called.
        SendBird.connect(userName, accessToken) { user, e ->
            if (e != null) {
                Log.d(
                    TAG,
                    "Cannot login ${e.code} ${e.localizedMessage}"
                )
                callback?.onLoginFailed("Cannot login ${e.code} ${e.localizedMessage}")
            } else {
                Log.d(TAG, "login successful")
                // The channel lookup and the push token registration below start one after the
                // other without waiting, so their callbacks can arrive in either order.
                GroupChannel.getChannel(channel) { groupChannel, e ->
                    if (e != null) {
                        Log.d(TAG, "Cannot connect to mChannel")
                        callback?.onConnectToChannelError("Cannot connect to mChannel")
                    } else {
                        Log.d(TAG, "group channel successful")
                        mChannel = groupChannel
                        callback?.onConnectionSuccessful()
                    }
                }

                // The context returned by the callback is cast to Activity, so login needs a
                // callback whose onContextGet returns an Activity. The received token is only
                // passed on through onSendDeviceToken.
                SendBirdNotification.registerPushTokenForCurrentUser(callback?.onContextGet() as Activity, null, object: SendBirdNotification.GetTokenListener {
                    override fun onTokenReceived(token: String) {
                        callback?.onSendDeviceToken(token)
                    }
                })
            }
        }
    }



    /**
     * Emits two pairs, each with the old message first so the caller can replace it. The ADDED
     * pair is emitted in the also block as soon as sendUserMessage returns the pending message.
     * The UPLOADED pair is emitted from the SDK callback. The stream never calls onComplete.
     */
    override fun resendMessage(oldSendBirdMessage: SendBirdMessage): Observable<Pair<SendBirdMessage, SendBirdMessage>> =
        Observable.create { source ->
            mChannel.sendUserMessage(
                oldSendBirdMessage.message,
                METADATA,
                ChatAdapter.TEXT.first(),
                null
            ) { message, e: SendBirdException? ->
                if (e != null) source.tryOnError(e) else {
                    // The message passed to the SDK callback is the server-acknowledged copy, so
                    // its status is UPLOADED.
                    source.onNext(
                        Pair(
                            oldSendBirdMessage,
                            convertFromSendBird(message, Status.UPLOADED)
                        )
                    )
                }
            }.also { source.onNext(Pair(oldSendBirdMessage, convertFromSendBird(it, Status.ADDED))) }
        }


    /**
     * Resends only the text of the old message with the same METADATA and custom type, so any
     * other field of the old message is not carried over.
     */
    override fun sendMessage(message: String): Observable<SendBirdMessage> =
        Observable.create { source ->
            source.onNext(
                convertFromSendBird(
                    mChannel.sendUserMessage(
                        message,
                        METADATA,
                        ChatAdapter.TEXT.first(),
                        null
                    ) { message, e: SendBirdException? ->
                        if (e != null) source.tryOnError(e) else {
                            // On error, tryOnError is used so that an already disposed emitter
                            // does not raise an undeliverable-error exception.
                            source.onNext(
                                convertFromSendBird(
                                    message,
                                    Status.UPLOADED
                                )
                            )
                        }
                    }, Status.ADDED
                )
            )
        }

    /**
     * Loads the newest MESSAGE_LIMIT messages up to the current time, counting a message at
     * exactly that time. It emits a single page and, unlike fetchNext and fetchPrevious, never
     * completes, even when the channel is empty.
     */
    override fun fetchInitialMessages(): Observable<List<SendBirdMessage>> =
        Observable.create { source ->
            mChannel.getPreviousMessagesByTimestamp(
                System.currentTimeMillis(),
                true,
                MESSAGE_LIMIT,
                true,
                FILTER,
                null
            ) { messages, e: SendBirdException? ->
                if (e != null) source.tryOnError(e)
                else source.onNext(convertSendBirdMessage(messages))
            }
        }

    /**
     * The query starts at timestamp + 1 with inclusive set, so the message at the given time is
     * skipped. For example, if the last loaded createdAt is 1000, the search starts at 1001 and
     * message 1000 is not returned again.
     */
    override fun fetchNext(timestamp: Long): Observable<List<SendBirdMessage>> =
        Observable.create { source ->
            mChannel.getNextMessagesByTimestamp(
                timestamp + 1,
                true,
                MESSAGE_LIMIT,
                true,
                FILTER,
                null
            ) { messages, e: SendBirdException? ->
                if (e != null) {
                    source.tryOnError(e)
                } else {
                    // An empty page signals that no newer messages exist, and the stream
                    // completes. A non-empty page is emitted without completing.
                    if (messages.isNotEmpty()) source.onNext(convertSendBirdMessage(messages))
                    else source.onComplete()
                }
            }
        }

    /**
     * The timestamp is exclusive here, so the message created at that time, usually the oldest one
     * already shown, is left out.
     */
    override fun fetchPrevious(timestamp: Long): Observable<List<SendBirdMessage>> =
        Observable.create { source ->
            mChannel.getPreviousMessagesByTimestamp(
                timestamp,
                false,
                MESSAGE_LIMIT,
                true,
                FILTER,
                null
            ) { messages, e: SendBirdException? ->
                if (e != null) source.tryOnError(e)
                else {
                    // An empty result ends the stream with onComplete, which callers can treat as
                    // the start of the history.
                    if (messages.isNotEmpty()) source.onNext(convertSendBirdMessage(messages))
                    else source.onComplete()
                }
            }
        }


    /**
     * A reconnect that succeeds reports onConnected(true). The state check below reports
     * onConnected(false), so the flag tells a reconnect apart from an already open or newly opened
     * connection.
     */
    override fun addConnectionHandler() {
        SendBird.addConnectionHandler(
            CONNECTION_HANDLER_ID,
            object : SendBird.ConnectionHandler() {
                // Reconnect start and failure are only logged, and the callback is not told about
                // them.
                override fun onReconnectStarted() {
                    Log.d(
                        "Sendbird",
                        "onReconnectStarted()"
                    )
                }

                override fun onReconnectSucceeded() {
                    Log.d(
                        "Sendbird",
                        "onReconnectSucceeded()"
                    )
                    callback?.onConnected(true)
                }

                override fun onReconnectFailed() {
                    Log.d(
                        "Sendbird",
                        "onReconnectFailed()"
                    )
                }
            })
        // Checks the state right after registering the handler. OPEN reports at once, CLOSED tries
        // to reconnect, and any other state is only logged.
        when (SendBird.getConnectionState()) {
            SendBird.ConnectionState.OPEN -> callback?.onConnected(false)

            // Does nothing if login was never called. The reconnect passes no access token, and
            // onConnected is called only if it succeeds, so a failure is silent.
            SendBird.ConnectionState.CLOSED -> loggedInUser?.let {
                SendBird.connect(it) { _, e ->
                    if (e == null) {
                        callback?.onConnected(false)
                    }
                }
            }

            else -> Log.d(
                TAG, "addConnectionHandler() called adn ConnectionState is ${SendBird.getConnectionState()}"
            )
        }
    }

    /**
     * Removes the handler by the same id that addConnectionHandler registered it under.
     */
    override fun removeConnectionManagementHandler() {
        SendBird.removeConnectionHandler(CONNECTION_HANDLER_ID)
    }


    /**
     * Converts a [BaseMessage] in [SendBirdMessage] supported type
     * @param baseMessage to convert
     * @return [SendBirdMessage] converted
     */
    private fun convertFromSendBird(baseMessage: BaseMessage, status: Status): SendBirdMessage =
        when (baseMessage) {
            is UserMessage -> SendBirdMessage(
                messageId = baseMessage.messageId,
                message = baseMessage.message,
                channelUrl = baseMessage.channelUrl,
                customType = ChatAdapter.TEXT.first(),
                isMe = baseMessage.sender.userId == loggedInUser,
                createdAt = baseMessage.createdAt,
                metadata = baseMessage.data,
                status = status.name,
                requestId = baseMessage.requestId
            )

            is FileMessage -> SendBirdMessage(
                messageId = baseMessage.messageId,
                channelUrl = baseMessage.channelUrl,
                type = baseMessage.type,
                customType = baseMessage.customType,
                createdAt = baseMessage.createdAt,
                metadata = baseMessage.data,
                url = baseMessage.url,
                status = status.name,
                requestId = baseMessage.requestId
            )

            is AdminMessage -> SendBirdMessage(
                messageId = baseMessage.messageId,
                message = baseMessage.message,
                channelUrl = baseMessage.channelUrl,
                customType = baseMessage.customType,
                createdAt = baseMessage.createdAt,
                metadata = baseMessage.data,
                status = status.name
            )
            else -> throw Exception("item not supported")
        }


    /**
     * Converts a [BaseMessage] in [SendBirdMessage] supported type
     * @param baseMessage to convert
     * @return [SendBirdMessage] converted
     */
    private fun convertFromSendBird(baseMessage: BaseMessage): SendBirdMessage =
        when (baseMessage) {
            is UserMessage -> SendBirdMessage(
                messageId = baseMessage.messageId,
                message = baseMessage.message,
                channelUrl = baseMessage.channelUrl,
                customType = ChatAdapter.TEXT.first(),
                isMe = baseMessage.sender.userId == loggedInUser,
                createdAt = baseMessage.createdAt,
                metadata = baseMessage.data,
                requestId = baseMessage.requestId
            )

            is FileMessage -> SendBirdMessage(
                messageId = baseMessage.messageId,
                channelUrl = baseMessage.channelUrl,
                type = baseMessage.type,
                customType = baseMessage.customType,
                createdAt = baseMessage.createdAt,
                metadata = baseMessage.data,
                url = baseMessage.url,
                requestId = baseMessage.requestId
            )

            is AdminMessage -> SendBirdMessage(
                messageId = baseMessage.messageId,
                message = baseMessage.message,
                channelUrl = baseMessage.channelUrl,
                customType = baseMessage.customType,
                createdAt = baseMessage.createdAt,
                metadata = baseMessage.data
            )
            else -> throw Exception("item not supported")
        }


    /**
     * Convert a list of [BaseMessage] in a list of [SendBirdMessage]
     * @param elements to convert
     * @return List of the elements converted
     */
    private fun convertSendBirdMessage(elements: List<BaseMessage>): List<SendBirdMessage> {
        // Used for history pages. Unlike the single-message converters, it keeps each user
        // message's own customType and marks it UPLOADED. File and admin messages get no status.
        return elements.map {
            // Any other message type throws, which ends the whole page conversion inside the SDK
            // callback.
            when (it) {

                is UserMessage -> SendBirdMessage(
                    messageId = it.messageId,
                    message = it.message,
                    channelUrl = it.channelUrl,
                    customType = it.customType,
                    isMe = it.sender.userId == loggedInUser,
                    createdAt = it.createdAt,
                    metadata = it.data,
                    status = Status.UPLOADED.name,
                    requestId = it.requestId
                )

                is FileMessage -> SendBirdMessage(
                    messageId = it.messageId,
                    channelUrl = it.channelUrl,
                    type = it.type,
                    customType = it.customType,
                    createdAt = it.createdAt,
                    metadata = it.data,
                    url = it.url,
                    requestId = it.requestId
                )

                is AdminMessage -> SendBirdMessage(
                    messageId = it.messageId,
                    message = it.message,
                    channelUrl = it.channelUrl,
                    customType = it.customType,
                    createdAt = it.createdAt,
                    metadata = it.data
                )
                else -> throw Exception("item not supported")
            }
        }
    }

    /**
     * Always throws, so this contract method must not be called on this implementation.
     */
    override fun reloadWidget(message: SendBirdMessage): Completable {
        throw DataSource.MethodNotUsedException()
    }

    companion object {
        /**
         * JSON sent as the data of every outgoing message. It is read back into
         * SendBirdMessage.metadata.
         */
        private const val METADATA = "{\"device\":\"android\"}"
        /**
         * Page size shared by fetchInitialMessages, fetchNext and fetchPrevious.
         */
        private const val MESSAGE_LIMIT = 30
        private val TAG = SendBirdConnectionManager::class.java.name
        /**
         * Queries return all message types, which is why the converters handle user, file and
         * admin messages.
         */
        private val FILTER = BaseChannel.MessageTypeFilter.ALL
        private const val CHANNEL_HANDLER = "CHANNEL_HANDLER"
        private const val CONNECTION_HANDLER_ID = "CONNECTION_HANDLER_GROUP_CHAT"

        /**
         * Must run before login or any other SendBird call in this class.
         */
        fun init(context: Context){
            SendBird.init("YOUR_SENDBIRD_APP_ID", context)
        }
    }

}
