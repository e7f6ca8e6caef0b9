/*
 * Gson-mapped train option with id, type and segments, usable wherever a TypeSelection is
 * expected.
 */
package com.teldano.android.itinerary

import com.google.gson.annotations.SerializedName
import com.teldano.android.approvals.data.TypeSelection

data class ItineraryTrain(
	@SerializedName("id") val id: Long,
	@SerializedName("type") val type: String,
	@SerializedName("segments") val segments: List<ItinerarySegments>
): TypeSelection()
