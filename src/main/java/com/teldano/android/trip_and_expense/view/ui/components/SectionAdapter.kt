/*
 * Maps pager positions to tab fragments and gives a fixed count of NUM_TABS. Position 0 is active
 * trips, 1 is past trips, and any other position is expenses.
 */
package com.teldano.android.trip_and_expense.view.ui.components

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.teldano.android.trip_and_expense.view.ui.expense.ExpenseFragment
import com.teldano.android.trip_and_expense.view.ui.trip.ActiveTripFragment
import com.teldano.android.trip_and_expense.view.ui.trip.PastTripFragment

const val NUM_TABS = 3
class SectionAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment {
        // A new fragment is created for each call; FragmentStateAdapter handles saving and
        // restoring its state.
        return when (position) {
            0 -> ActiveTripFragment()
            1 -> PastTripFragment()
            else -> ExpenseFragment()
        }

    }

    override fun getItemCount(): Int = NUM_TABS
}
