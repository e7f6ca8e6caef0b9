/*
 * Adapts a VoyaFlight to the shared flight-or-train option model, so flights can be shown through
 * the same fields as trains. FlightLeg and FlightSegment copy each leg and segment into the base
 * Leg and Segment shapes and turn their start and stop strings into dates with formatDate. Carrier
 * name, carrier code and booking classes are read from the first segment of legs.
 * getDrawableByCarrierCode builds a drawable name from a carrier code and falls back to a default
 * icon.
 */
package com.teldano.android.chat.cells.options.list.flight

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.teldano.android.R
import com.teldano.android.approvals.data.ApprovalReason
import com.teldano.android.chat.cells.options.list.base.VoyaFlightOrTrainOptionModel
import com.teldano.android.utils.TimeUtils
import java.util.Date

class VoyaFlightOptionModel(
    override val model: VoyaFlight
) : VoyaFlightOrTrainOptionModel() {


    class FlightSegment(
        segment: VoyaFlightSegment
    ) : Segment() {
        override val duration: Int? = segment.duration
        /**
         * Both dates are null when the source string is null or empty.
         */
        override val departureDate: Date? = formatDate(segment.tempStartDate)
        override val arrivalDate: Date? = formatDate(segment.tempStopDate)
        override val departurePort: String? = segment.origin?.originCode
        override val arrivalPort: String? = segment.destination?.destinationCode
        override val classInfo: String? = segment.classInfo?.flightClass
        override val departureCity: String? = segment.origin?.originCity
        override val arrivalCity: String? = segment.destination?.destinationCity
        override val carrierCode: String? = segment.carrier?.carrierCode
        override val vehicleCompanyName: String? = segment.aircraftInfo?.aircraftName
        override val stopCity: String? = segment.stop?.location?.stopCity
        override val stopDuration: Int? = segment.stop?.stopDuration
    }

    class FlightLeg(
        leg: VoyaFlightLeg
    ) : Leg() {
        /**
         * Flights carry no ticket type, so this is always the empty string.
         */
        override val ticketType: String = ""
        override val departureDate: Date? = formatDate(leg.tempStartDate)
        override val arrivalDate: Date? = formatDate(leg.tempStopDate)
        override val startPortCity: String? = leg.origin?.originCity
        override val stopPortCity: String? = leg.destination?.destinationCity
        override val startPort: String? = leg.origin?.originCode
        override val stopPort: String? = leg.destination?.destinationCode
        override val duration: Int? = leg.duration
        /**
         * Counts the entries of tempStopsArray; it is null, not zero, when that array is null.
         */
        override val stopsCount: Int? = leg.tempStopsArray?.size
        override var segments: List<Segment?>? = leg.segments?.map { FlightSegment(it) }
    }

    override val approvalNeeded = model.approvalNeeded
    override val optionId: Int? = model.flightId
    override val taskId: Int? = model.taskId
    override val base64AndUrlEncodedTaskState: String? = model.taskState
    override val price: Double? = model.flightPrice
    /**
     * Read only from the first segment of the first leg; null if any step is null or a list is
     * empty.
     */
    override val carrierName: String? =
        model.additionalInfo?.legs?.firstOrNull()?.segments?.firstOrNull()?.carrier?.carrierName

    override val carrierCode: String? =
        model.additionalInfo?.legs?.firstOrNull()?.segments?.firstOrNull()?.carrier?.carrierCode

    override val tags: List<String>? = model.tags
    override val reasonOfApproval: List<ApprovalReason>? = model.approvalReasons
    /**
     * Only the first entry of segmentForFlightNumber supplies the number.
     */
    override val number: String? = model.segmentForFlightNumber?.firstOrNull()?.flightNumber
    /**
     * Zero or one legs count as one way, and so do a null additionalInfo or null legs; two legs
     * give false.
     */
    override val isOneWay: Boolean = (model.additionalInfo?.legs?.size ?: 0) <= 1

    /**
     * Gives at most one class per leg. A leg without a first segment or class is dropped, so this
     * list can be shorter than legs.
     */
    override val bookingClasses: List<String>? = model.additionalInfo?.legs?.mapNotNull {
        it.segments?.firstOrNull()?.classInfo?.flightClass
    }
    override val numberOfPeople: Int? = model.numberOfPersons
    override val legs: List<FlightLeg>? = model.additionalInfo?.legs?.map { FlightLeg(it) }


    companion object {
        const val APPROVAL = "APPROVAL"
        fun formatDate(date: String?): Date? {
            // Returns early so that null or empty strings never reach the parser.
            if (date.isNullOrEmpty()) {
                return null
            }

            return TimeUtils.fullDateFormat.parse(date)
        }

        // Falls back to the default icon when there is no carrier code or no matching drawable.
        @SuppressLint("DefaultLocale")
        fun getDrawableByCarrierCode(context: Context, carrierCode: String?): Drawable =
            context.run {
                // For example, "AB-1" becomes "flight_ic_ab_1". getIdentifier returns 0 when no
                // drawable has that name.
                val imageRes = carrierCode?.let {
                    val imageName =
                        "flight_ic_${it.toLowerCase().replace("-", "_")}"
                    resources.getIdentifier(
                        imageName,
                        "drawable",
                        packageName
                    )
                }
                // The !! asserts that the resolved id, or the default icon, yields a drawable.
                ContextCompat.getDrawable(
                    this,
                    if (imageRes == null || imageRes == 0) R.drawable.flight_ic_default else imageRes
                )!!
            }
    }
}
