/*
 * Gson-mapped, Serializable root that holds the itinerary's trip list under the JSON key trips.
 */
package com.teldano.android.itinerary

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Itinerary(
        @SerializedName("trips")
        val trips: List<ItineraryItem>
) : Serializable
