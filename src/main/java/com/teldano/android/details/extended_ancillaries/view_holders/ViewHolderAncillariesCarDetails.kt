/*
 * Fills a car rental row of a RecyclerView from a VoyaCarOptionModel. bind writes the car model,
 * the provider line, both addresses and both times into the item's TextViews. The two address
 * views forward taps to the supplied OnItemClickListener, and the provider label's background is
 * tinted with a colour that CarProvider picks from the provider value.
 */
package com.teldano.android.details.extended_ancillaries.view_holders

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.teldano.android.R
import com.teldano.android.chat.cells.options.list.car.VoyaCarOptionModel
import com.teldano.android.details.common.CarProvider
import com.teldano.android.details.common.OnItemClickListener
import com.teldano.android.utils.TimeUtils

class ViewHolderAncillariesCarDetails(private val containerView: View) :
    RecyclerView.ViewHolder(containerView) {

    fun bind(option: VoyaCarOptionModel, listener: OnItemClickListener) {
        containerView.findViewById<TextView>(R.id.text_car_name).text = option.carModel
        // The car_via string serves as a format pattern with the provider as its argument. The
        // label's background is then mutated before tinting, so the colour change stays off other
        // views sharing that drawable. The cast throws if the background is not a
        // GradientDrawable.
        containerView.findViewById<TextView>(R.id.text_company_name).text =
            String.format(containerView.context.getString(R.string.car_via), option.provider)
        (containerView.findViewById<TextView>(R.id.text_company_name).background.mutate() as GradientDrawable).setColor(
            ContextCompat.getColor(
                containerView.context,
                CarProvider.getProviderColor(option.provider)
            )
        )

        containerView.findViewById<TextView>(R.id.text_pick_up_address).text =
            option.pickUpAddress
        // Listeners are set again on every bind and replace those from a previous option, so a
        // recycled row navigates to the address it now shows.
        containerView.findViewById<TextView>(R.id.text_pick_up_address).setOnClickListener {
            listener.onNavigateTo(option.pickUpAddress)
        }

        containerView.findViewById<TextView>(R.id.text_drop_off_address).text =
            option.dropOffAddress
        containerView.findViewById<TextView>(R.id.text_drop_off_address).setOnClickListener {
            listener.onNavigateTo(option.dropOffAddress)
        }

        // Both times go through TimeUtils.formatDateStr with the same pair of patterns,
        // dateAndTimeFull and toCarDateAndTime.
        containerView.findViewById<TextView>(R.id.text_pick_up_time).text =
            TimeUtils.formatDateStr(
                option.pickUpDateAndTime,
                TimeUtils.dateAndTimeFull,
                TimeUtils.toCarDateAndTime
            )

        containerView.findViewById<TextView>(R.id.text_drop_off_time).text =
            TimeUtils.formatDateStr(
                option.dropOffDateAndTime,
                TimeUtils.dateAndTimeFull,
                TimeUtils.toCarDateAndTime
            )
    }
}
