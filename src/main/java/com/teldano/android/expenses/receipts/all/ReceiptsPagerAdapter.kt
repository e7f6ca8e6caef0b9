/*
 * Supplies the receipts ViewPager with exactly two pre-built page fragments, to-do at position 0
 * and assigned at position 1, plus their tab titles. Because of
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the current page is resumed. instantiateItem records
 * whichever fragment the pager actually shows at each position, and getFragment reads that record,
 * so it returns null for positions not yet instantiated.
 */
package com.teldano.android.expenses.receipts.all

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.teldano.android.R
import com.teldano.android.expenses.receipts.all.page.ReceiptsPageFragment

/**
 * ReceiptsPagerAdapter class
 * Contains reference to receipts tab fragments
 *
 * @param context Context
 * @param toDoFragment To do receipts fragment
 * @param assignedFragment Assigned receipts fragement
 */
class ReceiptsPagerAdapter(fragmentManager: FragmentManager,
                           val context: Context,
                           private val toDoFragment: ReceiptsPageFragment,
                           private val assignedFragment: ReceiptsPageFragment)
    : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    companion object {
        private const val FRAGMENT_COUNT = 2
        private const val TO_DO_POSITION = 0
        private const val ASSIGNED_POSITION = TO_DO_POSITION + 1
    }

    /**
     * Instantiate item
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // super may return a fragment restored from saved state instead of calling getItem, so the
        // map stores the instance that is really attached.
        val fragment = super.instantiateItem(container, position) as Fragment
        receiptsPageMap[position] = fragment
        return fragment
    }

    /**
     * Get item
     */
    override fun getItem(position: Int): Fragment = when(position) {
        // Consulted only when no fragment exists yet for the position; it hands back the instances
        // built by the activity.
        TO_DO_POSITION -> toDoFragment
        ASSIGNED_POSITION -> assignedFragment
        else -> null!!
    }

    /**
     * Get page title
     */
    override fun getPageTitle(position: Int): CharSequence = when (position) {
        TO_DO_POSITION -> context.getString(R.string.to_do)
        // The assigned page is titled with the all string.
        ASSIGNED_POSITION -> context.getString(R.string.all)
        else -> ""
    }

    /**
     * Get fragment
     */
    fun getFragment(position: Int): Fragment ? {
        return receiptsPageMap[position]
    }

    /**
     * Get count
     */
    override fun getCount(): Int = FRAGMENT_COUNT

    /**
     * Maps position to live fragment; instantiateItem fills it and nothing here removes entries.
     */
    private val receiptsPageMap = HashMap<Int, Fragment>()
}
