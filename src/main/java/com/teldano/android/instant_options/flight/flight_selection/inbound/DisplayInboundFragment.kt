/*
 * Shows the return-flight results for an already chosen outbound flight and passes a picked flight
 * on to fare selection. On each resume the fragment re-registers with its presenter, then reads
 * the search id, session id, outbound choice, cabin class and traveler count from the host
 * activity's intent extras and hands them to the presenter. The presenter calls back into the view
 * methods here to fill the header, switch the loading and error panels, supply the result list and
 * open fare selection. The host activity's result code tells its caller whether the user asked to
 * change the request (RESULT_OK) or to redo the outbound pick (RESULT_CANCELED).
 */
package com.teldano.android.instant_options.flight.flight_selection.inbound

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.teldano.android.R
import com.teldano.android.base.mvp.BaseFragment
import com.teldano.android.base.toVisibility
import com.teldano.android.instant_options.flight.fare_selection.SelectFareActivity
import com.teldano.android.instant_options.flight.model.ResultFlightPart
import com.teldano.android.utils.Navigator

class DisplayInboundFragment : BaseFragment<DisplayInboundContract.Presenter>(),
    DisplayInboundContract.View, CompoundButton.OnCheckedChangeListener,
    InboundFlightFareAdapter.OnFareClickListener, View.OnClickListener {


    companion object {
        /**
         * Request code for the fare-selection launch; onActivityResult acts only on results that
         * carry this code.
         */
        const val SELECT_FARE_RESULT = 250
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_flight_inbound, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.back_arrow).setOnClickListener(this)
        requireView().findViewById<ImageButton>(R.id.change_request).setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(R.id.retry).setOnClickListener(this)
        // The new-search button is hidden; this screen wires click handling only for back,
        // change-request and retry.
        requireView().findViewById<AppCompatButton>(R.id.new_search).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.searching_for_flights_title).text =
            getString(R.string.searching_for_return_flights)
    }

    override fun setPresenter(presenter: DisplayInboundContract.Presenter) {
        mPresenter = presenter
    }


    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {

    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.back_arrow -> {
                activity?.finish()
            }

            R.id.change_request -> {
                // Finishing with RESULT_OK, unlike the RESULT_CANCELED set in
                // onChangeOutboundSelection, lets the calling activity tell these two exits apart.
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()

            }

            R.id.retry -> {
                mPresenter.retrySearchInboundFlights()
            }

        }

    }

    private fun getFlightRequest() {
        // Every extra is force-unwrapped, so a host intent missing any of the strings or the
        // outbound flight throws here; a missing traveler count reads as 0 through getInt's
        // default.
        val searchId = this.activity!!.intent.extras!!.getString("bundle_search_id")!!
        val sessionId = this.activity!!.intent.extras!!.getString("bundle_session_id")!!
        val  outboundSelection = this.activity!!.intent.extras!!.getSerializable(
            "bundle_flight_outbound") as ResultFlightPart
        val flightClass = this.activity!!.intent.extras!!.getString("bundle_flight_class")!!
        val travelerCount = this.activity!!.intent.extras!!.getInt("bundle_traveler_count")

        mPresenter.searchInboundFlights(sessionId, searchId,
            outboundSelection, flightClass, travelerCount)
    }

    override fun onResume() {
        super.onResume()
        // subscribe makes the presenter hand itself back through setPresenter, so mPresenter is
        // set before getFlightRequest uses it.
        mPresenter.subscribe()
        // This runs on every resume, including the return from fare selection; the presenter
        // refills the header each time but searches only while it holds no results.
        getFlightRequest()
    }

    override fun onPause() {
        super.onPause()
        mPresenter.unsubscribe()
    }

    override fun onChangeOutboundSelection() {
        // RESULT_CANCELED tells the caller that the outbound choice should be made again.
        activity?.setResult(Activity.RESULT_CANCELED)
        activity?.finish()
    }

    override fun onFareClick(fare: ResultFlightPart) {
        mPresenter.selectInbound(fare)
    }

    override fun onGoToFareSelection(outboundSelection: ResultFlightPart,
                                     inbound: ResultFlightPart,
                                     sessionId: String,
                                     searchId: String) {
        val bundle = Bundle()
        bundle.putSerializable("bundle_outbound_selection", outboundSelection)
        bundle.putSerializable("bundle_inbound_selection", inbound)
        bundle.putString("bundle_session_id", sessionId)
        bundle.putString("search_response_id", searchId)
        // Launched for a result under SELECT_FARE_RESULT so the outcome comes back to
        // onActivityResult; the search id travels under the key "search_response_id".
        Navigator.navigateToWithBundleAndGetResult(activity!!, SelectFareActivity::class.java, bundle,
            SELECT_FARE_RESULT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful fare selection closes this screen; any other outcome leaves the user
        // on the already loaded list.
        if (requestCode == SELECT_FARE_RESULT && resultCode == Activity.RESULT_OK) {
            activity?.finish()
        }
    }

    override fun onResponseReceived(inboundList: List<ResultFlightPart>, selectedOutbound: ResultFlightPart) {

        // The list is copied into a new ArrayList, so the adapter holds its own list apart from
        // the presenter's. Change animations are turned off at the end so updated rows rebind
        // without a cross-fade.
        val mAdapter = InboundFlightFareAdapter(context!!, ArrayList(inboundList),
            selectedOutbound, this)

        val stickyHeaderItemDecoration = StickyHeaderItemDecorator(mAdapter)

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.flight_fare_recycler_view)
        // The RecyclerView's size does not depend on how many fares the adapter holds.
        recyclerView.setHasFixedSize(true)

        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = LinearLayoutManager(activity!!)

        // A transparent ShapeDrawable with the spacing_flight_fare height turns the divider into
        // empty gaps between rows instead of drawn lines.
        val dividerItemDecoration = DividerItemDecoration(recyclerView.context, LinearLayoutManager.VERTICAL)
        val divider = ShapeDrawable()
        divider.intrinsicHeight = recyclerView.resources.getDimensionPixelOffset(R.dimen.spacing_flight_fare)
        divider.paint.color = Color.TRANSPARENT
        dividerItemDecoration.setDrawable(divider)

        recyclerView.addItemDecoration(dividerItemDecoration)
        recyclerView.addItemDecoration(stickyHeaderItemDecoration)

        (this.requireView().findViewById<RecyclerView>(R.id.flight_fare_recycler_view).itemAnimator
                as SimpleItemAnimator).supportsChangeAnimations = false
    }

    override fun onShowLoadingIndicator(show: Boolean) {
        requireView().findViewById<View>(R.id.loading_inbound).visibility = show.toVisibility()
    }

    override fun showErrorLoadingInbounds(show: Boolean) {
        requireView().findViewById<View>(R.id.error_loading_inbound).visibility = show.toVisibility()
    }

    override fun onPopulateHeader(departureCity: String, departureCode: String, arrivalCity: String, arrivalCode: String,
                                  noOfTravelers: Int, classSelection: String, date: String) {
        requireView().findViewById<TextView>(R.id.top_header_departure_and_destination).text = String.format(
            getString(R.string.from_to), departureCity, arrivalCity)
        // noOfTravelers is passed twice: once to pick the plural form and once as the format
        // argument, so 3 selects the plural form and fills it with 3.
        val tvTLabel = context?.resources?.getQuantityString(R.plurals.traveler_count,
            noOfTravelers, noOfTravelers)
        requireView().findViewById<TextView>(R.id.top_header_date_travellers).text =
            String.format(getString(R.string.class_and_traveler), date, tvTLabel)

    }
}
