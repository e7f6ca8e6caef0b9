/*
 * Shows DailyAllowanceFragment in the contentFrame container. If the fragment manager already
 * holds a fragment there, for example after the activity is recreated, it is reused. If not, a new
 * one is made with the launching intent's extras as its arguments and then added.
 */
package com.teldano.android.expenses.allowance

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.teldano.android.R
import com.teldano.android.base.addFragmentToActivity
import org.jetbrains.anko.bundleOf

class DailyAllowanceActivity : AppCompatActivity()
{
    companion object
    {
        const val BUNDLE_REPORT = "bundle_report"
    }

    lateinit var fragment: DailyAllowanceFragment

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hotel_details)

        fragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as DailyAllowanceFragment? ?:
                DailyAllowanceFragment::class.java.newInstance().apply {
                    arguments = bundleOf()
                    arguments = intent.extras
                }.also { addFragmentToActivity(supportFragmentManager, it, R.id.contentFrame) }
    }
}
