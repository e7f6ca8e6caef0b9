/*
 * Hosts one ReportDetailsFragment in contentFrame, reusing the one the fragment manager already
 * holds after recreation or else adding a new one. Activity results and back presses are forwarded
 * to it, so onCreate must set currentFragment first.
 */
package com.teldano.android.expenses.reports.details

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.teldano.android.R
import com.teldano.android.base.addFragmentToActivity
import org.jetbrains.anko.bundleOf

class ReportDetailsActivity : AppCompatActivity() {

    private lateinit var currentFragment: ReportDetailsFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_hotel_details)

        // Reuse the existing ReportDetailsFragment or create and add a new one
        currentFragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as ReportDetailsFragment? ?: run {
            currentFragment = ReportDetailsFragment::class.java.newInstance().apply {
                arguments = bundleOf()
            }
            // The launching intent's extras replace the empty bundle set above, so the fragment
            // gets whatever the caller passed.
            currentFragment.arguments = intent.extras
            addFragmentToActivity(supportFragmentManager, currentFragment, R.id.contentFrame)
            currentFragment
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        currentFragment.onActivityResult(requestCode, resultCode, data)

    }


    override fun onBackPressed() {
        // Super is not called, so the activity only closes if the fragment acts.
        currentFragment.onBackPressed()
    }

    companion object {

        const val BUNDLE_REPORT = "bundle_report"
    }
}
