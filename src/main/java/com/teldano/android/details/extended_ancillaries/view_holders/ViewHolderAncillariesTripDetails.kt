/*
 * Shows one flight or train leg under a title. The Leg view helper renders the leg itself, and
 * this holder hides the expand arrow, spacer and divider that the shared leg layout carries.
 */
package com.teldano.android.details.extended_ancillaries.view_holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.teldano.android.R
import com.teldano.android.chat.cells.options.list.base.Leg
import com.teldano.android.chat.cells.options.list.base.VoyaFlightOrTrainOptionModel

import kotlinx.android.extensions.LayoutContainer

class ViewHolderAncillariesTripDetails(override val containerView: View) :
    RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * Built once per holder from its included leg layout and rebound on every bind.
     */
    private val legView: Leg = Leg(containerView.findViewById(R.id.extended_flight_or_train_leg))

    fun bind(title: String, leg: VoyaFlightOrTrainOptionModel.Leg) {
        containerView.findViewById<TextView>(R.id.text_legs_title).text = title
        containerView.findViewById<ImageView>(R.id.ic_arrow_expand_legs).visibility = View.INVISIBLE
        containerView.findViewById<View>(R.id.extended_flight_or_train_leg_spacer).visibility = View.INVISIBLE
        // The !! throws if the Leg helper has no container view.
        legView.containerView!!.findViewById<View>(R.id.divider).visibility = View.INVISIBLE
        legView.bind(leg)
    }
}
