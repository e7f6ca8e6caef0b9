/*
 * Shows city names as rows in a layout shared with report items, with the date field hidden.
 * Tapping a row, or checking its box by hand, passes that row's name to the listener. The whole
 * list is replaced through updateCities, which redraws every row.
 */
package com.teldano.android.expenses.summary.city.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R

/**
 * The list is private and only replaced as a whole by updateCities, never changed in place.
 */
class CityAdapter(private val context: Context, private var listOfCities: ArrayList<String>, private val listener: OnCitySelectedListener) : RecyclerView.Adapter<CityAdapter.CityViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder =
        CityViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_reports_to_add,
                parent,
                false
            )
        )

    override fun getItemCount(): Int = listOfCities.size

    override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
        // The shared row layout has a date field with no city counterpart, so it is hidden on
        // every bind, including for recycled holders.
        holder.date.visibility = View.GONE
        holder.title.text = listOfCities[position]
        // The listener is set again on each bind, so a recycled holder reports the city at the
        // position it was last bound to.
        holder.check.setOnCheckedChangeListener { compoundButton, b ->
            // Only react to checks made by the user, not to programmatic state changes
            if (b && holder.check.isPressed) {
                listener.onCitySelected(listOfCities[position])
            }
        }
        holder.itemView.setOnClickListener {
            listener.onCitySelected(listOfCities[position])
        }
    }

    fun updateCities(cities: List<String>) {
        // Copies into a new ArrayList so later changes to the caller's list do not change the
        // rows.
        listOfCities = ArrayList(cities)
        notifyDataSetChanged()
    }

    /**
     * Looks up the three row views once per holder so that binding does not search the layout
     * again.
     */
    class CityViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val check = view.findViewById(R.id.report_check) as CheckBox
        val title = view.findViewById(R.id.report_name) as TextView
        val date = view.findViewById(R.id.report_date) as TextView
    }

    interface OnCitySelectedListener {
        fun onCitySelected(city: String)
    }
}
