/*
 * Hosts SubmitReportSummaryFragment in the content frame of the activity_hotel_details layout.
 * onCreate reuses a fragment already in that container, for example after recreation. Only when
 * none is there does it create one, give it the intent extras as arguments and add it.
 */
package com.teldano.android.expenses.reports.submit

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.teldano.android.R
import com.teldano.android.base.addFragmentToActivity
import org.jetbrains.anko.bundleOf

class ReportSummaryActivity : AppCompatActivity() {

    private lateinit var currentFragmentSubmit: SubmitReportSummaryFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hotel_details)

        currentFragmentSubmit = (supportFragmentManager.findFragmentById(R.id.contentFrame) as SubmitReportSummaryFragment?)
                ?: SubmitReportSummaryFragment::class.java.newInstance().apply {
                    arguments = bundleOf()
                    currentFragmentSubmit = this
                    // This replaces the empty bundle set just above, so the fragment's arguments
                    // are the intent extras, or null if the intent has none.
                    arguments = intent.extras
                }.also { addFragmentToActivity(supportFragmentManager, it, R.id.contentFrame) }
    }

    companion object {
        const val BUNDLE_REPORT = "bundle_report"

    }
}
