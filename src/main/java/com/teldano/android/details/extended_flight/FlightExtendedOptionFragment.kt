/*
 * Shows a flight option in detail and handles callbacks from its list. It has the same structure
 * as the car rental screen. onViewCreated sets the base class's layout manager on the recycler
 * view and creates a FlightAdapter with this fragment as listener. The adapter then drives
 * scrolling, opens the travellers screen and reports traveler ids. Approver updates are passed to
 * the adapter, so they must come after onViewCreated.
 */
package com.teldano.android.details.extended_flight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.SimpleItemAnimator
import com.teldano.android.R
import com.teldano.android.chat.cells.options.extended.base.ExtendedOptionFragment
import com.teldano.android.chat.cells.options.list.flight.VoyaFlightOptionModel
import com.teldano.android.data.models.InstantOptions
import com.teldano.android.details.common.OnItemClickListener
import com.teldano.android.details.guest_screen.GuestInformationActivity
import com.teldano.android.mixpanel.TrackingService
import com.teldano.android.utils.Navigator
import kotlinx.android.synthetic.main.fragment_extended_option.*
import java.io.Serializable

class FlightExtendedOptionFragment : ExtendedOptionFragment<VoyaFlightOptionModel>(),
    OnItemClickListener {
    /**
     * Assigned in onViewCreated. Calling update() earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: FlightAdapter
    override fun onGuestScreenStart(list: List<InstantOptions.Travelers>?) {
        // Records the event before navigating. activity!! and context!! both require the fragment
        // to be attached.
        TrackingService.getInstance(activity!!).trackOptionSeePassengers(model)
        val context = this.context!!
        val bundle = Bundle()
        // GuestInformationActivity reads the list back from "list_of_guests". The title gets
        // flight-specific wording instead of the car screen's guest title.
        bundle.putSerializable("list_of_guests", list as Serializable)
        bundle.putString(
            "title_name",
            context.getString(R.string.flight_extended_travellers_information)
        )
        Navigator.navigateTo(context, GuestInformationActivity::class.java, bundle)
    }

    override fun onExpandPosition(position: Int) {
        // Scrolls to the adapter index of the row just expanded, using the base class's
        // smoothScroller and layoutManager.
        smoothScroller.targetPosition = position
        layoutManager.startSmoothScroll(smoothScroller)
    }

    override fun update(approvers: String, message: String?) {
        // Adds the approvers and the optional message to the adapter's rows.
        adapter.addApprovers(approvers, message)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_extended_option, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fragment_extended_recycler_view.layoutManager = layoutManager
        (fragment_extended_recycler_view.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        // context!! requires attachment. Passing this sends the adapter's item callbacks to the
        // overrides in this class.
        adapter = FlightAdapter(model, context!!, this)

        fragment_extended_recycler_view.adapter = adapter

    }

    override fun onTravelerIdsListAvailable(travelerIds: List<Long>, approvalNeeded: Boolean) {
        // Passes the ids and the approval flag on unchanged to the host listener held by the base
        // class.
        listener.onTravelerIdList(travelerIds, approvalNeeded)
    }
}
