/*
 * Shows a hotel option's extended details in a RecyclerView driven by HotelAdapter, and acts as
 * that adapter's click listener. Clicks come back here to track and open the guest screen, start a
 * navigation app, scroll to an expanded row, or pass traveler IDs to the parent's listener. The
 * adapter is created in onViewCreated, so update must not run before the view exists.
 */
package com.teldano.android.details.extended_hotels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.SimpleItemAnimator
import com.teldano.android.R
import com.teldano.android.chat.cells.options.extended.base.ExtendedOptionFragment
import com.teldano.android.chat.cells.options.list.hotel.VoyaHotelOptionModel
import com.teldano.android.data.models.InstantOptions
import com.teldano.android.details.common.OnItemClickListener
import com.teldano.android.details.guest_screen.GuestInformationActivity
import com.teldano.android.mixpanel.TrackingService
import com.teldano.android.utils.Navigator
import kotlinx.android.synthetic.main.fragment_extended_option.*
import java.io.Serializable

class HotelExtendedOptionFragment : ExtendedOptionFragment<VoyaHotelOptionModel>(),
    OnItemClickListener {
    private lateinit var adapter: HotelAdapter

    override fun onNavigateTo(destination: String?) {
        // Uses the OnItemClickListener implementation of onNavigateTo rather than one inherited
        // from ExtendedOptionFragment.
        super<OnItemClickListener>.onNavigateTo(destination)
    }

    override fun onGuestScreenStart(list: List<InstantOptions.Travelers>?) {
        // The see-passengers event is tracked before the guest screen opens.
        TrackingService.getInstance(requireActivity()).trackOptionSeePassengers(model)
        Navigator.navigateTo(
            requireContext(),
            GuestInformationActivity::class.java,
            Bundle().apply {
                putSerializable("list_of_guests", list as Serializable)
                // The guests and the screen title are passed to GuestInformationActivity under
                // these keys.
                putString("title_name", requireContext().getString(R.string.guest_information))
            })
    }

    override fun onNavigationStart(latitude: String?, longitude: String?) {
        Navigator.startNavigationApp(
            requireActivity(),
            latitude, longitude
        )
    }

    override fun onExpandPosition(position: Int) {
        // Scrolls the list so the row at the expanded position comes into view.
        smoothScroller.targetPosition = position
        layoutManager.startSmoothScroll(smoothScroller)
    }

    /**
     * Relies on adapter being initialized, so calling this before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    override fun update(approvers: String, message: String?) = adapter.addApprovers(approvers,message)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_extended_option, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Change animations are turned off so rebinding a changed row does not crossfade it.
        fragment_extended_recycler_view.layoutManager = layoutManager
        (fragment_extended_recycler_view.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        // Passing this makes the adapter call back into the listener methods above.
        adapter = HotelAdapter(model, requireContext(),this)
        fragment_extended_recycler_view.adapter = adapter
    }

    override fun onTravelerIdsListAvailable(travelerIds: List<Long>, approvalNeeded: Boolean) {
        listener.onTravelerIdList(travelerIds, approvalNeeded)
    }
}
