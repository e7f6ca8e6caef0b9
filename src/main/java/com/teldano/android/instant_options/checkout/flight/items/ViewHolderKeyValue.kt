/*
 * Caches the label and value TextViews of a two-text row for a RecyclerView. Building the holder
 * throws if either id is missing from the layout.
 */
package com.teldano.android.instant_options.checkout.flight.items

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.teldano.android.R

class ViewHolderKeyValue(val view: View): RecyclerView.ViewHolder(view) {
    val label: TextView = view.findViewById<TextView>(R.id.text_label)!!
    val value: TextView = view.findViewById<TextView>(R.id.text_value)!!
}
