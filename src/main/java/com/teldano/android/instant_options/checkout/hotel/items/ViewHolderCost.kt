/*
 * Holds the per-night and total price text views of the cost layout, found once at creation for
 * HotelCostItem to fill.
 */
package com.teldano.android.instant_options.checkout.hotel.items

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R

class ViewHolderCost(view: View) : RecyclerView.ViewHolder(view) {
        val pricePerNight: TextView = view.findViewById(R.id.price_per_night)
        val totalPrice: TextView = view.findViewById(R.id.total_amount)
    }
