/*
 * Holds the request for a train search: the segments, the passengers, the booker and language, and
 * the travel class.
 */
package com.teldano.android.instant_options.train.selection

import com.google.gson.annotations.SerializedName
import com.teldano.android.data.models.InstantOptions

/**
 * travelClass is the only var, so it can be changed after the search object is built. This class
 * does not implement Serializable.
 */
data class TrainSearch(
    @SerializedName("segments")
    val segments: List<SegmentSearch>,
    @SerializedName("passengers")
    val passengers: List<InstantOptions.Travelers>,
    @SerializedName("bookerEmail")
    val bookerEmail: String?,
    @SerializedName("langKey")
    val langKey: String?,
    @SerializedName("travelClass")
    var travelClass: String
)
