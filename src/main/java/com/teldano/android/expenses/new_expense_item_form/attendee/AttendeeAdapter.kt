/*
 * Shows an editable list of attendee names in a RecyclerView, one row per string, each with a
 * delete button. The adapter works directly on the ArrayList it is given. addItem appends and
 * delete clicks remove, each followed by the matching notify call. attendees returns that same
 * list, so the caller reads the edited result.
 */
package com.teldano.android.expenses.new_expense_item_form.attendee

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R

class AttendeeAdapter(
        private val context: Context,
        private val listOfAttendees: ArrayList<String>
        ):RecyclerView.Adapter<AttendeeAdapter.AttendeeViewHolder>() {

    class AttendeeViewHolder(view : View) : RecyclerView.ViewHolder(view){
        val name: TextView = view.findViewById(R.id.text_name) as TextView
        /**
         * ImageButton extends ImageView, so this cast always succeeds.
         */
        val delete: ImageView = view.findViewById<ImageButton>(R.id.delete) as ImageView
    }

    val attendees: ArrayList<String>
        get() = listOfAttendees

    // onCreate
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttendeeViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_attendee, parent, false)
        return AttendeeViewHolder(view)
    }

    // onBind
    override fun onBindViewHolder(holder: AttendeeViewHolder, position: Int) {
        holder.let {
            val name = listOfAttendees[position]
            it.name.text = name
            it.delete.setOnClickListener {
                val pos = holder.adapterPosition
                // A holder whose row was just removed reports NO_POSITION, and returning here
                // avoids indexing with -1.
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                // Removal is by value, so with duplicate names the first equal entry goes, which
                // leaves the same names listed.
                listOfAttendees.remove(listOfAttendees[pos])
                notifyItemRemoved(pos)
            }
        }
    }

    fun addItem(attendee: String){
        listOfAttendees.add(attendee)
        // After appending, the new row sits at the last index: a list of size 3 gives position 2.
        notifyItemInserted(listOfAttendees.size - 1)
    }

    // getItemCount
    override fun getItemCount(): Int {
        return listOfAttendees.size
    }
}
