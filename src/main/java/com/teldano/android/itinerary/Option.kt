/*
 * Serializable booking option linking a reference string to one travel option, typed only as
 * TypeSelection, and its travelers.
 */
package com.teldano.android.itinerary

import com.google.gson.annotations.SerializedName
import com.teldano.android.approvals.data.TypeSelection
import java.io.Serializable

data class Option(
	@SerializedName("reference") val reference: String,
	@SerializedName("travelOption") val travelOption: TypeSelection,
	@SerializedName("travellers") val travellers: List<ItineraryTraveler>
) : Serializable
