/*
 * One flight segment with its duration, carrier, class, both airports and both times, each parsed
 * by Gson under its key.
 */
package com.teldano.android.instant_options.flight.model

import com.google.gson.annotations.SerializedName
import com.teldano.android.data.models.Airport
import java.io.Serializable

/**
 * The arrival time reuses DepartureDateTime, so it has the same date and window fields.
 */
data class FlightLeg(

	@field:SerializedName("duration")
	val duration: Int,

	@field:SerializedName("carrier")
	val carrier: Carrier,


	@field:SerializedName("classInfo")
	val classInfo: ClassInfo,

	@field:SerializedName("departureLocation")
	val departureLocation: Airport,

	@field:SerializedName("destinationLocation")
	val destinationLocation: Airport,

	@field:SerializedName("departureDateTime")
	val departureDateTime: DepartureDateTime,

	@field:SerializedName("destinationDateTime")
	val destinationDateTime: DepartureDateTime
) : Serializable
