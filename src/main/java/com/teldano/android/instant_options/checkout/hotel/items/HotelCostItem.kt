/*
 * Binds the price row of the hotel checkout list. createViewHolder inflates the cost layout into a
 * ViewHolderCost, and bindViewHolder writes the offer's total and a per-night price into it, both
 * formatted through FormatPrice.
 */
package com.teldano.android.instant_options.checkout.hotel.items

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.chat.cells.options.FormatPrice
import com.teldano.android.data.models.Hotel
import com.teldano.android.data.models.Offer
import com.teldano.android.instant_options.checkout.base.Item
import com.teldano.android.utils.TimeUtils

class HotelCostItem(val hotel : Hotel, val offer : Offer) : Item{
	override fun createViewHolder(context : Context, parent : ViewGroup) : RecyclerView.ViewHolder {
		val view = LayoutInflater.from(context)
			.inflate(R.layout.item_hotel_cost_information, parent, false)
		return ViewHolderCost(view)
	}
	
	override fun bindViewHolder(viewHolder : RecyclerView.ViewHolder, listener : Any, context : Context) {
		(viewHolder as? ViewHolderCost)?.run {
			val noOfDays = TimeUtils.getDifferenceDays(hotel.checkIn,hotel.checkOut)
			// The per-night figure is the offer total divided by the nights between check-in and
			// check-out, so a price of 300 over 3 nights shows 100.
			pricePerNight.text = FormatPrice.format(context.resources, offer.price.div(noOfDays))
			totalPrice.text = FormatPrice.format(context.resources, offer.price)
		}
	}
}
