/*
 * Holds a date, an optional exact time and optional depart and arrive window bounds under Gson
 * JSON keys; FlightLeg and FlightPart embed it.
 */
package com.teldano.android.instant_options.flight.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The window bounds are var, so they can be set after parsing.
 */
data class DepartureDateTime(

	@field:SerializedName("date")
	val date: String,

	@field:SerializedName("dateTime")
	val dateTime: String? = null,

	@field:SerializedName("departFromDateTime")
	var departFromDateTime: String? = null,

	@field:SerializedName("departUntilDateTime")
	var departUntilDateTime: String? = null,

	@field:SerializedName("arriveFromDateTime")
	var arriveFromDateTime: String? = null,

	@field:SerializedName("arriveUntilDateTime")
	var arriveUntilDateTime: String? = null
) : Serializable
