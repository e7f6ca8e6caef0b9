/*
 * Supplies the display texts for flight upgrade offers: a localized title, a from-to city line and
 * a departure to arrival time range. Both booking texts come from the first segment of the parent
 * flight option's first leg, so later segments and legs never appear here.
 */
package com.teldano.android.chat.cells.options.ancillary

import com.teldano.android.R
import com.teldano.android.VoyaApp
import com.teldano.android.chat.cells.options.list.flight.VoyaFlightOptionModel
import com.teldano.android.utils.TimeUtils

class FlightAncillariesOptionModel(
    parent: VoyaFlightOptionModel,
    ancillaries: List<VoyaAncillary>
) : AncillariesOptionModel<VoyaFlightOptionModel>(parent, ancillaries) {

    override val title: String
        get() = VoyaApp.applicationContext().getString(R.string.ancillary_flight_upgrade)

    override val bookingTitle: String
        get() {
            // Null or empty legs or segments fall back to an empty title.
            val segment = parent.legs?.firstOrNull()?.segments?.firstOrNull()
            val text = segment?.let {
                VoyaApp.applicationContext().getString(
                    R.string.ancillary_flight_from,
                    it.departureCity,
                    it.arrivalCity
                )
            } ?: ""
            return text
        }

    override val bookingSubtitle: String
        get() {
            val segment = parent.legs?.firstOrNull()?.segments?.firstOrNull()
            // Both dates are needed. If the segment or either date is missing, the subtitle is
            // empty rather than half a range.
            val dates = if (segment?.departureDate != null && segment.arrivalDate != null) {
                val departureDate = TimeUtils.approvalTime.format(segment.departureDate!!)
                val arrivalDate = TimeUtils.approvalTime.format(segment.arrivalDate!!)
                "$departureDate - $arrivalDate"
            } else ""
            return dates
        }
}
