/*
 * View holder that looks up the text views and containers of an approval summary row once, when it
 * is created, so binding code can use them directly.
 */
package com.teldano.android.instant_options.checkout.base.items

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R

class ViewHolderApprovalSummary(view: View) : RecyclerView.ViewHolder(view) {
    val guideLineContainer = view.findViewById<LinearLayout>(R.id.hotel_guideline_container)
    val approvers = view.findViewById<TextView>(R.id.approvers)
    val approvalMessage = view.findViewById<TextView>(R.id.approval_message)
    val container = view.findViewById<LinearLayout>(R.id.guideline_deviation_container)
}
