/*
 * Holds the fare details of one upsell offer, mapped by Gson from matching JSON keys. It is
 * Serializable so it can be carried inside PassUpsellResponse, and only the carrier and
 * consolidator may be null.
 */
package com.teldano.android.instant_options.flight.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PassUpsellFareInfo(
    @SerializedName("fareType")
    val fareType: String,
    @SerializedName("fareBase")
    val fareBase: String,
    @SerializedName("fareName")
    val fareName : String,
    @SerializedName("fareClass")
    val fareClass: String,
    @SerializedName("ticketingTimeLimit")
    val ticketingTimeLimit: String,
    @SerializedName("validatingCarrier")
    val validatingCarrier: PassUpsellValidatingCarrier?,
    @SerializedName("consolidator")
    val consolidator: String?,
): Serializable
