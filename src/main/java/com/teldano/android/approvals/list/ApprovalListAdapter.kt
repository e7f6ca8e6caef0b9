/*
 * Shows a list of approval requests in a RecyclerView and adds one "load more" footer row after
 * them. The row count and view types come from the shared mutable `list`: every index below
 * `list.size` is an approval row, and the index equal to `list.size` is the footer. When an
 * approval row is bound, the adapter's `Type` picks the styling. PENDING rows switch between a
 * full-row status banner and a detail line, while HISTORY rows always show the detail line plus a
 * status label. `updateStatus` and `removeApproval` change `list` in place and then send the
 * matching notify call so the affected rows are bound again.
 */
package com.teldano.android.approvals.list

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.approvals.data.Approval
import com.teldano.android.approvals.data.ApprovalData
import com.teldano.android.approvals.data.CarSelection
import com.teldano.android.approvals.data.FlightOrTrainSelection
import com.teldano.android.approvals.data.HotelSelection

/**
 * `type` is fixed for the adapter's lifetime, so one adapter only ever formats rows in one of the
 * two styles.
 */
class ApprovalListAdapter(
    val context: Context,
    var list: ArrayList<ApprovalData>,
    val listener: ItemClickListener,
    val type: Type
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by `getItemViewType`. `onCreateViewHolder` accepts only these two.
     */
    companion object {
        const val ITEM_APPROVAL = 0
        const val ITEM_LOAD_MORE = 1
    }

    /**
     * `onItemClick` receives the item at the row's position at the moment of the click.
     * `onLoadMore` is fired by the footer button.
     */
    interface ItemClickListener {
        fun onItemClick(approvalData: ApprovalData)
        fun onLoadMore()
    }

    /**
     * The child views are looked up once when the holder is created and then reused on every bind.
     * Here `type` is the icon ImageView, not the adapter's `Type`.
     */
    class ApprovalViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
        val travelerName = containerView.findViewById<TextView>(R.id.request_approval_name)
        val details = containerView.findViewById<TextView>(R.id.approval_details)
        val type = containerView.findViewById<ImageView>(R.id.approval_icon)
        val divider = containerView.findViewById<View>(R.id.bottom_divider)
        val label = containerView.findViewById<TextView>(R.id.label_status)
    }

    class LoadMoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val loadMore: Button = view.findViewById<AppCompatButton>(R.id.load_more)
    }

    /**
     * Chooses which formatting method `onBindViewHolder` calls for approval rows.
     */
    enum class Type {
        PENDING, HISTORY
    }

    /**
     * Any view type other than the two constants throws. `getItemViewType` only ever returns those
     * two.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return when (type) {
            ITEM_APPROVAL -> ApprovalViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_approval, parent, false)
            )
            ITEM_LOAD_MORE -> LoadMoreViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.footer_load_more, parent, false)
            )
            else -> throw NullPointerException()
        }
    }

    /**
     * The footer is added only when there is at least one approval. For example, 3 approvals give
     * 4 rows (0–2 are approvals, 3 is the footer), and an empty list gives 0 rows, so no footer
     * appears.
     */
    override fun getItemCount(): Int {
        return if (list.isEmpty()) {
            0
        } else {
            list.size + 1
        }
    }

    /**
     * A position above `list.size` matches neither branch and throws. With 3 items, position 3 is
     * the footer and position 4 would throw.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == list.size -> {
                ITEM_LOAD_MORE
            }
            position < list.size -> {
                ITEM_APPROVAL
            }
            else -> {
                throw Exception("invalid position $position with list size ${list.size}")
            }
        }
    }

    /**
     * The view type is taken from the holder's adapter position, but the list item is read using
     * the `position` argument.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(viewHolder.adapterPosition)) {
            ITEM_APPROVAL -> {
                val holder = viewHolder as ApprovalViewHolder
                holder.travelerName.text = list[position].customerName
                // Holders are recycled, so each bind first resets the divider and icon tint. The
                // formatting call below may then change them again: `setDefaultLayout` shows the
                // divider, and `setApprovalActionLayout` tints the icon white.
                holder.divider.visibility = View.GONE
                setColorTint(holder.type, android.R.color.black)
                when (type) {
                    Type.PENDING -> pendingApprovalFormat(holder, list[position])
                    Type.HISTORY -> historyApprovalFormat(holder, list[position])
                }
                // The position is read when the click happens, not when the row is bound, so a
                // click still maps to the right item after earlier rows were removed.
                // `NO_POSITION` clicks, such as on a row that is being removed, are ignored.
                holder.containerView.setOnClickListener {
                    val clickedPosition = holder.adapterPosition
                    if (clickedPosition != RecyclerView.NO_POSITION) {
                        listener.onItemClick(list[clickedPosition])
                    }
                }
            }
            ITEM_LOAD_MORE -> {
                // Only the footer's text and click handler are set. No item data is involved.
                viewHolder as LoadMoreViewHolder
                viewHolder.loadMore.text = context.getString(R.string.load_more_approvals)
                viewHolder.loadMore.setOnClickListener {
                    listener.onLoadMore()
                }
            }
        }
    }

    /**
     * Always shows the status label, and builds the detail line from the kind of booking. A `type`
     * string other than the four listed sets neither an icon nor details in this method.
     */
    private fun historyApprovalFormat(viewHolder: ApprovalViewHolder, approvalData: ApprovalData) {
        viewHolder.label.visibility = View.VISIBLE
        when (approvalData.type) {
            "flight" -> {
                viewHolder.type.setImageResource(R.drawable.ic_airplane)
                // Only the first segment is used. `first()` throws if `segments` is empty, and the
                // cast throws if `selectedOption` is not a `FlightOrTrainSelection`.
                val segment =
                    (approvalData.selectedOption as FlightOrTrainSelection).segments.first()
                val details = context.resources.getString(R.string.flight_from)
                setDefaultLayout(
                    viewHolder,
                    String.format(
                        details,
                        segment.startPort,
                        segment.stopPort
                    )
                )
            }
            "car" -> {
                viewHolder.type.setImageResource(R.drawable.ic_car_approval)
                val carSelection = (approvalData.selectedOption as CarSelection)
                // The same count chooses the plural form and fills the number, so 1 gives the
                // singular string and 3 gives the plural one. The `!!` throws if `daysCount` is
                // null.
                val daysInfo = context.resources.getQuantityString(
                    R.plurals.no_of_days,
                    carSelection.info.daysCount!!,
                    carSelection.info.daysCount
                )
                setDefaultLayout(
                    viewHolder,
                    String.format(
                        context.resources.getString(R.string.car_rental_approval),
                        carSelection.info.pickupAddress.city,
                        daysInfo
                    )
                )
            }
            "hotel" -> {
                viewHolder.type.setImageResource(R.drawable.ic_hotel_approval)
                // `nightCount` is used in the same two ways, to choose the plural form and as the
                // number placed into it.
                val nightCount = (approvalData.selectedOption as HotelSelection).nightCount
                val nightsInfo = context.resources.getQuantityString(
                    R.plurals.no_of_nights, nightCount, nightCount
                )

                setDefaultLayout(
                    viewHolder,
                    context.resources.getString(
                        R.string.approval_hotel_details,
                        (approvalData.selectedOption as HotelSelection).city,
                        nightsInfo
                    )
                )
            }
            "train" -> {
                viewHolder.type.setImageResource(R.drawable.ic_train_approval)
                setDefaultLayout(
                    viewHolder,
                    context.resources.getString(
                        R.string.approval_train_details, (approvalData.selectedOption as FlightOrTrainSelection).startLocation,
                        (approvalData.selectedOption as FlightOrTrainSelection).stopLocation
                    )
                )
            }
        }

        // The label's colors and text are set only for APPROVED or DENIED. Any other status leaves
        // the label as it was last set.
        if (approvalData.approvalInfo.status == Approval.APPROVED.status) {
            viewHolder.label.setBackgroundResource(R.color.colorBackgroundAccept)
            viewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.colorTextAccept))
            viewHolder.label.text = context.getText(R.string.approved)
        } else if (approvalData.approvalInfo.status == Approval.DENIED.status) {
            viewHolder.label.setBackgroundResource(R.color.colorRejectedBackground)
            viewHolder.label.setTextColor(ContextCompat.getColor(context, R.color.colorLogoutIcon))
            viewHolder.label.text = context.getText(R.string.rejected)
        }
    }

    /**
     * For each booking kind, the status is checked first. APPROVED or DENIED replaces the row with
     * a colored banner and a status message, and any other status shows the traveler name with a
     * detail line built from the selection.
     */
    private fun pendingApprovalFormat(viewHolder: ApprovalViewHolder, approvalData: ApprovalData) {
        when (approvalData.type) {
            "flight" -> {
                viewHolder.type.setImageResource(R.drawable.ic_airplane)
                if (approvalData.approvalInfo.status == Approval.APPROVED.status) {
                    setApprovalActionLayout(
                        viewHolder,
                        R.color.colorTextAccept,
                        R.string.flight_request_approved
                    )
                } else if (approvalData.approvalInfo.status == Approval.DENIED.status) {
                    setApprovalActionLayout(
                        viewHolder,
                        R.color.colorLogoutIcon,
                        R.string.flight_request_rejected
                    )
                } else {
                    // This builds the same flight detail text as the history path: the first
                    // segment's start and stop ports.
                    val segment =
                        (approvalData.selectedOption as FlightOrTrainSelection).segments.first()
                    val details = context.resources.getString(R.string.flight_from)
                    setDefaultLayout(
                        viewHolder,
                        String.format(
                            details,
                            segment.startPort,
                            segment.stopPort
                        )
                    )
                }
            }
            "car" -> {
                viewHolder.type.setImageResource(R.drawable.ic_car_approval)
                if (approvalData.approvalInfo.status == Approval.APPROVED.status) {
                    setApprovalActionLayout(
                        viewHolder,
                        R.color.colorTextAccept,
                        R.string.car_request_approved
                    )
                } else if (approvalData.approvalInfo.status == Approval.DENIED.status) {
                    setApprovalActionLayout(
                        viewHolder,
                        R.color.colorLogoutIcon,
                        R.string.car_request_rejected
                    )
                } else {
                    // This car detail text matches the history branch: the pickup city and a
                    // pluralized day count. A null `daysCount` throws here as well.
                    val carSelection = (approvalData.selectedOption as CarSelection)
                    val daysInfo = context.resources.getQuantityString(
                        R.plurals.no_of_days,
                        carSelection.info.daysCount!!,
                        carSelection.info.daysCount
                    )
                    setDefaultLayout(
                        viewHolder,
                        String.format(
                            context.resources.getString(R.string.car_rental_approval),
                            carSelection.info.pickupAddress.city,
                            daysInfo
                        )
                    )
                }
            }
            "hotel" -> {
                viewHolder.type.setImageResource(R.drawable.ic_hotel_approval)
                if (approvalData.approvalInfo.status == Approval.APPROVED.status) {
                    setApprovalActionLayout(
                        viewHolder,
                        R.color.colorTextAccept,
                        R.string.hotel_request_approved
                    )
                } else if (approvalData.approvalInfo.status == Approval.DENIED.status) {
                    setApprovalActionLayout(
                        viewHolder,
                        R.color.colorLogoutIcon,
                        R.string.hotel_request_rejected
                    )
                } else {
                    // The hotel detail text is the city and a pluralized night count, built the
                    // same way as in history mode.
                    val nightCount = (approvalData.selectedOption as HotelSelection).nightCount
                    val nightsInfo = context.resources.getQuantityString(
                        R.plurals.no_of_nights, nightCount, nightCount
                    )
                    setDefaultLayout(
                        viewHolder,
                        context.resources.getString(
                            R.string.approval_hotel_details,
                            (approvalData.selectedOption as HotelSelection).city,
                            nightsInfo
                        )
                    )
                }
            }
            "train" -> {
                viewHolder.type.setImageResource(R.drawable.ic_train_approval)
                if (approvalData.approvalInfo.status == Approval.APPROVED.status) {
                    setApprovalActionLayout(
                        viewHolder,
                        R.color.colorTextAccept,
                        R.string.train_request_approved
                    )
                } else if (approvalData.approvalInfo.status == Approval.DENIED.status) {
                    setApprovalActionLayout(
                        viewHolder,
                        R.color.colorLogoutIcon,
                        R.string.train_request_rejected
                    )
                } else {
                    // Train details use the selection's start and stop locations directly, not a
                    // segment.
                    setDefaultLayout(
                        viewHolder,
                        context.resources.getString(
                            R.string.approval_train_details, (approvalData.selectedOption as FlightOrTrainSelection).startLocation,
                            (approvalData.selectedOption as FlightOrTrainSelection).stopLocation
                        )
                    )
                }
            }
        }
    }

    /**
     * Changes the matching item in place and redraws only its row. In PENDING mode, setting
     * APPROVED or DENIED turns that row into the banner layout. `first` throws
     * `NoSuchElementException` when no item has this id.
     */
    fun updateStatus(approvalId: Long, status: String) {
        val item = list.first { it.id == approvalId }
        item.approvalInfo.status = status
        // The position is searched for again so that `notifyItemChanged` targets the row holding
        // the item that was just changed.
        val position = list.indexOfFirst { it.id == approvalId }
        notifyItemChanged(position)
    }

    /**
     * Removes the first item with this id. If there is none, `indexOfFirst` returns -1 and
     * `removeAt(-1)` throws.
     */
    fun removeApproval(approvalId: Long) {
        val position = list.indexOfFirst { it.id == approvalId }
        list.removeAt(position)

        // Removing the last item takes the row count from 2 (the item plus the footer) to 0.
        // `notifyItemRemoved` would account for only one of those rows, so the whole list is
        // refreshed instead.
        if (list.isEmpty()) {
            notifyDataSetChanged()
        } else {
            notifyItemRemoved(position)
        }
    }

    /**
     * Tints the view itself, so the tint also applies to any icon set on it afterwards.
     */
    private fun setColorTint(view: ImageView, color: Int) {
        ImageViewCompat.setImageTintList(
            view,
            ColorStateList.valueOf(ContextCompat.getColor(context, color))
        )
    }

    /**
     * Hides the details, tints the icon white, fills the row with the given color resource, and
     * puts the status message in place of the traveler name, in white text. The divider is left as
     * `onBindViewHolder` set it, which is hidden.
     */
    private fun setApprovalActionLayout(
        viewHolder: ApprovalViewHolder,
        @ColorRes background: Int,
        @StringRes text: Int
    ) {
        viewHolder.details.visibility = View.GONE
        setColorTint(
            viewHolder.type, android.R.color.white
        )
        viewHolder.containerView.setBackgroundColor(
            ContextCompat.getColor(
                context,
                background
            )
        )
        viewHolder.travelerName.text = (context.resources.getString(text))
        viewHolder.travelerName.setTextColor(
            ContextCompat.getColor(
                context,
                android.R.color.white
            )
        )
    }

    /**
     * Undoes every change made by `setApprovalActionLayout` except the icon tint, which
     * `onBindViewHolder` has already reset to black. This matters because a recycled holder may
     * have been used for a banner row. It also shows the divider.
     */
    private fun setDefaultLayout(viewHolder: ApprovalViewHolder, details: String) {
        viewHolder.details.visibility = View.VISIBLE
        viewHolder.divider.visibility = View.VISIBLE
        val travelerNameColor = ContextCompat.getColor(
            context,
            R.color.colorBlack
        )
        viewHolder.travelerName.setTextColor(travelerNameColor)
        viewHolder.containerView.setBackgroundColor(
            ContextCompat.getColor(
                context,
                android.R.color.white
            )
        )
        viewHolder.details.text = details
    }
}
