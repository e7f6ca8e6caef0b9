package com.teldano.android.instant_options.train.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.teldano.android.R
import com.teldano.android.data.remote.VoyaService

class TrainStationAdapter(
    val context: Context,
    val list: ArrayList<VoyaService.TrainStation>,
    val listener: OnItemClickListener
) : RecyclerView.Adapter<TrainStationAdapter.TrainViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(trainStation: VoyaService.TrainStation)
    }

    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    class TrainViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        // Your holder should contain a member variable
        // for any view that will be set as you render a row
        val stationName: TextView = view.findViewById(R.id.train_station_name) as TextView
    }

    // Usually involves inflating a layout from XML and returning the holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrainViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself.
        val contactView = LayoutInflater.from(context)
            .inflate(R.layout.item_train_station, parent, false)
        return TrainViewHolder(contactView)
    }

    override fun getItemCount() = list.size

    /**
     * Replaces the contents in place and rebinds every row. Passing this adapter's own list would
     * clear it before copying, so it would end up empty.
     */
    fun updateList(newList: List<VoyaService.TrainStation>) {
        list.clear()
        list.addAll(newList)
        notifyDataSetChanged()
    }

    // Involves populating data into the item through holder
    override fun onBindViewHolder(holder: TrainViewHolder, position: Int) {
        holder.stationName.text = list[position].name
        // A click reports the station at the position this row was bound to.
        holder.view.setOnClickListener {
            listener.onItemClick(list[position])
        }
    }

}
