/*
 * Forms the review-score pane of the hotel filter, with two radio buttons that the code keeps
 * mutually exclusive. Checking one unchecks the other through onCheckedChanged. getSelectedRating
 * turns the current choice into a number, and clearFilter unchecks both buttons. The listeners are
 * attached in onViewCreated, so exclusivity holds only after the view is built.
 */
package com.teldano.android.instant_options.hotels.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import com.teldano.android.R

class FilterByReviewFragment : Fragment(),
        FilterHotelFragment.OnClearFilterListener,
        CompoundButton.OnCheckedChangeListener {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return layoutInflater.inflate(R.layout.fragment_filter_by_reviews, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both buttons share this listener, and onCheckedChanged tells them apart by id.
        requireView().findViewById<RadioButton>(R.id.wonderful_filter)
            .setOnCheckedChangeListener(this)
        requireView().findViewById<RadioButton>(R.id.very_good_filter)
            .setOnCheckedChangeListener(this)
    }

    /**
     * Each uncheck fires onCheckedChanged with isChecked false, which takes no action.
     */
    override fun clearFilter() {
        requireView().findViewById<RadioButton>(R.id.wonderful_filter).isChecked = false
        requireView().findViewById<RadioButton>(R.id.very_good_filter).isChecked = false
    }

    /**
     * Checking one button unchecks the other. That second change arrives here with isChecked false
     * and does nothing, so the callbacks stop after one round.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView?.id) {
            R.id.wonderful_filter -> {
                if (isChecked)
                    requireView().findViewById<RadioButton>(R.id.very_good_filter).isChecked = false
            }
            R.id.very_good_filter -> {
                if (isChecked)
                    requireView().findViewById<RadioButton>(R.id.wonderful_filter).isChecked = false
            }
            else -> Unit
        }
    }

    /**
     * Returns 9 when wonderful is checked, 8 when very good is checked, and 0 when neither is; the
     * wonderful test runs first.
     */
    fun getSelectedRating() =
        when {
            requireView().findViewById<RadioButton>(R.id.wonderful_filter).isChecked -> 9
            requireView().findViewById<RadioButton>(R.id.very_good_filter).isChecked -> 8
            else -> 0
        }

}
