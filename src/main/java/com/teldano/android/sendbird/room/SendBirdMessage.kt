package com.teldano.android.sendbird.room

/**
 * As a data class, equals and hashCode compare the data ByteArray by reference, not by content.
 */
data class SendBirdMessage(
    var messageId: Long,
    var message: String?,
    var channelUrl: String?,
    var type: String?,
    var customType: String,
    var isMe: Boolean,
    var createdAt: Long,
    var metadata: String,
    var url: String?,
    var data: ByteArray?,
    var status: String?,
    var requestId: String
)
