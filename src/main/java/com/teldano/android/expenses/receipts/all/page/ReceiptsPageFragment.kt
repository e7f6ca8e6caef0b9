/*
 * Shows the receipts from the presenter as a vertical list of date sections. Each section holds a
 * three-column grid of thumbnails, and a final "load more" row appears while the presenter reports
 * that not all receipts are loaded. The outer ReceiptsPageAdapter regroups the presenter's
 * receipts by parsedDate on every count and bind. It hands each group to a ReceiptsSectionAdapter,
 * which binds thumbnails and selection checkboxes. Taps, long presses, retry and load-more go back
 * to the presenter, which drives the view through the contract callbacks.
 */
package com.teldano.android.expenses.receipts.all.page

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.VoyaApp
import com.teldano.android.base.mvp.BaseFragment
import com.teldano.android.base.toVisibility
import com.teldano.android.expenses.Receipt
import com.teldano.android.utils.TimeUtils
import kotlinx.android.synthetic.main.fragment_receipts.*

class ReceiptsPageFragment : BaseFragment<ReceiptsPageContract.Presenter>(), ReceiptsPageContract.View {

    protected lateinit var adapter: ReceiptsPageAdapter
    // Set only through newInstance and read by showEmptyList, so an instance built another way
    // throws on first access to these lateinit texts.
    protected lateinit var emptyListHeader: String
    protected lateinit var emptyListSubtitle: String
    // The ordinals are used as the RecyclerView view type ints, with ITEM_EXPENSE as 0 and
    // LOAD_MORE as 1. Creation and lookup both compare by ordinal, so they stay consistent with
    // each other.
    enum class ItemViewType { ITEM_EXPENSE, LOAD_MORE }

    companion object {
        fun newInstance(emptyListHeader: String, emptyListSubtitle: String): ReceiptsPageFragment {
            val fragment = ReceiptsPageFragment()
            fragment.emptyListHeader = emptyListHeader
            fragment.emptyListSubtitle = emptyListSubtitle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_receipts, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val mLayoutManager = LinearLayoutManager(context)
        // The adapter is assigned before subscribe and loadReceipts. Presenter callbacks such as
        // reloadReceipts can then reach the lateinit adapter.
        adapter = ReceiptsPageAdapter()

        recycler_view_receipts.layoutManager = mLayoutManager
        recycler_view_receipts.setHasFixedSize(true)
        recycler_view_receipts.adapter = adapter
        mPresenter.subscribe()
        mPresenter.loadReceipts()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the subscribe in onViewCreated, so the presenter stops working on a view that
        // no longer exists.
        mPresenter.unsubscribe()
    }

    override fun setPresenter(presenter: ReceiptsPageContract.Presenter) {
        mPresenter = presenter
    }

    override fun reloadReceipts() {
        adapter.reloadReceipts()
    }

    override fun showErrorView(show: Boolean) {
        // The texts, the retry visibility and the click listener are set on every call, even when
        // the view is being hidden. Retry starts a fresh loadReceipts.
        error_view.visibility = show.toVisibility()
        error_view.findViewById<TextView>(R.id.retry).visibility = View.VISIBLE
        error_view.findViewById<TextView>(R.id.error_title).text = getString(R.string.oops)
        error_view.findViewById<TextView>(R.id.error_message).text = getString(R.string.error_loyalty_check)
        error_view.findViewById<TextView>(R.id.retry).setOnClickListener {
            mPresenter.loadReceipts()
        }
    }

    override fun showErrorToastView() {
        activity?.let{
            Toast.makeText(it, getString(R.string.oops), Toast.LENGTH_SHORT).show()
        }
    }

    override fun showEmptyList(show: Boolean) {
        // Texts come from the lateinit fields, so this requires the fragment to have been made by
        // newInstance.
        empty_list_warning.visibility = show.toVisibility()
        empty_list_warning.findViewById<TextView>(R.id.empty_header).text = emptyListHeader
        empty_list_warning.findViewById<TextView>(R.id.empty_info).text = emptyListSubtitle
    }

    override fun showLoadingIndicator(show: Boolean) {
        progress_indicator.visibility = show.toVisibility()
    }

    override fun updateSelectionState(selection: Boolean) {
        adapter.updateSelectionState(selection)
    }

    inner class ReceiptsPageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var selectionIsActive = false
        /**
         * Shared with every section's inner RecyclerView, so thumbnail holders recycle across
         * sections instead of each grid keeping its own pool.
         */
        private val viewPool = RecyclerView.RecycledViewPool()

        fun reloadReceipts() {
            // Posting delays notifyDataSetChanged until the current main-thread message finishes,
            // rather than running it inside the caller.
            Handler().post { notifyDataSetChanged() }
        }

        fun updateSelectionState(selection: Boolean) {
            // The flag is only read when a section is bound, so the posted full refresh is what
            // makes existing sections pick it up.
            selectionIsActive = selection
            Handler().post {
                notifyDataSetChanged()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val viewHolder: RecyclerView.ViewHolder
            if (viewType == ItemViewType.ITEM_EXPENSE.ordinal) {
                val view = LayoutInflater.from(context).inflate(R.layout.item_receipt_parent, parent,
                        false)
                viewHolder = ReceiptListViewHolder(view)
            } else if (viewType == ItemViewType.LOAD_MORE.ordinal) {
                val view = LayoutInflater.from(context).inflate(R.layout.item_load_more,
                        parent, false)
                viewHolder = LoadMoreViewHolder(view)
            } else {
                // Only the two ordinals from getItemViewType can arrive here.
                throw Exception("unknown report type")
            }

            return viewHolder
        }

        override fun getItemViewType(position: Int): Int {
            // Only the last position can be the load-more row, and only while getAllReceiptsLoaded
            // is false. Once all receipts are loaded, the last position is an ordinary section.
            return if (position == itemCount - 1) {
                if (mPresenter.getAllReceiptsLoaded()) ItemViewType.ITEM_EXPENSE.ordinal
                else ItemViewType.LOAD_MORE.ordinal
            } else {
                ItemViewType.ITEM_EXPENSE.ordinal
            }
        }

        override fun getItemCount(): Int {
            // Counts distinct parsedDate values, not receipts. For example, dates A, A, B, C, C, C
            // give 3 groups, so the count is 4 with the load-more row or 3 without. An empty list
            // gives 0, so binding never calls last() on an empty list.
            mPresenter.getReceipts().run {
                if (this.isEmpty()) return 0 else {
                    val expenseList = mPresenter.getReceipts()
                    val groupedReceipts = expenseList.groupBy { it.parsedDate }

                    return if (mPresenter.getAllReceiptsLoaded()) {
                        groupedReceipts.size
                    } else {
                        (groupedReceipts.size + 1) // +1 for load more button
                    }
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Receipts are sorted by parsedDate, parsed with TimeUtils.expenseFormat, then
            // reversed so the newest date comes first. groupBy keeps that first-seen order, which
            // makes the index of keys and values match the adapter position.
            val expenseList = mPresenter.getReceipts().sortedBy {
                TimeUtils.expenseFormat.parse(it.parsedDate)
            }.reversed()
            val groupedReceipts = expenseList.groupBy { it.parsedDate }
            val receiptTitles = ArrayList(groupedReceipts.keys)
            val receiptLists = ArrayList(groupedReceipts.values)

            // With dates A, B, C and more to load, positions 0 to 2 are sections and position 3 is
            // the load-more row. When all are loaded, position 2 renders the last group through
            // this branch.
            if (position == itemCount - 1) {
                // indicates last position so display correct content
                if (mPresenter.getAllReceiptsLoaded()) {
                    // The cast holds because getItemViewType returned ITEM_EXPENSE for this last
                    // position when all receipts were loaded.
                    renderReceiptSection(holder as ReceiptListViewHolder, receiptTitles.last().toString(),
                            ArrayList(receiptLists.last()))
                } else {
                    renderLoadMore(holder as LoadMoreViewHolder)
                }
            } else {
                renderReceiptSection(holder as ReceiptListViewHolder, receiptTitles[position].toString(),
                        ArrayList(receiptLists[position]))
            }
        }

        private fun renderLoadMore(holder: LoadMoreViewHolder) {
            // Each tap asks the presenter for another page. The adapter learns of the new data
            // through reloadReceipts.
            holder.loadMore.setOnClickListener {
                mPresenter.loadReceipts()
            }
        }

        private fun renderReceiptSection(holder: ReceiptListViewHolder, receiptTitle: String,
                                         receiptList: ArrayList<Receipt>) {
            holder.header.text = receiptTitle

            receiptList.run {
                if (this.size > 1) {
                    // Sorts the copy made in onBindViewHolder, so the presenter's list order is
                    // unchanged. Receipts within one date appear newest-created first.
                    sortByDescending { it.createdDate}
                }
            }

            val recyclerView = holder.recyclerView
            val layoutManager = GridLayoutManager(recyclerView.context, 3)
            // When the outer list prefetches this row, the grid also prepares its first four
            // thumbnails ahead of display.
            layoutManager.initialPrefetchItemCount = 4

            recyclerView.layoutManager = layoutManager
            // A new section adapter is made on each bind, capturing the current selectionIsActive
            // value. A later change needs a rebind to show up.
            recyclerView.adapter = ReceiptsSectionAdapter(receiptList, selectionIsActive)
            recyclerView.setRecycledViewPool(viewPool)
        }

        inner class ReceiptListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val header: TextView = view.findViewById(R.id.header)
            val recyclerView: RecyclerView = view.findViewById(R.id.receipt_container)
        }

        inner class LoadMoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val loadMore: Button = view.findViewById<AppCompatButton>(R.id.load_more)
        }
    }


    inner class ReceiptsSectionAdapter(
        private val receipts: ArrayList<Receipt>,
        private val selectionIsActive: Boolean) : RecyclerView.Adapter<ReceiptsSectionAdapter.ExpenseViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpenseViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_receipt_image, parent,
                    false)
            return ExpenseViewHolder(view)
        }

        override fun getItemCount(): Int {
            return receipts.size
        }


        override fun onBindViewHolder(holder: ExpenseViewHolder, position: Int) {
            val expense = receipts[position]
            renderReceipt(holder, expense, position)
        }

        private fun renderReceipt(holder: ExpenseViewHolder, expense: Receipt, position: Int) {
            if (expense.thumbnail.isNullOrEmpty()) {
                // The fragment's context is force-unwrapped, so binding while detached throws.
                holder.image.setImageDrawable(context!!.getDrawable(R.drawable.ic_receipt_placeholder))
            } else {
                // Picasso shows the placeholder while loading and the same drawable if loading
                // fails.
                VoyaApp.picassoInstance.load(expense.thumbnail)
                    .placeholder(R.drawable.hotel_placeholder_bg)
                    .error(R.drawable.hotel_placeholder_bg)
                    .into(holder.image)
            }

            holder.check.visibility = if (!selectionIsActive) View.GONE else View.VISIBLE
            // Set on every bind, so a recycled holder never keeps the previous receipt's check
            // state.
            holder.check.isChecked = mPresenter.receiptIsSelected(expense)

            // Clips the image to its view outline, so thumbnails follow the shape of the view's
            // background.
            holder.image.clipToOutline = true
            holder.image.setOnClickListener {
                mPresenter.selectReceipt(expense)
            }

            // Returning true consumes the long press, so the tap listener does not also fire. A
            // long press only turns selection mode on through the presenter, and it does not
            // select the pressed receipt itself.
            holder.image.setOnLongClickListener {
                mPresenter.setSelectionState(true)
                true
            }
        }

        inner class ExpenseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val image: ImageView = view.findViewById(R.id.receipt_image)
            val check: CheckBox = view.findViewById(R.id.image_selection)
        }
    }
}
