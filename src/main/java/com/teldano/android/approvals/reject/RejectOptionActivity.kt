/*
 * Hosts the reject-option fragment in the approval container layout and reports a cancelled result
 * when the user backs out. The fragment is added only when contentFrame is empty, so a recreated
 * activity keeps its restored fragment instead of stacking a second one. The success result is set
 * by the fragment itself.
 */
package com.teldano.android.approvals.reject

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.teldano.android.R
import com.teldano.android.base.addFragmentToActivity
import org.jetbrains.anko.bundleOf

/**.
 *  Activity to retrieve the reject option and comments of the user
 */
class RejectOptionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_approval_container)

        if ((supportFragmentManager.findFragmentById(R.id.contentFrame) as RejectOptionFragment?) == null) {
            val rejectOptionFragment = RejectOptionFragment().apply {
                // Arguments stay empty; the fragment reads the task id and approval info from this
                // activity's intent instead.
                arguments = bundleOf()
            }
            addFragmentToActivity(
                supportFragmentManager,
                rejectOptionFragment, R.id.contentFrame
            )
        }
    }

    override fun onBackPressed() {
        // Back always reports RESULT_CANCELED, so the caller sees no status change.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

}
