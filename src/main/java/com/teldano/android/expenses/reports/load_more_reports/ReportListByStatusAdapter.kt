/*
 * Shows a paged list of reports in a RecyclerView and adds one "load more" footer row while the
 * number of reports held differs from the total the server reported. getItemCount and
 * getItemViewType both compare listOfReports.size with totalReportCount, so the footer sits at
 * index listOfReports.size only while more reports remain. addReports appends a page, replaces the
 * total and redraws every row. Taps on a report row or on the footer are passed out through
 * OnAdapterClickListener.
 */
package com.teldano.android.expenses.reports.load_more_reports

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.teldano.android.R
import com.teldano.android.chat.cells.options.FormatPrice
import com.teldano.android.expenses.Report
import com.teldano.android.expenses.ReportStatus
import com.teldano.android.utils.TimeUtils

/**
 * This adapter holds and manages items filtered by status
 * [param] listOfReports - list of reports
 * [param] totalReportCount - total reports
 * [param] listener
 */
class ReportListByStatusAdapter(private val context: Context,
                                private val listOfReports: ArrayList<Report>,
                                private var totalReportCount: Int,
                                private val listener: OnAdapterClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids that getItemViewType returns and that onCreateViewHolder and onBindViewHolder
     * switch on.
     */
    companion object {
        private const val REPORT_TYPE = 0
        private const val LOAD_MORE_TYPE = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {

        REPORT_TYPE -> {
            val view = LayoutInflater.from(context).inflate(R.layout.item_report, parent, false)
            ReportViewHolder(view)
        }

        LOAD_MORE_TYPE -> {
            val view = LayoutInflater.from(context).inflate(R.layout.footer_load_more, parent, false)
            LoadMoreViewHolder(view)
        }

        else -> throw RuntimeException("Not registered view holder type=" + viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            REPORT_TYPE -> {
                // Report positions are always below listOfReports.size, because any position at or
                // past that index is the footer.
                renderReport(holder as ReportViewHolder, listOfReports[position])
            }
            LOAD_MORE_TYPE -> {
                renderLoadMore(holder as LoadMoreViewHolder)
            }
        }
    }

    /**
     * This method adds new reports to reports list
     * [param] list - new reports
     * [param] totalCount - total reports
     */
    fun addReports(list: ArrayList<Report>, totalCount: Int) {
        // The total is replaced, not added to, so the footer goes away once the held size equals
        // the latest total. For example, 20 held plus 10 new with a total of 30 gives 30 rows and
        // no footer.
        totalReportCount = totalCount
        listOfReports.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Example: 20 reports held out of 35 gives 21 items, and position 20 is the footer. When
        // the size equals the total, this branch is never taken.
        return if (listOfReports.size != totalReportCount && position >= listOfReports.size)
            LOAD_MORE_TYPE
        else REPORT_TYPE
    }

    private fun renderLoadMore(holder: LoadMoreViewHolder) {
        holder.loadMore.text = context.getString(R.string.load_more)

        // Each tap calls onLoadMore. The footer stays until addReports changes the counts.
        holder.loadMore.setOnClickListener {
            listener.onLoadMore()
        }
    }

    private fun renderReport(holder: ReportViewHolder, report: Report) {
        holder.reportName.text = report.trip?.description

        // Both trip dates are reformatted from yearFirstFormat into the trainTime pattern. When
        // trip is null, null is passed to formatDateStr.
        val startDate = TimeUtils.formatDateStr(report.trip?.startDate, TimeUtils.yearFirstFormat, TimeUtils.trainTime)
        val endDate = TimeUtils.formatDateStr(report.trip?.endDate, TimeUtils.yearFirstFormat, TimeUtils.trainTime)
        holder.reportDate.text = "$startDate - $endDate"

        // Sums every cost amount of every expense item, and a missing amount counts as 0.0. For
        // example, costs [10, 5] and [null, 2.5] give 17.5. Each item's costs list must be
        // non-null, and a null expenseItems leaves the total null.
        val totalReportCost = report.expenseItems?.sumByDouble { expense ->
            expense.costs!!.sumByDouble { it.amount ?: 0.0 }
        }
        // The status selects the label text, the text colour and the background colour resources.
        val status = ReportStatus.getReport(report.status)
        holder.statusLabel.text = context.getString(status.textResourceId)
        holder.statusLabel.setTextColor(ContextCompat.getColor(context, status.textColor))
        holder.statusLabel.setBackgroundColor(ContextCompat.getColor(context, status.backgroundColor))
        holder.reportAmount.text = FormatPrice.format(context.resources, totalReportCost)
        holder.itemView.setOnClickListener {
            listener.onShowReportDetails(report)
        }
    }

    /**
     * Adds one row for the footer whenever the held count differs from the total.
     */
    override fun getItemCount(): Int =
            if (listOfReports.size == totalReportCount) {
                listOfReports.size
            } else {
                listOfReports.size + 1
            }

    interface OnAdapterClickListener {
        fun onShowReportDetails(report: Report)
        fun onLoadMore()
    }

    class ReportViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val reportName = view.findViewById<View>(R.id.report_name) as TextView
        val reportDate = view.findViewById<View>(R.id.report_date) as TextView
        val statusLabel = view.findViewById<View>(R.id.report_status_label) as TextView
        val reportAmount = view.findViewById<View>(R.id.report_amount) as TextView

    }

    class LoadMoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The view is looked up as an AppCompatButton but exposed as a plain Button.
         */
        val loadMore: Button = view.findViewById<AppCompatButton>(R.id.load_more)
    }
}
