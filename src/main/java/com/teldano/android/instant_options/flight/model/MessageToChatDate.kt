/*
 * One date in a chat flight message, with optional depart and arrive from/until bounds.
 */
package com.teldano.android.instant_options.flight.model

import com.google.gson.annotations.SerializedName

/**
 * The bounds default to null, and a default Gson instance leaves null fields out of the JSON.
 */
data class MessageToChatDate(
    @SerializedName("date")
    val date: String,
    @SerializedName("departFrom")
    val departFrom: String? = null,
    @SerializedName("departUntil")
    val departUntil: String? = null,
    @SerializedName("arriveFrom")
    val arriveFrom: String? = null,
    @SerializedName("arriveUntil")
    val arriveUntil: String? = null
)
