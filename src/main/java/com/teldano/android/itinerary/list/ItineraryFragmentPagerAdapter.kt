/*
 * Supplies the itinerary pager's three tabs (current trips, past trips and expense reports) with
 * their fragments and titles, using fixed position constants. FragmentStatePagerAdapter calls
 * getItem to create a fragment and instantiateItem to attach or restore one. The override records
 * whatever instance instantiateItem returns, so getFragment gives back the live fragment,
 * including one restored by the framework, rather than a fresh one from getItem.
 */
package com.teldano.android.itinerary.list

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.teldano.android.R
import com.teldano.android.expenses.reports.ReportListFragment
import com.teldano.android.itinerary.past.PreviousTripsFragment
import com.teldano.android.itinerary.upcoming.CurrentTripsFragment

class ItineraryFragmentPagerAdapter(val context: Context, fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, 1) {

    override fun getCount(): Int {
        return FRAGMENT_COUNT
    }

    /**
     * Maps each position to its latest instance; an entry is overwritten when its page is
     * instantiated again and is not removed when the page is destroyed.
     */
    private val hashMap = HashMap<Int, Fragment>()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val createdFragment = super.instantiateItem(container, position) as Fragment
        hashMap[position] = createdFragment
        return createdFragment
    }

    /**
     * Returns null for a position whose page has not been instantiated yet.
     */
    fun getFragment(position: Int): Fragment? {
        return hashMap[position]
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            CURRENT_TRIPS_POSITION -> {
                CurrentTripsFragment()
            }
            PAST_TRIPS_POSITION -> {
                PreviousTripsFragment()
            }
            EXPENSE_POSITION -> {
                ReportListFragment()
            }

            else -> {
                null!!
            }
        }
    }

    /**
     * TabLayout.setupWithViewPager reads these as the tab labels.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            CURRENT_TRIPS_POSITION -> {
                context.getString(R.string.active)
            }
            PAST_TRIPS_POSITION -> {
                context.getString(R.string.past)
            }
            EXPENSE_POSITION -> {
                context.getString(R.string.expense)
            }
            else -> {
                ""
            }
        }
    }

    companion object {
        private const val FRAGMENT_COUNT = 3
        private const val CURRENT_TRIPS_POSITION = 0
        private const val PAST_TRIPS_POSITION = 1
        /**
         * Public so ItineraryActivity can ask for the expense tab's fragment.
         */
        const val EXPENSE_POSITION = 2
    }


}
