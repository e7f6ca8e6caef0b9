/*
 * Builds the shared rows of an approval detail list in a RecyclerView. onCreateViewHolder maps
 * each view-type code to a layout and holder, and passes any unmatched code to the subclass
 * through checkViewType. onBindViewHolder fills in only the comment, reasons and label rows. Icon,
 * info and request rows are inflated but receive no text here. All rows read the same
 * approvalData, but the reasons holder keeps the ApprovalData it was created with, so reassigning
 * approvalData does not reach holders that already exist.
 */
package com.teldano.android.approvals.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.teldano.android.R
import com.teldano.android.approvals.data.ApprovalData
import com.teldano.android.approvals.data.CarSelection
import com.teldano.android.approvals.data.FlightOrTrainSelection
import com.teldano.android.approvals.data.Guidelines
import com.teldano.android.approvals.data.HotelSelection
import com.teldano.android.approvals.data.TypeSelection
import com.teldano.android.chat.cells.options.FormatPrice
import kotlinx.android.extensions.LayoutContainer

abstract class BaseApprovalAdapter(
        open val context: Context,
        open var approvalData: ApprovalData,
        open var listener: OnItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Not assigned in this class; reading it before something sets it throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var picasso: Picasso

    /**
     * Codes compared against holder.itemViewType. SELECTED_OPTION_TYPE (2) and
     * OTHER_RECEIVED_OPTIONS (7) have no case in onCreateViewHolder, so they reach checkViewType.
     */
    companion object {
        const val ICON_TYPE = 0
        const val INFO_TYPE = 1
        const val SELECTED_OPTION_TYPE = 2
        const val COMMENT_TYPE = 3
        const val REQUEST_TYPE = 4
        const val LABEL_TYPE = 5
        const val OTHER_RECEIVED_OPTION_TITLE_TYPE = 6
        const val OTHER_RECEIVED_OPTIONS = 7
        const val APPROVAL_REASONS = 8
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ICON_TYPE -> ViewHolderIcon(LayoutInflater.from(context).inflate(R.layout.item_icon, parent, false))
            INFO_TYPE -> ViewHolderInfo(LayoutInflater.from(context).inflate(R.layout.item_approval_generic_details, parent, false))
            COMMENT_TYPE -> ViewHolderComment(LayoutInflater.from(context).inflate(R.layout.item_approval_comment, parent, false))
            // The holder captures approvalData at creation instead of reading it from the adapter
            // at bind time.
            APPROVAL_REASONS -> CompanyGuidelinesHolder(this.approvalData, LayoutInflater.from(context).inflate(R.layout.item_out_of_policy_container_approval, parent, false))
            REQUEST_TYPE -> ViewHolderRequest(LayoutInflater.from(context).inflate(R.layout.item_approval_request_details, parent, false))
            // Both label types share one layout; onBindViewHolder sets the text according to which
            // type the holder has.
            LABEL_TYPE, OTHER_RECEIVED_OPTION_TITLE_TYPE -> ViewHolderLabel(LayoutInflater.from(context).inflate(R.layout.item_approval_title, parent, false))
            else -> checkViewType(viewType, parent)
        }
    }

    /**
     * Must return a holder for every view type not matched in onCreateViewHolder, for example
     * SELECTED_OPTION_TYPE or OTHER_RECEIVED_OPTIONS.
     */
    abstract fun checkViewType(viewType: Int, parent: ViewGroup): RecyclerView.ViewHolder

    /**
     * The position is not used: every row bound here takes its content from approvalData, so two
     * rows of the same type show the same content.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolderItem = holder.itemViewType
        when (viewHolderItem) {
            COMMENT_TYPE -> {
                val viewHolderComment = holder as ViewHolderComment
                // Each half of the comment row is hidden when its reason is null or empty. VISIBLE
                // is set explicitly in the other branch because a recycled holder may have been
                // hidden by an earlier bind.
                if (approvalData.approvalInfo.approvalReason.isNullOrEmpty()) {
                    viewHolderComment.user.visibility = View.GONE
                    viewHolderComment.comment.visibility = View.GONE
                } else {
                    viewHolderComment.user.visibility = View.VISIBLE
                    viewHolderComment.comment.visibility = View.VISIBLE
                    // The who_wrote format is filled with the requesting customer's name; the
                    // reject half below is filled with the approver's name.
                    viewHolderComment.user.text = String.format(context.resources.getString(R.string.who_wrote), approvalData.customerName)
                    viewHolderComment.comment.text = approvalData.approvalInfo.approvalReason
                }

                if (approvalData.approvalInfo.rejectReason.isNullOrEmpty()) {
                    viewHolderComment.approvalUser.visibility = View.GONE
                    viewHolderComment.approvalComment.visibility = View.GONE
                } else {
                    viewHolderComment.approvalUser.visibility = View.VISIBLE
                    viewHolderComment.approvalComment.visibility = View.VISIBLE
                    // Falls back to the channel name when no approver is known
                    viewHolderComment.approvalUser.text = String.format(context.resources.getString(R.string.who_wrote), approvalData.approvalInfo.approver?.fullName ?: context.getString(R.string.channel_name))
                    viewHolderComment.approvalComment.text = approvalData.approvalInfo.rejectReason
                }
            }
            APPROVAL_REASONS -> {
                (holder as CompanyGuidelinesHolder).bind(context)
            }
            LABEL_TYPE -> (holder as ViewHolderLabel).label.text = context.resources.getString(R.string.selected_options)
            OTHER_RECEIVED_OPTION_TITLE_TYPE -> (holder as ViewHolderLabel).label.text = context.resources.getString(R.string.other_received_options)
        }
    }

    class CompanyGuidelinesHolder(
            private val approvalData: ApprovalData,
            override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        fun bind(context: Context) {
            // A recycled holder still contains the rows it added last time, so clearing first
            // keeps reasons from piling up on each rebind.
            containerView.findViewById<LinearLayout>(R.id.out_of_policy_container).removeAllViews()
            // The when smart-casts the selection to read approvalReasons. Any other selection type
            // throws, which fails the whole bind.
            val approvalReasons = when (approvalData.selectedOption) {
                is FlightOrTrainSelection -> approvalData.selectedOption.approvalReasons
                is HotelSelection -> approvalData.selectedOption.approvalReasons
                is CarSelection -> approvalData.selectedOption.approvalReasons
                else -> {
                    throw Exception("Unknown approval selection type")
                }
            }

            // With no reasons, the container shows a single placeholder row: the out_of_policy
            // label with a dash as its value.
            if (approvalReasons.isEmpty()) {
                // Inflating with a null root means the layout_ attributes on the item's root are
                // not applied when it is added.
                val approveView = LayoutInflater.from(context).inflate(R.layout.item_out_of_policy, null, false)
                reasonLabel(approveView).text = context.getString(R.string.out_of_policy)
                reasonValue(approveView).text = "  -  "
                containerView.findViewById<LinearLayout>(R.id.out_of_policy_container).addView(approveView)
                return
            }

            approvalReasons.forEach {
                val view = LayoutInflater.from(context).inflate(R.layout.item_out_of_policy, null, false)
                // Budget reasons choose their label from approvalData.type. For any type other
                // than flight, train or hotel, for example a car, the label keeps the layout's own
                // text.
                if(it.type == Guidelines.APPROVAL_BUDGET.status) {
                    when (approvalData.type) {
                        "flight" -> reasonLabel(view).text = context.getString(R.string.bugdet_for_this_flight)
                        "train" -> reasonLabel(view).text = context.getString(R.string.bugdet_for_this_train)
                        "hotel" -> reasonLabel(view).text = context.getString(R.string.budget_per_night)
                    }
                    // The guideline value is converted to Double, formatted as a price and wrapped
                    // in the max string. For example, a value of 150 becomes the max text around
                    // FormatPrice's rendering of 150.0.
                    reasonValue(view).text = String.format(context.resources.getString(R.string.max), FormatPrice.format(context.resources, it.guidelineValue.toDouble()))
                } else {
                    // Other reasons take the string resource ids for label and value from the type
                    // and value pair. A null id leaves that TextView with the layout's text.
                    val pair = com.teldano.android.approvals.data.Guidelines.getGuidelineResources(it.type, it.guidelineValue)
                    pair.first?.let { reasonLabel(view).text = context.getString(it) }
                    pair.second?.let { reasonValue(view).text = context.getString(it) }
                }
                containerView.findViewById<LinearLayout>(R.id.out_of_policy_container).addView(view)
            }
        }

        /**
         * Each call looks the view up again inside the given inflated row, not inside
         * containerView.
         */
        private fun reasonLabel(view: View) = view.findViewById<TextView>(R.id.label_out_of_policy)
        private fun reasonValue(view: View) = view.findViewById<TextView>(R.id.out_of_policy_text)
    }

    class ViewHolderIcon(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
    }

    class ViewHolderInfo(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(R.id.label_title)
        val info: TextView = view.findViewById(R.id.text_details)
    }

    class ViewHolderRequest(view: View) : RecyclerView.ViewHolder(view) {
        val whoRequested: TextView = view.findViewById(R.id.text_requested_by)
        val whenRequestWasMade: TextView = view.findViewById(R.id.text_request_sent)
    }

    class ViewHolderComment(view: View) : RecyclerView.ViewHolder(view) {
        val user: TextView = view.findViewById(R.id.label_user_name)
        val comment: TextView = view.findViewById(R.id.text_comment)
        val approvalUser: TextView = view.findViewById(R.id.label_user_name_approval)
        val approvalComment: TextView = view.findViewById(R.id.text_comment_approval)
    }

    class ViewHolderLabel(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(R.id.label_title)
    }

    /**
     * Takes a TypeSelection; no code in this class calls it.
     */
    interface OnItemClickListener {
        fun onItemClick(selection: TypeSelection)
    }
}
