/*
 * Shows hotel search results in a list with a sort bottom sheet, and forwards user actions to an
 * events listener taken from the host activity's current fragment. The host fills in the header
 * through setHotelSearchHeader and the rows through setData. Back, sort, filter and load-more taps
 * become calls on that listener. onViewCreated must run before any method that touches the adapter
 * or the bottom sheet. setHotelSearchHeader must run before onDisplayHotelDetails, which reads the
 * lateinit country, city and dates it sets.
 */
package com.teldano.android.instant_options.hotels.results

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.teldano.android.R
import com.teldano.android.base.mvp.BaseFragment
import com.teldano.android.data.models.Data
import com.teldano.android.data.models.Hotel
import com.teldano.android.instant_options.hotels.details.hotel.HotelDetailsActivity
import com.teldano.android.instant_options.hotels.hotel_container.InstantHotelActivity
import com.teldano.android.utils.Navigator
import com.teldano.android.utils.TimeUtils
import java.util.Date

class HotelResultsFragment: BaseFragment<HotelResultsContract.Presenter>(), View.OnClickListener,
    HotelResultAdapter.OnLoadMoreClickListener, CompoundButton.OnCheckedChangeListener {

    private lateinit var adapter: HotelResultAdapter
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>

    /**
     * Set in onAttach from the host activity's currentFragment, not from the activity itself, so
     * that fragment must implement the events interface.
     */
    private lateinit var listener: HotelResultFragmentEvents

    private lateinit var country: String
    private lateinit var city: String

    private lateinit var startDate: Date
    private lateinit var endDate: Date

    companion object {
        fun newInstance(): HotelResultsFragment {
            return HotelResultsFragment()
        }
    }

    override fun setPresenter(presenter: HotelResultsContract.Presenter) {}

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Either cast can fail, whether the activity is not an InstantHotelActivity or its current
        // fragment lacks the interface. Both cases are rethrown as a ClassCastException whose
        // message names the activity.
        try {
            listener = (activity as InstantHotelActivity).currentFragment as HotelResultFragmentEvents
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement HotelResultFragmentEvents")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return layoutInflater.inflate(R.layout.fragment_instant_hotel_results, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.button_back).setOnClickListener(this)
        requireView().findViewById<RecyclerView>(R.id.hotel_results).layoutManager =
            LinearLayoutManager(activity)
        // The adapter starts empty and gets its rows only through setData.
        adapter = HotelResultAdapter(requireActivity(), ArrayList(), this)
        requireView().findViewById<RecyclerView>(R.id.hotel_results).adapter = adapter

        bottomSheetBehavior =
            BottomSheetBehavior.from<ConstraintLayout>(requireView().findViewById(R.id.bottom_sheet_menu))
        requireView().findViewById<AppCompatButton>(R.id.button_sort)
            .setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(R.id.sort).setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(R.id.button_filter)
            .setOnClickListener(this)

        requireView().findViewById<CheckBox>(R.id.sort_by_price)
            .setOnCheckedChangeListener(this)
        requireView().findViewById<CheckBox>(R.id.sort_by_recommended)
            .setOnCheckedChangeListener(this)

        // The checkbox listeners are already attached here, so checking recommended also unchecks
        // price through onCheckedChanged. Recommended is therefore the default sort.
        requireView().findViewById<CheckBox>(R.id.sort_by_recommended).isChecked = true
        requireView().findViewById<CheckBox>(R.id.sort_by_price).isChecked = false
    }

    fun setHotelSearchHeader(hotel: Hotel, startDate: Date, endDate: Date, travelerCount: Int) {
        // The !! throws a NullPointerException if the hotel has no country or city. The values are
        // kept for onDisplayHotelDetails.
        country = hotel.country!!
        city = hotel.city!!
        requireView().findViewById<TextView>(R.id.text_city_and_country).text = "$city, $country"

        this.startDate = startDate
        this.endDate = endDate

        // The date range is formatted with TimeUtils.dayMonthFormat, then the traveler count is
        // added. For example, a count of 2 selects the plural form of traveler_count for 2 and
        // substitutes 2 into it.
        requireView().findViewById<TextView>(R.id.text_date).text = TimeUtils.dayMonthFormat.format(
            startDate
        ) + " - " + TimeUtils.dayMonthFormat.format(
            endDate
        ) + ", " + resources.getQuantityString(
            R.plurals.traveler_count,
            travelerCount,
            travelerCount
        )
    }

    /**
     * Copies the stored dates and location onto the selected result before opening the details
     * screen. Calling this before setHotelSearchHeader throws
     * UninitializedPropertyAccessException.
     */
    override fun onDisplayHotelDetails(data: Data) {
        data.hotel.checkIn = startDate
        data.hotel.checkOut = endDate

        data.country = country
        data.city = city

        Navigator.navigateTo(requireActivity(), HotelDetailsActivity::class.java, "argument_data", data)
    }

    /**
     * The activity is read once into a local, so the toast is skipped if the fragment is detached.
     */
    override fun onDisplayNoOffersAvailable() {
        val activity = activity
        if (activity != null) {
            val toast =  Toast.makeText(activity, R.string.no_offers_available, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button_back -> {
                listener.onBackPressedFromResultScreen()
            }

            R.id.sort -> {
                // Price wins if both boxes were somehow checked. If neither is checked, no sort is
                // requested and the list is not cleared, but the sheet still collapses.
                if (requireView().findViewById<CheckBox>(R.id.sort_by_price).isChecked) {
                    showRefreshing()
                    listener.sortByPrice()
                } else if (requireView().findViewById<CheckBox>(R.id.sort_by_recommended).isChecked) {
                    showRefreshing()
                    listener.sortByRecommended()
                }

                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }

            R.id.button_filter -> {
                listener.onFilterItems()
            }

            R.id.button_sort -> {
                listener.onCheckSortOptionAvailable()
            }
        }
    }

    /**
     * Empties the list before showing the spinner, so stale rows are not shown while a new sort is
     * pending. Nothing here refills the list; the rows come back only through setData.
     */
    fun showRefreshing() {
        adapter.clearData()
        requireView().findViewById<SwipeRefreshLayout>(R.id.hotel_swipe_refresh).isRefreshing = true
    }

    fun dismissRefreshing() {
        // Disables the pull gesture as well as hiding the spinner, so the user cannot start a
        // refresh by swiping.
        requireView().findViewById<SwipeRefreshLayout>(R.id.hotel_swipe_refresh).isEnabled = false
        requireView().findViewById<SwipeRefreshLayout>(R.id.hotel_swipe_refresh).isRefreshing = false
    }

    /**
     * Makes the two sort boxes mutually exclusive when one is checked. Unchecking a box leaves the
     * other alone, so both can end up unchecked.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView?.id) {
            R.id.sort_by_price -> {
                if (isChecked) {
                    requireView().findViewById<CheckBox>(R.id.sort_by_recommended).isChecked = false
                }
            }

            R.id.sort_by_recommended -> {
                if (isChecked) {
                    requireView().findViewById<CheckBox>(R.id.sort_by_price).isChecked = false
                }
            }
        }
    }

    fun setData(results: List<Data>, location: LatLng?, noOfNights: Int) {
        // Stops the spinner and pull gesture started by showRefreshing or onLoadMore before
        // handing the rows, night count and location to the adapter.
        requireView().findViewById<SwipeRefreshLayout>(R.id.hotel_swipe_refresh).isEnabled = false
        requireView().findViewById<SwipeRefreshLayout>(R.id.hotel_swipe_refresh).isRefreshing = false

        adapter.updateData(results, noOfNights)
        adapter.updateLocation(location)
    }

    /**
     * Unlike showRefreshing, this keeps the current rows and only shows the spinner while the
     * listener loads more.
     */
    override fun onLoadMore() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.hotel_swipe_refresh).isRefreshing = true
        listener.onLoadMoreHotels()
    }

    /**
     * Toggles only between expanded and collapsed. Any other state, such as dragging or settling,
     * is left unchanged.
     */
    fun animateSortMenu() {
        when (bottomSheetBehavior.state) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }

            BottomSheetBehavior.STATE_COLLAPSED -> {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * Implemented by the host's current fragment. Each method maps to a user action on this
     * screen.
     */
    interface HotelResultFragmentEvents {

        fun onBackPressedFromResultScreen()

        fun sortByPrice()

        fun sortByRecommended()

        fun onCheckSortOptionAvailable()

        fun onFilterItems()

        fun onLoadMoreHotels()
    }
}
