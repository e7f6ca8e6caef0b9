/*
 * Flight search result parsed by Gson. The JSON key "returnFlightParts" fills the nested list
 * flightParts, "id" fills searchResponseId, and carriers may be null.
 */
package com.teldano.android.instant_options.flight.model

import com.google.gson.annotations.SerializedName

data class FlightResponse(
    @SerializedName("returnFlightParts")
    val flightParts: List<List<ResultFlightPart>>,
    @SerializedName("id")
    val searchResponseId: String,
    @SerializedName("sessionId")
    val sessionId: String,
    @SerializedName("carriers")
    val carriers: List<Airline>?
)
