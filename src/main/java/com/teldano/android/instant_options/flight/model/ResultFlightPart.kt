/*
 * Holds one part of a flight search result as read by Gson from JSON, plus three mutable vars
 * (travelers, isExpanded, inboundDate) that, unlike the annotated vals, callers can reassign after
 * parsing.
 */
package com.teldano.android.instant_options.flight.model

import com.google.gson.annotations.SerializedName
import com.teldano.android.data.models.Airport
import com.teldano.android.data.models.InstantOptions
import java.io.Serializable

/**
 * Java serialization of an instance also writes Airport, DepartureDateTime and the list elements,
 * so each of those types must itself be Serializable or writing fails. The empty-list default for
 * overlays applies only when Kotlin calls this constructor; Gson can create the object without it,
 * leaving overlays null when the key is absent.
 */
data class ResultFlightPart(
    @SerializedName("id") val id: String,
    @SerializedName("departureLocation") val departureLocation: Airport,
    @SerializedName("destinationLocation") val destinationLocation: Airport,
    @SerializedName("departureDateTime") val departureDateTime: DepartureDateTime,
    @SerializedName("destinationDateTime") val destinationDateTime: DepartureDateTime,
    @SerializedName("duration") val duration: Int,
    @SerializedName("carriers") val carriers: List<Carrier>?,
    @SerializedName("overlays") val overlays: List<Overlay>? = ArrayList(),
    @SerializedName("legs") val legs: List<FlightLeg>,
    @SerializedName("lowestPrice") val lowestPrice: Double,
    @SerializedName("highestPrice") val highestPrice: Double,
    @SerializedName("approvalNeeded") val approvalNeeded: Boolean,

    var travelers: List<InstantOptions.Travelers>,
    var isExpanded: Boolean = false,
    var inboundDate: String? = null
)
: Serializable
