/*
 * Train payload that Gson reads from JSON, made up of trip segments, the passengers and an
 * optional seat reservation price.
 */
package com.teldano.android.instant_options.train.selection

import com.google.gson.annotations.SerializedName
import com.teldano.android.data.models.InstantOptions

data class TrainData(
    @SerializedName("segments") val segments: List<TrainSegment>,
    @SerializedName("passengers") val passengers: List<InstantOptions.Travelers>,
    @SerializedName("secondClassSeatReservationPrice") val secondClassSeatReservationPrice: Double? = null
)
