/*
 * Lays out a fixed three-row list for a car option's ancillaries: a header, the car details, then
 * the upgrades. calculateItems rebuilds the row list on every call, and both getItemCount and
 * getItemViewType read from it. onCreateViewHolder maps each returned ordinal back to a holder.
 * Binding dispatches on the holder's class rather than on the position, and only the car details
 * row is handed the click listener.
 */
package com.teldano.android.details.extended_ancillaries.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.chat.cells.options.ancillary.AncillariesOptionModel
import com.teldano.android.chat.cells.options.list.car.VoyaCarOptionModel
import com.teldano.android.details.common.OnItemClickListener
import com.teldano.android.details.extended_ancillaries.view_holders.ViewHolderAncillariesCarDetails
import com.teldano.android.details.extended_ancillaries.view_holders.ViewHolderAncillariesHeader
import com.teldano.android.details.extended_ancillaries.view_holders.ViewHolderAncillariesUpgradeDetails

class CarAncillariesAdapter(val option: AncillariesOptionModel<VoyaCarOptionModel>, val context: Context, val listener: OnItemClickListener):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Returns the ordinal of the row's type. With the fixed list this equals the position, so
     * positions 0, 1 and 2 give types 0, 1 and 2.
     */
    override fun getItemViewType(position: Int): Int {
        val items = calculateItems()
        return items[position].ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types outside the enum fall back to HEADER; for example, a viewType of 5 builds a
        // header holder.
        val type = if (viewType in ItemType.values().indices) viewType else ItemType.HEADER.ordinal
        return when(ItemType.values()[type]) {
            ItemType.HEADER -> ViewHolderAncillariesHeader(LayoutInflater.from(context).inflate(R.layout.item_ancillaries_header, parent, false))
            ItemType.TRIP_DETAILS -> ViewHolderAncillariesCarDetails(LayoutInflater.from(context).inflate(R.layout.item_ancillaries_car, parent, false))
            ItemType.UPGRADE_DETAILS -> ViewHolderAncillariesUpgradeDetails(LayoutInflater.from(context).inflate(R.layout.item_upgrade_details, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders are matched by class, so each row gets the data its holder type needs whatever
        // its position.
        when (holder) {
            is ViewHolderAncillariesHeader -> holder.bind(option)
            is ViewHolderAncillariesCarDetails -> holder.bind(option.parent, listener)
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
     * The list always has three entries, so the count is 3 no matter what the option holds.
     */
    private fun calculateItems(): List<ItemType> {
        val elements = mutableListOf<ItemType>(ItemType.HEADER, ItemType.TRIP_DETAILS)
        elements.add(ItemType.UPGRADE_DETAILS)
        return elements
    }

}
