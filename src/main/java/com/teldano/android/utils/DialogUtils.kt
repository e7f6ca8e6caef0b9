/*
 * Shows a yes/no dialog: yes finishes the given activity, and no only dismisses the dialog,
 * leaving the activity open.
 */
package com.teldano.android.utils

import android.app.Activity
import android.app.AlertDialog
import com.teldano.android.R

fun showDialog(activity: Activity?, title: String, message: String) {
    AlertDialog.Builder(activity).apply {
        setTitle(title)
        setMessage(message)
        setPositiveButton(R.string.yes) { dialogInterface, which ->
            activity?.finish()
        }

        setNegativeButton(R.string.no) { dialogInterface, _ ->
            dialogInterface.dismiss()
        }
    }.create().show()
}
