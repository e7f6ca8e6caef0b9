// Stand-in for the app's server: the chat service that the SendBird stand-in talks to (users, the travel agent's channel per user, its messages, files and push tokens).
package backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/** A user's text message. */
const val CHAT_USER_MESSAGE = "MESG"
/** The travel agent's text (an admin message: it has no sender). */
const val CHAT_ADMIN_MESSAGE = "ADMM"
/** The travel agent's file: an option widget, a boarding pass or a survey, fetched from its url. */
const val CHAT_FILE_MESSAGE = "FILE"

/**
 * One message of a chat channel. createdAt grows strictly along a channel's messages; version is
 * the service-wide count of changes when the message was last written, so a client that knows the
 * version it saw last asks for what came or changed since.
 */
class ChatMessage(
    var id: Long = 0,
    var channelUrl: String = "",
    var type: String = CHAT_ADMIN_MESSAGE,
    var customType: String = "",
    /** The message's data string (the app reads it as metadata JSON). */
    var data: String = "",
    var message: String? = null,
    /** The sender's chat user id; null for the agent's messages. */
    var sender: String? = null,
    var createdAt: Long = 0,
    var requestId: String = "",
    /** A file message's MIME type. */
    var fileType: String? = null,
    /** A file message's content when it is JSON (as in the seed). */
    var file: JsonElement? = null,
    var version: Long = 0
) {
    /** A file message's content as bytes (e.g. a boarding pass); wins over [file]. */
    @Transient
    var bytes: ByteArray? = null

    /** The file's content, or null for a text message. */
    fun content(): ByteArray? = bytes ?: file?.toString()?.toByteArray(Charsets.UTF_8)

    /** What the chat client reads: file messages carry the path of their file instead of the file. */
    fun toJson() = JsonObject().apply {
        addProperty("id", id)
        addProperty("channelUrl", channelUrl)
        addProperty("type", type)
        addProperty("customType", customType)
        addProperty("data", data)
        addProperty("message", message)
        addProperty("sender", sender)
        addProperty("createdAt", createdAt)
        addProperty("requestId", requestId)
        addProperty("fileType", fileType)
        addProperty("url", if (type == CHAT_FILE_MESSAGE) "chat/files/$id" else null)
        addProperty("version", version)
    }
}

/** A push notification the chat service sent to a device, as the data of a Firebase message. */
class Push(val token: String, val data: Map<String, String>)

/**
 * Adds a message to channelUrl with the next id, version and time; the agent's messages are pushed
 * to the channel owner's devices.
 */
internal fun State.addChatMessage(message: ChatMessage): ChatMessage = synchronized(this) {
    val channel = chatMessages.filter { it.channelUrl == message.channelUrl }
    message.id = (chatMessages.maxOfOrNull { it.id } ?: 0) + 1
    message.version = chatVersion() + 1
    message.createdAt = maxOf(System.currentTimeMillis(), (channel.maxOfOrNull { it.createdAt } ?: 0) + 1)
    chatMessages += message
    if (message.sender == null) {
        users.firstOrNull { it.chat?.channelUrl == message.channelUrl }?.chat?.uuid?.let { owner ->
            chatPushTokens[owner].orEmpty().forEach { pushes += Push(it, pushData(message)) }
        }
    }
    message
}

/** The service-wide count of changes: the highest version of any message. */
internal fun State.chatVersion(): Long = chatMessages.maxOfOrNull { it.version } ?: 0

/** The payload the chat service pushes for a message: its summary under "sendbird", its text under "message". */
private fun pushData(message: ChatMessage): Map<String, String> {
    val summary = JsonObject().apply {
        addProperty("custom_type", message.customType)
        addProperty("data", message.data)
        addProperty("message", message.message ?: "")
        addProperty("channel_url", message.channelUrl)
        addProperty("message_id", message.id)
    }
    return mapOf("sendbird" to gson.toJson(summary), "message" to (message.message ?: ""))
}

internal fun Router.chatApi(state: State) {
    // Connect {userId} with "Authorization: Bearer <chat access token>" (from backend/api/sendbird/identity).
    post("chat/connect", public = true) { call ->
        val user = chatUser(state, call)
        if (call.json().string("userId") != user.chat?.uuid) throw unauthorized()
        mapOf("userId" to user.chat?.uuid)
    }

    // The channel: its url, the newest message id and the service's version, from which the client polls.
    get("chat/channels/{url}", public = true) { call ->
        val url = member(state, call)
        mapOf("channelUrl" to url, "lastMessageId" to (state.chatMessages.filter { it.channelUrl == url }.maxOfOrNull { it.id } ?: 0),
            "version" to state.chatVersion())
    }

    // {message, data, customType, requestId} -> the sent message.
    post("chat/channels/{url}/messages", public = true) { call ->
        val url = member(state, call)
        val body = call.json()
        val text = body.string("message")
        if (text.isNullOrBlank()) throw badRequest("The message is empty")
        state.addChatMessage(ChatMessage(channelUrl = url, type = CHAT_USER_MESSAGE, customType = body.string("customType") ?: "",
            data = body.string("data") ?: "", message = text, sender = chatUser(state, call).chat?.uuid,
            requestId = body.string("requestId") ?: "")).toJson()
    }

    // History around ts: up to prev messages before it and next after it (at ts too when inclusive),
    // oldest first (newest first when reverse), of messageType (MESG, ADMM, FILE; all when absent)
    // and customType when given.
    get("chat/channels/{url}/messages", public = true) { call ->
        val url = member(state, call)
        val ts = call.query("ts")?.toLongOrNull() ?: throw badRequest("ts is required")
        val inclusive = call.query("inclusive") == "true"
        val prev = call.query("prev")?.toIntOrNull() ?: 0
        val next = call.query("next")?.toIntOrNull() ?: 0
        val type = call.query("messageType")
        val customType = call.query("customType")
        val channel = state.chatMessages.filter { it.channelUrl == url }
            .filter { (type == null || it.type == type) && (customType == null || it.customType == customType) }
            .sortedBy { it.createdAt }
        val before = channel.filter { if (inclusive) it.createdAt <= ts else it.createdAt < ts }.takeLast(prev)
        val after = channel.filter { it.createdAt > ts || (inclusive && prev == 0 && it.createdAt == ts) }.take(next)
        val page = before + after
        (if (call.query("reverse") == "true") page.reversed() else page).map { it.toJson() }
    }

    // {version, messages}: the channel's messages written after version, oldest change first.
    get("chat/channels/{url}/changes", public = true) { call ->
        val url = member(state, call)
        val since = call.query("version")?.toLongOrNull() ?: throw badRequest("version is required")
        mapOf("version" to state.chatVersion(),
            "messages" to state.chatMessages.filter { it.channelUrl == url && it.version > since }.sortedBy { it.version }.map { it.toJson() })
    }

    // The device's push token for the user's chat.
    put("chat/users/{userId}/push/{token}", public = true) { call ->
        val id = ownId(state, call)
        state.chatPushTokens.getOrPut(id) { mutableSetOf() } += call.vars.getValue("token")
        Unit
    }

    // Removes every push token of the user.
    delete("chat/users/{userId}/push", public = true) { call ->
        state.chatPushTokens.remove(ownId(state, call))
        Unit
    }

    // A file message's file, by its message id (a file store: the url is the key, no token).
    get("chat/files/{id}", public = true) { call ->
        val id = call.vars.getValue("id").toLongOrNull()
        state.chatMessages.firstOrNull { it.id == id }?.content() ?: throw notFound("No file $id")
    }
}

/** The user whose chat access token the request carries. */
private fun chatUser(state: State, call: Call): User =
    state.users.firstOrNull { it.chat != null && it.chat?.accessToken == call.token } ?: throw unauthorized()

/** The channel of the request, which must be the caller's own. */
private fun member(state: State, call: Call): String {
    val url = call.vars.getValue("url")
    if (chatUser(state, call).chat?.channelUrl != url) throw forbidden("Not a member of channel $url")
    return url
}

/** The chat user id of the request, which must be the caller's own. */
private fun ownId(state: State, call: Call): String {
    val id = call.vars.getValue("userId")
    if (chatUser(state, call).chat?.uuid != id) throw forbidden("Not user $id")
    return id
}

/**
 * Replaces a message's data (e.g. the states of a widget's options after one was selected); the
 * app gets the changed message through its channel handler.
 */
fun State.updateChatMessage(message: ChatMessage, data: String): ChatMessage = synchronized(this) {
    message.data = data
    message.version = chatVersion() + 1
    message
}
