/*
 * Gson-mapped, Serializable gearbox label in English and German, read from the JSON keys en and
 * de.
 */
package com.teldano.android.itinerary

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Gearbox(
        @SerializedName("en")
        val gearboxEN: String,
        @SerializedName("de")
        val gearboxDE: String
) : Serializable
