/*
 * Gson-mapped car entry that combines its info, a type string and a numeric id. Extending
 * TypeSelection lets it go wherever that base type is expected.
 */
package com.teldano.android.itinerary

import com.google.gson.annotations.SerializedName
import com.teldano.android.approvals.data.TypeSelection

import java.io.Serializable

data class ItineraryCar(
        @SerializedName("info")
        val carInfo: ItineraryCarInfo,
        @SerializedName("type")
        val type: String,
        @SerializedName("id")
        val id: Long
):TypeSelection(), Serializable
