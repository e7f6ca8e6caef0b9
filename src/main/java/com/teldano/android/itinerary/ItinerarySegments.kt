/*
 * Gson-mapped, serializable record of one train segment of an itinerary: route, times, class,
 * ticket type and its train legs. getNormalizedTicketType picks the ticket type to show, letting a
 * custom label replace the generic value "other".
 */
package com.teldano.android.itinerary

import com.google.gson.annotations.SerializedName
import com.teldano.android.instant_options.train.selection.TrainLeg
import java.io.Serializable

data class ItinerarySegments(
	@SerializedName("railwayCompanyLabel") val companyName: String,
	@SerializedName("start") val start: String,
	@SerializedName("stop") val stop: String,
	@SerializedName("cancellationPolicy") val cancellationPolicy: String?,
	@SerializedName("startDate") val startDate: String,
	@SerializedName("stopDate") val stopDate: String,
	@SerializedName("trainNumber") val trainNumber: String,
	@SerializedName("bookingClass") val bookingClass: String,
	@SerializedName("ticketType") val ticketType: String,
	@SerializedName("customTicketType") val customTicketType: String,
	@SerializedName("duration") val duration: Long,
	@SerializedName("stops") val stops: Int,
	@SerializedName("stopStation") val stopStation: String,
	@SerializedName("legs") val legs: List<TrainLeg>
) : Serializable {
	fun getNormalizedTicketType(): String {
		// The match ignores case, and customTicketType wins only if it is non-empty; e.g. "Other"
		// with "Flex" gives "Flex", while "Other" with "" gives "Other".
		return if (ticketType.toLowerCase() == "other" && customTicketType.isNotEmpty()) {
			customTicketType
		} else {
			ticketType
		}
	}
}
