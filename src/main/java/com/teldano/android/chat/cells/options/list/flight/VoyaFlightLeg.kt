package com.teldano.android.chat.cells.options.list.flight

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A single leg of a flight route.
 * @param duration of the leg
 * @param origin information collection
 * @param destination information collection
 * @param segments of the leg
 * @param tempStopsArray stops of the leg
 * @param tempStartDate departure of the leg
 * @param tempStopDate arrival of the leg
 * @param checkInStatus of the leg
 * @return VoyaFlightLeg object
 */
data class VoyaFlightLeg(
    @SerializedName("duration")
    val duration: Int?,

    @SerializedName("origin")
    val origin: Origin?,

    @SerializedName("destination")
    val destination: Destination?,

    @SerializedName("segments")
    val segments: List<VoyaFlightSegment>?,

    @SerializedName("stops")
    val tempStopsArray: List<VoyaFlightSegment.Stop>?,
    @SerializedName("departure")
    val tempStartDate: String?,

    @SerializedName("arrival")
    val tempStopDate: String?,

    @SerializedName("checkInStatus")
    val checkInStatus: String?
) : Serializable
