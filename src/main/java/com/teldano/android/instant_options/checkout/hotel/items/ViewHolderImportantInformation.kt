/*
 * Holds the single text view of the important-information layout, found once at creation for
 * HotelImportantInformationItem to fill.
 */
package com.teldano.android.instant_options.checkout.hotel.items

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R

class ViewHolderImportantInformation(view: View) : RecyclerView.ViewHolder(view) {
        val information: TextView = view.findViewById(R.id.important_text)
    }
