/*
 * Hosts the report list fragment in contentFrame and adds it only when that frame holds no
 * fragment yet, so a recreated activity keeps the existing one. The intent extras, including the
 * status under BUNDLE_REPORT_STATUS, become the fragment's arguments.
 */
package com.teldano.android.expenses.reports.load_more_reports

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.teldano.android.R
import com.teldano.android.base.addFragmentToActivity

import org.jetbrains.anko.bundleOf

class ReportsListByStatusActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hotel_details)

        if (supportFragmentManager.findFragmentById(R.id.contentFrame) as ReportsListByStatusFragment? == null) {
            createFragment()
        }
    }

    /**
     * This method creates fragment and adds it to the activity
     */
    private fun createFragment(): ReportsListByStatusFragment {
        val bundle = intent.extras
        val fragment = ReportsListByStatusFragment::class.java.newInstance()
        fragment.arguments = bundleOf()
        fragment.arguments = bundle
        addFragmentToActivity(supportFragmentManager, fragment, R.id.contentFrame)
        return fragment
    }

    companion object {
        /**
         * Key under which callers must put a Serializable ReportStatus in the intent extras for
         * the fragment to read.
         */
        const val BUNDLE_REPORT_STATUS = "bundle_report_status"
    }
}
