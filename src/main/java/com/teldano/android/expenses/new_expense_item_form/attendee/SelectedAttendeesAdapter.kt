/*
 * Shows the currently chosen attendees as removable rows, reusing the flight-traveller row layout.
 * Like AttendeeAdapter, it edits the list it was given in place. After each removal it also
 * reports the shortened list to SelectedAttendeesListener, so the owner can react to the change.
 */
package com.teldano.android.expenses.new_expense_item_form.attendee

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R

class SelectedAttendeesAdapter(
    private val context: Context,
    private val selectedAttendee: ArrayList<String>,
    private val listener: SelectedAttendeesListener
) :RecyclerView.Adapter<SelectedAttendeesAdapter.AttendeeViewHolder>() {
    
    interface SelectedAttendeesListener {
        fun onChangedAttendeesList(list: ArrayList<String>)
    }

    class AttendeeViewHolder(view : View) : RecyclerView.ViewHolder(view){
        val travelerName: TextView = view.findViewById(R.id.traveler_name)
        val removeTraveller: ImageButton = view.findViewById(R.id.remove_traveler)
    }

    val selectedAttendees: ArrayList<String>
        get() = selectedAttendee

    // onCreate
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttendeeViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_selected_flight_traveller, parent, false)
        return AttendeeViewHolder(view)
    }

    // onBind
    override fun onBindViewHolder(holder: AttendeeViewHolder, position: Int) {
        holder.let {
            val travelerName = selectedAttendee[position]
            it.travelerName.text = travelerName
            it.removeTraveller.setOnClickListener {
                val pos = holder.adapterPosition
                // NO_POSITION means the row is already gone or not yet laid out, and returning
                // here avoids indexing with -1.
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                // Removal is by value, so with duplicate names the first equal entry goes, which
                // leaves the same names listed.
                selectedAttendee.remove(selectedAttendee[pos])
                notifyItemRemoved(pos)
                // The listener receives the same list instance the adapter holds, after
                // notifyItemRemoved has been issued.
                listener.onChangedAttendeesList(selectedAttendee)
            }
        }
    }

    // getItemCount
    override fun getItemCount(): Int {
        return selectedAttendee.size
    }
}
