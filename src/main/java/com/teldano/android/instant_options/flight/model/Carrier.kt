/*
 * Describes a flight carrier for Gson and Java serialization, where only code and name are
 * required and the other two fields may be null.
 */
package com.teldano.android.instant_options.flight.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Carrier(
        @SerializedName("code") val code: String,
        @SerializedName("name") val name: String,
        @SerializedName("flightNumber") val flightNumber: String? = null,
        @SerializedName("accountingCode") val accountingCode: String? = null
) : Serializable
