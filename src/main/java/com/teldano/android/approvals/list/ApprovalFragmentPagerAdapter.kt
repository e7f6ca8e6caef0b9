/*
 * Supplies the two pages of the approval list pager: pending at position 0 and history at position
 * 1. It remembers the fragment attached at each position so the hosting activity can reach it.
 */
package com.teldano.android.approvals.list

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.teldano.android.approvals.list.history.ApprovalHistoryFragment
import com.teldano.android.approvals.list.pending.ApprovalListFragment

/**
 * Adapter for [com.teldano.android.approvals.list.ApprovalListActivity] ViewPager
 */
class ApprovalFragmentPagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * This map is filled only by instantiateItem. getFragment returns null for any position the
     * pager has not instantiated yet.
     */
    private val hashMap = HashMap<Int, Fragment>()

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> ApprovalListFragment()
            1 -> ApprovalHistoryFragment()
            else -> null!!
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Stores the fragment the pager actually attaches at this position, replacing any earlier
        // entry for it.
        val fragment = super.instantiateItem(container, position) as Fragment
        hashMap[position] = fragment
        return fragment
    }

    fun getFragment(position: Int): Fragment? {
        return hashMap[position]
    }


    companion object {

        private const val FRAGMENT_COUNT = 2
    }


    override fun getCount() = FRAGMENT_COUNT
}
