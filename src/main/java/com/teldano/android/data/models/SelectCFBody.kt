/*
 * Maps to JSON through Gson; optionId goes out under the key id, and cardId and cvvToken may be
 * null.
 */
package com.teldano.android.data.models

import com.google.gson.annotations.SerializedName

data class SelectCFBody(
    @SerializedName("id")
    val optionId: Int,
    @SerializedName("taskId")
    val taskId: Int,
    @SerializedName("state")
    val taskState: String,
    @SerializedName("cardId")
    val cardId: Long?,
    @SerializedName("cvvToken")
    val cvvToken: String?
)
