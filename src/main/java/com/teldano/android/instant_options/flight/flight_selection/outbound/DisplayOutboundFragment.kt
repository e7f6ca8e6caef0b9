/*
 * Serves as the flight-list screen in an MVP pair, with the presenter making the decisions and
 * calling back into this fragment to draw them. On view creation it reads the FlightRequest from
 * the host activity's intent, hands it to the presenter, wires the header buttons and prepares the
 * list. On every resume it subscribes the presenter and starts a search, and it unsubscribes on
 * pause. Filter taps open a FlightFilterFragment dialog, and that dialog's selections come back
 * through the listener callbacks and are forwarded to the presenter. Tapping a flight goes to the
 * presenter, which then opens either the inbound screen or the fare screen.
 */
package com.teldano.android.instant_options.flight.flight_selection.outbound

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.base.mvp.BaseFragment
import com.teldano.android.base.toVisibility
import com.teldano.android.instant_options.flight.fare_selection.SelectFareActivity
import com.teldano.android.instant_options.flight.filters.FlightFilterFragment
import com.teldano.android.instant_options.flight.filters.FlightFilterPresenter
import com.teldano.android.instant_options.flight.flight_selection.inbound.DisplayInboundActivity
import com.teldano.android.instant_options.flight.model.Airline
import com.teldano.android.instant_options.flight.model.Carrier
import com.teldano.android.instant_options.flight.model.FlightRequest
import com.teldano.android.instant_options.flight.model.ResultFlightPart
import com.teldano.android.utils.Navigator
import android.graphics.drawable.ShapeDrawable

/** Shows a list of flights for a journey. Allows to filter and select an outbound flight. */
class DisplayOutboundFragment : BaseFragment<DisplayOutboundContract.Presenter>(), DisplayOutboundContract.View,
        View.OnClickListener, FlightOutboundAdapter.OnOutboundClickListener,
        FlightFilterFragment.OnFilterSelectionListener {
    companion object {
        /**
         * Request code for starting the inbound activity. onActivityResult matches it so the host
         * activity is closed once the inbound flow reports success.
         */
        private const val INBOUND_ACTIVITY_RESULT = 100
        /**
         * All four filter dialogs are shown under this one tag in the activity's fragment manager.
         */
        private const val FILTER_TAG = "filter_tag"
    }

    override fun setPresenter(presenter: DisplayOutboundContract.Presenter) {
        mPresenter = presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_display_fares,
        container, false)

    /**
     * getFlightRequest runs here, before onResume, so the presenter already holds the request when
     * searchForFlights is called. The filter radio buttons get no listener here; they only receive
     * one through enableFilters(true).
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getFlightRequest()
        with(view) {
            findViewById<ImageButton>(R.id.change_request).setOnClickListener(this@DisplayOutboundFragment)
            findViewById<ImageView>(R.id.back_arrow).setOnClickListener(this@DisplayOutboundFragment)
            findViewById<AppCompatButton>(R.id.edit_request).setOnClickListener(this@DisplayOutboundFragment)
            findViewById<AppCompatButton>(R.id.send_as_chat_message).setOnClickListener(this@DisplayOutboundFragment)
        }
        setupOutboundListLayout()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back from another activity subscribes again and
        // repeats the search.
        mPresenter.subscribe()
        mPresenter.searchForFlights()
    }

    override fun onPause() {
        super.onPause()
        mPresenter.unsubscribe()
    }

    /**
     * Must run after the view exists, because it reads view!!; onViewCreated calls it.
     */
    private fun setupOutboundListLayout() {
        with(view!!.findViewById<RecyclerView>(R.id.flight_fare_recycler_view)) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
            val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            // The divider is a transparent shape whose intrinsic height is spacing_flight_fare.
            // The decoration therefore adds an empty gap of that height between rows instead of a
            // visible line.
            val dividerDrawable = ShapeDrawable().apply {
                intrinsicHeight = resources.getDimensionPixelOffset(R.dimen.spacing_flight_fare)
                paint.color = Color.TRANSPARENT
            }
            decoration.setDrawable(dividerDrawable)
            addItemDecoration(decoration)
        }
    }

    private fun getFlightRequest() {
        // Precondition: the host activity must be started with extras that hold a FlightRequest
        // under this key. Missing extras or a missing or wrong value throws here.
        val bundle = activity!!.intent.extras!!
        val request = bundle.getSerializable("bundle_flight_request") as FlightRequest
        mPresenter.storeFlightRequest(request)
    }

    override fun onPopulateHeader(departureCity: String, departureCode: String, arrivalCity: String,
                                  arrivalCode: String, noOfTravelers: Int, classSelection: String, date: String) {
        view!!.findViewById<TextView>(R.id.top_header_departure_and_destination)
                .text = String.format(getString(R.string.from_to), departureCity, arrivalCity)
        // noOfTravelers both picks the plural form and fills the count. For example, 1 selects the
        // singular form, and 3 selects the plural form with 3 inserted.
        val quantity = context?.resources?.getQuantityString(R.plurals.traveler_count, noOfTravelers, noOfTravelers)
        view!!.findViewById<TextView>(R.id.top_header_date_travellers)
                .text = String.format(getString(R.string.class_and_traveler), date, quantity)
        view!!.findViewById<TextView>(R.id.header_departure).text = departureCode
        view!!.findViewById<TextView>(R.id.header_destination).text = arrivalCode
    }

    /**
     * Adapter callback. The presenter decides which follow-up screen, inbound or fare, to show for
     * the tapped flight.
     */
    override fun onOutboundSelect(outbound: ResultFlightPart) {
        mPresenter.onFareClick(outbound)
    }

    override fun onDisplayInboundOptions(sessionId: String, searchId: String, outboundSelection: ResultFlightPart,
                                         flightClass: String, travelerCount: Int) {
        val bundle = Bundle().apply {
            putSerializable("bundle_flight_outbound", outboundSelection)
            putString("bundle_session_id", sessionId)
            putString("bundle_search_id", searchId)
            putString("bundle_flight_class", flightClass)
            putInt("bundle_traveler_count", travelerCount)
        }
        // Started for a result with INBOUND_ACTIVITY_RESULT so that onActivityResult can close
        // this screen when the inbound activity returns RESULT_OK.
        Navigator.navigateToWithBundleAndGetResult(activity!!, DisplayInboundActivity::class.java,
            bundle, INBOUND_ACTIVITY_RESULT)
    }

    /**
     * Unlike the inbound path, this starts SelectFareActivity without a request code, so its
     * outcome never reaches onActivityResult. The search id is stored under "search_response_id"
     * here but under "bundle_search_id" in the inbound bundle.
     */
    override fun onDisplayFareOptions(
        sessionId: String,
        searchId: String,
        outboundSelection: ResultFlightPart
    ) {
        val bundle = Bundle().apply {
            putSerializable("bundle_outbound_selection", outboundSelection)
            putString("bundle_session_id", sessionId)
            putString("search_response_id", searchId)
        }
        Navigator.navigateTo(activity!!, SelectFareActivity::class.java, bundle)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request code or result code, such as the user backing out of the inbound
        // screen, leaves this screen open.
        if (requestCode == INBOUND_ACTIVITY_RESULT && resultCode == Activity.RESULT_OK) {
            activity?.finish()
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            // These buttons finish without calling setResult, so the caller receives the default
            // canceled result.
            R.id.back_arrow, R.id.change_request, R.id.edit_request -> activity?.finish()
            // The four filter ids only arrive here while enableFilters(true) has attached this
            // fragment as their listener.
            R.id.filter_airlines -> mPresenter.openAirlineFilter()
            R.id.filter_price -> mPresenter.openPriceFilter()
            R.id.filter_stops -> mPresenter.openStopsFilter()
            R.id.filter_time -> mPresenter.openTimeFilter()
            R.id.send_as_chat_message -> mPresenter.sendMessageToChat()
        }
    }

    override fun onSendMessageToChatSuccessful() {
        // RESULT_OK is set before finishing so the activity that opened this screen can tell that
        // a chat message was sent, unlike when the back or edit buttons are used.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    override fun showNoResultsFound(show: Boolean) {
        view!!.findViewById<View>(R.id.layout_no_results_found).visibility = show.toVisibility()
    }

    override fun onPriceSelection(maxPrice: Double) {
        mPresenter.filterByPrice(maxPrice)
    }

    override fun enableFilters(enable: Boolean) {
        with(view!!) {
            enableFilter(findViewById<RadioButton>(R.id.filter_price), enable)
            enableFilter(findViewById<RadioButton>(R.id.filter_airlines), enable)
            enableFilter(findViewById<RadioButton>(R.id.filter_stops), enable)
            enableFilter(findViewById(R.id.filter_time), enable)
        }
    }

    /**
     * To disable a filter, this detaches the listener and clears both enabled and clickable.
     */
    private fun enableFilter(filter: RadioButton, enable: Boolean) {
        with(filter) {
            setOnClickListener(if (enable) this@DisplayOutboundFragment else null)
            isEnabled = enable
            // This is set after setOnClickListener because attaching a listener makes the view
            // clickable again; setting it last keeps clickability matching enable.
            isClickable = enable
        }
    }

    /**
     * Only the enabled and clickable flags are cleared, and any listener stays attached. A later
     * enableFilters(true) turns the price filter back on.
     */
    override fun disablePrice() {
        view!!.findViewById<RadioButton>(R.id.filter_price).apply {
            isEnabled = false
            isClickable = false
        }
    }

    override fun onOpenAirlineFilter(airlines: List<Airline>) {
        val newFragment = FlightFilterFragment.newInstance(FlightFilterPresenter.FilterType.AIRLINES, airlines)
        newFragment.show(activity!!.supportFragmentManager, FILTER_TAG)
    }

    override fun onOpenStopFilter(allConnections: Boolean) {
        val newFragment = FlightFilterFragment.newInstance(FlightFilterPresenter.FilterType.STOPS, allConnections)
        newFragment.show(activity!!.supportFragmentManager, FILTER_TAG)
    }

    /**
     * The inbound arguments are nullable and passed through unchanged. isOneWay tells the dialog
     * whether an inbound leg exists.
     */
    override fun onOpenTimeFilter(isOutboundArrival: Boolean, outboundTimeSelection: ArrayList<Boolean>,
                                  isOneWay: Boolean, isInboundArrival: Boolean?,
                                  inboundTimeSelection: ArrayList<Boolean>?) {
        val newFragment = FlightFilterFragment.newInstance(FlightFilterPresenter.FilterType.TIME, isOneWay,
            isOutboundArrival, outboundTimeSelection, isInboundArrival, inboundTimeSelection)
        newFragment.show(activity!!.supportFragmentManager, FILTER_TAG)
    }

    /**
     * prevPrice is passed so the dialog can start from the earlier selection within the
     * minPrice..maxPrice range.
     */
    override fun onOpenPriceFilter(minPrice: Double, maxPrice: Double, prevPrice: Double) {
        val newFragment = FlightFilterFragment.newInstance(FlightFilterPresenter.FilterType.PRICE, minPrice, maxPrice,
            prevPrice)
        newFragment.show(activity!!.supportFragmentManager, FILTER_TAG)
    }

    override fun checkFilter(filter: FlightFilterPresenter.FilterType) {
        // This when is used as an expression, so it must cover every FilterType; adding a type to
        // the enum will not compile until a branch is added here and in uncheckFilter.
        val filterView = when (filter) {
            FlightFilterPresenter.FilterType.STOPS -> view!!.findViewById<RadioButton>(R.id.filter_stops)
            FlightFilterPresenter.FilterType.AIRLINES -> view!!.findViewById(R.id.filter_airlines)
            FlightFilterPresenter.FilterType.PRICE -> view!!.findViewById(R.id.filter_price)
            FlightFilterPresenter.FilterType.TIME -> view!!.findViewById(R.id.filter_time)
        }
        // The checked look is a bold font plus a close icon at the end edge. uncheckFilter
        // restores the regular font and a down icon.
        with(filterView) {
            isChecked = true
            typeface = ResourcesCompat.getFont(this@DisplayOutboundFragment.context!!, R.font.roboto_bold)
            setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                this@DisplayOutboundFragment.context!!.getDrawable(R.drawable.icon_filter_close), null)
        }
    }

    override fun uncheckFilter(filter: FlightFilterPresenter.FilterType) {
        val filterView = when (filter) {
            FlightFilterPresenter.FilterType.STOPS -> view!!.findViewById<RadioButton>(R.id.filter_stops)
            FlightFilterPresenter.FilterType.AIRLINES -> view!!.findViewById(R.id.filter_airlines)
            FlightFilterPresenter.FilterType.PRICE -> view!!.findViewById(R.id.filter_price)
            FlightFilterPresenter.FilterType.TIME -> view!!.findViewById(R.id.filter_time)
        }
        with(filterView) {
            isChecked = false
            typeface = ResourcesCompat.getFont(this@DisplayOutboundFragment.context!!, R.font.roboto)
            setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                this@DisplayOutboundFragment.context!!.getDrawable(R.drawable.icon_filter_down), null)
        }
    }

    /**
     * Dialog callback that passes the time choices for both legs straight to the presenter; the
     * inbound values are null when only outbound applies.
     */
    override fun onTimeSelection(outboundArrival: Boolean, outboundTimeSelection: ArrayList<Boolean>,
                                 inboundArrival: Boolean?, inboundTimeSelection: ArrayList<Boolean>?) {
        (mPresenter as DisplayOutboundContract.Presenter)
                .filterByTime(outboundArrival, outboundTimeSelection, inboundArrival,
                    inboundTimeSelection)
    }

    override fun onCloseFilter(filterFragment: FlightFilterFragment, filterType: FlightFilterPresenter.FilterType) {
        // The dialog is dismissed first, then the presenter is told which filter type was closed
        // so it can update its state and the buttons.
        filterFragment.dismiss()
        mPresenter.closeFilter(filterType)
    }

    override fun onAirlinesSelection(listOfAirlines: List<Carrier>) {
        (mPresenter as DisplayOutboundContract.Presenter).filterByAirlines(listOfAirlines)
    }

    override fun onNoOfStopsSelection(allConnections: Boolean) {
        mPresenter.filterByAllConnections(allConnections)
    }

    override fun onResponseReceived(flightResponse: ArrayList<ResultFlightPart>) {
        // A new adapter is built for every response rather than updating the old one, so each
        // result list fully replaces the previous rows.
        val outboundAdapter = FlightOutboundAdapter(context!!, flightResponse, this@DisplayOutboundFragment)
        // The count comes from the list size; a response with 12 flights is formatted with 12.
        view!!.findViewById<TextView>(R.id.outbound_results).text =
                getString(R.string.no_of_outbound_results, flightResponse.size)
        view!!.findViewById<RecyclerView>(R.id.flight_fare_recycler_view).adapter = outboundAdapter
    }

    override fun onShowLoadingIndicator(show: Boolean) {
        // The loading indicator's visibility comes from toVisibility on the flag.
        view!!.findViewById<View>(R.id.loading_items).visibility = show.toVisibility()
    }

    /**
     * The list, its departure and destination headers, the result count and the plane image are
     * toggled together. The no-results layout is toggled separately by showNoResultsFound.
     */
    override fun showResults(show: Boolean) {
        with(view!!) {
            findViewById<RecyclerView>(R.id.flight_fare_recycler_view).visibility = show.toVisibility()
            findViewById<TextView>(R.id.header_departure).visibility = show.toVisibility()
            findViewById<TextView>(R.id.header_destination).visibility = show.toVisibility()
            findViewById<TextView>(R.id.outbound_results).visibility = show.toVisibility()
            findViewById<ImageView>(R.id.blue_plane).visibility = show.toVisibility()
        }
    }
}
