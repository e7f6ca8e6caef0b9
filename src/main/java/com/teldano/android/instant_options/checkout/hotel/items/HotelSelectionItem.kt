/*
 * Binds the offer summary card in the hotel checkout list. createViewHolder inflates
 * view_hotel_offer_summary into a ViewHolderOffer, and bindViewHolder fills it from the hotel and
 * the chosen offer. It writes the names, the formatted check-in and check-out dates and times, a
 * nights-and-travelers line, the room's first image, a star drawable, the cancellation widget and
 * the breakfast line. The room is looked up by the offer's roomId and is used only for the image.
 */
package com.teldano.android.instant_options.checkout.hotel.items

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.teldano.android.R
import com.teldano.android.custom_views.hotel.HotelCancellationInfoWidget
import com.teldano.android.data.models.Hotel
import com.teldano.android.data.models.Offer
import com.teldano.android.instant_options.checkout.base.Item
import com.teldano.android.utils.TimeUtils

class HotelSelectionItem(val hotel : Hotel, val offer : Offer) : Item {
	override fun createViewHolder(context : Context, parent : ViewGroup) : RecyclerView.ViewHolder {
		val view = LayoutInflater.from(context)
			.inflate(R.layout.view_hotel_offer_summary, parent, false)
		return ViewHolderOffer(view)
	}
	
	override fun bindViewHolder(viewHolder : RecyclerView.ViewHolder, listener : Any, context : Context) {
		(viewHolder as? ViewHolderOffer)?.run {
			val noOfNights = TimeUtils.getDifferenceDays(hotel.checkIn, hotel.checkOut)
			// first throws if no room's string id equals offer.roomId.
			hotel.rooms.first { it.id == offer.roomId.toString() }.let { room ->
				roomName.text = offer.name
				hotelName.text = hotel.name
				checkIn.text = TimeUtils.checkInFormat.format(hotel.checkIn)
				checkOut.text = TimeUtils.checkInFormat.format(hotel.checkOut)
				
				this.checkInTime.text = String
					.format(
						context.getString(R.string.after_time),
						hotel.checkInTime
					)
				checkOutTime.text = String.format(
					context.getString(R.string.by_time),
					hotel.checkOutTime
				)
				// The night count both picks the plural form and fills its placeholder. The result
				// is then nested into text_nights_travelers_count together with the traveler text.
				val noOfNightsText =
					context.resources.getQuantityString(
						R.plurals.no_of_nights,
						noOfNights,
						noOfNights
					)
				
				// Travelers are counted on the first room in hotel.rooms, falling back to 0 when
				// the list is empty or its travelers are null.
				val travelersText = context.resources.getQuantityString(
					R.plurals.traveler_count,
					hotel.rooms.firstOrNull()?.travelers?.size ?: 0,
					hotel.rooms.firstOrNull()?.travelers?.size ?: 0
				)
				stays.text = String.format(
					context.resources.getString(R.string.text_nights_travelers_count),
					noOfNightsText,
					travelersText
				)
				
				// Clips the image's drawing to the view's outline, so the image follows the shape
				// of the view's background.
				roomImage.clipToOutline = true
				Picasso.get()
					.load(room.imageUrls?.firstOrNull())
					.into(roomImage)
				
				// Only star values 1 to 5 set an image; any other value leaves starRating as it
				// was.
				when (hotel.stars) {
					1 -> starRating.setImageResource(R.drawable.ic_one_star)
					2 -> starRating.setImageResource(R.drawable.ic_two_star)
					3 -> starRating.setImageResource(R.drawable.ic_three_star)
					4 -> starRating.setImageResource(R.drawable.ic_four_star)
					5 -> starRating.setImageResource(R.drawable.ic_five_star)
				}

				refundable.setContent {
					HotelCancellationInfoWidget(
						offer.cancellationInfo ?: listOf()
					)
				}

				// The widget content is set even when the list is missing, using an empty list,
				// and visibility then hides the view whenever the cancellation info is null or
				// empty.
				if (offer.cancellationInfo.isNullOrEmpty()) {
					refundable.visibility = View.GONE
				} else {
					refundable.visibility = View.VISIBLE
				}

				if (offer.breakfastIncluded) {
					breakfastIncluded.setTextColor(ContextCompat.getColor(context, R.color.colorAvailableText))
					breakfastIncluded.text = context.getString(R.string.breakfast_included)
				} else {
					breakfastIncluded.setTextColor(ContextCompat.getColor(context, R.color.colorLabelGrey))
					breakfastIncluded.text = context.getString(R.string.breakfast_not_included)
				}
			}
		}
	}
}
