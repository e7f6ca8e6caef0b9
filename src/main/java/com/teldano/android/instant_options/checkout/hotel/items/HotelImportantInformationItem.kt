/*
 * Shows the hotel's important-information text in the checkout list by inflating
 * item_important_information into a ViewHolderImportantInformation and copying
 * hotel.importantInformation into its text view.
 */
package com.teldano.android.instant_options.checkout.hotel.items

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.data.models.Hotel
import com.teldano.android.instant_options.checkout.base.Item

class HotelImportantInformationItem(val hotel : Hotel) : Item{
	override fun createViewHolder(context : Context, parent : ViewGroup) : RecyclerView.ViewHolder {
		val view = LayoutInflater.from(context)
			.inflate(R.layout.item_important_information, parent, false)
		return ViewHolderImportantInformation(view)
	}
	
	/**
	 * Because of as?, a holder of any other type makes this call do nothing.
	 */
	override fun bindViewHolder(viewHolder : RecyclerView.ViewHolder, listener : Any, context : Context) {
		(viewHolder as? ViewHolderImportantInformation)?.information?.text = hotel.importantInformation
	}
}
