package com.teldano.android.instant_options.travelers.selection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.teldano.android.R
import com.teldano.android.data.Injection
import com.teldano.android.data.models.InstantOptions.Travelers
import com.teldano.android.databinding.FragmentTravelersSelectionBinding
import com.teldano.android.instant_options.hotels.hotel_container.InstantHotelActivity
import com.teldano.android.instant_options.train.container.ExpressTrainActivity
import com.teldano.android.instant_options.travelers.TravelersAdapter

/**
 * Page of the hotel and train flows that lists the travelers selected so far. It starts with the
 * signed-in user, lets the user remove travelers, open the traveler search to add more, and
 * confirm the selection.
 */
class TravelerContainerFragment : Fragment(), TravelersContainerContract.View,
    TravelersAdapter.OnActionButtonClickListener {

    interface OnAddTravelersClickListener {
        fun onAddNewTraveler(currentSelection: List<Travelers>)
        fun onConfirmSelection(selection: List<Travelers>)
    }

    private var listener: OnAddTravelersClickListener? = null
    private var binding: FragmentTravelersSelectionBinding? = null
    private lateinit var presenter: TravelersContainerContract.Presenter
    private lateinit var travelersAdapter: TravelersAdapter

    /**
     * The list shown by the adapter; the adapter keeps this same instance and changes it in place.
     */
    private val selection = arrayListOf<Travelers>()

    /**
     * The presenter can check a selection only after it has loaded the signed-in account.
     */
    private var currentTravelerLoaded = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // As in TravelerSearchFragment, the listener is the activity's current fragment.
        try {
            if (activity is InstantHotelActivity)
                listener = (activity as InstantHotelActivity).currentFragment as OnAddTravelersClickListener

            if (activity is ExpressTrainActivity)
                listener = (activity as ExpressTrainActivity).currentFragment as OnAddTravelersClickListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement OnAddTravelersClickListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentTravelersSelectionBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!

        travelersAdapter = TravelersAdapter(requireActivity(), selection, this, TravelersAdapter.AdapterState.SELECTED)
        with(binding.selectedTravelersList) {
            adapter = travelersAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL).apply {
                setDrawable(ContextCompat.getDrawable(context, R.drawable.guest_divider)!!)
            })
        }

        // A copy is handed on, so the search screen's changes don't reach this list until they
        // come back through addTravelers.
        binding.addTravelersButton.setOnClickListener {
            listener?.onAddNewTraveler(ArrayList(selection))
        }
        binding.confirmTravelerSelection.setOnClickListener {
            listener?.onConfirmSelection(ArrayList(selection))
        }
        updateConfirmButton()

        presenter = TravelerContainerPresenter(this, Injection.provideRepository(), Injection.provideSchedulerProvider())
        presenter.subscribe()
        presenter.getCurrentTraveler()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.unSubscribe()
        currentTravelerLoaded = false
        binding = null
    }

    /**
     * Adds the given travelers that are not selected yet (compared by id), keeping the order.
     */
    fun addTravelers(travelers: List<Travelers>) {
        travelers.forEach { traveler ->
            if (selection.none { it.id == traveler.id }) selection.add(traveler)
        }
        onSelectionChanged()
    }

    override fun displayInitialTraveler(traveler: Travelers) {
        // The signed-in user goes first, unless a selection already contains them.
        if (selection.none { it.id == traveler.id }) selection.add(0, traveler)
        currentTravelerLoaded = true
        onSelectionChanged()
    }

    override fun showApprovalInfoLabel(@StringRes resource: Int) {
        binding?.infoApproval?.setText(resource)
    }

    override fun errorLoadingFirstUser() {
        activity?.let {
            Toast.makeText(it, R.string.something_went_wrong_error_msg, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * In the SELECTED state the adapter's button removes the traveler.
     */
    override fun onItemClick(traveler: Travelers, state: TravelersAdapter.AdapterState) {
        selection.remove(traveler)
        onSelectionChanged()
    }

    override fun onDisableSearchForMaxTravelersReached(disable: Boolean) {
        binding?.addTravelersButton?.isEnabled = !disable
    }

    private fun onSelectionChanged() {
        // Pages of the flow can be handed travelers before their view exists; the list is still
        // kept and shown once the view is created.
        if (binding == null) return
        travelersAdapter.notifyDataSetChanged()
        updateConfirmButton()
        if (currentTravelerLoaded) presenter.checkSelectedTraveler(selection)
    }

    private fun updateConfirmButton() {
        binding?.confirmTravelerSelection?.isEnabled = selection.isNotEmpty()
    }
}
