/*
 * Supplies the nine pages of the train booking pager by position, from station and date search
 * through traveler selection to results and the fare view. Every fragment returned by
 * instantiateItem is stored in a map under its position, so callers can reach live pages through
 * getFragment.
 */
package com.teldano.android.instant_options.train.container

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.teldano.android.R
import com.teldano.android.instant_options.flight.date.SelectDateFragment
import com.teldano.android.instant_options.train.results.TrainSearchResultsFragment
import com.teldano.android.instant_options.train.search.SearchTrainFragment
import com.teldano.android.instant_options.train.segment.ViewFareFragment
import com.teldano.android.instant_options.train.selection.TrainSelectionFragment
import com.teldano.android.instant_options.travelers.search.TravelerSearchFragment
import com.teldano.android.instant_options.travelers.selection.TravelerContainerFragment

class TrainPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager,
        BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val hashMap = hashMapOf<Int, Fragment>()

    companion object {
        // Must equal the number of branches in getItem, positions 0 to 8; a larger count would
        // reach the else branch and throw.
        private const val ADAPTER_COUNT_RETURN = 9
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The base adapter may return a fragment restored from saved state instead of calling
        // getItem, so recording it here captures that instance too.
        val fragment = super.instantiateItem(container, position) as Fragment
        hashMap[position] = fragment
        return fragment
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> SearchTrainFragment.getInstance(R.string.hint_departure_station)
            1 -> SearchTrainFragment.getInstance(R.string.hint_destination_station)
            2 -> SelectDateFragment.newInstance(R.string.one_way_flight, R.string.train_round_trip, R.string.select_train_outbound_date)
            3 -> TravelerContainerFragment()
            4 -> TravelerSearchFragment()
            5 -> TrainSelectionFragment()
            6 -> TrainSearchResultsFragment()
            // Positions 6 and 7 each get their own TrainSearchResultsFragment instance.
            7 -> TrainSearchResultsFragment()
            8 -> ViewFareFragment()
            else -> throw Exception("$position not implemented in TrainPagerAdapter")
        }
    }

    fun getFragment(position: Int): Fragment? {
        // Returns null for a position that has not been instantiated yet.
        return hashMap[position]
    }

    override fun getCount() = ADAPTER_COUNT_RETURN
}
