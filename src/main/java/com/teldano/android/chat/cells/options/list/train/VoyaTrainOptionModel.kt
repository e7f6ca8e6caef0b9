/*
 * Adapts a VoyaTrain to the shared flight-or-train option model, copying ids, price, tags and
 * approval data straight across. Each train segment becomes a TrainLeg, and each leg holds
 * TrainSegment objects; all of them are built eagerly when the model is constructed. Leg and
 * segment dates are rebuilt by joining separate date and time strings and parsing the result with
 * TimeUtils.dateAndTimeFull. Flight-only fields such as port codes and the flight number are
 * filled with empty strings or nulls.
 */
package com.teldano.android.chat.cells.options.list.train

import com.teldano.android.approvals.data.ApprovalReason
import com.teldano.android.chat.cells.options.list.base.VoyaFlightOrTrainOptionModel
import com.teldano.android.utils.TimeUtils
import java.util.Date

class VoyaTrainOptionModel(override val model: VoyaTrain) : VoyaFlightOrTrainOptionModel() {
    override val optionId = model.trainId
    override val taskId = model.taskID
    override val base64AndUrlEncodedTaskState = model.taskState
    /**
     * The first segment's train number is used as the carrier name, and it is null when there are
     * no segments.
     */
    override val carrierName = model.segments?.firstOrNull()?.trainNumber
    override val reasonOfApproval = model.approvalReasons
    override val carrierCode = "notUsed"
    override val number = ""
    /**
     * One segment or none counts as one way, so two segments give false.
     */
    override val isOneWay = model.segments == null || model.segments!!.size <= 1
    /**
     * This is always a one-element list, holding an empty string when the first segment or its
     * booking class is missing.
     */
    override val bookingClasses =
        listOf((model.segments?.firstOrNull()?.bookingClass ?: ""))

    override val numberOfPeople = model.numberOfPersons
    override val legs = model.segments?.map { TrainLeg(it) }
    override val price = model.trainPrice
    override val tags = model.tags
    override val approvalNeeded: Boolean = model.approvalNeeded

    /**
     * The class is inner so it can read the outer model's segment list.
     */
    inner class TrainLeg(leg: VoyaTrain.VoyaTrainLeg): Leg() {

        /**
         * The string parsed is the date, a space, then the time, and the result is null unless
         * both parts are present.
         */
        override val departureDate = if (leg.tempStartDate != null && leg.tempStartTime != null)
            TimeUtils.dateAndTimeFull.parse("${leg.tempStartDate} ${leg.tempStartTime}")
        else null

        override val arrivalDate = if (leg.tempStopDate != null && leg.tempStopTime != null)
            TimeUtils.dateAndTimeFull.parse("${leg.tempStopDate} ${leg.tempStopTime}")
        else null

        override val startPortCity = leg.departureStation
        override val stopPortCity = leg.arrivalStation
        override val startPort = ""
        override val stopPort = ""
        override val duration = leg.trainDuration?.toInt()
        override val stopsCount = leg.noOfStops
        val carrierCode = leg.railwayCompany
        override var segments: List<Segment?>? = model.segments?.map { TrainSegment(it) }
        override val ticketType = leg.getNormalizedTicketType()
    }

    class TrainSegment(voyaTrainLeg: VoyaTrain.VoyaTrainLeg): Segment() {
        /**
         * The shown code never assigns the port fields, so they stay null.
         */
        override var arrivalPort: String? = null
            private set
        override var departurePort: String? = null
            private set
        override val duration = voyaTrainLeg.trainDuration?.toInt()
        override val departureDate = if (voyaTrainLeg.tempStartDate != null && voyaTrainLeg.tempStartTime != null)
            TimeUtils.dateAndTimeFull.parse("${voyaTrainLeg.tempStartDate} ${voyaTrainLeg.tempStartTime}")
        else null
        override val arrivalDate = if (voyaTrainLeg.tempStopDate != null && voyaTrainLeg.tempStopTime != null)
            TimeUtils.dateAndTimeFull.parse("${voyaTrainLeg.tempStopDate} ${voyaTrainLeg.tempStopTime}")
        else null
        override val classInfo = voyaTrainLeg.trainClass?.trainClass
        override val departureCity = voyaTrainLeg.departureStation
        override val arrivalCity = voyaTrainLeg.arrivalStation
        override val carrierCode = voyaTrainLeg.railwayCompany
        /**
         * The railway company serves as both the carrier code and the company name.
         */
        override val vehicleCompanyName = voyaTrainLeg.railwayCompany
        override val stopCity = voyaTrainLeg.stopStation
        override val stopDuration = voyaTrainLeg.stopDuration
    }
}
