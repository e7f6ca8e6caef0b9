/*
 * Hosts a three-page hotel filter screen: a pager with price, review and approval pages, plus
 * cancel, reset and apply buttons. The inner adapter creates the pages and records each one by
 * position, so the fragment can later read its values or clear it. Apply reads the price pair, the
 * rating and the approval flag from those recorded pages and passes them to the listener. The
 * listener is the host activity's current fragment, looked up when this fragment attaches.
 */
package com.teldano.android.instant_options.hotels.filter

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.teldano.android.R
import com.teldano.android.instant_options.hotels.hotel_container.InstantHotelActivity
import kotlinx.android.synthetic.main.fragment_filter_hotels.*

class FilterHotelFragment : Fragment(), View.OnClickListener {

    private lateinit var listener: OnFilterClickListener
    private lateinit var adapter: ScreenSlidePagerAdapter


    interface OnClearFilterListener {
        fun clearFilter()
    }

    interface OnFilterClickListener {
        fun onCloseFilterScreen()
        fun onApplyFilter(minPrice: Int?, maxPrice: Int?, minRating: Int?, needsApproval: Boolean)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The listener is the activity's current fragment, not the activity itself. A failure
            // of either cast is rethrown as a ClassCastException with a message.
            listener = (activity as InstantHotelActivity).currentFragment as OnFilterClickListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement OnFilterClickListener")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.fragment_filter_hotels, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.cancel_filter.setOnClickListener(this)
        this.reset.setOnClickListener(this)
        this.apply_filter.setOnClickListener(this)
        adapter = ScreenSlidePagerAdapter(childFragmentManager)
        this.pager.adapter = adapter

        // Keeps all pages alive, so instantiateItem has recorded each one in the adapter's map
        // before the getters read from it.
        this.pager.offscreenPageLimit = adapter.count
        this.pager_title_strip.tabIndicatorColor = Color.parseColor("#0078c8")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cancel_filter -> {
                listener.onCloseFilterScreen()
            }
            R.id.apply_filter -> {
                // A max price of 0 blocks apply and shows a toast. For example, Pair(100, 0) shows
                // the toast, while Pair(100, null) applies with a null max.
                if (adapter.getMinMaxPrice().second == 0) {
                    activity?.let {
                        Toast.makeText(it, R.string.max_value_error, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // The rating is a non-null Int here, but onApplyFilter accepts it as Int?.
                    listener.onApplyFilter(adapter.getMinMaxPrice().first, adapter.getMinMaxPrice().second, adapter.getRating(), adapter.getApproval())
                }
            }
            R.id.reset -> {
                adapter.clearFilters()
            }
        }
    }

    private inner class ScreenSlidePagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Maps page position to its page. A page instantiated again overwrites its entry, so the
         * map holds at most one page per position.
         */
        private val hashMap = HashMap<Int, OnClearFilterListener>()
        override fun getCount(): Int {
            return FILTER_COUNT
        }

        override fun getItem(position: Int): Fragment {
            return when (position) {
                FILTER_BY_PRICE_INDEX -> FilterByPriceFragment()
                FILTER_BY_REVIEW_INDEX -> FilterByReviewFragment()
                // With a count of FILTER_COUNT, positions stay between 0 and 2, so the else branch
                // is not reached.
                FILTER_BY_APPROVAL -> FilterByApprovalFragment()
                else -> Fragment()
            }
        }

        // Keeps each page so its filter values can be read and cleared later
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The cast requires every page returned here to implement OnClearFilterListener.
            val createdFragment = super.instantiateItem(container, position) as OnClearFilterListener
            hashMap[position] = createdFragment
            return createdFragment
        }

        override fun getPageTitle(position: Int): CharSequence {
            return when (position) {
                FILTER_BY_PRICE_INDEX -> getString(R.string.price)
                FILTER_BY_REVIEW_INDEX -> getString(R.string.reviews)
                FILTER_BY_APPROVAL -> getString(R.string.title_approvals)
                else -> ""
            }
        }

        fun clearFilters() {
            // Clears only the pages recorded so far by instantiateItem.
            for (entry in hashMap.entries) {
                entry.value.clearFilter()
            }
        }

        fun getMinMaxPrice(): Pair<Int?, Int?> {
            // Each getter casts the recorded page to its concrete class, so it depends on the
            // position constants matching getItem.
            return (hashMap[FILTER_BY_PRICE_INDEX] as FilterByPriceFragment).getMinMaxValue()
        }

        fun getRating(): Int {
            return (hashMap[FILTER_BY_REVIEW_INDEX] as FilterByReviewFragment).getSelectedRating()
        }

        fun getApproval(): Boolean {
            return (hashMap[FILTER_BY_APPROVAL] as FilterByApprovalFragment).needApproval
        }

        fun getApprovalFragment() : FilterByApprovalFragment {
            return (hashMap[FILTER_BY_APPROVAL] as FilterByApprovalFragment)
        }
    }

    fun clearFilters() {
        adapter.clearFilters()
    }

    // Forwards the text to the approval page recorded in the adapter's map.
    fun displayApprovers(approvers: String) {
        adapter.getApprovalFragment().displayApprovers(approvers)
    }

    companion object {

        /**
         * The three indices must cover 0 to FILTER_COUNT - 1 and match both getItem and
         * getPageTitle.
         */
        private const val FILTER_COUNT = 3
        private const val FILTER_BY_PRICE_INDEX = 0
        private const val FILTER_BY_REVIEW_INDEX = 1
        private const val FILTER_BY_APPROVAL = 2

    }

}
