/*
 * Hosts the expense-item form fragment in this activity's contentFrame container. onCreate
 * inflates the layout, then either reuses a fragment that the fragment manager already holds in
 * that container or builds a new one through createFragment. createFragment gives the launching
 * intent's extras to the new fragment as its arguments and attaches it. Both paths assign the
 * fragment field.
 */
package com.teldano.android.expenses.new_expense_item_form

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.teldano.android.R
import com.teldano.android.base.addFragmentToActivity
import org.jetbrains.anko.bundleOf

class ExpenseItemContainerActivity : AppCompatActivity() {
    companion object {
        const val BUNDLE_SELECTED_TRIP_OR_REPORT = "bundle_selected_trip_or_report"
        const val BUNDLE_SELECTED_EXPENSE_ITEMS = "bundle_selected_expense_items"
    }

    /**
     * This is lateinit, so reading it before onCreate assigns it throws.
     */
    lateinit var fragment: ExpenseItemContainerFragment

    //==============================================================================================
    // onCreate
    //==============================================================================================
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hotel_details)

        // activity
        val _activity = this

        // fragment
        val _fragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as ExpenseItemContainerFragment?
        if (_fragment != null) {
            fragment = _fragment
        } else {
            fragment = createFragment(_activity)
        }
    }

    //==============================================================================================
    // createFragment
    //==============================================================================================
    private fun createFragment(_activity: ExpenseItemContainerActivity): ExpenseItemContainerFragment {
        // The empty bundle set here is replaced at once below. If the intent carries no extras,
        // arguments ends up null.
        val _fragment = ExpenseItemContainerFragment::class.java.newInstance().apply { arguments = bundleOf() }
        // pass the launching intent's extras on to the fragment
        _fragment.arguments = _activity.intent.extras
        val _supportFragmentManager = _activity.supportFragmentManager
        addFragmentToActivity(_supportFragmentManager, _fragment, R.id.contentFrame)
        return _fragment
    }
}
