/*
 * Holds one flight segment as Gson maps it from JSON, with carrier, class, stop and aircraft
 * details in nested classes. Each of these classes implements Serializable, so a segment can be
 * written with Java serialization. Every field is nullable, so a key missing from the JSON leaves
 * null or the default.
 */
package com.teldano.android.chat.cells.options.list.flight

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Departure and arrival are read from either of two key names and kept as unparsed strings. The
 * rebookable, refundable and cancelable flags are strings, not booleans. The two itinerary fields
 * have no SerializedName, so Gson matches them by their property names.
 */
data class VoyaFlightSegment(
    @SerializedName("carrier")
    val carrier: Carrier? = null,
    @SerializedName("number")
    val flightNumber: String? = null,
    @SerializedName("duration")
    val duration: Int? = null,
    @SerializedName("classInfo")
    val classInfo: ClassInfo? = null,
    @SerializedName("origin")
    val origin: Origin? = null,
    @SerializedName("destination")
    val destination: Destination? = null,
    @SerializedName("stop")
    val stop: Stop? = null,
    @SerializedName("aircraftInfo")
    val aircraftInfo: AircraftInfo? = null,
    @SerializedName(value = "departure", alternate = ["departureDate"])
    val tempStartDate: String? = null,
    @SerializedName(value = "arrival", alternate = ["arrivalDate"])
    val tempStopDate: String? = null,
    @SerializedName("luggage")
    val luggage: String? = null,
    @SerializedName("rebookable")
    val rebookable: String? = null,
    @SerializedName("refundable")
    val refundable: String? = null,
    @SerializedName("cancelable")
    val cancelable: String? = null,
    val itineraryIsOutbound: Boolean? = false,
    val itineraryBookingReference: String? = null,
) : Serializable {

    data class ClassInfo(
        @SerializedName("label")
        val flightClass: String?
    ) : Serializable

    data class Carrier(
        @SerializedName("code")
        val carrierCode: String?,
        @SerializedName("name")
        val carrierName: String?
    ) : Serializable

    /**
     * The stop's location reuses the Location class below.
     */
    data class Stop(
        @SerializedName("duration")
        val stopDuration: Int?,
        @SerializedName("location")
        val location: Location?
    ) : Serializable

    data class Location(
        @SerializedName("code")
        val stopCode: String?,
        @SerializedName("city")
        val stopCity: String?,
        @SerializedName("country")
        val stopCountry: String?,
        @SerializedName("name")
        val name: String?
    ) : Serializable

    data class AircraftInfo(
        @SerializedName("name")
        val aircraftName: String?
    ) : Serializable

}
