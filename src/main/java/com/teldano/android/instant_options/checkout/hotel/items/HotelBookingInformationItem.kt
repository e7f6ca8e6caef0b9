/*
 * Binds the booking summary row of the hotel checkout list. createViewHolder inflates
 * item_booking_information into a ViewHolderBooking, and bindViewHolder fills it with the
 * travelers, night count and room type of the room that the offer points to. Binding does nothing
 * when handed a holder of another type.
 */
package com.teldano.android.instant_options.checkout.hotel.items

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.data.models.Hotel
import com.teldano.android.data.models.Offer
import com.teldano.android.instant_options.checkout.base.Item
import com.teldano.android.utils.TimeUtils

class HotelBookingInformationItem(val hotel : Hotel, val offer : Offer) : Item {
	override fun createViewHolder(context : Context, parent : ViewGroup) : RecyclerView.ViewHolder {
		val view = LayoutInflater.from(context)
			.inflate(R.layout.item_booking_information, parent, false)
		return ViewHolderBooking(view)
	}
	
	override fun bindViewHolder(viewHolder : RecyclerView.ViewHolder, listener : Any, context : Context) {
		(viewHolder as? ViewHolderBooking)?.apply {
			val noOfDays = TimeUtils.getDifferenceDays(hotel.checkIn,hotel.checkOut)

			// first throws if no room's string id equals offer.roomId. Inside run, bare names such
			// as travelers and roomType resolve to that room.
			hotel.rooms.first { it.id == offer.roomId.toString() }.run {
				traveler.text = travelers.map { it.fullName }
					.joinToString(", ")
					.removeSuffix(", ")
				
				labelStay.text = context.getString(R.string.stay)
				noOfNights.text = context.resources.getQuantityString(
					R.plurals
						.no_of_nights,
					noOfDays,
					noOfDays
				)
				labelRoomType.text = context.getString(R.string.room_type)
				// this@apply is needed because a bare roomType here means the room's field, not
				// the holder's TextView.
				this@apply.roomType.text = roomType
			}
		}
	}
}
