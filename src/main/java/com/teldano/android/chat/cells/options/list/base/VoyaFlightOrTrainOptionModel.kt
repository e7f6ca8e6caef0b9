/*
 * Abstract option model shared by flight and train options, holding carrier and booking data plus
 * a list of legs, each with a list of segments. Every property is nullable except isOneWay, so any
 * code that reads this model must supply its own fallbacks. Leg and Segment implement
 * Serializable, so subclass fields must be serializable too.
 */
package com.teldano.android.chat.cells.options.list.base

import com.teldano.android.approvals.data.ApprovalReason
import java.io.Serializable
import java.util.Date

abstract class VoyaFlightOrTrainOptionModel() : OptionModel() {

    /**
     * isOneWay is the only property here with no null state.
     */
    abstract val isOneWay: Boolean
    abstract val reasonOfApproval : List<ApprovalReason>?
    abstract val number: String?
    abstract val carrierCode: String?
    abstract val carrierName: String?
    abstract val numberOfPeople: Int?
    abstract val bookingClasses: List<String>?

    abstract class Leg: Serializable {
        // Replaceable, e.g. to show only one segment of a train leg; entries may be null.
        abstract var segments: List<Segment?>?
        abstract val departureDate: Date?
        abstract val arrivalDate: Date?
        abstract val duration: Int?
        abstract val startPort: String?
        abstract val stopPort: String?
        abstract val startPortCity: String?
        abstract val stopPortCity: String?
        abstract val stopsCount: Int?
        abstract val ticketType: String?
    }

    /**
     * Per-segment details within a leg; the model stores them separately and does not derive them
     * from the enclosing leg's values.
     */
    abstract class Segment: Serializable {
        abstract val departureDate: Date?
        abstract val arrivalDate: Date?
        abstract val vehicleCompanyName: String?
        abstract val classInfo: String?
        abstract val duration: Int?
        abstract val stopDuration: Int?
        abstract val carrierCode: String?
        abstract val departureCity: String?
        abstract val arrivalCity: String?
        abstract val stopCity: String?
        abstract val departurePort: String?
        abstract val arrivalPort: String?
    }
    /**
     * WidgetLeg binds one leg at a time, using the flight or train subtype.
     */
    abstract val legs: List<VoyaFlightOrTrainOptionModel.Leg>?
}
