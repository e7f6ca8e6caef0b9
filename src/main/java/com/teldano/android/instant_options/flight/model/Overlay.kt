/*
 * Pairs an integer duration with an Airport location. Java serialization also needs Airport to be
 * serializable.
 */
package com.teldano.android.instant_options.flight.model

import com.google.gson.annotations.SerializedName
import com.teldano.android.data.models.Airport
import java.io.Serializable

data class Overlay(
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("location")
    val location: Airport
) : Serializable
