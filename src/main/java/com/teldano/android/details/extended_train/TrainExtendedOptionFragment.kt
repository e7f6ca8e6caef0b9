/*
 * Shows a train option's extended details in a RecyclerView driven by TrainAdapter, and serves as
 * that adapter's click listener. Navigation clicks go to OnItemClickListener's own
 * implementations. The passengers click is tracked and opens the guest screen, expansion scrolls
 * the list, and traveler IDs are passed to the parent's listener. The adapter is created in
 * onViewCreated, and update depends on it existing.
 */
package com.teldano.android.details.extended_train

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.SimpleItemAnimator
import com.teldano.android.R
import com.teldano.android.chat.cells.options.extended.base.ExtendedOptionFragment
import com.teldano.android.chat.cells.options.list.train.VoyaTrainOptionModel
import com.teldano.android.data.models.InstantOptions
import com.teldano.android.details.common.OnItemClickListener
import com.teldano.android.details.guest_screen.GuestInformationActivity
import com.teldano.android.mixpanel.TrackingService
import com.teldano.android.utils.Navigator
import kotlinx.android.synthetic.main.fragment_extended_option.*
import java.io.Serializable

class TrainExtendedOptionFragment : ExtendedOptionFragment<VoyaTrainOptionModel>(),
    OnItemClickListener {
    private lateinit var adapter: TrainAdapter

    override fun onNavigateTo(destination: String?) {
        super<OnItemClickListener>.onNavigateTo(destination)
    }

    override fun onNavigationStart(latitude: String?, longitude: String?) {
        // Unlike the hotel screen, this does not start a navigation app here but defers to the
        // listener interface's implementation.
        super<OnItemClickListener>.onNavigationStart(latitude, longitude)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_extended_option, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragment_extended_recycler_view.layoutManager = layoutManager
        (fragment_extended_recycler_view.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        // context!! requires the fragment to be attached, which holds during onViewCreated.
        adapter = TrainAdapter(model, context!!, this)
        fragment_extended_recycler_view.adapter = adapter
    }

    override fun onExpandPosition(position: Int) {
        // Uses the same scroll-to-expanded-row behaviour as the hotel screen.
        smoothScroller.targetPosition = position
        layoutManager.startSmoothScroll(smoothScroller)
    }

    override fun onGuestScreenStart(list: List<InstantOptions.Travelers>?) {
        // activity!! and context!! throw if the fragment is detached when the click arrives.
        TrackingService.getInstance(activity!!).trackOptionSeePassengers(model)
        Navigator.navigateTo(
            context!!,
            GuestInformationActivity::class.java,
            Bundle().apply {
                putSerializable("list_of_guests", list as Serializable)
                // Train guests are titled with the flight travellers string resource.
                putString("title_name", context!!.getString(R.string.flight_extended_travellers_information))
            })
    }

    /**
     * adapter must already exist, so calling this before onViewCreated throws.
     */
    override fun update(approvers: String, message: String?) = adapter.addApprovers(approvers,message)


    override fun onTravelerIdsListAvailable(travelerIds: List<Long>, approvalNeeded: Boolean) {
        listener.onTravelerIdList(travelerIds, approvalNeeded)
    }
}
