/*
 * Mutable search filters for carriers, price bounds, overlay preference and travel classes.
 */
package com.teldano.android.instant_options.flight.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin adds a no-arg constructor and an absent carriers key
 * leaves an empty list.
 */
data class FlightFilters(

	@field:SerializedName("carriers")
	var carriers: List<Carrier> = listOf(),

	@field:SerializedName("maximumPrice")
	var maximumPrice: Double? = null,

	@field:SerializedName("minimumPrice")
	var minimumPrice: Double? = null,

	@field:SerializedName("overlayPreference")
	var overlayPreference: String? = null,

	@field:SerializedName("travelClasses")
	var travelClasses: List<String>? = null

) : Serializable
