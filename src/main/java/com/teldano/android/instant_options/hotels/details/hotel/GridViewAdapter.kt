/*
 * Binds each URL string in the list to an image cell of a RecyclerView, inflating cells from
 * resourceId and loading images through a Picasso instance built from the supplied builder. A tap
 * on a cell is passed to the listener with that cell's ImageView and URL.
 */
package com.teldano.android.instant_options.hotels.details.hotel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.teldano.android.R
import com.teldano.android.utils.loadImage

class GridViewAdapter(val context: Context,
                            val resourceId: Int,
                            val list: ArrayList<String>,
                            val builder: Picasso.Builder,
                            val listener: OnImageClickListener) : RecyclerView.Adapter<GridViewAdapter.ViewHolder>() {
    interface OnImageClickListener {
        fun onZoomIn(imageView: ImageView, url: String)
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val imageView: ImageView = v.findViewById(R.id.item_grid_hotel) as ImageView
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(resourceId, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Built on first access, which is the first bind, so one Picasso instance from the builder
     * serves every cell afterwards.
     */
    private val picasso: Picasso by lazy { builder.build() }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        loadImage(picasso, list[position], holder.imageView)

        // Set again on every bind because holders are recycled, so a reused cell reports the URL
        // found at the position passed to this bind.
        holder.imageView.setOnClickListener {
            listener.onZoomIn(holder.imageView, list[position])
        }
    }
}
