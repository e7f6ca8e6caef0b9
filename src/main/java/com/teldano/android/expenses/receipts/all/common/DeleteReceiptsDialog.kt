/*
 * Confirmation dialog for deleting receipts: onCreate inflates the deletion layout, fills in the
 * caller's question and wires two buttons. Delete calls the listener and then dismisses, while
 * cancel only dismisses, so the listener never hears of a cancellation.
 */
package com.teldano.android.expenses.receipts.all.common

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.teldano.android.R

class DeleteReceiptsDialog(activity: Activity,
                           private val deleteListener: DeleteDialogListener,
                           private val question: String): Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set the layout and the question text
        setContentView(R.layout.layout_confirm_deletion)
        // The views are looked up only after setContentView, because before that the dialog has no
        // content to search.
        findViewById<TextView>(R.id.delete_question).text = question

        // Setup cancel and delete actions
        findViewById<AppCompatButton>(R.id.delete).setOnClickListener {
            // The listener runs before dismiss.
            deleteListener.onDeleteClicked()
            dismiss()
        }
        findViewById<AppCompatButton>(R.id.cancel_deletion).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Listener for delete button clicks.
     */
    interface DeleteDialogListener {
        fun onDeleteClicked()
    }
}
