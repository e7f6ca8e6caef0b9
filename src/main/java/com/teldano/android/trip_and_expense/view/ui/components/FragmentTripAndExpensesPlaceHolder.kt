/*
 * Builds the tabbed trips screen. onCreateView inflates the layout, makes the toolbar the host
 * activity's action bar with an up arrow, and turns the section argument into a pager index.
 * onViewCreated then attaches a SectionAdapter to the ViewPager2, moves to that index and labels
 * the tabs through TabLayoutMediator. initialIndex carries state between the two callbacks, so
 * onCreateView must run first.
 */
package com.teldano.android.trip_and_expense.view.ui.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.teldano.android.R
import com.teldano.android.trip_and_expense.view.ui.TripAndExpenseActivity

/**
 * A fragment holding the trip and expense tabs in a view pager.
 */
class FragmentTripAndExpensesPlaceHolder : Fragment() {

    companion object {
        /**
         * The fragment argument representing the section number for the fragment.
         */
        private const val ARG_SECTION_NUMBER = "section_number"

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        @JvmStatic
        fun newInstance(sectionNumber: Int): FragmentTripAndExpensesPlaceHolder {
            // Storing the section in arguments lets it survive fragment recreation, unlike a
            // constructor parameter.
            return FragmentTripAndExpensesPlaceHolder().apply {
                arguments = Bundle().apply {
                    putInt(ARG_SECTION_NUMBER, sectionNumber)
                }
            }
        }
    }


    private lateinit var viewPager: ViewPager2
    private lateinit var adapter: SectionAdapter
    /**
     * Set in onCreateView and read in onViewCreated.
     */
    private var initialIndex = 0
    /**
     * The order must match SectionAdapter positions: the mediator looks up each tab title by pager
     * position.
     */
    val list = listOf(R.string.active, R.string.past, R.string.expense)
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_trip_and_expense_place_holder,
            container,
            false)
        // Throws ClassCastException if the fragment is hosted by any other activity.
        val activity = requireActivity() as TripAndExpenseActivity
        view.findViewById<Toolbar>(R.id.expense_toolbar).apply {
            this.findViewById<TextView>(R.id.toolbar_header).text =
                this@FragmentTripAndExpensesPlaceHolder.resources.getString(R.string.my_trips)
            activity.setSupportActionBar(this)
            // The previous line installs the action bar, so these !! calls depend on that order.
            activity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            activity.supportActionBar!!.setDisplayShowHomeEnabled(true)
            // The title is left empty; the heading comes from toolbar_header instead.
            activity.supportActionBar!!.title = ""
        }
        // Section numbers start at ACTIVE_TRIPS (1), pager positions at 0; with no section the
        // pager opens on position 0.
        initialIndex = (arguments?.getInt(ARG_SECTION_NUMBER) ?: TripAndExpenseActivity.ACTIVE_TRIPS) - TripAndExpenseActivity.ACTIVE_TRIPS
        return view

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = SectionAdapter(this)
        viewPager = view.findViewById(R.id.pager)
        viewPager.adapter = adapter
        // This comes after the adapter is assigned so the pager has items to select. Example:
        // PAST_TRIPS (2) gives index 1, which opens the Past tab.
        viewPager.currentItem = initialIndex
        val tabLayout: TabLayout = view.findViewById(R.id.tab_layout)
        // attach needs the pager to already have an adapter, which is why it comes last.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = resources.getString(list[position])
        }.attach()


    }
}
