/*
 * Describes one booked flight from the itinerary JSON as a TypeSelection, with its id, type and
 * VoyaFlightLeg legs.
 */
package com.teldano.android.itinerary

import com.google.gson.annotations.SerializedName
import com.teldano.android.approvals.data.TypeSelection
import com.teldano.android.chat.cells.options.list.flight.VoyaFlightLeg

/**
 * checkInByVoya reads the JSON key checkInDoneByVoya.
 */
data class ItineraryFlight(
    @SerializedName("id") val id: Long,
    @SerializedName("type") val type: String,
    @SerializedName("legs") val legs: List<VoyaFlightLeg>,
    @SerializedName("checkInDoneByVoya") val checkInByVoya: Boolean
) : TypeSelection()
