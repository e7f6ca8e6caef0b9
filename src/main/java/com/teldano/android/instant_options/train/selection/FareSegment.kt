/*
 * Describes one leg of a train fare: its BaseFare, its position given by sequenceNumber, train
 * number, type and class as strings, and the from and to Stations.
 */
package com.teldano.android.instant_options.train.selection

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Being Serializable, writing a FareSegment also writes its BaseFare and both Stations, so each of
 * those types must be serializable or the write fails at runtime.
 */
data class FareSegment(
    @SerializedName("baseFare")
    val baseFare: BaseFare,
    @SerializedName("sequenceNumber")
    val sequenceNumber: Int,
    @SerializedName("trainNumber")
    val trainNumber: String,
    @SerializedName("trainType")
    val trainType: String,
    @SerializedName("classInfo")
    val classInfo: String,
    @SerializedName("from")
    val from: Station,
    @SerializedName("to")
    val to: Station
) : Serializable
