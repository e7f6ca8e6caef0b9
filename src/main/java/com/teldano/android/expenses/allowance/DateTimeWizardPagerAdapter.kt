/*
 * Supplies the wizard's two pages. Position 0 is a date picker seeded with `selectedDate`.
 * Position 1 is a selection list over `R.array.hour` seeded with `selectedTime`. Both pages get
 * the same `resourceId` and the WIZARD type. With `BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT`, only
 * the visible page reaches the resumed state.
 */
package com.teldano.android.expenses.allowance

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.teldano.android.R
import com.teldano.android.expenses.new_expense_item_form.SelectDateDialogFragment
import com.teldano.android.expenses.new_expense_item_form.currency.SimpleSelectionDialogFragment

class DateTimeWizardPagerAdapter constructor(fm: FragmentManager,
                                             private val selectedDate: String,
                                             private val selectedTime: String,
                                             private val resourceId: Int)
    : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment {
        if (position == 0) {
            return SelectDateDialogFragment.newInstance(
                    selectedDate, resourceId,
                    SelectDateDialogFragment.Type.WIZARD)
        } else if (position == 1) {
            return SimpleSelectionDialogFragment.newInstance(
                    R.array.hour, selectedTime, resourceId,
                    SimpleSelectionDialogFragment.Type.WIZARD)
        } else {
            // The pager asks only for positions below `getCount`, so this empty fragment covers
            // positions outside 0 and 1.
            return Fragment()
        }
    }

    /**
     * This must match the branches in `getItem`. The dialog also uses this value as the pager's
     * off-screen limit.
     */
    override fun getCount(): Int {
        return 2
    }
}
