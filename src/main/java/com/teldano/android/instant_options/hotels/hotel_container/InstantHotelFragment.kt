package com.teldano.android.instant_options.hotels.hotel_container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.maps.model.LatLng
import com.teldano.android.R
import com.teldano.android.base.mvp.BaseFragment
import com.teldano.android.chat.cells.options.extended.base.DynamicSwipeViewPager
import com.teldano.android.data.Injection
import com.teldano.android.data.models.Data
import com.teldano.android.data.models.Hotel
import com.teldano.android.data.models.InstantOptions
import com.teldano.android.instant_options.hotels.InstantHotelOverviewFragment
import com.teldano.android.instant_options.hotels.filter.FilterHotelFragment
import com.teldano.android.instant_options.hotels.hotel_search.SearchDestinationFragment
import com.teldano.android.instant_options.hotels.hotel_select_date.SelectHotelDateFragment
import com.teldano.android.instant_options.hotels.results.HotelResultsFragment
import com.teldano.android.instant_options.travelers.search.TravelerSearchFragment
import com.teldano.android.instant_options.travelers.selection.TravelerContainerFragment
import com.teldano.android.utils.places.api.PlacesApiImpl
import kotlinx.android.synthetic.main.fragment_instant_hotel.*
import java.util.Date

/**
 * This class is the entry point of the hotel feature.
 * Hotel booking has a flow with a lot of screens that need to communicate between each other.
 * This is done with a ViewPager with multiple screens/fragments, and when moving between them we are
 * performing tasks like data exchange.
 * 1. The first screen displays search destination functionality (name of the hotel/city)
 * 2. The second screen displays search date functionality.
 * 3. The third screen displays all selected travellers and allows the user to edit them.
 * 4. The fourth screen searches for travellers to add to the selection.
 * 5. The fifth screen contains aggregated data of the selections of the previous screens and starts the request.
 * 6. The sixth screen displays the results of the request.
 * 7. Filter screen where the user can apply some filters and make a new search with updated results.
 **/
class InstantHotelFragment : BaseFragment<InstantHotelContract.Presenter>(),
    ViewPager.OnPageChangeListener, SearchDestinationFragment.OnSelectHotelListener,
    SelectHotelDateFragment.OnSelectDatesListener, HotelResultsFragment.HotelResultFragmentEvents, FilterHotelFragment.OnFilterClickListener,
    TravelerContainerFragment.OnAddTravelersClickListener, InstantHotelOverviewFragment.OnChangeSelectionClickListener,
    TravelerSearchFragment.OnTravelerSearchListener, InstantHotelContract.View, View.OnClickListener {

    /**
     * These indexes are page positions in InstantHotelPagerAdapter and must match the order of its
     * getItem branches and its page count of 7.
     */
    companion object {
        //fragments indexes
        const val FRAGMENT_SELECT_HOTEL = 0
        const val FRAGMENT_SELECT_DATE = 1
        const val FRAGMENT_TRAVELER_SELECTION = 2
        const val FRAGMENT_SEARCH_TRAVELER = 3
        const val FRAGMENT_SELECTION_OVERVIEW = 4
        const val FRAGMENT_HOTEL_RESULTS = 5
        const val FRAGMENT_HOTEL_FILTER = 6
    }

    private var resourceIdForMessage: Int = 0

    //set when a selection is changed from the selection overview, so the flow returns to it afterwards
    private var skipFlow: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.fragment_instant_hotel, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The new presenter is not stored here; mPresenter is assigned only in setPresenter.
        InstantHotelPresenter(this, Injection.provideSchedulerProvider(),
            PlacesApiImpl(context!!), Injection.provideRepository())
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // subscribe and unsubscribe are paired with onResume and onPause, so the presenter is
        // subscribed only while the fragment is resumed.
        mPresenter.subscribe()
    }

    override fun onPause() {
        super.onPause()
        mPresenter.unsubscribe()
    }

    override fun setPresenter(presenter: InstantHotelContract.Presenter) {
        mPresenter = presenter
    }


    //<editor-fragment>   methods
    private fun initViews() {
        hotel_button_cancel.setOnClickListener(this)
        hotel_back_button.setOnClickListener(this)


        val adapter = InstantHotelPagerAdapter(childFragmentManager)
        instant_hotel_pager.adapter = adapter
        // Swiping is disabled, so pages change only through the setCurrentItem calls in this class
        // and the flow order is kept.
        instant_hotel_pager.setPageScrollEnabled(false)
        hotel_button_cancel.setOnClickListener(this)
        instant_hotel_pager.addOnPageChangeListener(this)
        // Keeping every page off screen stops the pager from destroying distant pages. Without it,
        // getFragment could return a page instance that is no longer attached.
        instant_hotel_pager.offscreenPageLimit = adapter.count
    }

    private fun goToPosition(pagerPosition: Int, smoothScroll: Boolean, hideKeyboard: Boolean) {
        instant_hotel_pager.setCurrentItem(pagerPosition, smoothScroll)
        if (hideKeyboard)
            BaseFragment.hideKeyboard(activity)
    }

    /**
     * Returns the fragment stored in the adapter at the given position, cast to the expected type.
     *
     * @param position index in the adapter
     *
     **/
    private fun <T> getFragment(position: Int): T {
        // The cast is unchecked: the position must match the type given by the indexes above. If
        // that page was never instantiated, the adapter returns null, and this fails at the first
        // use rather than at the cast.
        return (instant_hotel_pager.adapter as InstantHotelPagerAdapter).getFragment(position) as T
    }

    /**
     * Handles on back press event
     */
    fun onBackPressed() {
        // After a change started from the overview, back returns straight to the overview without
        // animation instead of stepping through the flow.
        if (skipFlow) {
            skipFlow = false
            instant_hotel_pager.setCurrentItem(FRAGMENT_SELECTION_OVERVIEW, false)
            return
        }
        val position = instant_hotel_pager.currentItem
        when (position) {
            FRAGMENT_SELECT_HOTEL -> activity?.finish()
            FRAGMENT_SELECT_DATE -> instant_hotel_pager.setCurrentItem(FRAGMENT_SELECT_HOTEL, true)
            FRAGMENT_TRAVELER_SELECTION -> instant_hotel_pager.setCurrentItem(FRAGMENT_SELECT_DATE, true)
            // Leaving the traveler search by back still hands its selection to the traveler
            // selection page.
            FRAGMENT_SEARCH_TRAVELER -> {
                val travelerSearchFragment = getFragment<TravelerSearchFragment>(FRAGMENT_SEARCH_TRAVELER)
                getFragment<TravelerContainerFragment>(FRAGMENT_TRAVELER_SELECTION).addTravelers(travelerSearchFragment.getSelection())
                instant_hotel_pager.setCurrentItem(FRAGMENT_TRAVELER_SELECTION, true)
            }
            FRAGMENT_SELECTION_OVERVIEW -> {
                hideKeyboard(activity)
                instant_hotel_pager.setCurrentItem(FRAGMENT_TRAVELER_SELECTION, true)
            }
            // There is no branch for the filter page, so back does nothing there. That page is
            // left only through onApplyFilter or onCloseFilterScreen.
            FRAGMENT_HOTEL_RESULTS -> instant_hotel_pager.setCurrentItem(FRAGMENT_SELECTION_OVERVIEW, true)
        }

    }

    //</editor-fragment>

    //<editor-fragment-callback-interfaces>   first screen callback methods
    override fun onSelectHotel(hotelName: String?, iconId: Int) {
        // This only updates the overview label; navigation happens in onHotelSelected.
        getFragment<InstantHotelOverviewFragment>(FRAGMENT_SELECTION_OVERVIEW).setHotel(hotelName)
    }

    override fun onHotelSelected(hotel: Hotel) {
        mPresenter.selectHotel(hotel, getString(R.string.selected_hotel))
        // In a change started from the overview, jump back to it and end the detour. Otherwise
        // continue to the date page.
        if (skipFlow) {
            instant_hotel_pager.setCurrentItem(FRAGMENT_SELECTION_OVERVIEW, false)
            skipFlow = false
        } else {
            instant_hotel_pager.setCurrentItem(FRAGMENT_SELECT_DATE, true)
        }
    }
    //</editor-fragment-callback-interfaces>

    //<editor-fragment-callback-interfaces>   second screen callback methods
    override fun onSelectDates(checkInDay: String, checkIn: String, checkOutDay: String, checkOut: String) {
        getFragment<InstantHotelOverviewFragment>(FRAGMENT_SELECTION_OVERVIEW).setCheckInCheckOut(checkInDay, checkIn, checkOutDay, checkOut)
    }

    override fun onSelectedDates(firstDate: Date, lastDate: Date) {
        mPresenter.selectDates(firstDate, lastDate, resources.getStringArray(R.array.day_sufix))
        BaseFragment.hideKeyboard(activity)
        if (skipFlow) {
            skipFlow = false
            instant_hotel_pager.setCurrentItem(FRAGMENT_SELECTION_OVERVIEW, false)
        } else {
            instant_hotel_pager.setCurrentItem(FRAGMENT_TRAVELER_SELECTION, true)
        }
    }
    //</editor-fragment-callback-interfaces>

    //<editor-fragment-callback-interfaces>   traveler screens callback methods
    override fun onAddNewTraveler(currentSelection: List<InstantOptions.Travelers>) {
        val travelerSearchFragment =
            getFragment<TravelerSearchFragment>(FRAGMENT_SEARCH_TRAVELER)
        // The previous search is cleared and the current selection passed in before the search
        // page is shown.
        travelerSearchFragment.clearPreviousSearchAndCheckCurrentSelection(currentSelection)
        goToPosition(FRAGMENT_SEARCH_TRAVELER, true, false)
    }

    override fun onTravelerSelected(traveler: InstantOptions.Travelers) {
        val travelerContainerFragment =
            getFragment<TravelerContainerFragment>(FRAGMENT_TRAVELER_SELECTION)
        travelerContainerFragment.addTravelers(listOf(traveler))
        goToPosition(FRAGMENT_TRAVELER_SELECTION, true, false)
    }

    override fun onConfirmSelection(selection: List<InstantOptions.Travelers>) = mPresenter.onTravelersSelected(selection)

    override fun displayTravelers(list: List<InstantOptions.Travelers>) {
        // Navigation happens before the list is set. The keyboard is hidden because the search
        // page may have had it open.
        skipFlow = false
        goToPosition(FRAGMENT_SELECTION_OVERVIEW, true, true)
        getFragment<InstantHotelOverviewFragment>(FRAGMENT_SELECTION_OVERVIEW).setTravelers(list)
    }
    //</editor-fragment-callback-interfaces>   traveler screens callback methods


    //<editor-fragment-callback-interfaces>   selection_overview screen callback methods
    override fun onDateChange() {
        //while on fragment SelectHotelDateFragment or FRAGMENT_TRAVELER_SELECTION
        skipFlow = true
        // The jump is not animated, so the pages in between are not scrolled through. skipFlow
        // makes the next confirm or back return to the overview.
        instant_hotel_pager.setCurrentItem(FRAGMENT_SELECT_DATE, false)
    }

    override fun onTravelerChange() {
        BaseFragment.hideKeyboard(activity)
        //While on fragment  FRAGMENT_SEARCH_TRAVELER and FRAGMENT_TRAVELER_SELECTION
        skipFlow = true
        instant_hotel_pager.setCurrentItem(FRAGMENT_TRAVELER_SELECTION, false)
    }

    override fun onHotelChange() {
        skipFlow = true
        instant_hotel_pager.setCurrentItem(FRAGMENT_SELECT_HOTEL, false)
    }

    override fun onSelectMessageType(resourceId: Int) {
        resourceIdForMessage = resourceId
    }

    override fun onMakeHotelRequest() {
        // Filters are reset so that a new search from the overview starts unfiltered.
        getFragment<FilterHotelFragment>(FRAGMENT_HOTEL_FILTER).clearFilters()
        mPresenter.initialSearch()
    }

    // The overview's cancel closes the flow the same way as the cancel button of this screen.
    override fun onCloseHotelOptions() {
        activity?.finish()
        hideKeyboard(activity)
    }
    //</editor-fragment-callback-interfaces>   selection_overview screen callback methods

    //<editor-fragment-callback-interfaces>   selection_results screen callback methods
    override fun goToResultScreen(hotel: Hotel, startDate: Date, endDate: Date, travelersCount: Int) {
        // The refresh indicator stays on until results arrive or displayNoMoreItemsToLoad
        // dismisses it.
        instant_hotel_pager.setCurrentItem(FRAGMENT_HOTEL_RESULTS, true)
        getFragment<HotelResultsFragment>(FRAGMENT_HOTEL_RESULTS).let {
            it.setHotelSearchHeader(hotel, startDate, endDate, travelersCount)
            it.showRefreshing()
        }

    }

    override fun displaySearchResults(hotelResults: List<Data>, location: LatLng?, noOfNights: Int) {
        getFragment<HotelResultsFragment>(FRAGMENT_HOTEL_RESULTS).setData(hotelResults, location, noOfNights)
    }

    override fun onShowProgressBar() {
        fragment_instant_hotel_progress.visibility = View.VISIBLE
        // The screen is disabled while the progress bar shows and re-enabled only in
        // onDismissProgressBar.
        enableScreen(false)
    }

    override fun onDismissProgressBar() {
        fragment_instant_hotel_progress.visibility = View.GONE
        enableScreen(true)
    }

    override fun onLoadMoreHotels() = mPresenter.onLoadNextPage()

    override fun onCheckSortOptionAvailable() = mPresenter.checkSortOptionAvailable()

    override fun displaySortOptions() {
        getFragment<HotelResultsFragment>(FRAGMENT_HOTEL_RESULTS).animateSortMenu()
    }

    override fun displayNoMoreItemsToLoad() {
        // The toast needs an attached activity, but the refresh indicator is dismissed either way.
        activity?.let {
            val toast: Toast = Toast.makeText(it, R.string.no_more_hotels_to_load, Toast.LENGTH_SHORT)
            toast.show()
        }
        getFragment<HotelResultsFragment>(FRAGMENT_HOTEL_RESULTS).dismissRefreshing()
    }

    // Once the hotel request has gone through, the flow is done and its screen closes.
    override fun onRequestForHotelSuccessful() {
        activity?.finish()
    }

    override fun onBackPressedFromResultScreen() {
        instant_hotel_pager.setCurrentItem(FRAGMENT_SELECTION_OVERVIEW, false)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    //</editor-fragment-callback-interfaces>   selection_results screen callback methods


    //<editor-fragment-callback-interfaces>   filter screen callback methods
    override fun onApplyFilter(minPrice: Int?, maxPrice: Int?, minRating: Int?, needsApproval: Boolean) {
        // Move to the results page first so its refresh indicator is visible while the filtered
        // search runs.
        instant_hotel_pager.setCurrentItem(FRAGMENT_HOTEL_RESULTS, false)
        mPresenter.filterBy(minPrice, maxPrice, minRating, needsApproval)
        getFragment<HotelResultsFragment>(FRAGMENT_HOTEL_RESULTS).showRefreshing()
    }

    /**
     * true orders by price, and false gives the recommended order.
     */
    override fun sortByPrice() = mPresenter.enableOrderBy(true)

    override fun sortByRecommended() = mPresenter.enableOrderBy(false)

    override fun displayApprovers(approvers: String) {
        getFragment<FilterHotelFragment>(FRAGMENT_HOTEL_FILTER).displayApprovers(approvers)
    }

    override fun onFilterItems() {
        mPresenter.onFilterItems()
    }

    override fun displayFilterOptions() {
        // The approvers are requested before the filter page is shown and reach it through
        // displayApprovers.
        mPresenter.getApprovers()
        instant_hotel_pager.setCurrentItem(FRAGMENT_HOTEL_FILTER, false)
    }

    override fun onCloseFilterScreen() {
        instant_hotel_pager.setCurrentItem(FRAGMENT_HOTEL_RESULTS, false)
    }
    //</editor-fragment-callback-interfaces>   filter screen callback methods


    override fun onPageSelected(position: Int) {
        // The back button shows only on the date, traveler selection and traveler search pages.
        // The overview, results and filter pages hide it.
        when (position) {
            //when user swipe to search you can automatically show keyboard
            FRAGMENT_SELECT_HOTEL -> {
                //hide the back button on the first page
                hotel_back_button.visibility = View.GONE
                getFragment<SearchDestinationFragment>(FRAGMENT_SELECT_HOTEL).showKeyboard()

            }
            FRAGMENT_SELECT_DATE, FRAGMENT_TRAVELER_SELECTION -> {
                hotel_back_button.visibility = View.VISIBLE
                hideKeyboard(activity)
            }
            FRAGMENT_SEARCH_TRAVELER -> hotel_back_button.visibility = View.VISIBLE
            else -> hotel_back_button.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.hotel_button_cancel -> {
                // Finishing does not hide the soft keyboard, so it is hidden explicitly.
                activity?.finish()
                hideKeyboard(activity)
            }
            // This shares the same step-back logic as the system back press.
            R.id.hotel_back_button -> onBackPressed()
        }
    }
}
