/*
 * Shows a hotel option's ancillaries in a fixed three-row list: a header, the hotel details and
 * the upgrades. calculateItems is rebuilt on every call and feeds getItemCount and
 * getItemViewType. onCreateViewHolder inflates a holder for each type ordinal, and
 * onBindViewHolder binds by holder class. The details row is given the whole parent hotel option.
 */
package com.teldano.android.details.extended_ancillaries.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.chat.cells.options.ancillary.AncillariesOptionModel
import com.teldano.android.chat.cells.options.list.hotel.VoyaHotelOptionModel
import com.teldano.android.details.extended_ancillaries.view_holders.ViewHolderAncillariesHeader
import com.teldano.android.details.extended_ancillaries.view_holders.ViewHolderAncillariesHotelDetails
import com.teldano.android.details.extended_ancillaries.view_holders.ViewHolderAncillariesUpgradeDetails

class HotelAncillariesAdapter(val option: AncillariesOptionModel<VoyaHotelOptionModel>, val context: Context):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        val items = calculateItems()
        // With the fixed list the ordinal equals the position, running from 0 to 2.
        return items[position].ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Unknown view types fall back to HEADER, so a viewType of 7 still builds a header holder.
        val type = if (viewType in ItemType.values().indices) viewType else ItemType.HEADER.ordinal
        return when(ItemType.values()[type]) {
            ItemType.HEADER -> ViewHolderAncillariesHeader(LayoutInflater.from(context).inflate(R.layout.item_ancillaries_header, parent, false))
            ItemType.TRIP_DETAILS -> ViewHolderAncillariesHotelDetails(LayoutInflater.from(context).inflate(R.layout.item_ancillaries_hotel, parent, false))
            ItemType.UPGRADE_DETAILS -> ViewHolderAncillariesUpgradeDetails(LayoutInflater.from(context).inflate(R.layout.item_upgrade_details, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Rows are dispatched by holder class, and no click listener is passed to any hotel row.
        when (holder) {
            is ViewHolderAncillariesHeader -> holder.bind(option)
            is ViewHolderAncillariesHotelDetails -> holder.bind(option.parent)
            is ViewHolderAncillariesUpgradeDetails -> holder.bind(option.extraServiceDetailsItems)
        }
    }

    override fun getItemCount(): Int {
        return calculateItems().size
    }

    enum class ItemType {
        HEADER, TRIP_DETAILS, UPGRADE_DETAILS
    }

    /**
     * The list always has three entries, so getItemCount returns 3 for any hotel option.
     */
    private fun calculateItems(): List<ItemType> {
        val elements = mutableListOf<ItemType>(ItemType.HEADER, ItemType.TRIP_DETAILS)
        elements.add(ItemType.UPGRADE_DETAILS)
        return elements
    }

}
