/*
 * Forms the price-range pane of the hotel filter, built on a CrystalRangeSeekbar. The fragment
 * registers itself as the seek bar's listener and copies each min/max change into two labels.
 * Callers read the current bounds with getMinMaxValue and reset the bar through clearFilter. Each
 * view lookup goes through requireView, so these calls only work while the view exists.
 */
package com.teldano.android.instant_options.hotels.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar
import com.teldano.android.R

class FilterByPriceFragment : Fragment(),
    OnRangeSeekbarChangeListener,
    FilterHotelFragment.OnClearFilterListener {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return layoutInflater.inflate(R.layout.fragment_filter_by_price, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<CrystalRangeSeekbar>(R.id.seek_bar)
            .setOnRangeSeekbarChangeListener(this)
    }

    /**
     * Each label fills the options_cost string resource with the value's text; for example, a min
     * of 50 puts "50" into that resource's placeholder.
     */
    override fun valueChanged(minValue: Number?, maxValue: Number?) {
        requireView().findViewById<TextView>(R.id.min_range).text =
            String.format(resources.getString(R.string.options_cost, minValue?.toString()))
        requireView().findViewById<TextView>(R.id.max_range).text =
            String.format(resources.getString(R.string.options_cost, maxValue?.toString()))
    }

    override fun clearFilter() {
        requireView().findViewById<CrystalRangeSeekbar>(R.id.seek_bar).apply()
    }

    /**
     * Returns the pair (min, max), with each value cut to Int by toInt; for a floating value such
     * as 49.9 that gives 49.
     */
    fun getMinMaxValue() = Pair(
        requireView().findViewById<CrystalRangeSeekbar>(R.id.seek_bar).selectedMinValue.toInt(),
        requireView().findViewById<CrystalRangeSeekbar>(R.id.seek_bar).selectedMaxValue.toInt()
    )

}
