/*
 * Gson-mapped insurance label with English text and optional German text, read from the JSON keys
 * en and de.
 */
package com.teldano.android.itinerary

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Insurance(
        @SerializedName("en")
        val insuranceEN: String,
        @SerializedName("de")
        val insuranceDE: String?
) : Serializable
