/*
 * Gson maps a train offer from JSON into VoyaTrain: price, passenger count, task and booking
 * state, approval data, tags, ancillaries and a list of VoyaTrainLeg segments. Each leg keeps its
 * own stations, timing and labels, with ticket type and class wrapped in small label objects.
 * Every class implements java.io.Serializable, so every nested type and list element must be
 * serializable too.
 */
package com.teldano.android.chat.cells.options.list.train

import com.google.gson.annotations.SerializedName
import com.teldano.android.approvals.data.ApprovalReason
import com.teldano.android.chat.cells.options.ancillary.VoyaAncillary
import java.io.Serializable

data class VoyaTrain(
    @SerializedName("id") val trainId: Int?,
    @SerializedName("price") val trainPrice: Double?,
    @SerializedName("passengerCount") val numberOfPersons: Int?,
    @SerializedName("taskId") val taskID: Int?,
    @SerializedName("taskState") val taskState: String?,
    @SerializedName("segments") val segments: List<VoyaTrainLeg>?,
    @SerializedName("bookingReference") val itineraryBookingReference: String?,
    @SerializedName("booked") val isBooked: Boolean?,
    @SerializedName("sessionId") val sessionID: Int?,
    @SerializedName("customerId") val customerID: Int?,
    @SerializedName("approvalNeeded") val approvalNeeded: Boolean,
    @SerializedName("approvalReasons") val approvalReasons: List<ApprovalReason>,
    @SerializedName("tags") val tags: List<String>?,
    @SerializedName("ancillaries") val ancillaries: List<VoyaAncillary>?
) : Serializable {

    /**
     * The JSON keys "start" and "stop" hold station names, while dates and times arrive as
     * separate raw strings that are never parsed here.
     */
    data class VoyaTrainLeg(
        @SerializedName("railwayCompanyCode") val railwayCompany: String?,
        @SerializedName("ticketType") val ticketType: TicketType?,
        @SerializedName("customTicketType") val customTicketType: String?,
        @SerializedName("trainClass") val trainClass: TrainClass?,
        @SerializedName("bookingClass") val bookingClass: String?,
        @SerializedName("trainNumber") val trainNumber: String?,
        @SerializedName("start") val departureStation: String?,
        @SerializedName("stop") val arrivalStation: String?,
        @SerializedName("duration") val trainDuration: Double?,
        @SerializedName("stops") val noOfStops: Int?,
        @SerializedName("stopDuration") val stopDuration: Int?,
        @SerializedName("stopStation") val stopStation: String?,
        @SerializedName("startDate") val tempStartDate: String?,
        @SerializedName("startTime") val tempStartTime: String?,
        @SerializedName("stopDate") val tempStopDate: String?,
        @SerializedName("stopTime") val tempStopTime: String?
    ) : Serializable {

        /**
         * Reads a nested object such as {"label": "..."}; only its "label" key is kept.
         */
        data class TicketType(
            @SerializedName("label") val ticketType: String?
        ) : Serializable

        /**
         * Same label wrapper shape as TicketType, for the train class.
         */
        data class TrainClass(
            @SerializedName("label") val trainClass: String?
        ) : Serializable

        // A ticket type of "other" is replaced by the custom label when one is present.
        fun getNormalizedTicketType(): String? {
            // The match ignores case, so "OTHER" also qualifies; with no custom label it returns
            // the raw "other" label, and a missing ticketType gives null.
            return if (ticketType?.ticketType?.lowercase() == "other") customTicketType ?: ticketType?.ticketType
            else ticketType?.ticketType
        }
    }
}
