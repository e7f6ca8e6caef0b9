/*
 * Builds the hotel flow's pages by position and records the fragment instance attached at each
 * position, so callers can reach a page directly. instantiateItem fills the map as the pager
 * creates or restores pages, and getFragment returns null for a position not yet instantiated.
 */
package com.teldano.android.instant_options.hotels.hotel_container

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.teldano.android.instant_options.hotels.InstantHotelOverviewFragment
import com.teldano.android.instant_options.hotels.filter.FilterHotelFragment
import com.teldano.android.instant_options.hotels.hotel_search.SearchDestinationFragment
import com.teldano.android.instant_options.hotels.hotel_select_date.SelectHotelDateFragment
import com.teldano.android.instant_options.hotels.results.HotelResultsFragment
import com.teldano.android.instant_options.travelers.search.TravelerSearchFragment
import com.teldano.android.instant_options.travelers.selection.TravelerContainerFragment

/**
 * This represents adapter for creating new Fragments
 * HashMap is used for storing and retrieving fragments
 **/
class InstantHotelPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager){

    companion object {
        private const val ADAPTER_COUNT = 7
    }

    private val hashMap = HashMap<Int, Fragment>()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The superclass may return a fragment restored from saved state instead of one built by
        // getItem, so the map stores this returned instance.
        val createdFragment = super.instantiateItem(container, position) as Fragment
        hashMap[position] = createdFragment
        return createdFragment
    }

    /**
     * Positions match the host's page index constants; any position outside 0 to 6 throws.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> SearchDestinationFragment.newInstance()
        1 -> SelectHotelDateFragment.newInstance()
        2 -> TravelerContainerFragment()
        3 -> TravelerSearchFragment()
        4 -> InstantHotelOverviewFragment.newInstance()
        5 -> HotelResultsFragment.newInstance()
        6 -> FilterHotelFragment()
        else -> throw Exception("No fragment at $position in InstantHotelPagerAdapter")
    }

    fun getFragment(position: Int): Fragment? {
        return hashMap[position]
    }

    /**
     * Seven pages, one per getItem case; a larger count would reach the throwing branch.
     */
    override fun getCount(): Int = ADAPTER_COUNT
}
