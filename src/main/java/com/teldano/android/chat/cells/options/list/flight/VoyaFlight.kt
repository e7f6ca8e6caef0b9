/*
 * Holds one flight offer from the options cell's list, filled from JSON by Gson through the
 * SerializedName keys, which differ from several property names, so "id" fills flightId and
 * "passengerCount" fills numberOfPersons. Most properties are nullable, so a missing key leaves
 * that property null rather than failing. Extending TypeSelection lets a flight go wherever that
 * selection type is expected, and the nested AdditionalInfo carries the route legs and passengers.
 */
package com.teldano.android.chat.cells.options.list.flight

import com.google.gson.annotations.SerializedName
import com.teldano.android.approvals.data.ApprovalReason
import com.teldano.android.approvals.data.TypeSelection
import com.teldano.android.chat.cells.options.ancillary.VoyaAncillary
import com.teldano.android.data.models.InstantOptions
import java.io.Serializable

/**
 * Service class - represents a flight in the list of selectable services in the options cell.
 *
 * @param flightId ID of the offered flight
 * @param flightPrice Cost of the offered service
 * @return VoyaFlight object
 */
data class VoyaFlight(
    @SerializedName("taskId")
    val taskId: Int?,

    @SerializedName("id")
    val flightId: Int?,

    @SerializedName("price")
    val flightPrice: Double?,

    @SerializedName("passengerCount")
    val numberOfPersons: Int?,

    @SerializedName("startLocation")
    val startLocation: String?,

    @SerializedName("destination")
    val destination: String?,

    @SerializedName("bookingReference")
    val itineraryBookingReference: String?,

    @SerializedName("additionalInfo")
    val additionalInfo: AdditionalInfo?,

    @SerializedName("startDate")
    val tempStartDate: String?,

    @SerializedName("startTime")
    val tempStartTime: String?,

    @SerializedName("stopDate")
    val tempStopDate: String?,

    @SerializedName("stopTime")
    val tempStopTime: String?,

    @SerializedName("taskState")
    val taskState: String?,

    @SerializedName("segments")
    val segmentForFlightNumber: ArrayList<SegmentForFlightNumber>?,

    @SerializedName("approvalNeeded")
    val approvalNeeded: Boolean,

    @SerializedName("approvalReasons")
    val approvalReasons: List<ApprovalReason>,

    @SerializedName("tags")
    val tags : List<String>?,

    @SerializedName("ancillaries")
    val ancillaries: List<VoyaAncillary>?) : TypeSelection() {
        /**
         * Groups the per-leg route detail and traveler list found under the "additionalInfo" key.
         * Implementing Serializable lets it go through Java serialization, which also needs
         * VoyaFlightLeg to be Serializable, as it is.
         */
        data class AdditionalInfo(

            @SerializedName("legs")
            val legs: List<VoyaFlightLeg>?,

            @SerializedName("passengers")
            val passengers : List<InstantOptions.Travelers>?

        ) : Serializable
}
