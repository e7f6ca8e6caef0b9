/*
 * Lists airlines as a grid of checkboxes for the flight filter. Each checkbox writes its state
 * straight back into the airline list that was passed in, so that list is the only record of the
 * selection. getAllCheckedAirlines reads the checked entries as Carrier values and
 * clearAllAirlines unchecks them all. The listener is told only when a box becomes checked, never
 * when one is unchecked.
 */
package com.teldano.android.instant_options.flight.filters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.instant_options.flight.model.Airline
import com.teldano.android.instant_options.flight.model.Carrier

class AirlinesAdapter(
    val context: Context,
    private val listOfAirlines: ArrayList<Airline>,
    val listener: OnCheckedCarrierListener
) : RecyclerView.Adapter<AirlinesAdapter.ViewHolderAirline>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolderAirline(
            LayoutInflater.from(context).inflate(R.layout.layout_airline_item, parent, false)
    )

    override fun getItemCount() = listOfAirlines.size

    override fun onBindViewHolder(holder: ViewHolderAirline, position: Int) {
        holder.airline.text = listOfAirlines[position].name
        // Detach the listener of a recycled holder so it doesn't write to its previous position
        holder.airline.setOnCheckedChangeListener(null)
        // Restores the stored state while no listener is attached, so this doesn't write back or
        // fire onCarrierChecked.
        holder.airline.isChecked = listOfAirlines[position].isChecked

        // The position is captured at bind time; rebinding replaces this listener, so it always
        // points at the row the holder currently shows.
        holder.airline.setOnCheckedChangeListener { _, isChecked ->
            listOfAirlines[position].isChecked = isChecked

            if (isChecked) {
                listener.onCarrierChecked()
            }
        }
    }

    fun getAllCheckedAirlines(): List<Carrier> {
        // Keeps list order, for example [A checked, B unchecked, C checked] gives carriers for A
        // and C.
        return listOfAirlines.filter { it.isChecked }.map { Carrier(it.code, it.name) }
    }

    fun clearAllAirlines() {
        listOfAirlines.forEach { it.isChecked = false }
        // Rebinds every row so the visible checkboxes redraw unchecked.
        notifyDataSetChanged()
    }

    class ViewHolderAirline(val view: View) : RecyclerView.ViewHolder(view) {
        val airline: CheckBox = view.findViewById(R.id.airline_checkbox)
    }

    interface OnCheckedCarrierListener {
        fun onCarrierChecked()
    }
}
