package com.teldano.android.sendbird.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * As a data class, equals and hashCode compare the data ByteArray by reference, not by content.
 * metadata holds the chat message's data string; data holds a file message's downloaded payload.
 * Left out when a message is built, text, type, url, payload and status are null, isMe is false
 * and requestId is empty.
 */
@Entity
data class SendBirdMessage(
    @PrimaryKey
    @ColumnInfo(name = "id")
    var messageId: Long,
    var message: String? = null,
    var channelUrl: String?,
    var type: String? = null,
    var customType: String,
    var isMe: Boolean = false,
    @ColumnInfo(name = "timestamp")
    var createdAt: Long,
    var metadata: String,
    var url: String? = null,
    var data: ByteArray? = null,
    var status: String? = null,
    var requestId: String = ""
)
