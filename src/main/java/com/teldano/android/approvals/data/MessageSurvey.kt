/*
 * Holds a survey's uuid and state string as decoded by Gson.
 */
package com.teldano.android.approvals.data

import com.google.gson.annotations.SerializedName

data class MessageSurvey(
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("state")
    val state: String
)
