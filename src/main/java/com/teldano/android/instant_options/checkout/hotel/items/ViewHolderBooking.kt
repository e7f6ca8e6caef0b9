/*
 * Holds the text views of the booking summary layout. They are looked up once when the holder is
 * created, so HotelBookingInformationItem can bind them directly.
 */
package com.teldano.android.instant_options.checkout.hotel.items

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R

class ViewHolderBooking(view: View) : RecyclerView.ViewHolder(view) {
        val traveler = view.findViewById<View>(R.id.traveler) as TextView
        /**
         * noOfNights and roomType read the views with ids booking_class and loyalty_program.
         */
        val noOfNights = view.findViewById<View>(R.id.booking_class) as TextView
        val roomType = view.findViewById<View>(R.id.loyalty_program) as TextView
        val labelStay = view.findViewById<View>(R.id.label_class) as TextView
        val labelRoomType = view.findViewById<View>(R.id.label_loyalty_program) as TextView
    }
