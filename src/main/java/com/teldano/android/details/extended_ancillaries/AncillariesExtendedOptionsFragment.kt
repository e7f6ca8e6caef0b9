/*
 * Shows the ancillaries of one travel option as a list in a RecyclerView. After the base
 * fragment's view setup, onViewCreated picks an adapter by the runtime type of model.parent.
 * Flight and train share one adapter, and car gets one that also receives this fragment as its
 * click listener. Every other parent goes to the hotel adapter. The adapter is kept in a lateinit
 * field and given to the recycler view only after that choice, so the field stays unset until
 * onViewCreated runs.
 */
package com.teldano.android.details.extended_ancillaries

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.teldano.android.R
import com.teldano.android.chat.cells.options.ancillary.AncillariesOptionModel
import com.teldano.android.chat.cells.options.extended.base.ExtendedOptionFragment
import com.teldano.android.chat.cells.options.list.car.VoyaCarOptionModel
import com.teldano.android.chat.cells.options.list.flight.VoyaFlightOptionModel
import com.teldano.android.chat.cells.options.list.base.VoyaFlightOrTrainOptionModel
import com.teldano.android.chat.cells.options.list.hotel.VoyaHotelOptionModel
import com.teldano.android.chat.cells.options.list.train.VoyaTrainOptionModel
import com.teldano.android.details.common.OnItemClickListener
import com.teldano.android.details.extended_ancillaries.adapters.CarAncillariesAdapter
import com.teldano.android.details.extended_ancillaries.adapters.FlightOrTrainAncillariesAdapter
import com.teldano.android.details.extended_ancillaries.adapters.HotelAncillariesAdapter
import com.teldano.android.utils.Navigator

class AncillariesExtendedOptionsFragment: ExtendedOptionFragment<AncillariesOptionModel<*>>(), OnItemClickListener {

    private lateinit var adapter: RecyclerView.Adapter<*>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_extended_option, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The recycler needs a layout manager before it can lay out any rows; layoutManager and
        // model both come from the base fragment.
        requireView().findViewById<RecyclerView>(R.id.fragment_extended_recycler_view).layoutManager = layoutManager
        (requireView().findViewById<RecyclerView>(R.id.fragment_extended_recycler_view).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // The adapter depends on the kind of option the ancillaries belong to
        adapter = when (model.parent) {
            is VoyaFlightOptionModel, is VoyaTrainOptionModel -> {
                // The generic cast is not checked at runtime, so only the when branch on
                // model.parent vouches for the parent type the adapter reads. Inside this branch
                // the local shadows the fragment's model property.
                val model = model as AncillariesOptionModel<VoyaFlightOrTrainOptionModel>
                FlightOrTrainAncillariesAdapter(model, context!!)
            }
            is VoyaCarOptionModel -> {
                val model = model as AncillariesOptionModel<VoyaCarOptionModel>
                // Only the car adapter is given this fragment as its OnItemClickListener.
                CarAncillariesAdapter(model, context!!, this)
            }
            else -> {
                // Any parent that is not a flight, train or car lands here, hotels included.
                val model = model as AncillariesOptionModel<VoyaHotelOptionModel>
                HotelAncillariesAdapter(model, context!!)
            }
        }

        requireView().findViewById<RecyclerView>(R.id.fragment_extended_recycler_view).adapter = adapter
    }

    override fun onNavigateTo(location: String?) {
        // activity!! throws if the fragment is no longer attached to an activity.
        Navigator.startNavigationApp(activity!!, location)
    }
    /**
     * The body is empty, so calls leave the list as it is.
     */
    override fun update(approvers: String, message: String?) {}

}
