/*
 * Serializable airline, filled by Gson from the JSON keys iataCode and label.
 */
package com.teldano.android.itinerary

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Airline(@SerializedName("iataCode") val code: String,
                   @SerializedName("label") val label: String) : Serializable
