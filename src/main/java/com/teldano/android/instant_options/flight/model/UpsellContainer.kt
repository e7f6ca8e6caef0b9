/*
 * Groups two lists of upsell responses read from one JSON object, under property names that differ
 * from their JSON keys.
 */
package com.teldano.android.instant_options.flight.model

import com.google.gson.annotations.SerializedName

data class UpsellContainer(
    @SerializedName("flightPricingResponseList") val ypsilonUpsellResponses: List<YpsilonUpsellResponse>,
    @SerializedName("flightUpsellResponses") val passUpsellResponses: List<PassUpsellResponse>
)
