/*
 * Runs a train booking flow as nine pages of a pager, and this class moves between them with
 * setCurrentItem calls. Child pages report user actions through the callback interfaces
 * implemented here. Most of these go to an ExpressTrainPresenter. The presenter calls back through
 * the view contract to change pages and to push data into a page looked up by index from the
 * TrainPagerAdapter. The presenter is built in onViewCreated, subscribed in onResume and
 * unsubscribed in onPause. Back handling, the checkout launch and results from started activities
 * all work in terms of the page positions in the companion object.
 */
package com.teldano.android.instant_options.train.container

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import com.teldano.android.R
import com.teldano.android.base.mvp.BaseFragment
import com.teldano.android.chat.cells.options.extended.base.DynamicSwipeViewPager
import com.teldano.android.data.DataSource
import com.teldano.android.data.Injection
import com.teldano.android.data.models.InstantOptions
import com.teldano.android.data.remote.VoyaService
import com.teldano.android.details.checkout.CheckOutDialogFragment
import com.teldano.android.instant_options.checkout.train.TrainCheckoutActivity
import com.teldano.android.instant_options.flight.date.SelectDateFragment
import com.teldano.android.instant_options.train.results.TrainSearchResultsFragment
import com.teldano.android.instant_options.train.search.SearchTrainFragment
import com.teldano.android.instant_options.train.segment.ViewFareFragment
import com.teldano.android.instant_options.train.selection.PassengerLoyalty
import com.teldano.android.instant_options.train.selection.TrainFare
import com.teldano.android.instant_options.train.selection.TrainSegment
import com.teldano.android.instant_options.train.selection.TrainSelection
import com.teldano.android.instant_options.train.selection.TrainSelectionFragment
import com.teldano.android.instant_options.travelers.search.TravelerSearchFragment
import com.teldano.android.instant_options.travelers.selection.TravelerContainerFragment
import com.teldano.android.sendbird.room.ProfileLoyaltyProgram
import com.teldano.android.settings.loyalty_programs.add_edit_loyalty_program.AddEditLoyaltyProgramActivity
import com.teldano.android.utils.Navigator
import com.teldano.android.utils.showDialog
import java.util.Date
import java.util.Locale

/**
 * Pages are referred to both by the named constants below and by bare numbers such as 3, 4, 5 and
 * 8. These match, for example 5 is OVERVIEW_FRAGMENT and 8 is FRAGMENT_FARE_SELECTION, so
 * renumbering a page means changing both.
 */
class ExpressTrainFragment : BaseFragment<ExpressTrainContact.Presenter>(), 
    ViewPager.OnPageChangeListener,
    View.OnClickListener, 
    SearchTrainFragment.OnSearchTrainCallback, 
    ExpressTrainContact.View, 
    TravelerContainerFragment.OnAddTravelersClickListener, 
    TravelerSearchFragment.OnTravelerSearchListener, 
    SelectDateFragment.OnSelectedDateListener,
    ViewFareFragment.ViewFareCallback, 
    TrainSearchResultsFragment.TrainSearchResultsCallback, 
    TrainSelectionFragment.OnTrainSelectionFragmentCallback {

    /**
     * Loading state for the checkout dialog goes through safe calls, so showLoading and
     * requestTrainSelectionError do nothing while this is null.
     */
    private var customFieldDialogFragment: CheckOutDialogFragment? = null

    /**
     * Reads the presenter's current outbound time and pushes it into the overview page at index 5;
     * onChangeInboundTime does the same with the return time.
     */
    override fun onChangeOutboundTime() {
        getFragment<TrainSelectionFragment>(5).onChangeOutboundTime(mPresenter.getOutboundTime())
    }

    override fun onChangeInboundTime() {
        getFragment<TrainSelectionFragment>(5).onChangeInboundTime(mPresenter.getReturnTime())
    }

    /**
     * Jumps to the overview page (index 5) with animation.
     */
    override fun onEditRequest() {
        view!!.findViewById<DynamicSwipeViewPager>(R.id.instant_flight_pager).setCurrentItem(5, true)
    }

    /**
     * Both time callbacks feed one presenter method, and the TimeType tells it which leg the time
     * string belongs to.
     */
    override fun onSelectInboundTime(time: String) {
        mPresenter.onSelectTime(time, ExpressTrainPresenter.Companion.TimeType.INBOUND)
    }

    override fun onSelectOutboundTime(time: String) {
        mPresenter.onSelectTime(time, ExpressTrainPresenter.Companion.TimeType.OUTBOUND)
    }

    override fun onSelectClassType(type: Int) {
        mPresenter.onSelectClassType(type)
    }

    override fun onSendMessageToChat() {
        mPresenter.sendMessageToChat()
    }

    /**
     * Finishes the host activity once the chat message is sent, which ends the whole flow.
     */
    override fun onSendMessageToChatSuccessful() {
        activity?.finish()
    }

    /**
     * Starts the add/edit loyalty screen for a result under ADD_LOYALTY; the chosen program comes
     * back through onActivityResult.
     */
    override fun onAddLoyaltyProgram() {
        activity?.let {
            val parentActivity = it as Activity
            Navigator.navigateToAndGetResult(parentActivity, AddEditLoyaltyProgramActivity::class.java, ADD_LOYALTY)
        }
    }

    /**
     * Set in onViewCreated; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: TrainPagerAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(R.layout.fragment_instant_flight, container, false)
    }

    /**
     * With an error code, the resource is used as a format string and the code is filled in, so a
     * pattern containing %d shows the number, for example 404. Without a code the plain resource
     * text is shown. Nothing is shown while the fragment has no activity.
     */
    override fun showToast(resourceId: Int, errorCode: Int?) {
        errorCode?.let {
            activity?.let {
                Toast.makeText(it, String.format(getString(resourceId), errorCode), Toast.LENGTH_SHORT).show()
            }
        } ?: run {
            activity?.let {
                Toast.makeText(it, resourceId, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun showLoading() {
        customFieldDialogFragment?.showLoading(true)
    }

    override fun onRetryCheckLoyalty() {
        mPresenter.checkLoyalties()
    }

    override fun requestTrainSelectionError() {
        customFieldDialogFragment?.showLoading(false)
    }

    /**
     * A successful train selection request closes the host activity.
     */
    override fun requestTrainSelectionSuccessful() {
        activity?.finish()
    }

    override fun onSelectTrainSegment(segment: TrainSegment) {
        mPresenter.onSelectTrainSegment(segment)
    }

    /**
     * Builds the adapter and the presenter and wires up the pager. The day suffix array and the
     * two loyalty strings the presenter needs are read from resources here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragmentManager = childFragmentManager

        adapter = TrainPagerAdapter(fragmentManager)

        val mvpView = this
        val source = Injection.provideRepository() as DataSource
        val provider = Injection.provideSchedulerProvider()
        val timeSufixes = resources.getStringArray(R.array.day_sufix)
        val multipleLoyalties = resources.getString(R.string.multiple_loyalties)
        val noLoyaltyProgramAvailable = resources.getString(R.string.no_loyalty_program)

        // Assigns mPresenter, so a presenter given earlier through setPresenter is replaced here.
        mPresenter = ExpressTrainPresenter(mvpView, source, provider, timeSufixes, multipleLoyalties, noLoyaltyProgramAvailable)

        view.findViewById<DynamicSwipeViewPager>(R.id.instant_flight_pager).adapter = adapter
        view.findViewById<DynamicSwipeViewPager>(R.id.instant_flight_pager).addOnPageChangeListener(this)
        // Sets the offscreen limit to the page count, so every page stays created while another
        // page is shown.
        view.findViewById<DynamicSwipeViewPager>(R.id.instant_flight_pager).offscreenPageLimit = adapter.count
        // Called with false to turn off page scrolling; pages change through the setCurrentItem
        // calls in this class.
        view.findViewById<DynamicSwipeViewPager>(R.id.instant_flight_pager).setPageScrollEnabled(false)

        view.findViewById<TextView>(R.id.flight_back_button).setOnClickListener(this)
        view.findViewById<ImageButton>(R.id.button_cancel).setOnClickListener(this)
    }

    /**
     * subscribe and unsubscribe are paired with resume and pause, so the presenter's subscriptions
     * follow the resumed state.
     */
    override fun onResume() {
        super.onResume()
        mPresenter.subscribe()
    }

    override fun onPause() {
        super.onPause()
        mPresenter.unsubscribe()
    }

    override fun setPresenter(presenter: ExpressTrainContact.Presenter) {
        mPresenter = presenter
    }

    /**
     * Sends the current pager index along with the station, so the presenter can act on which page
     * the pick was made on.
     */
    override fun onSelectedTrain(trains: VoyaService.TrainStation) {
        mPresenter.selectTrainStation(trains, view!!.findViewById<DynamicSwipeViewPager>(R.id.instant_flight_pager).currentItem)
    }

    override fun displayErrorCannotSelectSameStation() {
        activity?.let {
            Toast.makeText(it, R.string.error_loading_same_airport, Toast.LENGTH_SHORT).show()
        }
    }

    override fun goToSearchDestinationStation() {
        view!!.findViewById<DynamicSwipeViewPager>(R.id.instant_flight_pager).setCurrentItem(1, true)
    }

    /**
     * Hides the keyboard before moving to the date page (index 2); activity!! throws if the
     * fragment is detached.
     */
    override fun goToSelectDate() {
        hideKeyboard(activity!!)
        view!!.findViewById<DynamicSwipeViewPager>(R.id.instant_flight_pager).setCurrentItem(2, true)
    }

    override fun onSelectedDate(listOfDatesSelection: List<Date>) {
        mPresenter.onSelectDateInterval(listOfDatesSelection)
    }

    /**
     * The two date callbacks call different presenter methods, passing true and false respectively
     * as the first argument.
     */
    override fun onOneWaySelectedDate(listOfDatesSelection: List<Date>) {
        mPresenter.onOneWaySelectedDate(true, listOfDatesSelection)
    }

    override fun onRoundTripForSameDaySelectedDate(listOfDatesSelection: List<Date>) {
        mPresenter.onRoundTripForSameDaySelectedDate(false, listOfDatesSelection)
    }

    /**
     * Turns on the progress bar of the outbound results page before the search starts; the
     * device's default locale goes to the presenter.
     */
    override fun onRequestTrainOptions() {
        getFragment<TrainSearchResultsFragment>(FRAGMENT_OUTBOUND_RESULTS).enableProgressBar(true)

        mPresenter.searchTrains(Locale.getDefault())
    }

    /**
     * Moves to the outbound results page first, then fills its header with the route, the date and
     * the optional reduction code.
     */
    override fun goToResultScreen(startStation: String, stopStation: String, date: String, reductionCode: String?) {
        view!!.findViewById<DynamicSwipeViewPager>(R.id.instant_flight_pager).setCurrentItem(FRAGMENT_OUTBOUND_RESULTS, true)
        getFragment<TrainSearchResultsFragment>(FRAGMENT_OUTBOUND_RESULTS).setHeader(startStation, stopStation, date, reductionCode)
    }

    /**
     * Updates the overview page before moving to it, so it shows the new selection on arrival;
     * smoothScroll picks an animated or an instant move.
     */
    override fun goToSelectionOverview(smoothScroll: Boolean, selection: TrainSelection) {
        getFragment<TrainSelectionFragment>(OVERVIEW_FRAGMENT).updateSelection(selection)

        view!!.findViewById<DynamicSwipeViewPager>(R.id.instant_flight_pager).setCurrentItem(OVERVIEW_FRAGMENT, smoothScroll)
    }

    override fun enableSearchTrainButton(enable: Boolean) {
        getFragment<TrainSelectionFragment>(OVERVIEW_FRAGMENT).enableButton(enable)
    }

    /**
     * Back on the first page (0) finishes the activity; on other pages it steps back, most often
     * by one. For example, back from the overview (5) lands on traveler selection (3) and skips
     * traveler search (4).
     */
    private fun onBackPress() = if (view!!.findViewById<DynamicSwipeViewPager>(R.id.instant_flight_pager).currentItem == 0) {
        activity?.finish()
    } else {
        when (view!!.findViewById<DynamicSwipeViewPager>(R.id.instant_flight_pager).currentItem) {
            5 -> view!!.findViewById<DynamicSwipeViewPager>(R.id.instant_flight_pager).setCurrentItem(view!!.findViewById<DynamicSwipeViewPager>(R.id.instant_flight_pager).currentItem - 2, true)
            // From fare selection (8), a one-way trip goes back to outbound results (6) and a
            // round trip to inbound results (7).
            8 -> if (mPresenter.checkIsOneWay()) {
                view!!.findViewById<DynamicSwipeViewPager>(R.id.instant_flight_pager).setCurrentItem(view!!.findViewById<DynamicSwipeViewPager>(R.id.instant_flight_pager).currentItem - 2, true)
            } else {
                view!!.findViewById<DynamicSwipeViewPager>(R.id.instant_flight_pager).setCurrentItem(view!!.findViewById<DynamicSwipeViewPager>(R.id.instant_flight_pager).currentItem - 1, true)
            }
            // Leaving traveler search (4) first copies its current selection into the traveler
            // selection page (3) and then returns there, so picks made during search are kept.
            4 -> {
                val terms = getFragment<TravelerSearchFragment>(4).getSelection()
                getFragment<TravelerContainerFragment>(3).addTravelers(terms)
                view!!.findViewById<DynamicSwipeViewPager>(R.id.instant_flight_pager).setCurrentItem(view!!.findViewById<DynamicSwipeViewPager>(R.id.instant_flight_pager).currentItem - 1, true)
            }
            // Leaving outbound results (6) cancels the pending request through the presenter, then
            // returns to the overview (5).
            6 -> {
                mPresenter.cancelRequest()
                view!!.findViewById<DynamicSwipeViewPager>(R.id.instant_flight_pager).setCurrentItem(view!!.findViewById<DynamicSwipeViewPager>(R.id.instant_flight_pager).currentItem - 1, true)
            }
            else -> view!!.findViewById<DynamicSwipeViewPager>(R.id.instant_flight_pager).setCurrentItem(view!!.findViewById<DynamicSwipeViewPager>(R.id.instant_flight_pager).currentItem - 1, true)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * The back button shows on pages 1 to 4 and is hidden on page 0 and on pages 5 and above. Page
     * 1 opens the keyboard on the search field, and pages 3 and 5 close it.
     */
    override fun onPageSelected(position: Int) {
        when (position) {
            1 -> {
                val searchHotelEditText = view!!.findViewById<EditText>(R.id.edit_text_search_hotel)
                showKeyboard(searchHotelEditText)
                view!!.findViewById<TextView>(R.id.flight_back_button).visibility = View.VISIBLE
            }
            2 -> view!!.findViewById<TextView>(R.id.flight_back_button).visibility = View.VISIBLE
            3 -> {
                hideKeyboard(activity)
                view!!.findViewById<TextView>(R.id.flight_back_button).visibility = View.VISIBLE
            }
            4 -> view!!.findViewById<TextView>(R.id.flight_back_button).visibility = View.VISIBLE
            5 -> {
                hideKeyboard(activity)
                view!!.findViewById<TextView>(R.id.flight_back_button).visibility = View.GONE
            }
            else -> view!!.findViewById<TextView>(R.id.flight_back_button).visibility = View.GONE
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * The cancel button asks for confirmation about losing data, but it does nothing on the
     * results pages (6, 7) or on fare selection (8).
     */
    override fun onClick(v: View?) {
        val currentId = v?.id
        // The back and confirm buttons run the same path as system back.
        if (currentId == R.id.flight_back_button || currentId == R.id.instant_flight_txt_confirm) {
            onBackPressed()
        } else if (currentId == R.id.button_cancel && view!!.findViewById<DynamicSwipeViewPager>(R.id.instant_flight_pager).currentItem != FRAGMENT_OUTBOUND_RESULTS
                && view!!.findViewById<DynamicSwipeViewPager>(R.id.instant_flight_pager).currentItem != FRAGMENT_INBOUND_RESULTS
                && view!!.findViewById<DynamicSwipeViewPager>(R.id.instant_flight_pager).currentItem != FRAGMENT_FARE_SELECTION) {
            showDialog(activity, getString(R.string.dialog_confirmation), getString(R.string.warning_data_lost))
        }
    }

    /**
     * Station pages are reached without animation and leave the keyboard as it is.
     */
    override fun goToStartStation() {
        goToPosition(SEARCH_DEPARTURE_FRAGMENT, false, false)
    }

    override fun goToStopStation() {
        goToPosition(SEARCH_DESTINATION_FRAGMENT, false, false)
    }

    /**
     * Moves to inbound results with animation and closes the keyboard. Then it gives that page the
     * chosen outbound segment and the inbound options to list.
     */
    override fun goToInboundResults(
        startStation: String, 
        stopStation: String, 
        selectedOutbound: TrainSegment, 
        inboundTrainSegments: List<TrainSegment>, 
        date: String,
        reductionCode: String?, 
        noOfTravelers: Int
    ) {
        goToPosition(FRAGMENT_INBOUND_RESULTS, true, true)
        getFragment<TrainSearchResultsFragment>(FRAGMENT_INBOUND_RESULTS).displayInboundResults(selectedOutbound, inboundTrainSegments, startStation, stopStation, date, reductionCode, noOfTravelers)
    }

    /**
     * Hides the progress_bar view of this fragment's layout when an offer request fails.
     */
    override fun requestOfferFailed() {
        view!!.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
    }

    override fun onSelectFare(
        outboundFare: TrainFare, 
        inboundFare: TrainFare?, 
        outboundSeatReservation: Boolean, 
        inboundSeatReservation: Boolean
    ) {
        mPresenter.onSelectFare(outboundFare, inboundFare, outboundSeatReservation, inboundSeatReservation)
    }

    /**
     * Fills the fare page before moving to it; the inbound time and segment may be null.
     */
    override fun goToFareSelection(
        outboundTime: String, 
        outboundSegment: TrainSegment, 
        inboundTime: String?, 
        inboundSegment: TrainSegment?, 
        enableSeatReservation: Boolean, 
        noOfTravelers: Int,
        seatReservationPrice: Double
    ) {
        getFragment<ViewFareFragment>(FRAGMENT_FARE_SELECTION)
                .populateViews(outboundTime, outboundSegment, inboundTime, inboundSegment, enableSeatReservation, noOfTravelers, seatReservationPrice)
        goToPosition(FRAGMENT_FARE_SELECTION, true, true)
    }

    /**
     * Handles results for the two request codes this fragment starts activities with; other codes
     * are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode) {
            ADD_LOYALTY -> {
                data?.let {
                    // The extra under this key must be present and be a ProfileLoyaltyProgram,
                    // because the cast is to a non-null type.
                    val profileLoyaltyProgram = it.getSerializableExtra("add_loyalty_program_for_train") as ProfileLoyaltyProgram

                    mPresenter.addLoyaltyProgram(profileLoyaltyProgram)

                    hideKeyboard(activity!!)
                }
            }
            // Returning from checkout always reopens fare selection without animation. The
            // CHANGE_SELECTION extra then picks which leg to scroll to. Its default of -1 matches
            // neither constant, so no scroll call is made.
            VIEW_DETAILS_RESULT -> {
                goToPosition(FRAGMENT_FARE_SELECTION, false, false)
                data?.let {
                    when(it.getIntExtra(CHANGE_SELECTION, -1)) {
                        CHANGE_OUTBOUND -> getFragment<ViewFareFragment>(FRAGMENT_FARE_SELECTION).scrollToOutbound()
                        CHANGE_INBOUND -> getFragment<ViewFareFragment>(FRAGMENT_FARE_SELECTION).scrollToInbound()
                    }
                }
            }
        }
    }

    /**
     * Looks the page up by index through the pager's TrainPagerAdapter. The cast to T is
     * unchecked, so asking for the wrong type at an index fails with ClassCastException where the
     * result is used.
     */
    private fun <T> getFragment(index: Int) = (view!!.findViewById<DynamicSwipeViewPager>(R.id.instant_flight_pager).adapter as TrainPagerAdapter).getFragment(index) as T

    /**
     * Shared move helper; each caller chooses whether to animate and whether to close the
     * keyboard.
     */
    private fun goToPosition(position: Int, withAnimation: Boolean, closeKeyboard: Boolean) {
        view!!.findViewById<DynamicSwipeViewPager>(R.id.instant_flight_pager).setCurrentItem(position, withAnimation)
        if (closeKeyboard) hideKeyboard(activity)
    }

    /**
     * Adds a traveler picked in search to the selection page as a one-item list, then returns the
     * flow to that page.
     */
    override fun onTravelerSelected(traveler: InstantOptions.Travelers) {
        getFragment<TravelerContainerFragment>(TRAVELER_SELECTION).addTravelers(listOf(traveler))
        goToPosition(TRAVELER_SELECTION, true, true)
    }

    /**
     * Packs the whole selection into a Bundle and starts TrainCheckoutActivity for a result under
     * VIEW_DETAILS_RESULT, which onActivityResult handles. The inbound segment and date are stored
     * only when non-null, so a booking without them has no inbound keys.
     */
    override fun goToCheckout(
        outboundSegment: TrainSegment, 
        inboundSegment: TrainSegment?, 
        outboundDate: String,
        inboundDate: String?, 
        outboundSeatSelection: Int, 
        inboundSeatSelection: Int, 
        travelers: List<InstantOptions.Travelers>, 
        loyaltyChecks: List<VoyaService.LoyaltyCheck>, 
        loyaltyProgram: String?, 
        classType: Int,
        seatReservationPrice: Double
    ) {
        val bundle = Bundle()
        bundle.putSerializable("bundle_outbound_selection", outboundSegment)
        inboundSegment?.let {
            bundle.putSerializable("bundle_inbound_selection", inboundSegment)
        }
        bundle.putString("bundle_outbound_date", outboundDate)
        inboundDate?.let {
            bundle.putSerializable("bundle_inbound_date", inboundDate)
        }
        bundle.putInt("bundle_outbound_seat_selection", outboundSeatSelection)
        bundle.putInt("bundle_inbound_seat_selection", inboundSeatSelection)
        // Copies both lists into ArrayList, which is Serializable, before storing them.
        bundle.putSerializable("bundle_travelers", ArrayList(travelers))
        bundle.putSerializable("bundle_loyalty_checks", ArrayList(loyaltyChecks))
        bundle.putString("bundle_loyalty_program", loyaltyProgram)
        bundle.putInt("bundle_class_type", classType)
        bundle.putDouble("bundle_seat_reservation_price", seatReservationPrice)

        Navigator.navigateToWithBundleAndGetResult(activity!!, TrainCheckoutActivity::class.java, bundle, VIEW_DETAILS_RESULT)
    }

    override fun onConfirmSelection(selection: List<InstantOptions.Travelers>) {
        mPresenter.onTravelersSelected(selection)
    }

    /**
     * Clears the previous search on the traveler search page and gives it the current selection
     * before showing the page; the keyboard is left as it is.
     */
    override fun onAddNewTraveler(currentSelection: List<InstantOptions.Travelers>) {
        getFragment<TravelerSearchFragment>(TRAVELER_SEARCH).clearPreviousSearchAndCheckCurrentSelection(currentSelection)

        goToPosition(TRAVELER_SEARCH, true, false)
    }

    /**
     * Fills the outbound results page with the found segments, passing null as the first argument.
     */
    override fun displaySearchResults(data: List<TrainSegment>, noOfTravelers: Int) {
        getFragment<TrainSearchResultsFragment>(FRAGMENT_OUTBOUND_RESULTS).setData(null, data, noOfTravelers)
    }

    /**
     * Handled the same way as a confirmed selection from the traveler page.
     */
    override fun displayTravelers(list: List<InstantOptions.Travelers>) {
        mPresenter.onTravelersSelected(list)
    }

    override fun displayNoResults() {
        getFragment<TrainSearchResultsFragment>(FRAGMENT_OUTBOUND_RESULTS).displayNoResults()
    }

    /**
     * Shows the traveler selection page (3) with animation and closes the keyboard.
     */
    override fun goToTravelerSelection() {
        getFragment<TravelerContainerFragment>(TRAVELER_SELECTION)

        goToPosition(TRAVELER_SELECTION, true, true)
    }

    override fun setupLoyaltyList(passengers: List<PassengerLoyalty>) {
        getFragment<TrainSelectionFragment>(OVERVIEW_FRAGMENT).setupLoyalties(passengers)
    }

    override fun setAlphaToTravelerAndLoyaltyView(alpha: Float) {
        getFragment<TrainSelectionFragment>(OVERVIEW_FRAGMENT).setAlphaToTravelerAndLoyaltyView(alpha)
    }

    override fun showRetryCheckLoyaltyScreen() {
        getFragment<TrainSelectionFragment>(OVERVIEW_FRAGMENT).showRetryCheckLoyaltyScreen()
    }

    /**
     * Change requests from the overview for dates and stations go to the presenter, while
     * onChangeTraveler jumps straight to page 3.
     */
    override fun onChangeCalendarDate() {
        mPresenter.onChangeCalendarDate()
    }

    override fun onChangeStartStation() {
        mPresenter.onChangeStartStation()
    }

    override fun onChangeTraveler() {
        goToPosition(TRAVELER_SELECTION, true, true)
    }

    /**
     * Routes to onBackPress; onClick also calls this for the back and confirm buttons.
     */
    override fun onBackPressed() {
        onBackPress()
    }

    override fun onChangeStopStation() {
        mPresenter.onChangeStopStation()
    }

    /**
     * Holds the request codes, the result extra key with its values, and the nine pager positions.
     */
    companion object {
        private const val ADD_LOYALTY = 100
        const val CHANGE_SELECTION = "change_selection"

        /**
         * Values expected in the CHANGE_SELECTION extra of a VIEW_DETAILS_RESULT result.
         */
        const val CHANGE_OUTBOUND = 1000
        const val CHANGE_INBOUND = 2000
        const val VIEW_DETAILS_RESULT = 1010

        /**
         * Positions are offsets from 0 and run from 0 to 8 in flow order; traveler selection (3)
         * comes before traveler search (4) even though it is declared after it.
         */
        const val SEARCH_DEPARTURE_FRAGMENT = 0
        const val SEARCH_DESTINATION_FRAGMENT = SEARCH_DEPARTURE_FRAGMENT + 1
        const val SELECT_DATE_FRAGMENT = SEARCH_DEPARTURE_FRAGMENT + 2

        const val TRAVELER_SEARCH = SEARCH_DEPARTURE_FRAGMENT + 4

        const val TRAVELER_SELECTION = SEARCH_DEPARTURE_FRAGMENT + 3
        const val OVERVIEW_FRAGMENT = SEARCH_DEPARTURE_FRAGMENT + 5

        const val FRAGMENT_OUTBOUND_RESULTS = SEARCH_DEPARTURE_FRAGMENT + 6
        const val FRAGMENT_INBOUND_RESULTS = SEARCH_DEPARTURE_FRAGMENT + 7
        const val FRAGMENT_FARE_SELECTION = SEARCH_DEPARTURE_FRAGMENT + 8
    }
}
