/*
 * Describes one booked hotel from the itinerary JSON as a Serializable TypeSelection, covering the
 * room, breakfast and refund terms, address parts, guest limit, PrismicInfo details and
 * ItineraryFacilities.
 */
package com.teldano.android.itinerary

import com.google.gson.annotations.SerializedName
import com.teldano.android.approvals.data.PrismicInfo
import com.teldano.android.approvals.data.TypeSelection
import java.io.Serializable

/**
 * Every property defaults to null, so a no-argument constructor exists and any absent JSON key
 * stays null; name reads title, and refundable reads refund.
 */
data class ItineraryHotel(
    @SerializedName("roomCategory") val roomCategory: String? = null,
    @SerializedName("breakfast") val breakfastIncluded: Boolean? = null,
    @SerializedName("refund") val refundable: Boolean? = null,
    @SerializedName("refundUntilDate") val refundUntilDate: String? = null,
    @SerializedName("street") val street: String? = null,
    @SerializedName("streetNumber") val streetNumber: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("title") val name: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: Long? = null,
    @SerializedName("prismicInfo") val hotelInfo: PrismicInfo? = null,
    @SerializedName("maximumGuests") val maximumGuest: Int? = null,
    @SerializedName("facilities") val facilities: ItineraryFacilities? = null
) : TypeSelection(), Serializable
