/*
 * Drives the flight search form: departure and arrival airports, one-way or roundtrip tabs,
 * outbound and inbound date and time selectors, a travel class picker, the selected travelers and
 * a non-stop checkbox. Taps either call the presenter or start a screen for a result, keyed by the
 * request codes in the companion object. onActivityResult unpacks each result and hands it back to
 * the presenter. The contract's view methods then redraw fields or open the next screen: calendar,
 * time filter dialog, traveler search or the outbound results. Views are looked up by id on each
 * use, so every method depends on the fragment's view existing.
 */
package com.teldano.android.instant_options.flight.container

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.teldano.android.R
import com.teldano.android.base.toVisibility
import com.teldano.android.base.mvp.BaseFragment
import com.teldano.android.common.CustomTabView
import com.teldano.android.data.models.Airport
import com.teldano.android.data.models.InstantOptions
import com.teldano.android.instant_options.flight.date.FlightCalendarActivity
import com.teldano.android.instant_options.flight.filters.FlightFilterFragment
import com.teldano.android.instant_options.flight.filters.FlightFilterPresenter
import com.teldano.android.instant_options.flight.flight_selection.outbound.DisplayOutboundActivity
import com.teldano.android.instant_options.flight.model.Carrier
import com.teldano.android.instant_options.flight.model.FlightRequest
import com.teldano.android.instant_options.flight.search.SearchFlightActivity
import com.teldano.android.instant_options.flight.traveler.FlightTravelerSearchActivity
import com.teldano.android.utils.DateSelectorLayout
import com.teldano.android.utils.Navigator
import java.util.Date
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

/**
 * class in charge to show the main view for flight options
 */
class SeeAllFlightsFormFragment : BaseFragment<SeeAllFlightsFormContract.Presenter>(),
    SeeAllFlightsFormContract.View, KeyboardVisibilityEventListener, View.OnClickListener,
    FlightTravelerAdapter.OnRemoveTravelerListener, TabLayout.OnTabSelectedListener,
    FlightFilterFragment.OnFilterSelectionListener {
    /**
     * Holds the traveler list adapter. It is assigned only in onDisplayCurrentTraveler, with this
     * fragment as its removal listener, and is not read anywhere else in this class.
     */
    private lateinit var adapter: FlightTravelerAdapter


    /**
     * Request codes for screens started for a result. Each value is distinct so that
     * onActivityResult can tell the results apart.
     */
    companion object {
        const val DEPARTURE_AIRPORT_RESULT = 100
        const val ARRIVAL_AIRPORT_RESULT = 200
        const val SELECT_DATE_RESULT = 250
        const val TRAVELER_RESULT = 300
        const val SEARCH_OUTBOUND = 350
        /**
         * Tag under which the time filter dialog is added to the host activity's fragment manager.
         */
        private const val FILTER_TAG = "filter_tag"
    }

    /**
     * The container is passed for layout params only. attachToRoot is false because the fragment
     * framework attaches the returned view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_new_flight_search, container, false)

    /**
     * The setup runs here rather than in onCreateView because the helpers read the fragment's view
     * property, which is only set once onCreateView has returned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view?.findViewById<TextView>(R.id.class_selection)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.economy)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.economy_premium)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.business)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.add_traveler)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.first)?.setOnClickListener(this)
        view?.findViewById<Button>(R.id.find_flights)?.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id.back)?.setOnClickListener(this)

        configurePortFields()
        configureTabLayout()
        configureDateFields()

        // The one-way default is sent explicitly because the tab listener is registered after the
        // tabs are added. Selecting the first tab therefore never reaches onTabSelected, and
        // without this call the presenter would get no trip type. Position 0 is the one-way tab,
        // which matches this call.
        mPresenter.getCurrentTraveler()
        //search for a one way trip by default
        mPresenter.onSelectOneWay(true)

    }

    /**
     * Adds the tabs in a fixed order: position 0 is one-way, with a medium font because it starts
     * selected, and position 1 is roundtrip, with a regular font. onTabSelected and
     * onOpenCalendarScreen both rely on these positions.
     */
    private fun configureTabLayout() {
        val oneWayTab = view?.findViewById<TabLayout>(R.id.tabLayout)?.newTab()

        context!!.also { ctx ->
            oneWayTab?.customView =
                CustomTabView.create(ctx, ctx.getString(R.string.one_way_flight), R.font.roboto_medium, 16f)
        }
        // The non-null assertion throws if the layout has no tabLayout.
        view?.findViewById<TabLayout>(R.id.tabLayout)?.addTab(oneWayTab!!)

        val roundTripTab = view?.findViewById<TabLayout>(R.id.tabLayout)?.newTab()

        context!!.also { ctx ->
            roundTripTab?.customView =
                CustomTabView.create(ctx, ctx.getString(R.string.roundtrip), R.font.roboto, 16f)
        }
        view?.findViewById<TabLayout>(R.id.tabLayout)?.addTab(roundTripTab!!)
        // Registered after both tabs exist, so building the tabs does not trigger presenter calls.
        view?.findViewById<TabLayout>(R.id.tabLayout)?.addOnTabSelectedListener(this)

    }

    /**
     * Both airport hints are wrapped in a TextAppearanceSpan over their full length so the
     * placeholder style can differ from the airport text shown later. With INCLUSIVE_EXCLUSIVE,
     * text inserted at the start of the span takes the style, while text added at the end does
     * not.
     */
    private fun configurePortFields() {
        view?.findViewById<TextView>(R.id.departure_airport)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.arrival_airport)?.setOnClickListener(this)

        val departureText = getString(R.string.departure_airport)
        val spannableDepartureText = SpannableStringBuilder(departureText)
        val ssDeparture = TextAppearanceSpan(
            context,
            R.style.FlightSelectionFragment_PortPlaceholder
        )
        spannableDepartureText.setSpan(
            ssDeparture,
            0,
            spannableDepartureText.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        view?.findViewById<TextView>(R.id.departure_airport)?.setHint(spannableDepartureText)

        val arrivalText = getString(R.string.arrival_airport)
        val spannableArrivalText = SpannableStringBuilder(arrivalText)
        val ssArrival = TextAppearanceSpan(
            context,
            R.style.FlightSelectionFragment_PortPlaceholder
        )
        spannableArrivalText.setSpan(
            ssArrival,
            0,
            spannableArrivalText.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        view?.findViewById<TextView>(R.id.arrival_airport)?.hint = spannableArrivalText
    }


    /**
     * Sets up four selectors. The two date selectors open the same calendar, and the two time
     * selectors open the time dialog. The inbound pair is hidden or shown by onTabSelected
     * depending on the trip type.
     */
    private fun configureDateFields() {
        view?.findViewById<DateSelectorLayout>(R.id.outbound_date_selector)?.setOnClickListener(this)
        view?.findViewById<DateSelectorLayout>(R.id.outbound_date_selector)?.setHint(getString(R.string.outbound))
        view?.findViewById<DateSelectorLayout>(R.id.outbound_date_selector)
            ?.setIcon(R.drawable.icon_calendar)
        view?.findViewById<DateSelectorLayout>(R.id.outbound_time_selector)?.setOnClickListener(this)
        view?.findViewById<DateSelectorLayout>(R.id.outbound_time_selector)?.setHint(getString(R.string.outbound))
        view?.findViewById<DateSelectorLayout>(R.id.outbound_time_selector)?.setIcon(R.drawable.icon_time)

        view?.findViewById<DateSelectorLayout>(R.id.inbound_date_selector)?.setOnClickListener(this)
        view?.findViewById<DateSelectorLayout>(R.id.inbound_date_selector)?.setHint(getString(R.string.inbound))
        view?.findViewById<DateSelectorLayout>(R.id.inbound_date_selector)?.setIcon(R.drawable.icon_calendar)
        view?.findViewById<DateSelectorLayout>(R.id.inbound_time_selector)?.setOnClickListener(this)
        view?.findViewById<DateSelectorLayout>(R.id.inbound_time_selector)?.setHint(getString(R.string.inbound))
        view?.findViewById<DateSelectorLayout>(R.id.inbound_time_selector)?.setIcon(R.drawable.icon_time)
    }

    /**
     * Disabling alone leaves the button looking the same, so the alpha is halved to 0.5 to show
     * that it cannot be used.
     */
    override fun enableSearchFlightButton(enable: Boolean) {
        view?.findViewById<Button>(R.id.find_flights)?.isEnabled = enable
        view?.findViewById<Button>(R.id.find_flights)?.isClickable = enable
        view?.findViewById<Button>(R.id.find_flights)?.alpha = if(enable) 1.0f else 0.5f
    }

    override fun setPresenter(presenter: SeeAllFlightsFormContract.Presenter) {
        this.mPresenter = presenter
    }

    /**
     * Routes every click registered in onViewCreated and its helpers. An id not listed here is
     * ignored.
     */
    override fun onClick(v: View?) {

        when (v?.id) {
            // Starts the airport search with a shared-element transition keyed by the field's
            // transitionName. The title, hint and icon are passed as resource ids, not strings.
            // The non-null assertion throws if the field is missing. The chosen airport comes back
            // under DEPARTURE_AIRPORT_RESULT.
            R.id.departure_airport -> {
                val options =
                    ActivityOptions.makeSceneTransitionAnimation(
                        activity,
                        view?.findViewById<TextView>(R.id.departure_airport),
                        view?.findViewById<TextView>(R.id.departure_airport)!!.transitionName
                    ).toBundle()

                val launchIntent = Intent(activity, SearchFlightActivity::class.java)
                launchIntent.putExtra("title_id", R.string.depart_from)
                launchIntent.putExtra("resource_id", R.string.departure_airport)
                launchIntent.putExtra("drawable_id", R.drawable.ic_new_depart_airport)
                startActivityForResult(launchIntent, DEPARTURE_AIRPORT_RESULT, options)
            }

            // Same flow as the departure field, with the arrival texts and icon; the result comes
            // back under ARRIVAL_AIRPORT_RESULT.
            R.id.arrival_airport -> {
                val options =
                    ActivityOptions.makeSceneTransitionAnimation(
                        activity,
                        view?.findViewById<TextView>(R.id.arrival_airport),
                        view?.findViewById<TextView>(R.id.arrival_airport)!!.transitionName
                    ).toBundle()

                val launchIntent = Intent(activity, SearchFlightActivity::class.java)
                launchIntent.putExtra("title_id", R.string.arrive_at)
                launchIntent.putExtra("resource_id", R.string.arrival_airport)
                launchIntent.putExtra("drawable_id", R.drawable.ic_arrival_airport)
                startActivityForResult(launchIntent, ARRIVAL_AIRPORT_RESULT, options)
            }

            // The presenter supplies the current selection, and the screen itself is opened in
            // onStartTravelerSearch.
            R.id.add_traveler -> mPresenter.startTravelerSearch()

            // Both date fields open one calendar, which receives the outbound and inbound state
            // together.
            R.id.outbound_date_selector, R.id.inbound_date_selector -> {
                mPresenter.openCalendarScreen()
            }

            // true asks for the outbound time dialog; the inbound branch below passes false.
            R.id.outbound_time_selector -> {
                mPresenter.openTimeSelectorScreen(true)
            }

            R.id.inbound_time_selector -> {
                mPresenter.openTimeSelectorScreen(false)
            }

            // Toggles the class list. When it opens, the scroll waits 250 ms so the newly visible
            // list has been laid out. It then targets y equal to the viewport height, which
            // ScrollView clamps to its maximum scroll.
            R.id.class_selection -> {
                if (view?.findViewById<LinearLayout>(R.id.class_selector)?.visibility == View.VISIBLE) {
                    view?.findViewById<LinearLayout>(R.id.class_selector)?.visibility = View.GONE
                } else {
                    view?.findViewById<LinearLayout>(R.id.class_selector)?.visibility = View.VISIBLE

                    view?.findViewById<ScrollView>(R.id.form_scroll)?.postDelayed({
                        view?.findViewById<ScrollView>(R.id.form_scroll)?.also { scroll ->
                            scroll.smoothScrollTo(
                                0,
                                scroll.height
                            )
                        }

                    }, 250)

                }
            }
            // Each class option hides the list, copies its own label into class_selection and
            // sends the presenter that visible label text, not an id. The next three branches
            // repeat this for their own views.
            R.id.economy -> {
                view?.findViewById<LinearLayout>(R.id.class_selector)?.visibility = View.GONE
                view?.findViewById<TextView>(R.id.class_selection)
                    ?.setText(view?.findViewById<TextView>(R.id.economy)?.text)
                mPresenter.selectTravelClass(
                    view?.findViewById<TextView>(R.id.economy)?.text.toString())
            }

            R.id.economy_premium -> {
                view?.findViewById<LinearLayout>(R.id.class_selector)?.visibility = View.GONE
                view?.findViewById<TextView>(R.id.class_selection)
                    ?.setText(view?.findViewById<TextView>(R.id.economy_premium)?.text)
                mPresenter.selectTravelClass(
                    view?.findViewById<TextView>(R.id.economy_premium)?.text.toString())
            }

            R.id.business -> {
                view?.findViewById<LinearLayout>(R.id.class_selector)?.visibility = View.GONE
                view?.findViewById<TextView>(R.id.class_selection)
                    ?.setText(view?.findViewById<TextView>(R.id.business)?.text)
                mPresenter.selectTravelClass(
                    view?.findViewById<TextView>(R.id.business)?.text.toString())
            }

            R.id.first -> {
                view?.findViewById<LinearLayout>(R.id.class_selector)?.visibility = View.GONE
                view?.findViewById<TextView>(R.id.class_selection)
                    ?.setText(view?.findViewById<TextView>(R.id.first)?.text)
                mPresenter.selectTravelClass(
                    view?.findViewById<TextView>(R.id.first)?.text.toString())
            }

            // The non-stop flag is read at the moment of the tap. The non-null assertion throws if
            // the checkbox is missing from the layout.
            R.id.find_flights -> {
                //start search for flight that fits filter
                mPresenter.sendFlightRequest(
                    view?.findViewById<CheckBox>(R.id.non_stop_flights_only_check_box)!!.isChecked)
            }

            // Back closes the whole host activity, not just this fragment.
            R.id.back -> {
                activity?.finish()
            }
        }
    }

    /**
     * The current selection is sent under bundle_selected_traveler, which is the same key
     * TRAVELER_RESULT reads from the returned extras.
     */
    override fun onStartTravelerSearch(selectedTravelers: ArrayList<InstantOptions.Travelers>) {

        val launchIntent = Intent(activity, FlightTravelerSearchActivity::class.java)
        launchIntent.putExtra("bundle_selected_traveler", selectedTravelers)
        startActivityForResult(launchIntent, TRAVELER_RESULT)
    }

    /**
     * The one-way flag put in the bundle comes from the selected tab position, where 0 means
     * one-way, rather than from the isOneWay parameter. The presenter's
     * displayTimeSelectionInCalendar decides whether the calendar also offers time choices.
     */
    override fun onOpenCalendarScreen(
        isOneWay: Boolean,
        selectedDates: ArrayList<Date>,
        isOutboundArrival: Boolean,
        outboundTimeSelection: ArrayList<Boolean>,
        isInboundSelection: Boolean,
        inboundTimeSelection: ArrayList<Boolean>
    ) {
        val bundle = Bundle()
        bundle.putBoolean(
            "bundle_is_one_way",
            view?.findViewById<TabLayout>(R.id.tabLayout)?.selectedTabPosition == 0
        )
        bundle.putSerializable("bundle_selected_date", selectedDates)
        bundle.putBoolean("bundle_is_outbound_arrival", isOutboundArrival)
        bundle.putBoolean("bundle_is_inbound_arrival", isInboundSelection)
        bundle.putSerializable("bundle_outbound_time_selection", outboundTimeSelection)
        bundle.putSerializable("bundle_inbound_time_selection", inboundTimeSelection)
        bundle.putBoolean("bundle_display_time_selection", mPresenter.displayTimeSelectionInCalendar)
        // Started through Navigator from the host activity, with SELECT_DATE_RESULT as the request
        // code.
        activity!!.also { activity ->
            Navigator.navigateToWithBundleAndGetResult(
                activity,
                FlightCalendarActivity::class.java,
                bundle,
                SELECT_DATE_RESULT
            )
        }

    }


    /**
     * When the keyboard closes, the form padding is reset to top_padding at the top and
     * normal_padding at the bottom. Opening the keyboard changes nothing here.
     */
    override fun onVisibilityChanged(isOpen: Boolean) {
        if (!isOpen) {
            view?.findViewById<ConstraintLayout>(R.id.form_container)?.setPadding(
                0,
                resources.getDimensionPixelSize(R.dimen.top_padding),
                0,
                resources.getDimensionPixelSize(R.dimen.normal_padding)
            )
        }
    }

    override fun onRemoveTraveler(traveler: InstantOptions.Travelers) {
        mPresenter.removeTraveler(traveler)
    }

    /**
     * Only RESULT_OK is handled, so cancelled screens leave the form unchanged. In every branch, a
     * null data or extras throws at the non-null assertion.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                DEPARTURE_AIRPORT_RESULT -> {
                    // The key is checked first, but a stored value that is null still throws at
                    // departure!!.
                    if (data?.extras!!.containsKey("bundle_departure_airport")) {
                        val departure =
                            data.extras?.getParcelable<Airport>("bundle_departure_airport")
                        mPresenter.onSelectDepartAirport(departure!!)
                    }
                }

                ARRIVAL_AIRPORT_RESULT -> {
                    if (data?.extras!!.containsKey("bundle_arrival_airport")) {
                        val arrival =
                            data.extras?.getParcelable<Airport>("bundle_arrival_airport")
                        mPresenter.onSelectReturnAirport(arrival!!)
                    }
                }

                // Hands the whole extras bundle to the presenter along with localized arrival,
                // departure and anytime strings for it to build the display text. onTimeSelection
                // passes the same three strings.
                SELECT_DATE_RESULT -> {
                    mPresenter.onDateAndTimeSelection(
                        data!!.extras!!,
                        getString(R.string.arrival_prefix),
                        getString(R.string.departure_prefix),
                        getString(R.string.anytime_with_upper_case)
                    )

                }

                // The cast is unchecked. A value of another type throws ClassCastException, and a
                // missing key throws NullPointerException.
                TRAVELER_RESULT -> {
                    val selectedTraveler =
                        data?.extras!!.getSerializable("bundle_selected_traveler") as ArrayList<InstantOptions.Travelers>
                    mPresenter.onSelectTraveler(selectedTraveler)
                }

                // A successful return from the outbound results screen closes this form's activity
                // as well.
                SEARCH_OUTBOUND -> {
                    activity?.finish()

                }
            }
        }
    }

    override fun showEmptyList(show: Boolean) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    /**
     * The branch is chosen from the TabLayout's selected position, not the tab argument. Position
     * 0 reports one-way and hides the inbound selectors; position 1 reports roundtrip and shows
     * them.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        when (view?.findViewById<TabLayout>(R.id.tabLayout)?.selectedTabPosition) {
            0 -> {
                mPresenter.onSelectOneWay(true)
                view?.findViewById<DateSelectorLayout>(R.id.inbound_date_selector)?.visibility = View.GONE
                view?.findViewById<DateSelectorLayout>(R.id.inbound_time_selector)?.visibility = View.GONE
            }

            1 -> {
                mPresenter.onSelectOneWay(false)
                view?.findViewById<DateSelectorLayout>(R.id.inbound_date_selector)?.visibility = View.VISIBLE
                view?.findViewById<DateSelectorLayout>(R.id.inbound_time_selector)?.visibility = View.VISIBLE
            }

        }

        // Restyles every tab so that only the selected one uses the medium font. The cast requires
        // each tab to have a CustomTabView as its custom view, which configureTabLayout gives both
        // tabs.
        for (i in 0 until view?.findViewById<TabLayout>(R.id.tabLayout)!!.tabCount) {
            val fontId =
                if (i == view?.findViewById<TabLayout>(R.id.tabLayout)?.selectedTabPosition)
                    R.font.roboto_medium
                else
                    R.font.roboto
            (view?.findViewById<TabLayout>(R.id.tabLayout)?.getTabAt(i)!!
                .customView as CustomTabView).setTabTextFont(fontId)
        }
    }


    /**
     * A null date or time leaves that selector's current text in place. Only the outbound pair is
     * written here.
     */
    override fun onDisplayOneWaySelectedDateAndTime(date: String?, time: String?) {
        date?.also { d ->
            view?.findViewById<DateSelectorLayout>(R.id.outbound_date_selector)?.displayDate(d, null)
        }
        time?.also { t ->
            view?.findViewById<DateSelectorLayout>(R.id.outbound_time_selector)?.displayDate(t, null)
        }
    }

    /**
     * Same rule as above, but writes the inbound pair.
     */
    override fun onDisplayRoundtripDateAndTime(date: String?, time: String?) {
        date?.also { d ->
            view?.findViewById<DateSelectorLayout>(R.id.inbound_date_selector)?.displayDate(d, null)
        }
        time?.also { t ->
            view?.findViewById<DateSelectorLayout>(R.id.inbound_time_selector)?.displayDate(t, null)
        }
    }


    /**
     * This and the other no-op filter callbacks are ignored here. Only time selection and closing
     * the filter act.
     */
    override fun onAirlinesSelection(listOfAirlines: List<Carrier>) {
        //no-op
    }

    override fun showPaymentWarning(show: Boolean) {
        view?.findViewById<TextView>(R.id.payment_warning)?.visibility = show.toVisibility()
    }

    override fun onPriceSelection(maxPrice: Double) {
        //no-op
    }

    /**
     * Rebuilds the time choice with the same keys used in the calendar bundle. The inbound keys
     * are added only when non-null, as in a one-way trip, so the presenter reads a bundle shaped
     * like a calendar result.
     */
    override fun onTimeSelection(
        outboundArrival: Boolean,
        outboundTimeSelection: ArrayList<Boolean>,
        inboundArrival: Boolean?,
        inboundTimeSelection: ArrayList<Boolean>?) {
        val bundle = Bundle()
        bundle.putBoolean(
            "bundle_is_outbound_arrival",
            outboundArrival)
        bundle.putSerializable("bundle_outbound_time_selection", outboundTimeSelection)
        inboundArrival?.also {
            bundle.putBoolean("bundle_is_inbound_arrival", it)
        }
        inboundTimeSelection?.also {
            bundle.putSerializable("bundle_inbound_time_selection", it)
        }

        mPresenter.onTimeSelection(
            bundle,
            getString(R.string.arrival_prefix),
            getString(R.string.departure_prefix),
            getString(R.string.anytime_with_upper_case)
        )
    }

    override fun onNoOfStopsSelection(allConnections: Boolean) {
        //no-op
    }

    /**
     * The dialog is dismissed for every filter type.
     */
    override fun onCloseFilter(
        filterFragment: FlightFilterFragment,
        filterType: FlightFilterPresenter.FilterType
    ) {
        filterFragment.dismiss()
    }

    /**
     * method called when flight request has been completely created. Result should be
     * displayed
     */
    override fun onStartSearch(flightRequest: FlightRequest) {
        // The finished request is serialized under bundle_flight_request. SEARCH_OUTBOUND is the
        // code that onActivityResult answers by finishing the host activity.
        val bundle = Bundle()
        bundle.putSerializable("bundle_flight_request", flightRequest)
        activity!!.also { activity ->
            Navigator.navigateToWithBundleAndGetResult(
                activity, DisplayOutboundActivity::class.java,
                bundle, SEARCH_OUTBOUND
            )
        }

    }

    /**
     * Each call builds a new horizontal layout manager and adapter, replacing the previous list.
     * Removals come back through onRemoveTraveler to the presenter. context!! throws if the
     * fragment is detached.
     */
    override fun onDisplayCurrentTraveler(travelers: java.util.ArrayList<InstantOptions.Travelers>) {
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        view?.findViewById<RecyclerView>(R.id.selected_traveler)?.layoutManager = linearLayoutManager
        adapter = FlightTravelerAdapter( context!!, travelers, this)
        view?.findViewById<RecyclerView>(R.id.selected_traveler)?.adapter = adapter
    }

    /**
     * Shows the presenter's text as is; the hint disappears once text is set.
     */
    override fun onDisplayDepartAirport(airport: String) {
        view?.findViewById<TextView>(R.id.departure_airport)?.text = airport
    }
    override fun onDisplayNoDepartAirport() {
        //no-op
    }

    override fun showInProgressView(show:Boolean) {
        //no-op
    }

    override fun onDisplayReturnAirport(airport: String) {
        view?.findViewById<TextView>(R.id.arrival_airport)?.text = airport
    }

    override fun onDisplayNoReturnAirport() {
        //no-op
    }

    /**
     * Opens the time filter as a dialog with the current outbound and inbound choices. The user's
     * picks come back through onTimeSelection, and onCloseFilter dismisses the dialog.
     */
    override fun onOpenTimeSelectionScreen(
        isOneWay: Boolean,
        isOutboundArrival: Boolean,
        outboundTimeSelection: ArrayList<Boolean>,
        isInboundArrival: Boolean?,
        inboundTimeSelection: ArrayList<Boolean>?) {
        val filterFragment = FlightFilterFragment.newInstance(FlightFilterPresenter.FilterType.TIME,
            isOneWay,isOutboundArrival, outboundTimeSelection,isInboundArrival,inboundTimeSelection)
        activity!!.also { activity ->
            filterFragment.show(activity.supportFragmentManager, FILTER_TAG)
        }
    }

    /**
     * post defers the scroll until pending layout has run, so fullScroll(FOCUS_DOWN) reaches a
     * bottom that already includes a newly shown warning.
     */
    override fun scrollToBottomToShowWarning() {
        view?.findViewById<ScrollView>(R.id.form_scroll)?.post {
            view?.findViewById<ScrollView>(R.id.form_scroll)?.fullScroll(View.FOCUS_DOWN)
        }
    }
}
