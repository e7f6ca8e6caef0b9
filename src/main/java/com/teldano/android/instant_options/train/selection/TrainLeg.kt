/*
 * Holds one leg of a train journey: stations, times, train number and type, duration and an
 * element ID. Gson maps it from JSON, and Java serialization can write it.
 */
package com.teldano.android.instant_options.train.selection

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * duration is the only nullable field. The "808" and "ICE" defaults apply only to Kotlin
 * constructor calls, because Gson sets fields by reflection and does not put them in for missing
 * keys.
 */
data class TrainLeg(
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
    @SerializedName("trainNumber")
    val trainNumber: String = "808",
    @SerializedName("trainType")
    val trainType: String = "ICE",
    @SerializedName("duration")
    val duration: Long?,
    @SerializedName("uniqueElementId")
    val uniqueElementId: String
) : Serializable
