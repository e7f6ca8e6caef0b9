/*
 * Hosts the expense summary screen: on first creation it builds an ExpenseItemSummaryFragment,
 * gives it the launching intent's extras as arguments and places it in contentFrame.
 */
package com.teldano.android.expenses.summary

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.teldano.android.R
import com.teldano.android.base.addFragmentToActivity
import org.jetbrains.anko.bundleOf

class ExpenseItemSummaryActivity : AppCompatActivity() {

    lateinit var fragment: ExpenseItemSummaryFragment
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hotel_details)

        // Only adds a fragment when contentFrame is empty, so a recreated activity keeps the
        // restored fragment instead of stacking a second one.
        val expenseSummary =
                supportFragmentManager.findFragmentById(R.id.contentFrame) as ExpenseItemSummaryFragment?
        if (expenseSummary == null) {
            addExpenseSummaryFragment()
        }
    }

    private fun addExpenseSummaryFragment(): ExpenseItemSummaryFragment {
        fragment = ExpenseItemSummaryFragment::class.java.newInstance()
        fragment.arguments = bundleOf()
        fragment.arguments = intent.extras
        addFragmentToActivity(
                supportFragmentManager,
                fragment,
                R.id.contentFrame
        )
        return fragment

    }

    /**
     * Extra keys that the fragment reads back from the same bundle.
     */
    companion object {
        const val BUNDLE_SELECTED_EXPENSES = "bundle_selected_expenses"
        const val BUNDLE_SELECTED_TRIP = "bundle_selected_trip"
        const val BUNDLE_CATEGORIES = "bundle_categories"
    }

}
