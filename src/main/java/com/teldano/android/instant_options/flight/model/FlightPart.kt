/*
 * One journey part with its origin, destination and departure time.
 */
package com.teldano.android.instant_options.flight.model

import com.google.gson.annotations.SerializedName
import com.teldano.android.data.models.Airport
import java.io.Serializable

/**
 * departureDateTime is var, so the time can be replaced while both airports stay fixed.
 */
data class FlightPart(
    @field:SerializedName("departureLocation")
    val departureLocation: Airport,

    @field:SerializedName("destinationLocation")
    val destinationLocation: Airport,

    @field:SerializedName("departureDateTime")
    var departureDateTime: DepartureDateTime
) : Serializable
