/*
 * Holds one chat channel URL and access token as a Room row keyed by uuid, with Gson names
 * matching the JSON keys.
 */
package com.teldano.android.sendbird.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "chat_configuration")
data class ChatConfiguration(
    @SerializedName("channelUrl")
    var channelURL: String,
    @SerializedName("accessToken")
    var accessToken: String,
    @PrimaryKey
    @SerializedName("uuid")
    var uuid: String
)
