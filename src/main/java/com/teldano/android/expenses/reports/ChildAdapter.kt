/*
 * Shows a list of expense reports as rows of the item_expense_report layout. Each row displays the
 * trip description, the trip's start and end dates, a status label whose text and colours come
 * from ReportStatus, and the report total. Tapping a row passes that row's Report to the
 * ParentAdapter.ExpenseAdapterListener. The item count and each bind read listOfReports directly,
 * so the adapter reflects changes to that list only after it is notified of them.
 */
package com.teldano.android.expenses.reports

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.chat.cells.options.FormatPrice
import com.teldano.android.expenses.Report
import com.teldano.android.expenses.ReportStatus
import com.teldano.android.utils.TimeUtils

/**
 * Holds the reports by position, plus the context used for inflating layouts, resolving strings
 * and resolving colours.
 */
class ChildAdapter(
    private val context: Context,
    private val listOfReports: ArrayList<Report>,
    private val listener: ParentAdapter.ExpenseAdapterListener
) :
    RecyclerView.Adapter<ChildAdapter.ListViewHolder>() {

    /**
     * Passing false for attachToRoot leaves it to RecyclerView to add the row to the parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_expense_report, parent, false)

        return ListViewHolder(view)
    }

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        // The position must be within listOfReports, so the list may only change together with a
        // matching notify call.
        val report = listOfReports[position]
        // A report with no trip leaves the name blank instead of failing.
        holder.tripName.text = report.trip?.description
        // Clipping to the outline keeps the image within the outline of its background.
        holder.tripImage.clipToOutline = true
        // Both dates go through the same TimeUtils conversion from yearFirstFormat to trainTime,
        // so the start and end dates look alike.
        val startDate =
            TimeUtils.formatDateStr(
                report.trip?.startDate,
                TimeUtils.yearFirstFormat,
                TimeUtils.trainTime
            )
        val endDate =
            TimeUtils.formatDateStr(
                report.trip?.endDate,
                TimeUtils.yearFirstFormat,
                TimeUtils.trainTime
            )
        holder.tripDate.text =
            "$startDate - $endDate"
        val total = report.total()

        // Maps the report's raw status to a ReportStatus entry, which supplies the label's string
        // resource, text colour and background colour.
        val status = ReportStatus.getReport(report.status)
        holder.reportStatus.text = context.getString(status.textResourceId)
        holder.reportStatus.setTextColor(
            ContextCompat.getColor(context, status.textColor)
        )
        holder.reportStatus.setBackgroundColor(
            ContextCompat.getColor(
                context,
                status.backgroundColor
            )
        )
        // The total is always formatted with the fixed "EUR" code, whatever the report holds.
        holder.reportAmount.text = FormatPrice.format(total, "EUR")
        // The lambda captures this bind's report, and a recycled holder gets a new listener when
        // it is bound again.
        holder.itemView.setOnClickListener {
            listener.onReportClick(report)
        }
    }

    override fun getItemCount(): Int {
        return listOfReports.size
    }

    /**
     * Looks up each view once when the holder is created, so binding avoids repeated lookups; a
     * cast throws if the layout lacks an id or uses another view type for it.
     */
    class ListViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
        val tripImage = view.findViewById(R.id.trip_image) as ImageView
        val tripName = view.findViewById(R.id.trip_name) as TextView
        val tripDate = view.findViewById(R.id.trip_date) as TextView
        val reportStatus = view.findViewById(R.id.report_status) as TextView
        val reportAmount = view.findViewById(R.id.report_amount) as TextView
    }
}
