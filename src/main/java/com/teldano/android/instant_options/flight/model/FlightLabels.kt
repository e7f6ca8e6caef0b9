/*
 * Optional display strings for cancellation, rebooking, luggage and a label.
 */
package com.teldano.android.instant_options.flight.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each value stays null when its JSON key is missing.
 */
data class FlightLabels(

	@field:SerializedName("cancellable")
	val cancellable: String? = null,

	@field:SerializedName("rebookable")
	val rebookable: String? = null,

	@field:SerializedName("luggage")
	val luggage: String? = null,

	@field:SerializedName("label")
	val label: String? = null
) : Serializable
