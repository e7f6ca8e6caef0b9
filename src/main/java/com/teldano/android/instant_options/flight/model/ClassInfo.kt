/*
 * Carries a flight's seat count and fare details, mapped by Gson from JSON keys of the same names
 * and Java-serializable.
 */
package com.teldano.android.instant_options.flight.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ClassInfo(
    @SerializedName("seats") val seats: Int,
    @SerializedName("fareBase") val fareBase: String,
    @SerializedName("fareName") val fareName: String,
    @SerializedName("fareClass") val fareClass: String,
    @SerializedName("travelClass") val travelClass: String
) : Serializable
