/*
 * Shows the travelers, class and loyalty program of a train booking as one row in the checkout
 * list, inflating its own holder and filling it when bound.
 */
package com.teldano.android.instant_options.checkout.train.items

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.teldano.android.R
import com.teldano.android.data.models.InstantOptions
import com.teldano.android.instant_options.checkout.base.Item

class TrainBookingInformationItem(
        val travelers: List<InstantOptions.Travelers>,
        val classType: Int,
        val loyaltyProgram: String?
) : Item {
    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder =
            ViewHolderBooking(LayoutInflater.from(context).inflate(R.layout.item_booking_information, parent, false))

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, listener: Any, context: Context) {
        // Holders of another type are left untouched.
        if (viewHolder !is ViewHolderBooking) return

        // Travelers without a full name are skipped, so three travelers with one unnamed give "A,
        // B".
        viewHolder.traveler.text = travelers.mapNotNull { it.fullName }.joinToString(", ")
        viewHolder.bookingClass.text = classType.toString()
        // A null program falls back to a localized placeholder text.
        viewHolder.loyaltyProgram.text = loyaltyProgram ?: context.getString(R.string.no_loyalty_program)
    }

}
