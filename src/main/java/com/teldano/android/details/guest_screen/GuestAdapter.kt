/*
 * Shows each traveler in a list as one RecyclerView row holding only the traveler's full name.
 * onCreateViewHolder inflates the row layout into a GuestViewHolder, which finds the name TextView
 * once, and onBindViewHolder then writes the name for each position.
 */
package com.teldano.android.details.guest_screen

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.data.models.InstantOptions

/**
 * Adapter class for guests
 */
class GuestAdapter(private val context: Context,
                   private val list: List<InstantOptions.Travelers>):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            RecyclerView.ViewHolder {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself while the row
        // still gets the parent's layout params.
        val view =
            LayoutInflater.from(context).inflate(
                R.layout.item_guest_adapter,
                parent,
                false
            )
        return GuestViewHolder(
            view
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The cast always holds, because onCreateViewHolder only ever creates GuestViewHolder
     * instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GuestViewHolder).name.text = list[position].fullName
    }

    class GuestViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.text_item_guest)
    }
}
