/*
 * Renders the approval summary row of a checkout list. createViewHolder inflates the layout and
 * wraps it in ViewHolderApprovalSummary. bindViewHolder then fills in the approvers, shows the
 * optional message, and rebuilds the guideline container. It adds one inflated policy row per
 * approval reason, or a single out-of-policy row with a dash placeholder when there are no
 * reasons.
 */
package com.teldano.android.instant_options.checkout.base.items

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.teldano.android.R
import com.teldano.android.approvals.data.ApprovalReason
import com.teldano.android.approvals.data.Guidelines
import com.teldano.android.base.toVisibility
import com.teldano.android.chat.cells.options.FormatPrice
import com.teldano.android.instant_options.checkout.base.Item

/**
 * approvalReasons sets how many guideline rows are drawn, and an empty list gives exactly one
 * placeholder row. A null message hides the message view.
 */
class ApprovalSummaryItem(
    val approvalReasons: List<ApprovalReason>,
    val approvers : String,
    val message:String?
) : Item {


    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_approval_hotels, parent, false)
        return ViewHolderApprovalSummary(view)
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, listener: Any, context: Context) {
        // A holder of any other type is left untouched, so the row stays blank if createViewHolder
        // and this check ever disagree.
        if (viewHolder !is ViewHolderApprovalSummary) return

        viewHolder.approvers.text = approvers
        viewHolder.approvalMessage.text = message
        // Only null hides the message, so any non-null text, even a blank one, keeps the view
        // shown.
        viewHolder.approvalMessage.visibility = (message != null).toVisibility()

        // Guideline rows are rebuilt on every bind
        viewHolder.guideLineContainer.removeAllViews()
        if (approvalReasons.isEmpty()) {
            // The row is inflated with no parent and attached later by addView, so each reason
            // gets a fresh view with the layout's default texts.
            val noReasonView = LayoutInflater.from(context)
                .inflate(R.layout.item_out_of_policy, null, false)
            val noReasonLabel = noReasonView.findViewById<TextView>(R.id.label_out_of_policy)
            noReasonLabel.text = context.getString(R.string.out_of_policy)
            val noReasonText = noReasonView.findViewById<TextView>(R.id.out_of_policy_text)
            noReasonText.text = "  -  "
            viewHolder.guideLineContainer.addView(noReasonView)

        } else {
            approvalReasons.forEach { reason->
                val guideLineView = LayoutInflater.from(context).inflate(R.layout.item_out_of_policy, null, false)
                val mainLabel = guideLineView.findViewById<TextView>(R.id.label_out_of_policy)
                // For budget reasons, the value is converted to Double, formatted as a price, and
                // inserted into the max string's format slot under the budget-per-night label.
                if(reason.type == Guidelines.APPROVAL_BUDGET.status){
                    mainLabel.text = context.getString(R.string.budget_per_night)
                    val secondLabel = guideLineView.findViewById<TextView>(R.id.out_of_policy_text)
                    secondLabel.text = String.format(context.resources.getString(R.string.max),
                        FormatPrice.format(context.resources,reason.guidelineValue.toDouble()))
                } else {
                    // Other types map to a pair of optional string resources. A null in either
                    // slot leaves that TextView with the layout's default text.
                    val pair = Guidelines.getGuidelineResources(reason.type, reason.guidelineValue)
                    if (pair.first != null) mainLabel.text = context.getString(pair.first!!)
                    if (pair.second != null) guideLineView.findViewById<TextView>(R.id.out_of_policy_text).text = context.getString(pair.second!!)
                }

                // Rows are appended in the order of approvalReasons.
                viewHolder.guideLineContainer.addView(guideLineView)
            }

        }

    }

}
