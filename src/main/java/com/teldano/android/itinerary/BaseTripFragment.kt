/*
 * Shows a list of trips. Subclasses supply the adapter and presenter, and the fragment builds the
 * RecyclerView with sticky headers and then asks the presenter for trips. The presenter answers
 * through ItineraryContract.View, appending trips or switching the loading, empty and error
 * states. The retry button and loadMoreTrips both call getTrips again, and tapping a trip opens
 * TimelineActivity with that item.
 */
package com.teldano.android.itinerary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.teldano.android.R
import com.teldano.android.base.mvp.BaseFragment
import com.teldano.android.base.toVisibility
import com.teldano.android.instant_options.flight.flight_selection.inbound.StickyHeaderItemDecorator
import com.teldano.android.itinerary.ItineraryAdapter.OnTripClickListener
import com.teldano.android.itinerary.timeline.TimelineActivity
import com.teldano.android.utils.Navigator
import kotlinx.android.synthetic.main.fragment_itinerary_list.*

abstract class BaseTripFragment : BaseFragment<ItineraryContract.Presenter>(), ItineraryContract.View, OnTripClickListener {

    // Assigned in setupRecyclerView, so displayTrips calls that come before onViewCreated would
    // throw.
    private lateinit var itineraryAdapter: ItineraryAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_itinerary_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before getTrips runs, so the first results have a list to land
        // in. The retry listener reads mPresenter only when clicked, so it uses the presenter
        // assigned below.
        setupRecyclerView()
        // A presenter passed earlier through setPresenter is replaced here by the subclass's
        // presenter.
        mPresenter = presenter
        mPresenter.getTrips()
    }

    private fun setupRecyclerView() {
        // The abstract getter is read once and kept, so the list, the decorator and displayTrips
        // all share one adapter instance.
        itineraryAdapter = adapter
        // The header decorator is built on the same adapter, so headers follow the same items the
        // list shows.
        val itemDecoration = StickyHeaderItemDecorator(itineraryAdapter)
        itineraryList.addItemDecoration(itemDecoration)
        itineraryList.apply {
            setHasFixedSize(true)
            adapter = itineraryAdapter
            layoutManager = LinearLayoutManager(activity)
        }
        error_view.findViewById<TextView>(R.id.retry).setOnClickListener {
            mPresenter.getTrips()
        }
    }

    abstract val adapter: ItineraryAdapter

    abstract val presenter: ItineraryContract.Presenter

    override fun onTripSelected(tripDetailsObj: ItineraryItem) {
        val extras = Bundle()
        // putSerializable accepts the item directly because ItineraryItem is Serializable.
        extras.putSerializable("bundle_trip_details", tripDetailsObj)
        // Without a context, as when the fragment is detached, the tap is ignored.
        context?.let { Navigator.navigateTo(it, TimelineActivity::class.java, extras) }
    }

    override fun loadMoreTrips() {
        mPresenter.getTrips()
    }

    override fun displayTrips(itinerary: List<ItineraryItem>) {
        // Each result set goes to the adapter as it arrives, including further pages requested
        // through loadMoreTrips.
        itineraryAdapter.addItineraryItems(itinerary)
    }

    override fun displayEmptyList(@StringRes title: Int, @StringRes message: Int) {
        error_view.visibility = View.VISIBLE
        error_view.findViewById<ImageView>(R.id.error_iv).setImageResource(R.drawable.ic_empty_list)
        error_view.findViewById<TextView>(R.id.error_title).text = getString(title)
        error_view.findViewById<TextView>(R.id.error_message).text = getString(message)
        // An empty result is not a failure, so retry is hidden. displayErrorMessage makes it
        // visible again.
        error_view.findViewById<TextView>(R.id.retry).visibility = View.GONE
    }

    override fun displayErrorMessage() {
        error_view.visibility = View.VISIBLE
        error_view.findViewById<ImageView>(R.id.error_iv).setImageResource(R.drawable.ic_error_icon)
        error_view.findViewById<TextView>(R.id.retry).visibility = View.VISIBLE
        error_view.findViewById<TextView>(R.id.error_title).text = getString(R.string.oops)
        error_view.findViewById<TextView>(R.id.error_message).text = getString(R.string.default_error)
    }

    override fun hideMessages() {
        // A single view holds both the empty and the error state, so hiding it clears either one.
        error_view.visibility = View.GONE
    }

    override fun showLoadingIndicator(show: Boolean) {
        progress_indicator.visibility = show.toVisibility()
        loading_text.visibility = show.toVisibility()
    }

    override fun setPresenter(presenter: ItineraryContract.Presenter) {
        // Any presenter set here is overwritten in onViewCreated by the subclass's presenter.
        mPresenter = presenter
    }
}
