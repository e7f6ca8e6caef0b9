/*
 * Shows one train segment as a checkout row, built from the segment plus a date string and
 * traveler count given by the caller. createViewHolder inflates the segment layout into a
 * ViewHolderSegment, and bindViewHolder fills it with times, stations, a date/travelers/stops
 * summary and the selected fare. A tap on the details link is passed back, together with this
 * item, to a TrainSegmentDetailsListener.
 */
package com.teldano.android.instant_options.checkout.train.items

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.base.toVisibility
import com.teldano.android.instant_options.checkout.base.Item
import com.teldano.android.instant_options.train.selection.TrainSegment
import com.teldano.android.utils.TimeUtils

class TrainSegmentDetailsItem(
        val segment: TrainSegment,
        val date: String,
        val travelerCount: Int
) : Item {
    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return ViewHolderSegment(
                LayoutInflater.from(context).inflate(
                        R.layout.item_check_out_train_selection,
                        parent,
                        false))
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, listener: Any, context: Context) {
        // A holder of any other type is left untouched.
        if (viewHolder !is ViewHolderSegment) {
            return
        }
        // The first fare marked selected, or null if there is none, in which case the approval tag
        // stays hidden.
        val fare = segment.fares.find { it.isSelected }
        viewHolder.departTime.text = TimeUtils.formatDateStr(segment.departureTime, TimeUtils.timeWithTimeZoneAndSeconds, TimeUtils.dayHourFormat)
        viewHolder.arrivalTime.text = TimeUtils.formatDateStr(segment.arrivalTime, TimeUtils.timeWithTimeZoneAndSeconds, TimeUtils.dayHourFormat)
        viewHolder.departStation.text = segment.departureStationName
        viewHolder.arrivalStation.text = segment.arrivalStationName
        // Stops are the legs minus one: 1 leg gives the nonstop text, and 3 legs give 2 stops
        // through the plural resource.
        val stopsText = if (segment.legs.size - 1 == 0) {
            context.resources.getString(R.string.flight_train_nonstop)
        } else {
            context.resources.getQuantityString(R.plurals.duration_and_stops, segment.legs.size - 1, segment.legs.size - 1)
        }
        val travelersText = context.resources.getQuantityString(R.plurals.traveler_count_lower_case, travelerCount, travelerCount)
        // The date, travelers text and stops text fill the segment_details format in that order.
        viewHolder.extraData.text = String.format(context.getString(R.string.segment_details), date, travelersText, stopsText)
        viewHolder.ticketType.text = String.format(context.getString(R.string.booking_type), fare?.title)
        viewHolder.approvalTag
                .visibility = (fare?.approvalNeeded == true).toVisibility()
        // With as?, a listener that is not a TrainSegmentDetailsListener ignores the tap.
        viewHolder.showDetails.setOnClickListener {
            (listener as? TrainSegmentDetailsListener)?.showTrainSegmentDetails(this)
        }
    }

}
