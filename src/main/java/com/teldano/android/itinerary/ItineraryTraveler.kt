/*
 * Serializable traveler mapped by Gson; JSON key userId fills id, with reservedSeats listing
 * seats.
 */
package com.teldano.android.itinerary

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ItineraryTraveler(
	@SerializedName("userId") val id: Long,
	@SerializedName("name") val name: String,
	@SerializedName("reservedSeats") val reservedSeats: List<ReservedSeat>
) : Serializable
