/*
 * Gson-mapped amount and currency, Serializable so an UpsellResponse holding it can be serialized.
 */
package com.teldano.android.instant_options.flight.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UpsellPrice(
  @SerializedName("amount") val amount: Float,
  @SerializedName("currency") val currency: String
) : Serializable
