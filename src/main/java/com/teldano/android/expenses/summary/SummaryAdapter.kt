/*
 * Builds a fixed five-row RecyclerView list that summarises a trip: a progress row, a trip details
 * header, the trip details, an expense items header, and one row holding every expense.
 * getItemViewType maps each position to a view type, and onCreateViewHolder inflates the layout
 * for that type. onBindViewHolder then picks a render method by position. The expense row is
 * filled by inflating one child view per ExpenseItem into a LinearLayout, using a separate layout
 * for centrally paid items. Taps on the two city icons go to the OnTripDetailsClickListener passed
 * to the constructor.
 */
package com.teldano.android.expenses.summary

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.base.toInvisible
import com.teldano.android.chat.cells.options.FormatPrice
import com.teldano.android.expenses.Category
import com.teldano.android.expenses.CategoryImage
import com.teldano.android.expenses.ExpenseItem
import com.teldano.android.expenses.ExpenseStatus
import com.teldano.android.expenses.Trip
import com.teldano.android.utils.ParserUtils
import com.teldano.android.utils.TimeUtils

/**
 * categories supplies the translated label and image for each expense, matched by the expense's
 * category key. totalPrice is shown exactly as passed.
 */
class SummaryAdapter(private val context: Context, private val listOfExpenses: List<ExpenseItem>,
                     private val trip: Trip, private val categories: ArrayList<Category>,
                     private val totalPrice: String, private val listener: OnTripDetailsClickListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These values are view types, but onBindViewHolder also compares them with positions.
     * PROGRESS_TYPE (0), HEADER_TYPE (1), TRIP_DETAILS_TYPE (2) and EXPENSE_SUMMARY_TYPE (4) equal
     * the positions they render. No type 3 exists because position 3 reuses HEADER_TYPE.
     */
    companion object {
        private const val PROGRESS_TYPE = 0
        private const val HEADER_TYPE = 1
        private const val TRIP_DETAILS_TYPE = 2
        private const val EXPENSE_SUMMARY_TYPE = 4
        /**
         * This count must match the positions 0 to 4 that getItemViewType handles, since any other
         * position makes it throw.
         */
        private const val ITEM_COUNT = 5
    }

    private var showAllowanceDetails = false

    /**
     * Views are inflated against parent with attachToRoot false, so they get the parent's layout
     * params and RecyclerView attaches them itself. Any viewType other than the four constants
     * throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            PROGRESS_TYPE -> {
                holder = ProgressViewHolder(LayoutInflater.
                        from(context).inflate(R.layout.item_adapter_progress, parent, false))
            }
            HEADER_TYPE -> {
                holder = HeaderViewHolder(LayoutInflater.
                        from(context).inflate(R.layout.item_expense_summary_header, parent, false))
            }
            TRIP_DETAILS_TYPE -> {
                holder = TripDetailsViewHolder(LayoutInflater.
                        from(context).inflate(R.layout.item_trip_details, parent, false))
            }
            EXPENSE_SUMMARY_TYPE -> {
                holder = ExpenseListViewHolder(LayoutInflater.
                        from(context).inflate(R.layout.item_expense_list, parent, false))
            }
            else -> {
                throw Exception("unknown report type")
            }
        }
        return holder
    }

    /**
     * The switch is on position, not on the holder's view type. Each cast holds only because
     * getItemViewType returns the matching type for the same position. Position 3 is caught by
     * HEADER_TYPE + 2, so the second header gets the expense items text.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (position) {
            PROGRESS_TYPE -> {
                renderProgressView(holder as ProgressViewHolder)
            }
            HEADER_TYPE -> {
                renderHeader(holder as HeaderViewHolder, context.getString(R.string.trip_details))
            }
            TRIP_DETAILS_TYPE -> {
                renderTripDetails(holder as TripDetailsViewHolder, trip)
            }
            HEADER_TYPE + 2 -> {
                renderHeader(holder as HeaderViewHolder, context.getString(R.string.expense_items))
            }
            EXPENSE_SUMMARY_TYPE -> {
                renderExpenseSummary(holder as ExpenseListViewHolder)
            }
        }
    }

    /**
     * Position 2 is the trip details row. Rebinding it runs renderTripDetails again, which
     * re-reads the current fields of trip.
     */
    fun updateTripDetails() {
        notifyItemChanged(2)
    }

    /**
     * The first two steps are shown checked and cannot be changed, and both dividers take the same
     * colour. The third check box is checked and enabled but not clickable.
     */
    private fun renderProgressView(holder: ProgressViewHolder) {
        holder.firstCheckBox.isChecked = true
        holder.firstCheckBox.isEnabled = false
        holder.firstCheckBox.isClickable = false
        holder.secondCheckBox.isChecked = true
        holder.secondCheckBox.isEnabled = false
        holder.secondCheckBox.isClickable = false
        holder.firstDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.colorDarkBlue110))
        holder.secondDivider.setBackgroundColor(ContextCompat.getColor(context, R.color.colorDarkBlue110))
        holder.thirdCheckBox.isChecked = true
        holder.thirdCheckBox.isEnabled = true
        holder.thirdCheckBox.isClickable = false
        holder.thirdStep.isChecked = true
    }

    private fun renderHeader(holder: HeaderViewHolder, text: String) {
        holder.headerLabel.text = text
    }

    private fun renderTripDetails(holder: TripDetailsViewHolder, trip: Trip) {
        holder.tripName.text = trip.description
        // Each date is passed to TimeUtils.formatDateStr with yearFirstFormat and trainTime, and
        // the two results are joined as "start - end".
        val startDate = TimeUtils.formatDateStr(trip.startDate, TimeUtils.yearFirstFormat, TimeUtils.trainTime)
        val endDate = TimeUtils.formatDateStr(trip.endDate, TimeUtils.yearFirstFormat, TimeUtils.trainTime)
        holder.tripDate.text = "$startDate - $endDate"
        holder.from.text = trip.from
        holder.to.text = trip.to
        holder.changeFromCity.setOnClickListener {
            listener.onChangeFromCity()
        }
        // setOnClickListener replaces any earlier listener, so a rebind of this row does not stack
        // callbacks.
        holder.changeToCity.setOnClickListener {
            listener.onChangeToCity()
        }
    }

    private fun renderExpenseSummary(holder: ExpenseListViewHolder) {

        // A rebound holder keeps the child views added before, so expenses and the total are added
        // only while the container is empty. Without this check, every rebind would append a
        // second copy of each expense row.
        if (holder.container.childCount == 0) {
            listOfExpenses.forEach {
                if (it.status == "CENTRALLY_PAID") {
                    holder.container.addView(renderCentrallyPaidExpenseItem(it, holder.container))
                } else {
                    holder.container.addView(renderExpenseItem(it, holder.container))
                }
            }

            holder.totalPrice.text = totalPrice
        }
        // This line runs on every bind, not only the first, and clips the label's drawing to its
        // outline.
        holder.totalLabel.clipToOutline = true
    }

    /**
     * Category lookup takes the first category whose types contain exactly one entry with the
     * expense's key. Example: with key "taxi", a category listing "taxi" twice is skipped and a
     * later one listing it once is used. types!! throws for any category with null types that is
     * checked before a match. If nothing matches, a null translation and a null image key are
     * passed on.
     */
    private fun renderExpenseItem(expenseItem: ExpenseItem, container: LinearLayout): View {
        val expenseItemView = LayoutInflater
            .from(context).inflate(R.layout.item_expense_cell, container, false)
        val categoryItem = categories.

        firstOrNull { category ->
            category.types!!.count { subtype ->
                subtype.key == expenseItem.category
            } == 1
        }

        val expenseSubtype = categoryItem?.
            types?.
            firstOrNull { subType ->
                subType.key == expenseItem.category
            }

        expenseItemView.findViewById<TextView>(R.id.category_label).text =
            ParserUtils.getTranslationText(context, expenseSubtype?.translations)

        expenseItemView.findViewById<TextView>(R.id.date_and_country_label).text =
            "${expenseItem.date} • ${ParserUtils.getCountryNameFromCode(expenseItem.country)}"

        // Only the first cost's amount is shown. It is null when costs is null or empty, and
        // currency must be non-null or !! throws.
        val cost = expenseItem.costs?.firstOrNull()?.amount
        expenseItemView.findViewById<TextView>(R.id.price_label).text =
            FormatPrice.format(cost, expenseItem.currency!!)


        expenseItemView.findViewById<ImageView>(R.id.expense_image).setImageResource(
            CategoryImage.getImage(categoryItem?.key))

        return expenseItemView
    }

    /**
     * Unlike renderExpenseItem, this picks the first category containing the key at least once. It
     * hides the price and edit controls and shows a status badge instead.
     */
    private fun renderCentrallyPaidExpenseItem(expenseItem: ExpenseItem, container: LinearLayout): View {
        val expenseItemView = LayoutInflater.from(context).inflate(R.layout.item_expense_in_report, container, false)
        // These layout params are LinearLayout.LayoutParams because the view was inflated against
        // the LinearLayout container, which is what makes the cast work. They get a paddingNormal
        // margin above and below.
        val margin = context.resources.getDimensionPixelOffset(R.dimen.paddingNormal)
        val params = expenseItemView.layoutParams as LinearLayout.LayoutParams
        params.setMargins(0, margin, 0,margin)
        expenseItemView.findViewById<ConstraintLayout>(R.id.expense_item_container)?.layoutParams = params

        val category = categories.firstOrNull {
            it.types!!.any { cat -> cat.key == expenseItem.category }
        }
        val expenseSubtype = category?.types?.firstOrNull { it.key == expenseItem.category }

        // When no subtype matches, the label, image and details keep whatever the layout defines.
        expenseSubtype?.let {
            expenseItemView.findViewById<TextView>(R.id.expense_type_label).text  =
                    ParserUtils.getTranslationText(context, it.translations)
            expenseItemView.findViewById<ImageView>(R.id.expense_type).
                    setImageResource(CategoryImage.getImage(category?.key))
            expenseItemView.findViewById<TextView>(R.id.expense_details).
                    text = "${expenseItem.date} • ${expenseItem.details}"
        }

        // The badge's visibility and text both depend on whether ExpenseStatus.getStatus returns a
        // status. A null status gives null text. Text and background colours are applied only when
        // the status defines them.
        val status = ExpenseStatus.getStatus(expenseItem.status)
        expenseItemView.findViewById<TextView>(R.id.status).visibility = (status != null).toInvisible()
        expenseItemView.findViewById<TextView>(R.id.status).text =
                if (status != null) context.getString(status.getTextResourceId()) else null
        expenseItemView.findViewById<TextView>(R.id.price).visibility = View.GONE
        expenseItemView.findViewById<TextView>(R.id.edit_expense).visibility = View.GONE
        status?.textColor?.let { textColor ->
            expenseItemView.findViewById<TextView>(R.id.status).setTextColor(ContextCompat.getColor(context, textColor))
        }
        status?.backgroundColor?.let { backgroundColor ->
            expenseItemView.findViewById<TextView>(R.id.status).
                    setBackgroundColor(ContextCompat.getColor(context, backgroundColor))
        }

        return expenseItemView
    }


    /**
     * Positions 1 and 3 share HEADER_TYPE, so the two headers use the same layout and holder class
     * and differ only in the text bound to them.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> PROGRESS_TYPE
            1 -> HEADER_TYPE
            2 -> TRIP_DETAILS_TYPE
            3 -> HEADER_TYPE
            4 -> EXPENSE_SUMMARY_TYPE
            else -> throw Exception()
        }
    }

    override fun getItemCount(): Int {
        return ITEM_COUNT
    }

    /**
     * Each lookup uses !!, so the progress layout must contain every one of these ids, or creating
     * the holder throws.
     */
    class ProgressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val firstStep  = view.findViewById<CheckedTextView>(R.id.first_step)!!
        val secondStep  = view.findViewById<CheckedTextView>(R.id.second_step)!!
        val thirdStep  = view.findViewById<CheckedTextView>(R.id.third_step)!!
        val firstCheckBox  = view.findViewById<CheckBox>(R.id.first_check_box)!!
        val secondCheckBox = view.findViewById<CheckBox>(R.id.second_check_box)!!
        val thirdCheckBox  = view.findViewById<CheckBox>(R.id.third_check_box)!!
        val firstDivider  =  view.findViewById<View>(R.id.first_divider)!!
        val secondDivider = view.findViewById<View>(R.id.second_divider)!!

    }

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val headerLabel = view.findViewById<TextView>(R.id.header_label)!!
    }

    /**
     * The to field reads the destination id, while from and departure both read the departure id.
     */
    class TripDetailsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tripName = view.findViewById<TextView>(R.id.trip_name)!!
        val departure = view.findViewById<TextView>(R.id.departure)!!
        val to = view.findViewById<TextView>(R.id.destination)!!
        val from = view.findViewById<TextView>(R.id.departure)!!
        val tripDate = view.findViewById<TextView>(R.id.trip_date)!!
        val changeFromCity = view.findViewById<ImageView>(R.id.change_from_city)!!
        val changeToCity = view.findViewById<ImageView>(R.id.change_to_city)!!
    }

    /**
     * container is the LinearLayout that receives one child view per expense in
     * renderExpenseSummary.
     */
    class ExpenseListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container = view.findViewById<LinearLayout>(R.id.container)!!
        val totalPrice = view.findViewById<TextView>(R.id.total_amount)!!
        val totalLabel = view.findViewById<TextView>(R.id.total_label)!!
    }

    /**
     * Called from the change icons in the trip details row. onChangeFromCity is for the departure
     * city and onChangeToCity for the destination.
     */
    interface OnTripDetailsClickListener {
        fun onChangeFromCity()
        fun onChangeToCity()
    }
}
