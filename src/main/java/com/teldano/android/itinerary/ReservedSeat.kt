/*
 * One reserved seat, tied to a travel option by id and to a leg segment by index.
 */
package com.teldano.android.itinerary

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReservedSeat(
    @SerializedName("travelOptionId") val travelOptionId: Long,
    @SerializedName("legSegmentIndex") val legSegmentIndex: Int,
    @SerializedName("seat") val seat: String
) : Serializable
