/*
 * Shows one upsell fare in a checkout row: the fare class name, four feature checkboxes and an
 * approval tag. createViewHolder inflates the layout into a ViewHolderFare, and bindViewHolder
 * fills it. Each feature label string goes through FlightLabels.getTextAndValue, which gives a
 * text resource id and a checked flag, or null to hide that checkbox. The listener argument is
 * never used.
 */
package com.teldano.android.instant_options.checkout.flight.items

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.teldano.android.R
import com.teldano.android.base.toInvisible
import com.teldano.android.base.toVisibility
import com.teldano.android.instant_options.checkout.base.Item
import com.teldano.android.instant_options.flight.fare_selection.FlightLabels
import com.teldano.android.instant_options.flight.model.UpsellResponse

class FlightFareItem(val upsell: UpsellResponse) : Item {

    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.layout_fare_in_checkout_screen, parent, false)

        return ViewHolderFare(view)
    }

    override fun bindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        listener: Any,
        context: Context
    ) {
        // Other holder types leave the row unbound.
        if (viewHolder is ViewHolderFare) {

            viewHolder.name.text = upsell.fareClass


            // first is passed to context.getText as a resource id. A missing pair leaves the box
            // unchecked and hidden.
            val cancelableLabel = FlightLabels.getTextAndValue(upsell.flightLabels?.cancellable)
            viewHolder.cancelable.text = cancelableLabel?.first?.let(context::getText)
            viewHolder.cancelable.isChecked = cancelableLabel?.second?: false

            viewHolder.cancelable.visibility =
                (cancelableLabel != null).toVisibility()

            val rebookableLabel = FlightLabels.getTextAndValue(upsell.flightLabels?.rebookable)
            viewHolder.rebookable.text =
               rebookableLabel?.first?.let(context::getText)
            viewHolder.rebookable.isChecked = rebookableLabel?.second?: false

            viewHolder.rebookable.visibility =
                (rebookableLabel != null).toVisibility()

            viewHolder.carryOnBag.text = context.getText(R.string.carry_on)
            // Carry-on is checked unless the luggage label equals NO_CHECKIN_LUGGAGE's label. It
            // is also checked when flightLabels or luggage is null, and it is always visible.
            viewHolder.carryOnBag.isChecked =
                upsell.flightLabels?.luggage != FlightLabels.NO_CHECKIN_LUGGAGE.label

            viewHolder.carryOnBag.visibility = View.VISIBLE

            // The same luggage string also drives the separate checked-luggage box.
            val checkInLuggageLabel = FlightLabels.getTextAndValue(upsell.flightLabels?.luggage)
            viewHolder.checkInLuggage.text =
                checkInLuggageLabel?.first?.let(context::getText)

            viewHolder.checkInLuggage.isChecked = checkInLuggageLabel?.second?: false

            viewHolder.checkInLuggage.visibility =
                (checkInLuggageLabel != null).toVisibility()

            viewHolder.approvalTag.visibility = upsell.approvalNeeded.toInvisible()

        }
    }
}
