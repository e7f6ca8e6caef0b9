/*
 * Flight search request body mapped by Gson. Currency defaults to "EUR" and filter defaults to
 * null. searchType is the only mutable field.
 */
package com.teldano.android.instant_options.flight.model

import com.google.gson.annotations.SerializedName
import com.teldano.android.data.models.InstantOptions
import java.io.Serializable

/**
 * Java serialization also needs the nested filter, flight part and traveller objects to be
 * serializable.
 */
data class FlightRequest(
    @SerializedName("bookerEmail")
    val bookerEmail: String,
    @SerializedName("currency")
    val currency: String = "EUR",
    @SerializedName("filter")
    val filter: FlightFilters? = null,
    @SerializedName("flightParts")
    val flightParts: List<FlightPart>,
    @SerializedName("searchType")
    var searchType: String,
    @SerializedName("travellers")
    val travellers: List<InstantOptions.Travelers>
) : Serializable
