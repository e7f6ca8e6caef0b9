/*
 * Serializable, Gson-mapped record of a chosen train segment. It holds the selected fare, both
 * endpoints with code, name and time, the requested seat count, the supplier, an element
 * identifier and the segment's legs.
 */
package com.teldano.android.instant_options.train.selection

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization of this class succeeds only if TrainFare and TrainLeg are also Serializable.
 * Gson fills it without running the constructor, so a missing key can leave a non-null property
 * null.
 */
data class SelectedTrainSegment(

    @SerializedName("selectedFare")
    val selectedFare: TrainFare,

    @SerializedName("departureStationCode")
    val departureStationCode: String,

    @SerializedName("departureStationName")
    val departureStationName: String,

    @SerializedName("departureTime")
    val departureTime: String,

    @SerializedName("arrivalStationCode")
    val arrivalStationCode: String,

    @SerializedName("arrivalStationName")
    val arrivalStationName: String,

    @SerializedName("arrivalTime")
    val arrivalTime: String,

    @SerializedName("requestedSeats")
    val requestedSeats: Int,

    @SerializedName("supplier")
    val supplier: String,

    @SerializedName("uniqueElementId")
    val uniqueElementId: String,

    @SerializedName("legs")
    val legs: List<TrainLeg>



) : Serializable
