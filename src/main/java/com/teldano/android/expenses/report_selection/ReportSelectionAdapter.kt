/*
 * Shows a list of selectable reports in which at most one row is checked, followed by one fixed
 * footer row that opens past trips. getItemCount adds one to reportList.size, and getItemViewType
 * and onBindViewHolder use the same index test to tell report rows from the footer.
 * selectedPosition is the shared state. Each selection path saves the old index, stores the new
 * one and notifies the affected rows so only one checkbox is drawn checked. Row picks and footer
 * taps go to the host through ReportSelectionListener.
 */
package com.teldano.android.expenses.report_selection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.expenses.ReportType
import com.teldano.android.expenses.SelectionReport

class ReportSelectionAdapter(
        private val context: Context,
        private val reportList: ArrayList<SelectionReport>,
        private val listener: ReportSelectionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index of the checked report row in reportList, or -1 when none has been chosen yet.
     */
    private var selectedPosition = -1

    /**
     * Host callbacks: one fires when a report row is chosen, the other when the footer's past
     * trips link is tapped.
     */
    interface ReportSelectionListener {
        fun onSelectReport(selectionReport: SelectionReport)
        fun onViewPastTrips()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // The type comes from getItemViewType, so only the two declared constants can arrive here;
        // any other value throws.
        val viewHolder = when (viewType) {
            TYPE_REPORT -> {
                ReportViewHolder(LayoutInflater.from(context).inflate(R.layout.item_reports_to_add, parent, false))
            }
            TYPE_DETAILS -> {
                InfoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_report_info, parent, false))
            }
            else -> {
                throw Exception("unknown report type")
            }
        }
        return viewHolder
    }


    /**
     * Appends at the end and redraws everything; the footer stays last because its position is
     * derived from reportList.size.
     */
    fun addToSelection(list: ArrayList<SelectionReport>) {
        reportList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Looks for a row with the same trip uuid. If none is found, the report is inserted at index 0
     * and checked; otherwise the existing row is checked. For example, with trips A and B listed
     * and B passed in, selectedPosition becomes 1. Rows whose trip is null match each other,
     * because null == null.
     */
    fun addSelectedItemFromListOfPastTrips(selectionReport: SelectionReport) {
        var indexExistingItem = -1
        for ((index, selectionReportItem: SelectionReport) in reportList.withIndex()) {
            if (selectionReportItem.trip?.uuid == selectionReport.trip?.uuid) {
                indexExistingItem = index
                break
            }
        }

        if (indexExistingItem == -1) {
            val previousSelected = selectedPosition
            // Set before the insert so the new row binds as checked; the old row is notified
            // first, while its index still refers to the list before the insert.
            selectedPosition = 0
            notifyItemChanged(previousSelected)

            reportList.add(0, selectionReport)
            notifyItemInserted(0)
        } else {
            val previousSelected = selectedPosition
            selectedPosition = indexExistingItem

            notifyItemChanged(previousSelected)
            notifyItemChanged(indexExistingItem)
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any index past the last report is the footer. For example, with 3 reports, positions 0
        // to 2 are reports and 3 is the footer.
        if (position <= reportList.size - 1) {
            renderReport(holder as ReportViewHolder, reportList[position], position)
        } else {
            renderFooter(holder as InfoViewHolder)
        }
    }

    private fun renderReport(holder: ReportViewHolder, selectionReport: SelectionReport, position: Int) {
        holder.title.text = if (selectionReport.type == ReportType.TRIP) {
            selectionReport.name
        } else {
            String.format(context.getString(R.string.report_for), selectionReport.name)
        }
        holder.date.text = selectionReport.date

        // Recomputed on every bind because holders are recycled and may still show an earlier
        // row's check state.
        holder.check.isChecked = position == selectedPosition

        holder.check.setOnCheckedChangeListener { compoundButton, _ ->
            //needed because check changes when  binding
            //onBind -> set checked -> trigger changes
            if (compoundButton.isPressed) {
                val previousSelectedPosition = selectedPosition
                // adapterPosition gives the row's current index even after insertions made since
                // it was bound.
                selectedPosition = holder.adapterPosition
                notifyItemChanged(previousSelectedPosition)

                listener.onSelectReport(selectionReport)
            }
        }

        // A tap anywhere on the row selects it, and both the old and the new rows are redrawn.
        holder.itemView.setOnClickListener {
            val previousSelectedPosition = selectedPosition
            selectedPosition = holder.adapterPosition
            notifyItemChanged(previousSelectedPosition)
            notifyItemChanged(selectedPosition)
            listener.onSelectReport(selectionReport)
        }
    }

    private fun renderFooter(holder: InfoViewHolder) {
        // Clips the footer's children to the container's outline.
        holder.container.clipToOutline = true
        holder.viewPastTrips.setOnClickListener {
            listener.onViewPastTrips()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position <= reportList.size - 1) TYPE_REPORT else TYPE_DETAILS
    }

    //last item is to view Details
    override fun getItemCount(): Int {
        // One extra slot for the footer, so an empty list still shows the footer alone.
        return reportList.size + 1
    }


    companion object {
        private const val TYPE_REPORT = 0
        private const val TYPE_DETAILS = 1
    }

    class ReportViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val check: CheckBox = view.findViewById(R.id.report_check)
        val title: TextView = view.findViewById(R.id.report_name)
        val date: TextView = view.findViewById(R.id.report_date)
    }

    class InfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val viewPastTrips: TextView = view.findViewById(R.id.view_past_trips)
        val container: ConstraintLayout = view.findViewById(R.id.container)
    }
}
