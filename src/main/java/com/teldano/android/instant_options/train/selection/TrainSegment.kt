/*
 * Holds one searched train segment: its fares, its end stations and times, its supplier and its
 * legs. Gson reads these from the JSON keys with the same names.
 */
package com.teldano.android.instant_options.train.selection

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java-serializing a segment also writes its fares and legs lists. TrainLeg is Serializable, but
 * if any fare element's class does not implement Serializable, the write throws
 * NotSerializableException.
 */
data class TrainSegment(
    @SerializedName("fares")
    val fares: List<TrainFare>,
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
    @SerializedName("supplier")
    val supplier: String,
    @SerializedName("uniqueElementId")
    val uniqueElementId: String,
    @SerializedName("legs")
    val legs: List<TrainLeg>
) : Serializable
