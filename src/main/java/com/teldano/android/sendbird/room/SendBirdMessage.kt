package com.teldano.android.sendbird.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * As a data class, equals and hashCode compare the data ByteArray by reference, not by content.
 */
@Entity
data class SendBirdMessage(
    @PrimaryKey
    @ColumnInfo(name = "id")
    var messageId: Long,
    var message: String?,
    var channelUrl: String?,
    var type: String?,
    var customType: String,
    var isMe: Boolean,
    @ColumnInfo(name = "timestamp")
    var createdAt: Long,
    var metadata: String,
    var url: String?,
    var data: ByteArray?,
    var status: String?,
    var requestId: String
)
