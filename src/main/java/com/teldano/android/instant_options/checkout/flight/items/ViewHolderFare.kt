/*
 * Caches the fare row's name text, four feature checkboxes and approval tag, so that
 * FlightFareItem binds them without repeated lookups. Each non-null property throws at
 * construction if its id is missing from the layout.
 */
package com.teldano.android.instant_options.checkout.flight.items

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.teldano.android.R

class ViewHolderFare(val view: View) : RecyclerView.ViewHolder(view) {

    val name: TextView = view.findViewById(R.id.fare_name)
    val carryOnBag: CheckBox = view.findViewById(R.id.carry_on_bag)
    val checkInLuggage: CheckBox = view.findViewById(R.id.check_in_luggage)
    val rebookable: CheckBox = view.findViewById(R.id.rebookable)
    val cancelable: CheckBox = view.findViewById(R.id.cancelable)
    val approvalTag: TextView = view.findViewById(R.id.fare_approval_tag)

}
