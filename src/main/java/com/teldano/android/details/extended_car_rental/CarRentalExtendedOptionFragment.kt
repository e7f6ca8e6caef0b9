/*
 * Shows a car rental option in detail as a scrolling list and handles the actions raised from that
 * list. onViewCreated attaches the base class's layout manager to the recycler view and builds a
 * CarAdapter over the model, with this fragment as its click listener. The adapter then calls back
 * here to open navigation, scroll to an expanded row, open the guest screen or report traveler
 * ids. Approver updates are passed on to the adapter, so they must not arrive before onViewCreated
 * has run.
 */
package com.teldano.android.details.extended_car_rental

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.SimpleItemAnimator
import com.teldano.android.R
import com.teldano.android.chat.cells.options.extended.base.ExtendedOptionFragment
import com.teldano.android.chat.cells.options.list.car.VoyaCarOptionModel
import com.teldano.android.data.models.InstantOptions
import com.teldano.android.details.common.OnItemClickListener
import com.teldano.android.details.guest_screen.GuestInformationActivity
import com.teldano.android.mixpanel.TrackingService
import com.teldano.android.utils.Navigator
import kotlinx.android.synthetic.main.fragment_extended_option.*
import java.io.Serializable

class CarRentalExtendedOptionFragment : ExtendedOptionFragment<VoyaCarOptionModel>(), OnItemClickListener {
    /**
     * Only assigned in onViewCreated, so update() called before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: CarAdapter
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_extended_option, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // layoutManager and smoothScroller come from the base class, so onExpandPosition scrolls
        // through this same manager.
        fragment_extended_recycler_view.layoutManager = layoutManager
        (fragment_extended_recycler_view.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        // context!! requires the fragment to be attached. Passing this makes the adapter's item
        // actions arrive at the overrides below.
        adapter = CarAdapter(model, context!!, this)

        fragment_extended_recycler_view.adapter = adapter
    }

    override fun onNavigateTo(location: String?) {
        // activity!! throws if the fragment is detached when the tap arrives.
        Navigator.startNavigationApp(activity!!, location)
    }

    override fun onExpandPosition(position: Int) {
        // The position is the adapter index of the row just expanded. The scroll is animated
        // rather than a jump.
        smoothScroller.targetPosition = position
        layoutManager.startSmoothScroll(smoothScroller)
    }

    override fun onGuestScreenStart(list: List<InstantOptions.Travelers>?) {
        TrackingService.getInstance(activity!!).trackOptionSeePassengers(model)
        val context = this.context!!
        val bundle = Bundle()
        // The guest list travels as a Serializable extra under "list_of_guests" for
        // GuestInformationActivity to read back.
        bundle.putSerializable("list_of_guests", list as Serializable)
        bundle.putString("title_name", context.getString(R.string.guest_information))
        Navigator.navigateTo(context, GuestInformationActivity::class.java, bundle)
    }


    override fun update(approvers: String, message: String?) {
        // Appends the approvers and optional message to the list held by the adapter.
        adapter.addApprovers(approvers, message)
    }

    override fun onTravelerIdsListAvailable(travelerIds: List<Long>, approvalNeeded: Boolean) {
        // Sends the ids and the approval flag on to the host through the base class's listener,
        // unchanged.
        listener.onTravelerIdList(travelerIds, approvalNeeded)
    }
}
