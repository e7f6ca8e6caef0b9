/*
 * RecyclerView adapter listing past trips as single-choice rows followed by a load-more footer.
 * Positions 0 to size-1 are trips and position size is the footer, so a list of 3 trips has 4
 * positions with the footer at index 3. The footer appears only when at least one trip exists.
 * selectedPosition holds the one chosen row; tapping a row or pressing its checkbox moves it and
 * rebinds the affected rows. The footer's button calls the listener, and the caller appends the
 * next page through addAll.
 */
package com.teldano.android.expenses.report_selection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.itinerary.ItineraryItem
import com.teldano.android.utils.TimeUtils

class PastTripsSelectionAdapter(private val context: Context,
                                private val reportList: ArrayList<ItineraryItem>,
                                private val listener: PastTripsSelectionAdapter.OnPastTripsLoadMoreListener
)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 means no row is chosen; any other value indexes reportList.
     */
    private var selectedPosition = -1

    fun clearSelection(){
        selectedPosition = -1
        // Rebinds every row so that any checkbox that was ticked is cleared.
        notifyDataSetChanged()
    }

    fun getSelectedItem(): ItineraryItem?{
        if (selectedPosition != -1) {
            return reportList[selectedPosition]
        } else {
            return null
        }
    }

    /**
     * Appends to the list passed into the constructor, so the caller's list grows too; a full
     * refresh also covers the footer appearing when the list was empty.
     */
    fun addAll(list: List<ItineraryItem>) {
        reportList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val result: RecyclerView.ViewHolder
        when (viewType) {
            TYPE_REPORT -> {
                val reportsView = LayoutInflater.from(context)
                        .inflate(R.layout.item_reports_to_add, parent, false)
                result = ReportViewHolder(reportsView)
            }
            LOAD_MORE_TYPE -> {
                val loadMoreView = LayoutInflater.from(context)
                        .inflate(R.layout.footer_load_more, parent, false)
                result = LoadMoreViewHolder(loadMoreView)
            }
            else -> throw Exception("unknown report type")
        }
        return result
    }

    override fun getItemViewType(position: Int): Int {
        // Only the index just past the last trip is the footer; e.g. with 3 trips, position 3 gets
        // LOAD_MORE_TYPE.
        return if (position == reportList.size) LOAD_MORE_TYPE else TYPE_REPORT
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Same test as getItemViewType, so the holder cast always matches the holder type that was
        // created.
        if (position == reportList.size) {
            renderLoadMore(holder as LoadMoreViewHolder)
        } else {
            renderReport(holder as ReportViewHolder, reportList[position], position)
        }
    }

    private fun renderLoadMore(holder: LoadMoreViewHolder) {
        holder.loadMore.text = context.getString(R.string.load_more)
        holder.loadMore.setOnClickListener({
            listener.onLoadMore()
        })
    }

    private fun renderReport(holder: ReportViewHolder,
                             selectionReport: ItineraryItem,
                             position: Int) {
        holder.title.text = selectionReport.tripName
        val start = TimeUtils.formatDateStr(
                selectionReport.interval.start, TimeUtils.yearFirstFormat, TimeUtils.trainTime)
        val stop = TimeUtils.formatDateStr(
                selectionReport.interval.stop, TimeUtils.yearFirstFormat, TimeUtils.trainTime)
        // The date line reads "start - stop", both formatted by TimeUtils from the trip interval.
        holder.date.text = "$start - $stop"
        // This runs while a recycled holder's previous listener may still be attached, which is
        // why that listener checks isPressed.
        holder.check.isChecked = (position == selectedPosition)
        // Only a real user press moves the selection; the press already ticks this row's box, so
        // only the previously chosen row is rebound to untick it.
        holder.check.setOnCheckedChangeListener({
            buttonView, isChecked ->
            if(buttonView.isPressed){
                val lastSelectedPosition = selectedPosition
                // adapterPosition gives the row's current index, which can differ from the
                // position captured at bind time after items change.
                selectedPosition = holder.adapterPosition
                notifyItemChanged(lastSelectedPosition)
            }
        })
        // A tap outside the checkbox changes no box directly, so both the old and the new row are
        // rebound; e.g. moving from row 0 to row 2 refreshes rows 0 and 2.
        holder.itemView.setOnClickListener({
            val lastSelectedPosition = selectedPosition
            selectedPosition = holder.adapterPosition
            notifyItemChanged(lastSelectedPosition)
            notifyItemChanged(selectedPosition)
        })
    }

    override fun getItemCount(): Int {
        // An empty list shows nothing at all, not even the footer.
        return if (reportList.isEmpty()) {
            0
        } else {
            // e.g. 5 trips give 6 items.
            reportList.size + 1 // +1 for the load more UI.
        }
    }

    class ReportViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val check: CheckBox = view.findViewById(R.id.report_check)
        val title: TextView = view.findViewById(R.id.report_name)
        val date: TextView = view.findViewById(R.id.report_date)
    }

    class LoadMoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val loadMore: Button = view.findViewById(R.id.load_more)
    }

    interface OnPastTripsLoadMoreListener {
        fun onLoadMore()
    }

    companion object {
        private const val TYPE_REPORT = 0
        private const val LOAD_MORE_TYPE = 1
    }
}
