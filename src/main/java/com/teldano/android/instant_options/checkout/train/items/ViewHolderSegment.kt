/*
 * Holds the views of a segment row. TrainSegmentDetailsItem.bindViewHolder fills them with
 * formatted times, station names, a summary line and the fare type, and sets the click action on
 * the details link.
 */
package com.teldano.android.instant_options.checkout.train.items

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R

class ViewHolderSegment(view: View) : RecyclerView.ViewHolder(view) {
    val departTime: TextView = view.findViewById(R.id.departure_time)
    val arrivalTime: TextView = view.findViewById(R.id.arrival_time)
    val departStation: TextView = view.findViewById(R.id.start_station)
    val arrivalStation: TextView = view.findViewById(R.id.end_station)
    /**
     * Receives the combined date, travelers and stops string.
     */
    val extraData: TextView = view.findViewById(R.id.date_traveler_stops)
    val showDetails: TextView = view.findViewById(R.id.show_details)
    /**
     * Its visibility follows the approvalNeeded flag of the selected fare.
     */
    val approvalTag: TextView = view.findViewById(R.id.out_of_policy_label)
    val ticketType: TextView = view.findViewById(R.id.ticket_type)
}
