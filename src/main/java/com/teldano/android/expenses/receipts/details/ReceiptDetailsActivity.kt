/*
 * Hosts ReceiptDetailsFragment in contentFrame and hands it the launch intent's extras, which must
 * be present and hold the receipt under BUNDLE_RECEIPT.
 */
package com.teldano.android.expenses.receipts.details

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.teldano.android.R
import com.teldano.android.base.addFragmentToActivity

class ReceiptDetailsActivity : AppCompatActivity() {

    companion object {
        const val BUNDLE_RECEIPT = "bundle_receipt"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_flight)
        // A fragment already in contentFrame, as after recreation, is reused so that no second
        // copy is added.
        supportFragmentManager.findFragmentById(R.id.contentFrame) as ReceiptDetailsFragment?
            ?: ReceiptDetailsFragment.newInstance(intent.extras!!).also {
                addFragmentToActivity(
                    supportFragmentManager, it,
                    R.id.contentFrame
                )
            }
    }
}
