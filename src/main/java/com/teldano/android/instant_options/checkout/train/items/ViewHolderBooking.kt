/*
 * Holds the traveler, booking class and loyalty program text views of a booking row. They are
 * looked up once when the holder is created, so binding does not search the view tree again.
 */
package com.teldano.android.instant_options.checkout.train.items

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R

class ViewHolderBooking(view: View) : RecyclerView.ViewHolder(view) {
    val traveler: TextView = view.findViewById(R.id.traveler)
    val bookingClass: TextView = view.findViewById(R.id.booking_class)
    val loyaltyProgram: TextView = view.findViewById(R.id.loyalty_program)
}
