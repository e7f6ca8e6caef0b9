/*
 * Shows the fare and seat reservation costs of a train booking, one row per direction, with their
 * sum. Binding first fills the outbound values and a one-way total. It then overwrites the inbound
 * cells and the total when a return segment exists, and last shows or hides the inbound rows.
 */
package com.teldano.android.instant_options.checkout.train.items

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.teldano.android.R
import com.teldano.android.base.toVisibility
import com.teldano.android.chat.cells.options.FormatPrice
import com.teldano.android.instant_options.checkout.base.Item
import com.teldano.android.instant_options.train.selection.TrainSegment

class TrainCostItem(
        val classType: Int,
        val travelerCount: Int,
        val outboundTrainSegment: TrainSegment,
        val returnTrainSegment: TrainSegment?,
        val outboundSeatReservation: Boolean,
        val inboundSeatReservation: Boolean,
        val seatPrice: Double
) : Item {
    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder =
            ViewHolderCost(LayoutInflater.from(context).inflate(R.layout.item_cost_information, parent, false))

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, listener: Any, context: Context) {
        if (viewHolder !is ViewHolderCost) return

        // There must be at least one selected fare or this throws, and a null fareTotal throws
        // below.
        val selectedFare = outboundTrainSegment.fares.first { it.isSelected }
        // Class 1 never pays for seats; otherwise a reserved seat costs seatPrice per traveler,
        // e.g. 5.0 for 3 travelers gives 15.0.
        val outboundSeatTotal = if (classType == 1 || !outboundSeatReservation) 0.0 else seatPrice * travelerCount

        with(viewHolder) {
            outboundCost.text = FormatPrice.format(context.resources, selectedFare.fareTotal!!.toDouble())
            // Only class 2 without a reservation shows a dash; other unreserved classes show a
            // formatted zero.
            outboundSeatCost.text = if (classType == 2 && !outboundSeatReservation)
                "-"
            else
                FormatPrice.format(context.resources, outboundSeatTotal)
        }

        // One-way defaults, replaced below when a return segment is set.
        viewHolder.inboundCost.text = "-"
        viewHolder.inboundSeatCost.text = "-"
        viewHolder.totalCost.text = FormatPrice.format(
                context.resources,
                selectedFare.fareTotal!!.toDouble() + outboundSeatTotal
        )

        returnTrainSegment?.let {
            val inboundSelectedFare = it.fares.first { fare -> fare.isSelected }
            // Same seat rule as outbound, e.g. fares 40.0 and 35.0 with 15.0 of seats each way
            // total 105.0.
            val inboundSeatTotal = if (classType == 1 || !inboundSeatReservation) 0.0 else seatPrice * travelerCount

            with(viewHolder) {
                inboundSeatCost.text = if (classType == 2 && !inboundSeatReservation)
                    "-"
                else
                    FormatPrice.format(context.resources, inboundSeatTotal)
                inboundCost.text = FormatPrice.format(context.resources, inboundSelectedFare.fareTotal!!.toDouble())
                totalCost.text = FormatPrice.format(
                        context.resources,
                        inboundSelectedFare.fareTotal!!.toDouble() + selectedFare.fareTotal!!.toDouble() + outboundSeatTotal + inboundSeatTotal
                )
            }
        }

        with(viewHolder) {
            // Inbound rows are visible only with a return segment, so the dashes set above stay
            // hidden on one-way trips.
            val visibility = (returnTrainSegment != null).toVisibility()

            inboundLabel.visibility = visibility
            inboundCost.visibility = visibility
            inboundSeatLabel.visibility = visibility
            inboundSeatCost.visibility = visibility
            inboundDivider.visibility = visibility
        }
    }

}
