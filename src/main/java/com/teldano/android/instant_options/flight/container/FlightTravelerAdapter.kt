/*
 * Shows the chosen travelers as a list of rows, each with the traveler's full name and a remove
 * button. The adapter only reads the list it is given and never changes it. A remove click hands
 * the traveler at the row's current position to the listener and then tells RecyclerView that row
 * is gone, so the list's owner has to drop that entry for the item count to match.
 */
package com.teldano.android.instant_options.flight.container

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.teldano.android.R
import com.teldano.android.data.models.InstantOptions

import java.util.ArrayList

class FlightTravelerAdapter(private val context: Context, private val selectedTraveler: ArrayList<InstantOptions.Travelers>, val listener: OnRemoveTravelerListener) : RecyclerView.Adapter<FlightTravelerAdapter.TravelerViewHolder>() {


    class TravelerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val travelerName = view.findViewById<TextView>(R.id.traveler_name)
        val removeTraveller = view.findViewById<ImageButton>(R.id.remove_traveler)

    }

    interface OnRemoveTravelerListener {
        fun onRemoveTraveler(traveler: InstantOptions.Travelers)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TravelerViewHolder {
        // Inflated with attachToRoot false, since RecyclerView attaches the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_selected_flight_traveller, parent, false)
        return TravelerViewHolder(view)
    }

    override fun onBindViewHolder(holder: TravelerViewHolder, position: Int) {
        holder.travelerName.text = selectedTraveler[position].fullName

        holder.removeTraveller.setOnClickListener {
            // The position is read when the click happens, not captured at bind time, because rows
            // shift after removals; NO_POSITION means the row is no longer laid out, so the click
            // is ignored.
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            listener.onRemoveTraveler(selectedTraveler[holder.adapterPosition])
            notifyItemRemoved(holder.adapterPosition)
        }
    }

    override fun getItemCount(): Int {
        Log.d("TEST", selectedTraveler.size.toString())
        return selectedTraveler.size
    }
}
