/*
 * Holds references to the child views of one flight row so a RecyclerView adapter can bind flight
 * data to them. Each view is looked up once, when the holder is built, rather than on every bind.
 */
package com.teldano.android.instant_options.checkout.flight.items

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.teldano.android.R

class ViewHolderFlightSelection(val view: View): RecyclerView.ViewHolder(view) {
    /**
     * Every lookup ends in !!, so a layout missing any of these ids throws a NullPointerException
     * when the holder is created, not later during binding.
     */
    val carrier = view.findViewById<TextView>(R.id.carrier)!!
    val flightDuration = view.findViewById<TextView>(R.id.flight_duration)!!
    val departStation = view.findViewById<TextView>(R.id.depart_station)!!
    val carrierIcon = view.findViewById<ImageView>(R.id.iv_carrier_icon)!!
    val arrivalStation = view.findViewById<TextView>(R.id.arrival_station)!!
    val departureTime: TextView = view.findViewById(R.id.departure_time)!!
    val arrivalTime = view.findViewById<TextView>(R.id.arrival_time)!!
    val date = view.findViewById<TextView>(R.id.flight_date)!!
    val arrow = view.findViewById<ImageView>(R.id.arrow)!!
    val nextDayIndicator = view.findViewById<TextView>(R.id.next_day_indicator)!!
    val expandContainer = view.findViewById<LinearLayout>(R.id.checkout_leg_container)!!
}
