/*
 * Hosts an ApprovalDetailsFragment in contentFrame. It creates the fragment on first launch and
 * reuses the one the fragment manager restores after recreation. Back press finishes with
 * RESULT_CANCELED, and activity results are passed on to the fragment.
 */
package com.teldano.android.approvals.details

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.teldano.android.R
import com.teldano.android.base.addFragmentToActivity
import org.jetbrains.anko.bundleOf

class ApprovalDetailsActivity : AppCompatActivity() {

    /**
     * Both branches of onCreate set this, so it is ready before onActivityResult can forward to
     * it.
     */
    private lateinit var approvalDetailsFragment: ApprovalDetailsFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_approval_container)

        //Main Fragment
        var taskDetailsFragment = supportFragmentManager.findFragmentById(
                R.id.contentFrame) as ApprovalDetailsFragment?

        if (taskDetailsFragment == null) {
            // The fragment starts with an empty arguments bundle and receives no task id from this
            // activity.
            taskDetailsFragment = ApprovalDetailsFragment::class.java.newInstance().apply {
                arguments = bundleOf()
            }
            approvalDetailsFragment = taskDetailsFragment as ApprovalDetailsFragment
            addFragmentToActivity(
                    supportFragmentManager,
                    approvalDetailsFragment,
                    R.id.contentFrame)
        } else {
            // Fragment restored by the fragment manager after recreation
            approvalDetailsFragment = taskDetailsFragment
        }
    }

    override fun onBackPressed() {
        // The caller gets its own launch intent back as result data, along with the cancel code.
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The fragment may not receive results started by the activity, so they are forwarded here
        // explicitly.
        approvalDetailsFragment.onActivityResult(requestCode, resultCode, data)
    }
}
