package com.teldano.android.instant_options.hotels.hotel_search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.data.models.Hotel

/**
 * Adapter based on Hotel data model
 */
class InstantHotelAdapter(val context: Context,
                          val list: ArrayList<Hotel>,
                          val listener: OnHotelClickListener)
    : RecyclerView.Adapter<InstantHotelAdapter.HotelViewHolder>() {

    companion object {
        const val HOTEL_TYPE = 1
        const val LOCATION_TYPE = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotelViewHolder {
        val inflater = LayoutInflater.from(context)
        // Both view types share one layout, so viewType is ignored; the !! throws if inflation
        // yields null.
        val item = inflater?.inflate(R.layout.item_instant_options_hotel, parent, false)!!
        return HotelViewHolder(item)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: HotelViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        when (viewType) {
            //In case there is a destination data, we use a hotel icon
            HOTEL_TYPE -> {
                // The icon is set on every bind because recycled holders keep the drawable from
                // their previous row.
                holder.hotelName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_hotel_24_px, 0, 0, 0)
                holder.hotelName.text = "${list[position].name}, ${list[position].city}"
            }
            //In case there is a location data, we use a location icon
            LOCATION_TYPE -> {
                holder.hotelName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_location, 0, 0, 0)
                holder.hotelName.text = list[position].name
            }
        }
        // The listener captures this row's hotel; rebinding the holder replaces it with the new
        // row's hotel.
        holder.setClickListener(list[position], listener)
    }

    /**
     * Determine to view type of the item using latitude and longitude value of location
     */
    override fun getItemViewType(position: Int): Int {
        // LOCATION_TYPE only when both coordinates are null; a row with just one of them null
        // still counts as HOTEL_TYPE.
        return if (list[position].latitude == null && list[position].longitude == null) LOCATION_TYPE
        else HOTEL_TYPE
    }

    /**
     * Holder class
     */
    class HotelViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

        val hotelName = containerView.findViewById<TextView>(R.id.instant_option_hotel)!!

        fun setClickListener(hotel: Hotel, listener: OnHotelClickListener) {
            containerView.setOnClickListener { listener.onHotelClicked(hotel) }
        }
    }

    /**
     * Update the old data with the newly fetched one
     */
    fun updateData(viewModels: ArrayList<Hotel>) {
        // The list from the constructor is refilled in place, so anyone holding it sees the new
        // rows; notifyDataSetChanged redraws every row since no diff is computed.
        list.clear()
        list.addAll(viewModels)
        notifyDataSetChanged()
    }

    interface OnHotelClickListener {
        fun onHotelClicked(hotel: Hotel)
    }

}
