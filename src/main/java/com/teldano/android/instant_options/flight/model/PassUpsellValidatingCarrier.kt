/*
 * Carrier details nested in PassUpsellFareInfo and mapped from JSON by Gson; only code is
 * non-nullable.
 */
package com.teldano.android.instant_options.flight.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PassUpsellValidatingCarrier(
    @SerializedName("code")
    val code: String,
    @SerializedName("accountingCode")
    val accountingCode: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("flightNumber")
    val flightNumber: String?
): Serializable
