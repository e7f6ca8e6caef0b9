/*
 * Shows a summary of an instant hotel request (place, check-in and check-out day and date,
 * travelers and room count) and turns taps on those fields into calls on a listener. That listener
 * is not the host activity itself but whatever InstantHotelActivity exposes as currentFragment,
 * resolved in onAttach. The setters are pushed in by that owner and write straight into the
 * inflated layout, so they only work while the fragment's view exists.
 */
package com.teldano.android.instant_options.hotels

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import com.teldano.android.R
import com.teldano.android.base.mvp.BaseFragment
import com.teldano.android.data.models.InstantOptions
import com.teldano.android.instant_options.hotels.hotel_container.InstantHotelActivity

class InstantHotelOverviewFragment : Fragment(), View.OnClickListener {

    companion object {
        fun newInstance(): InstantHotelOverviewFragment {
            return InstantHotelOverviewFragment()
        }
    }

    private lateinit var listener: OnChangeSelectionClickListener

    interface OnChangeSelectionClickListener {
        fun onTravelerChange()
        fun onDateChange()
        fun onHotelChange()
        fun onMakeHotelRequest()
        fun onCloseHotelOptions()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Throws ClassCastException when the host is not an InstantHotelActivity or its
            // currentFragment does not implement the interface, so this fragment can only live
            // inside that activity.
            listener = (activity as InstantHotelActivity).currentFragment as OnChangeSelectionClickListener
        } catch (e: ClassCastException) {
            throw ClassCastException(
                "$activity must implement OnChangeSelectionClickListener"
            )
        }
    }

    fun setTravelers(travelers: List<InstantOptions.Travelers>) {
        view!!.apply {
            // The plural label counts every traveler; for example, three travelers with one
            // lacking a fullName give a count of 3, while the list below shows two names on two
            // lines.
            findViewById<TextView>(R.id.label_travelers).text = this@InstantHotelOverviewFragment.resources.getQuantityString(
                R.plurals.traveler_number,
                travelers.size,
                travelers.size)
            // Travelers with a null fullName are dropped first, so the !! inside joinToString
            // cannot fail.
            findViewById<TextView>(R.id.text_travelers).text = travelers
                .filter {
                    it.fullName != null
                }
                .joinToString("\n") {it.fullName!!}
            // The room count also uses travelers.size, so one room is shown per traveler.
            findViewById<TextView>(R.id.text_no_of_rooms).text = this@InstantHotelOverviewFragment.resources.getQuantityString(
                R.plurals.no_of_rooms,
                travelers.size,
                travelers.size)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Hides the soft keyboard whenever this page becomes visible; activity!! requires the
            // fragment to be attached at that moment.
            BaseFragment.hideKeyboard(activity!!)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return layoutInflater.inflate(R.layout.fragment_instant_hotel_overview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        view!!.apply {
            findViewById<TextView>(R.id.location_searched).setOnClickListener(this@InstantHotelOverviewFragment)
            findViewById<TextView>(R.id.check_in_day).setOnClickListener(this@InstantHotelOverviewFragment)
            findViewById<TextView>(R.id.check_in_date).setOnClickListener(this@InstantHotelOverviewFragment)
            findViewById<TextView>(R.id.check_out_day).setOnClickListener(this@InstantHotelOverviewFragment)
            findViewById<TextView>(R.id.check_out_date).setOnClickListener(this@InstantHotelOverviewFragment)
            findViewById<AppCompatButton>(R.id.request_hotel).setOnClickListener(this@InstantHotelOverviewFragment)
            findViewById<TextView>(R.id.text_travelers).setOnClickListener(this@InstantHotelOverviewFragment)
            findViewById<ImageButton>(R.id.button_cancel_overview).setOnClickListener(this@InstantHotelOverviewFragment)
        }
    }

    override fun onClick(view: View?) {
        // All four check-in and check-out fields lead to the same onDateChange; a null view or any
        // other id is ignored.
        when (view?.id) {
            R.id.text_travelers -> listener.onTravelerChange()
            R.id.location_searched -> listener.onHotelChange()
            R.id.check_in_date -> listener.onDateChange()
            R.id.check_in_day -> listener.onDateChange()
            R.id.check_out_day -> listener.onDateChange()
            R.id.check_out_date -> listener.onDateChange()
            R.id.button_cancel_overview -> listener.onCloseHotelOptions()
            R.id.request_hotel -> listener.onMakeHotelRequest()
        }
    }

    fun setHotel(hotelName: String?) {
        // A null hotelName leaves the field empty.
        view!!.findViewById<TextView>(R.id.location_searched).text = hotelName
    }

    fun setCheckInCheckOut(checkInDay: String, checkIn: String, checkOutDay: String, checkOut: String) {
        view!!.apply {
            findViewById<TextView>(R.id.check_in_day).text = checkInDay
            findViewById<TextView>(R.id.check_in_date).text = checkIn
            findViewById<TextView>(R.id.check_out_day).text = checkOutDay
            findViewById<TextView>(R.id.check_out_date).text = checkOut
        }
    }
}
