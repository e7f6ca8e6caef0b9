/*
 * Shows airport search results in a RecyclerView with three row layouts chosen per item: a
 * city-wide header row, an airport row, and a single-airport row that also shows the country.
 * getItemViewType picks the layout from each Airport, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills it in. Every row passes its Airport to the shared
 * OnItemClickListener when tapped. updateData changes the constructor's list in place, so the
 * adapter and the caller share one list.
 */
package com.teldano.android.instant_options.flight.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.teldano.android.R
import com.teldano.android.data.models.Airport

/**
 * The list is kept by reference, and updateData clears and refills it, so the caller's ArrayList
 * changes with it.
 */
class FlightAdapter(val context: Context,
                    val list: ArrayList<Airport>,
                    val listener: OnItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER_TYPE -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_header_flight_search, parent, false)
                return HeaderViewHolder(view)
            }
            ITEM_TYPE -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_airport_option, parent, false)
                return ItemViewHolder(view)
            }
            ITEM_SINGLE_AIRPORT -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_single_airport, parent, false)
                return ItemSingleViewHolder(view)
            }
            else -> null!!
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The header test comes first, so an ALL_AIRPORTS entry is a header even if
     * theOnlyAirportInCity is true. locationType is compared with the string form of that enum
     * constant.
     */
    override fun getItemViewType(position: Int): Int {
        val showAll = list[position]
        val locationType = showAll.locationType
        val all = Airport.LocationType.ALL_AIRPORTS.toString()

        return when {
            locationType.equals(all) -> HEADER_TYPE
            // Comparing with true treats a null flag as false, so a null value gives ITEM_TYPE.
            showAll.theOnlyAirportInCity == true -> ITEM_SINGLE_AIRPORT
            else -> ITEM_TYPE
        }
    }

    /**
     * RecyclerView sets holder.itemViewType from getItemViewType for this position, so each cast
     * matches the holder that onCreateViewHolder built for that type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            HEADER_TYPE -> {
                val view = holder as HeaderViewHolder
                // The city fills the city_all format string, and then ", " and the country are
                // added to the end.
                view.flightLocation.text = String.format(context.getString(R.string.city_all), list[position].city) + ", " + list[position].country
                // The click listener is set again on every bind, so a recycled row reports the
                // Airport it now shows and not the one it showed before.
                view.setClickListener(list[position], listener)
            }
            ITEM_TYPE -> {
                val view = holder as ItemViewHolder
                view.code.text = list[position].code
                view.airport.text = list[position].name
                view.setClickListener(list[position], listener)
            }
            ITEM_SINGLE_AIRPORT -> {
                val view = holder as ItemSingleViewHolder
                view.code.text = list[position].code
                view.airport.text = list[position].name
                view.country.text = list[position].country
                view.setClickListener(list[position], listener)
            }
        }
    }

    /**
     * The list is cleared before the copy. If viewModels is the adapter's own list, clear empties
     * it and nothing is added back. notifyDataSetChanged then redraws every row.
     */
    fun updateData(viewModels: ArrayList<Airport>) {
        list.clear()
        list.addAll(viewModels)
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onItemClick(airport: Airport)
    }

    /**
     * container is the root view of the row, so a tap anywhere on the row fires the click.
     */
    open class BaseViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val container = view

        fun setClickListener(airport: Airport, listener: OnItemClickListener) {
            container.setOnClickListener {
                listener.onItemClick(airport)
            }
        }
    }

    class ItemViewHolder(view: View) : BaseViewHolder(view) {
        val code: TextView = view.findViewById(R.id.text_flight_code)
        val airport: TextView = view.findViewById(R.id.text_airport_name)
    }

    class HeaderViewHolder(view: View) : BaseViewHolder(view) {
        val flightLocation: TextView = view.findViewById(R.id.text_flight_location)
    }

    class ItemSingleViewHolder(view: View) : BaseViewHolder(view) {
        val code: TextView = view.findViewById(R.id.text_flight_code)
        val airport: TextView = view.findViewById(R.id.text_airport_name)
        val country: TextView = view.findViewById(R.id.country)
    }

    /**
     * These view type ids are returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    companion object {
        const val HEADER_TYPE = 1
        const val ITEM_TYPE = 2
        const val ITEM_SINGLE_AIRPORT = 3
    }
}
