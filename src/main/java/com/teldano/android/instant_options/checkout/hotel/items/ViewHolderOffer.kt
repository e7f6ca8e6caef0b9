/*
 * Holds direct references to the views of one hotel offer row. They are looked up once when the
 * holder is built, so binding code can set them without calling findViewById again. Each lookup
 * expects the inflated layout to contain the matching id.
 */
package com.teldano.android.instant_options.checkout.hotel.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView

import com.teldano.android.R

class ViewHolderOffer(view: View) : RecyclerView.ViewHolder(view) {
    val roomName: TextView = view.findViewById(R.id.header_room_offer)
    val hotelName: TextView = view.findViewById(R.id.label_hotel_offer)
    val roomImage: ImageView = view.findViewById(R.id.room_image)
    val starRating: ImageView = view.findViewById(R.id.star_rating)
    val checkIn: TextView = view.findViewById(R.id.text_check_in)
    val checkOut: TextView = view.findViewById(R.id.text_check_out)
    val checkInTime: TextView = view.findViewById(R.id.text_check_in_time)
    val checkOutTime: TextView = view.findViewById(R.id.text_check_out_time)
    val stays: TextView = view.findViewById(R.id.text_nights_travelers_count)
    val breakfastIncluded: TextView = view.findViewById(R.id.breakfast_included)
    /**
     * The refundable indicator is a ComposeView, so it is filled with composable content rather
     * than set as text.
     */
    val refundable: ComposeView = view.findViewById(R.id.refundable_view)
}
