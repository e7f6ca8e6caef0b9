/*
 * Lists a flight or train option's ancillaries, with a row count that depends on how many legs the
 * parent has. calculateItems is rebuilt on each call and drives both getItemCount and
 * getItemViewType. onCreateViewHolder turns each type ordinal back into a holder, and both leg
 * types share the trip holder. onBindViewHolder then picks which leg to show from the position.
 * The legs list must be non-null whenever the count or a view type is requested.
 */
package com.teldano.android.details.extended_ancillaries.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.chat.cells.options.ancillary.AncillariesOptionModel
import com.teldano.android.chat.cells.options.list.base.VoyaFlightOrTrainOptionModel
import com.teldano.android.details.extended_ancillaries.view_holders.ViewHolderAncillariesHeader
import com.teldano.android.details.extended_ancillaries.view_holders.ViewHolderAncillariesTripDetails
import com.teldano.android.details.extended_ancillaries.view_holders.ViewHolderAncillariesUpgradeDetails

/**
 * Rows are the header, up to two leg rows, then upgrades. Example: two legs give positions 0
 * header, 1 outbound, 2 inbound and 3 upgrades.
 */
class FlightOrTrainAncillariesAdapter(val option: AncillariesOptionModel<VoyaFlightOrTrainOptionModel>, val context: Context):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        val items = calculateItems()
        // Types skip any missing leg. One leg gives ordinals 0, 1 and 3 at positions 0, 1 and 2,
        // while two legs give 0, 1, 2 and 3.
        return items[position].ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types outside the enum fall back to HEADER, so an unknown value still builds a
        // header holder.
        val type = if (viewType in ItemType.values().indices) viewType else ItemType.HEADER.ordinal
        return when(ItemType.values()[type]) {
            ItemType.HEADER -> ViewHolderAncillariesHeader(LayoutInflater.from(context).inflate(R.layout.item_ancillaries_header, parent, false))
            ItemType.UPGRADE_DETAILS -> ViewHolderAncillariesUpgradeDetails(LayoutInflater.from(context).inflate(R.layout.item_upgrade_details, parent, false))
            else -> ViewHolderAncillariesTripDetails(LayoutInflater.from(context).inflate(R.layout.item_flight_legs, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolderAncillariesHeader -> holder.bind(option)
            is ViewHolderAncillariesTripDetails -> {
                // The leg is chosen by position, which follows the order in calculateItems.
                // Position 1 is always the outbound row whenever any leg exists, and the inbound
                // row can only sit at position 2.
                if (position == 1) {
                    holder.bind(context.getString(R.string.ancillary_outbound_details), option.parent.legs!![0])
                } else {
                    // This reads legs[1], which calculateItems only puts on screen when there are
                    // at least two legs.
                    holder.bind(context.getString(R.string.ancillary_inbound_details), option.parent.legs!![1])
                }
            }
            is ViewHolderAncillariesUpgradeDetails -> holder.bind(option.extraServiceDetailsItems)
        }
    }

    override fun getItemCount(): Int {
        return calculateItems().size
    }

    enum class ItemType {
        HEADER, OUTBOUND_TRIP_DETAILS, INBOUND_TRIP_DETAILS, UPGRADE_DETAILS
    }

    private fun calculateItems(): List<ItemType> {
        val elements = mutableListOf<ItemType>(ItemType.HEADER)
        // Throws if legs is null. Exactly one leg adds only the outbound row. Two or more legs add
        // both rows, which then read legs[0] and legs[1]. No legs add no trip rows.
        when (option.parent.legs!!.size) {
            0 -> {}
            1 -> elements.add(ItemType.OUTBOUND_TRIP_DETAILS)
            else -> elements.addAll(listOf(ItemType.OUTBOUND_TRIP_DETAILS, ItemType.INBOUND_TRIP_DETAILS))
        }
        elements.add(ItemType.UPGRADE_DETAILS)
        return elements
    }

}
