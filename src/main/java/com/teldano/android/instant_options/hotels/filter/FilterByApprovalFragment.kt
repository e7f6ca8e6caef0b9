/*
 * Forms one pane of the hotel filter: a checkbox for requiring approval, plus a scrollable text
 * listing approvers. Callers push approver text with displayApprovers, read the choice through
 * needApproval, and reset it through clearFilter. Every member finds its views with requireView,
 * so each throws unless the fragment's view exists.
 */
package com.teldano.android.instant_options.hotels.filter

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.teldano.android.R

class FilterByApprovalFragment : Fragment(), FilterHotelFragment.OnClearFilterListener {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return layoutInflater.inflate(R.layout.fragment_filter_by_approval, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ScrollingMovementMethod lets the text view scroll when the approvers text is longer than
        // its visible area.
        requireView().findViewById<TextView>(R.id.text_approvers).movementMethod =
            ScrollingMovementMethod()
    }

    fun displayApprovers(approvers: String) {
        requireView().findViewById<TextView>(R.id.text_approvers).text = approvers
    }

    override fun clearFilter() {
        requireView().findViewById<CheckBox>(R.id.approval_filter).isChecked = false
    }

    /**
     * Read from the checkbox on each access, so the fragment keeps no separate state.
     */
    val needApproval: Boolean
        get() = requireView().findViewById<CheckBox>(R.id.approval_filter).isChecked
}
