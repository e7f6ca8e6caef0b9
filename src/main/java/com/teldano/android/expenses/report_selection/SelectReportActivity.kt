/*
 * Hosts SelectReportFragment in contentFrame and reuses one the fragment manager already holds,
 * for example after the activity is recreated. Otherwise it creates a fragment whose arguments are
 * the launching intent's extras. Back presses go to the fragment instead of the default handling.
 */
package com.teldano.android.expenses.report_selection

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.teldano.android.R
import com.teldano.android.base.addFragmentToActivity
import org.jetbrains.anko.bundleOf

class SelectReportActivity : AppCompatActivity() {

    companion object {
        const val BUNDLE_SELECTED_EXPENSE = "bundle_selected_expenses"
    }

    private lateinit var currentFragment: SelectReportFragment
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_hotel_details)


        // Looks up an existing fragment first, so recreation does not add a second copy.
        var fragment =
                supportFragmentManager.findFragmentById(R.id.contentFrame) as SelectReportFragment?
        if (fragment == null) {
            // Create the fragment
            fragment = createFragment()
        }
        currentFragment = fragment
    }

    private fun createFragment(): SelectReportFragment {
        var fragment: SelectReportFragment
        val args = bundleOf()
        // Reflection requires SelectReportFragment to have a public no-argument constructor.
        fragment = SelectReportFragment::class.java.newInstance()
        fragment.arguments = args
        // Overwrites the empty bundle set on the line above, so the intent extras are the only
        // arguments.
        fragment.arguments = this@SelectReportActivity.intent.extras
        addFragmentToActivity(supportFragmentManager, fragment, R.id.contentFrame)
        return fragment
    }

    override fun onBackPressed() {
        // super.onBackPressed is not called, so whether the activity closes is left to the
        // fragment.
        currentFragment.onBackPressed()
    }
}
