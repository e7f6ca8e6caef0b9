/*
 * Holds the views of a cost summary row: outbound and inbound fare prices, seat reservation
 * prices, the inbound labels and divider, and the total. Each view is looked up once from the row
 * view when the holder is created, and binding code then sets their text or visibility directly.
 */
package com.teldano.android.instant_options.checkout.train.items

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R

class ViewHolderCost(view: View) : RecyclerView.ViewHolder(view) {
    val outboundCost: TextView = view.findViewById(R.id.outbound_price)
    val inboundCost: TextView = view.findViewById(R.id.inbound_price)
    val inboundLabel: TextView = view.findViewById(R.id.label_inbound)
    val outboundSeatCost: TextView = view.findViewById(R.id.outbound_seat_reservation_price)
    val inboundSeatCost: TextView = view.findViewById(R.id.inbound_seat_reservation_price)
    val inboundSeatLabel: TextView = view.findViewById(R.id.label_inbound_seat_reservation)
    /**
     * Typed as a plain View because only View properties such as visibility are used on it.
     */
    val inboundDivider: View = view.findViewById(R.id.second_divider)
    val totalCost: TextView = view.findViewById(R.id.total_amount)
}
