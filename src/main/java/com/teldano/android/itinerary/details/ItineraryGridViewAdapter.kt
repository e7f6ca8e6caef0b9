/*
 * Shows a list of image URL strings in a RecyclerView, loading each into its row's ImageView
 * through one Picasso instance built lazily from the given builder. A tap on an image passes that
 * view and its URL to the listener, so the caller can open a zoomed view.
 */
package com.teldano.android.itinerary.details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.teldano.android.R
import com.teldano.android.utils.loadImageHotelImage

class ItineraryGridViewAdapter(
    val context: Context,
    val resourceId: Int,
    val list: ArrayList<String>,
    val builder: Picasso.Builder,
    val listener: OnImageClickListener
) :
    RecyclerView.Adapter<ItineraryGridViewAdapter.ItineraryViewHolder>() {

    class ItineraryViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * The layout passed as resourceId must contain this id for every row this adapter
         * inflates.
         */
        val imageView: ImageView = v.findViewById(R.id.itinerary_item_grid_hotel)
    }

    interface OnImageClickListener {
        fun onZoomIn(imageView: ImageView, url: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItineraryViewHolder {
        val convertView = LayoutInflater.from(context)
            .inflate(resourceId, parent, false)
        return ItineraryViewHolder(convertView)
    }

    override fun getItemCount(): Int {
        return list.size
    }


    /**
     * The builder is built on the first bind, and that single Picasso instance is then reused for
     * every row.
     */
    private val picasso: Picasso by lazy { builder.build() }

    override fun onBindViewHolder(holder: ItineraryViewHolder, position: Int) {
        loadImageHotelImage(
            picasso,
            list[position],
            holder.imageView
        )

        holder.imageView.setOnClickListener { listener.onZoomIn(holder.imageView, list[position]) }

    }

}
