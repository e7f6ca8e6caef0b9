/*
 * Builds a vertical list whose optional first row summarises unassigned receipts and whose other
 * rows are one section per report status, each holding a horizontally scrolling nested list of
 * that status's reports. getItemViewType and onBindViewHolder both treat row 0 as the summary only
 * when unassignedReceiptsCount is non-zero, and getItemCount derives the row count from the
 * distinct statuses in reportList, so these three must agree. renderReports maps a row position to
 * a section, and populateReport wires the nested RecyclerView to a ChildAdapter, a snap helper and
 * a RecycledViewPool shared by every section. Taps go to the ExpenseAdapterListener, and
 * deleteReport and updateReport edit reportList in place before redrawing everything.
 */
package com.teldano.android.expenses.reports

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.teldano.android.R
import com.teldano.android.expenses.Report
import com.teldano.android.expenses.ReportStatus

/**
 * unassignedReceiptsCount is fixed for the adapter's life; zero hides the summary row and shifts
 * every section up by one position. reportList is the same list object that deleteReport and
 * updateReport later change.
 */
class ParentAdapter(
    private val context: Context,
    private val reportList: ArrayList<Report>,
    private val unassignedReceiptsCount: Int,
    private val listener: ExpenseAdapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives taps on the summary row and on a section's see-all label, which passes that
     * section's status; onReportClick is not called in this class, since the listener is handed on
     * to each ChildAdapter.
     */
    interface ExpenseAdapterListener {
        fun onViewUnassignedReceipts()
        fun onShowReportsByStatus(status: ReportStatus)
        fun onReportClick(report: Report)
    }

    class ReportViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val headerLabel: TextView = view.findViewById(R.id.header_label)
        val seeAll: TextView = view.findViewById(R.id.see_all)
        val reportList: RecyclerView = view.findViewById(R.id.report_recycler_view)
    }

    class ReceiptSummaryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val unassignedReceipts: TextView = view.findViewById(R.id.unassigned_receipts_count)
        val container: ConstraintLayout = view.findViewById(R.id.receipt_container)
    }

    companion object {
        const val UNASSIGNED_RECEIPTS_TYPE = 0
        const val REPORT_TYPE = 1
    }

    /**
     * One pool is given to every nested list, so item views scrolled out of one section can be
     * reused by another instead of being inflated per section.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    /**
     * viewType comes from getItemViewType, which returns only the two constants above, so the else
     * branch is reached only from some other caller.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
            UNASSIGNED_RECEIPTS_TYPE -> {
                inflate(R.layout.item_recepits_summary, parent).run(::ReceiptSummaryViewHolder)
            }
            REPORT_TYPE -> {
                inflate(R.layout.item_expense_report_list, parent).run(::ReportViewHolder)
            }
            else -> throw Exception("unknown report type")
        }

    /**
     * attachToRoot is false because RecyclerView attaches the view itself; parent is passed so the
     * layout's params are resolved against it.
     */
    private fun inflate(layoutId: Int, parent: ViewGroup) = LayoutInflater.from(context).inflate(layoutId, parent, false)

    /**
     * Removes at most the first report with that id; an unknown id changes nothing but still
     * redraws. A full notify is used because removing a status's last report drops a whole section
     * and shifts later rows.
     */
    fun deleteReport(reportId: Int) {
        reportList.find { it.id == reportId }?.let { reportList.remove(it) }
        notifyDataSetChanged()
    }

    /**
     * A report with the same id must already be in the list; otherwise indexOfFirst returns -1 and
     * the assignment throws IndexOutOfBoundsException. A changed status can move the report to
     * another section, hence the full redraw.
     */
    fun updateReport(report: Report) {
        val index = reportList.indexOfFirst { it.id == report.id }
        reportList[index] = report
        notifyDataSetChanged()
    }

    /**
     * start is the number of rows before the first section: 0 without the summary row, 1 with it.
     * The casts rely on getItemViewType making the same split.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (unassignedReceiptsCount == 0) {
            renderReports(0, position, holder as ReportViewHolder)
        } else {
            when (position) {
                0 -> populateUnassignedReceipts(holder as ReceiptSummaryViewHolder, unassignedReceiptsCount)
                else -> {
                    renderReports(1, position, holder as ReportViewHolder)
                }
            }
        }
    }

    /**
     * Sections keep the fixed order REJECTED, DRAFT, SUBMITTED, VALIDATED. Row start+k shows the
     * k-th of these statuses that has reports. Statuses are compared as
     * strings against the enum names.
     */
    private fun renderReports(start: Int, position: Int, holder: ReportViewHolder) {
        // The four flags follow the fixed section order, and the indices of the true ones give
        // each row's section. Example: only DRAFT and VALIDATED present with a summary row (start
        // 1): position 2 gives offset 1, present indices [1, 3], so sectionIndex 3. An offset past
        // the present sections falls back to the raw offset.
        val sectionIndex = listOf(
            reportList.any { it.status == ReportStatus.REJECTED.name },
            reportList.any { it.status == ReportStatus.DRAFT.name },
            reportList.any { it.status == ReportStatus.SUBMITTED.name || it.status == ReportStatus.TO_BE_SUBMITTED.name },
            reportList.any { it.status == ReportStatus.VALIDATED.name }
        ).withIndex().filter { it.value }.map { it.index }.getOrNull(position - start) ?: (position - start)
        // Each branch shows the first present status at or after sectionIndex; since sectionIndex
        // normally comes from a present status, its first test matches. With the fallback, an
        // offset of 4 or more matches no branch and the holder keeps what it showed before.
        when (start + sectionIndex) {
            start -> when {
                reportList.any { it.status == ReportStatus.REJECTED.name } -> populateRejectedReport(
                    holder,
                    ArrayList(reportList.filter { it.status == ReportStatus.REJECTED.name })
                )
                reportList.any { it.status == ReportStatus.DRAFT.name } -> populateDraftReport(
                    holder,
                    ArrayList(reportList.filter { it.status == ReportStatus.DRAFT.name })
                )
                reportList.any { it.status == ReportStatus.SUBMITTED.name || it.status == ReportStatus.TO_BE_SUBMITTED.name } -> populateSubmittedReports(
                    holder,
                    ArrayList(reportList.filter { it.status == ReportStatus.SUBMITTED.name || it.status == ReportStatus.TO_BE_SUBMITTED.name })
                )
                reportList.any { it.status == ReportStatus.VALIDATED.name } -> populateValidatedReports(
                    holder,
                    ArrayList(reportList.filter { it.status == ReportStatus.VALIDATED.name })
                )
            }
            start + 1 -> when {
                reportList.any { it.status == ReportStatus.DRAFT.name } -> populateDraftReport(
                    holder,
                    ArrayList(reportList.filter { it.status == ReportStatus.DRAFT.name })
                )
                reportList.any { it.status == ReportStatus.SUBMITTED.name || it.status == ReportStatus.TO_BE_SUBMITTED.name } -> populateSubmittedReports(
                    holder,
                    ArrayList(reportList.filter { it.status == ReportStatus.SUBMITTED.name || it.status == ReportStatus.TO_BE_SUBMITTED.name })
                )
                reportList.any { it.status == ReportStatus.VALIDATED.name } -> populateValidatedReports(
                    holder,
                    ArrayList(reportList.filter { it.status == ReportStatus.VALIDATED.name })
                )
            }
            start + 2 -> when {
                reportList.any { it.status == ReportStatus.SUBMITTED.name || it.status == ReportStatus.TO_BE_SUBMITTED.name } -> populateSubmittedReports(
                    holder,
                    ArrayList(reportList.filter { it.status == ReportStatus.SUBMITTED.name || it.status == ReportStatus.TO_BE_SUBMITTED.name })
                )
                reportList.any { it.status == ReportStatus.VALIDATED.name } -> populateValidatedReports(
                    holder,
                    ArrayList(reportList.filter { it.status == ReportStatus.VALIDATED.name })
                )
            }
            start + 3 -> when {
                reportList.any { it.status == ReportStatus.VALIDATED.name } -> populateValidatedReports(
                    holder,
                    ArrayList(reportList.filter { it.status == ReportStatus.VALIDATED.name })
                )
            }
        }
    }

    /**
     * Example: REJECTED, SUBMITTED and TO_BE_SUBMITTED reports plus unassigned receipts give 3
     * distinct statuses + 1 = 4, minus 1 for the shared section = 3 rows. Every distinct status
     * string counts, including any no section shows.
     */
    override fun getItemCount(): Int {
        // TO_BE_SUBMITTED reports are shown in the submitted section, so they only need a row of their own when no SUBMITTED report exists
        val  size =  if (unassignedReceiptsCount == 0) reportList.distinctBy { it.status }.size else reportList.distinctBy { it.status }.size + 1
        val sharesSubmittedSection = reportList.any { it.status == ReportStatus.TO_BE_SUBMITTED.name } && reportList.any { it.status == ReportStatus.SUBMITTED.name }
        return if (sharesSubmittedSection) size -1 else size
    }

    private fun populateDraftReport(holder: ReportViewHolder, list: ArrayList<Report>) {
        val title = context.getString(R.string.draft_reports)
        populateReport(title, holder, list, ReportStatus.DRAFT)
    }

    private fun populateRejectedReport(holder: ReportViewHolder, list: ArrayList<Report>) {
        val title = context.getString(R.string.reports_rejected)
        populateReport(title, holder, list, ReportStatus.REJECTED)
    }

    /**
     * Also receives the TO_BE_SUBMITTED reports, yet the see-all callback for this section still
     * gets SUBMITTED.
     */
    private fun populateSubmittedReports(holder: ReportViewHolder, list: ArrayList<Report>) {
        val title = context.getString(R.string.reports_submitted)
        populateReport(title, holder, list, ReportStatus.SUBMITTED)
    }

    private fun populateValidatedReports(holder: ReportViewHolder, list: ArrayList<Report>) {
        val title = context.getString(R.string.reports_validated)
        populateReport(title, holder, list, ReportStatus.VALIDATED)
    }

    private fun populateReport(title: String, holder: ReportViewHolder, list: ArrayList<Report>, status: ReportStatus) {
        holder.headerLabel.text = title

        // A new horizontal layout manager and a new ChildAdapter are set on each bind, so a
        // recycled holder shows only the list passed in now.
        val layoutManager = LinearLayoutManager(holder.reportList.context, LinearLayoutManager.HORIZONTAL, false)

        // Lets the nested list lay out its first 4 items ahead of time while the outer list
        // scrolls it toward the screen.
        layoutManager.initialPrefetchItemCount = 4

        with(holder.reportList) {
            val startSnapHelper: SnapHelper = StartSnapHelper()
            // Attaching a SnapHelper registers it as the fling listener and throws if one is
            // already set, so a recycled holder keeps the helper from its first bind.
            if (onFlingListener == null) startSnapHelper.attachToRecyclerView(this)
            this.layoutManager = layoutManager
            adapter = ChildAdapter(context, list, listener)
            setRecycledViewPool(viewPool)
        }
        // Replaces any click listener left by an earlier bind of this recycled holder.
        holder.seeAll.setOnClickListener { listener.onShowReportsByStatus(status)}
    }

    private fun populateUnassignedReceipts(holder: ReceiptSummaryViewHolder, receiptCount: Int) {
        // getQuantityString picks the plural form for receiptCount and also substitutes it as the
        // format argument, so counts such as 1 and 5 can get different wording.
        holder.unassignedReceipts.text = context.resources.getQuantityString(R.plurals.unassigned_receipts,  receiptCount, receiptCount)
        holder.container.setOnClickListener { listener.onViewUnassignedReceipts() }
    }

    /**
     * Must match the split in onBindViewHolder, whose casts fail if a position gets the other
     * holder type.
     */
    override fun getItemViewType(position: Int): Int = if (unassignedReceiptsCount != 0 && position == 0) UNASSIGNED_RECEIPTS_TYPE else REPORT_TYPE
}
