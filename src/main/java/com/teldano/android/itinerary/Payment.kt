/*
 * Payment text read from JSON keys en and de; only de may be null.
 */
package com.teldano.android.itinerary

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Payment(
    @SerializedName("en") val paymentEN: String,
    @SerializedName("de") val paymentDE: String?
) : Serializable
