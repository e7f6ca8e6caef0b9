/*
 * Shows categories as one flat, scrollable list in which each category is followed by its
 * subtypes, and lets the user pick one subtype. Category and subtype rows are located by adding up
 * subtype counts, so getItemCount, getItemViewType and the calculate helpers must all use the same
 * arithmetic. Selection is held twice: as a flat position for the check boxes and as a subtype for
 * the caller. A preselected subtype only takes effect when addAll runs, and both addAll and any
 * click report the selection through OnCategorySelectListener.
 */
package com.teldano.android.expenses.new_expense_item_form.category

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.teldano.android.R
import com.teldano.android.expenses.Category
import com.teldano.android.expenses.CategoryImage
import com.teldano.android.expenses.CategorySubtype
import com.teldano.android.utils.ParserUtils

/**
 * addAll appends to listOfCategories and it is never replaced, so every position computed here
 * counts from the first category ever added.
 */
class CategoryAdapter(private val context: Context,
                      private val listOfCategories: ArrayList<Category>,
                      private val previouslySelected: CategorySubtype?,
                      private val listener: OnCategorySelectListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val HEADER_TYPE = 0
        private const val CATEGORY_TYPE = 1
    }

    /**
     * The getter hides the stored subtype until a flat position is set. Code outside the adapter
     * can only read this value; it changes through addAll or a click.
     */
    var selectedCategory: CategorySubtype? = null
        private set
        get() {
            return if (selectedPosition != RecyclerView.NO_POSITION) field else null
        }

    /**
     * This is a flat adapter position that counts header rows too, not an index into a category's
     * types.
     */
    private var selectedPosition: Int = RecyclerView.NO_POSITION

    /**
     * Finds previouslySelected by equality in each category's types. Its flat position is the
     * category's index, plus the subtype counts of all earlier categories, plus the subtype index,
     * plus one for the header. For example, with A (2 subtypes) and B (3 subtypes), B's second
     * subtype gives 1 + 2 + 1 + 1 = 5, and the rows are A, A0, A1, B, B0, B1. If no subtype
     * matches, no selection is made and the listener is not called.
     */
    fun addAll(list: ArrayList<Category>) {
        listOfCategories.addAll(list)
        var index = 0
        for (category in listOfCategories) {
            val selectedSubcategory = category.types?.indexOf(previouslySelected)
            if (selectedSubcategory != null && selectedSubcategory != -1) {
                selectedPosition =
                        listOfCategories.indexOf(category)
                selectedPosition += selectedSubcategory
                selectedPosition += index
                selectedPosition++
                selectedCategory = previouslySelected
                listener.onCategorySelected(true)
                break
            }
            index += category.types?.size ?: 0
        }
        // The whole list is refreshed because the added rows and the restored check both change
        // what is shown.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder

        when (viewType) {
            CATEGORY_TYPE -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_reports_to_add, parent,
                                                                false)
                holder = CategoryViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_list_header, parent,
                                                                false)
                holder = HeaderViewHolder(view)
            }
        }

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            CATEGORY_TYPE -> {
                val (categoryIndex, subCategoryIndex) = calculateCategoryIndex(position)
                renderCategory(holder as CategoryViewHolder, categoryIndex, subCategoryIndex,
                               position)
            }
            HEADER_TYPE -> {
                // Position 0 is always the first category's header, so no lookup is needed.
                if (position == 0) {
                    renderHeader(holder as HeaderViewHolder, 0)
                } else {
                    val headerIndex = calculateHeaderIndex(position)
                    renderHeader(holder as HeaderViewHolder, headerIndex)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            HEADER_TYPE
        } else calculateType(position)
    }

    private fun renderHeader(holder: HeaderViewHolder, index: Int) {
        val category = listOfCategories[index]
        val title = ParserUtils.getTranslationText(context, category.translations)
        holder.headerText.text = title

        val categoryDrawable = CategoryImage.getImage(listOfCategories[index].key)
        holder.icon.setImageResource(categoryDrawable)
    }

    private fun renderCategory(holder: CategoryViewHolder,
                               categoryIndex: Int,
                               subCategoryIndex: Int,
                               position: Int) {
        val subcategory = listOfCategories[categoryIndex].types?.get(subCategoryIndex)

        // The row layout has a date field that category rows do not use, so it is hidden.
        holder.date.visibility = View.GONE

        val title = ParserUtils.getTranslationText(context, subcategory?.translations)
        holder.title.text = title

        // The checked state is set before the new listener is attached. A recycled holder can
        // still fire its old listener here, and the isPressed test below stops that from counting
        // as a selection.
        holder.check.isChecked = (position == selectedPosition)
        // Only a real touch counts, so changes to the checked state made by code during binding
        // are ignored.
        holder.check.setOnCheckedChangeListener({ button, _ ->
                                                    if (button.isPressed) {
                                                        selectCategoryAtPosition(position,
                                                                                 subcategory)
                                                    }
                                                })

        holder.itemView.setOnClickListener {
            selectCategoryAtPosition(position, subcategory)
        }
    }

    /**
     * Both the old and the new rows are rebound, so only one check box shows as checked.
     */
    private fun selectCategoryAtPosition(position: Int, category: CategorySubtype?) {
        val previouslySelectedPosition = selectedPosition
        selectedPosition = position
        selectedCategory = category
        notifyItemChanged(previouslySelectedPosition)
        notifyItemChanged(position)
        listener.onCategorySelected(true)
    }

    // The flat list holds each category header followed by its subtypes.
    private fun calculateType(position: Int): Int {
        // In each pass, headerIndex - 1 is the current category and currentPosition is the total
        // of all earlier subtype counts. Their sum is that category's header position, and the
        // category's subtypes fill the rows just after it. With A (2) and B (3), position 4 is
        // past A's last row (2), so B's header is at 3 and 4 is a CATEGORY_TYPE row. If the
        // position is beyond every category, -1 is returned.
        val size = listOfCategories.size
        if (size > 0) {
            var headerIndex = 0
            var currentPosition = 0
            do {
                val categorySize = listOfCategories[headerIndex++].types?.size
                val isHeader = position == currentPosition + headerIndex - 1
                if (position <= currentPosition + headerIndex - 1 + (categorySize ?: 0)) {
                    return if (isHeader) {
                        HEADER_TYPE
                    } else {
                        CATEGORY_TYPE
                    }
                } else {
                    currentPosition += listOfCategories[headerIndex - 1].types?.size ?: 0
                }
            } while (headerIndex < size)
        }
        return -1
    }

    private fun calculateCategoryIndex(position: Int): Pair<Int, Int> {
        val size = listOfCategories.size
        if (size > 0) {
            var index = 0
            var currentPosition = 0
            do {
                val categorySize = listOfCategories[index++].types?.size
                if (position <= currentPosition + index - 1 + (categorySize ?: 0)) {
                    // This is position minus the header's position minus one. Position 5 in the
                    // A/B example gives (1, 1), which is B's second subtype.
                    val subCategoryIndex = position - currentPosition - 1 - (index - 1)
                    return Pair(index - 1, subCategoryIndex)
                } else {
                    currentPosition += listOfCategories[index - 1].types?.size ?: 0
                }
            } while (index < size)
        }
        // This fallback is reached only for an empty list or a position beyond the last row.
        return Pair(0, 0)
    }

    /**
     * This returns the category index only when the position is exactly a header. It is called
     * only for positions that getItemViewType has already marked as headers.
     */
    private fun calculateHeaderIndex(position: Int): Int {
        val size = listOfCategories.size
        if (size > 0) {
            var index = 0
            var currentPosition = 0
            do {
                val categorySize = listOfCategories[index++].types?.size
                if (position <= currentPosition + index - 1 + (categorySize ?: 0)) {
                    if (position == currentPosition + index - 1) {
                        return index - 1
                    }
                } else {
                    currentPosition += listOfCategories[index - 1].types?.size ?: 0
                }
            } while (index < size)
        }
        return 0
    }

    override fun getItemCount(): Int {
        var count = 0
        listOfCategories.forEach {
            count += it.types?.size ?: 0
        }
        // One row for each subtype plus one header row for each category. A category with null
        // types still counts as a header.
        return count + listOfCategories.size
    }

    /**
     * The check box, name and date views come from the reused item_reports_to_add layout.
     */
    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val check = view.findViewById<CheckBox>(R.id.report_check)
        val title = view.findViewById<TextView>(R.id.report_name)
        val date = view.findViewById<TextView>(R.id.report_date)
    }

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon = view.findViewById<ImageView>(R.id.header_icon)
        val headerText = view.findViewById<TextView>(R.id.header_text)
    }

    interface OnCategorySelectListener {
        fun onCategorySelected(selected: Boolean)
    }
}
