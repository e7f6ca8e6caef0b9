/*
 * Gson-mapped, Serializable key that points to one segment within one leg of a travel option.
 */
package com.teldano.android.itinerary

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class EntityId(
        @SerializedName("travelOptionId")
        val travelOptionId: Long,
        @SerializedName(value = "legSegmentIndex", alternate = ["segmentIndex"])
        val segmentIndex: Int,
        @SerializedName("legIndex")
        val legIndex: Int
) : Serializable
