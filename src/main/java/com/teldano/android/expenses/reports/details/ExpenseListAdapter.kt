/*
 * Shows the expenses of a report in a RecyclerView, one row per ExpenseItem. For each row it looks
 * up the expense's category key among the subtypes of the given categories to get a translated
 * name and a category image. It then fills in the date and country, the summed costs and a
 * coloured status label. A null expense list gives an empty adapter.
 */
package com.teldano.android.expenses.reports.details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.base.toInvisible
import com.teldano.android.chat.cells.options.FormatPrice
import com.teldano.android.expenses.Category
import com.teldano.android.expenses.CategoryImage
import com.teldano.android.expenses.ExpenseItem
import com.teldano.android.expenses.ExpenseStatus
import com.teldano.android.utils.ParserUtils

class ExpenseListAdapter(
    private val context: Context,
    private val expenseList: ArrayList<ExpenseItem>?,
    private val categories: ArrayList<Category>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ExpenseViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_expense_in_report,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        renderExpenseItem(holder as ExpenseViewHolder, position)
    }

    /**
     * Name, image, details and price are set only when both the category and its subtype match,
     * and are cleared otherwise.
     * The status is set for every row.
     */
    private fun renderExpenseItem(holder: ExpenseViewHolder, position: Int) {
        /**
         * Find the category whose subtypes contain the category key
         * of the expense at [position], then the matching subtype
         */
        val categoryObject = categories.firstOrNull { categoryObject ->
            categoryObject.types!!.any { it.key == expenseList?.get(position)?.category }
        }

        // The same key is searched again inside the found category to get the subtype itself. For
        // key K and a category C with types [A, K], categoryObject is C and subtype is K.
        val subtype = categoryObject?.types?.firstOrNull { it.key == expenseList?.get(position)?.category }

        // Rows are recycled, so the else branch clears every field this branch sets. Without that,
        // an unmatched expense would show the name, image, details and price of whatever row last
        // used this holder.
        if (categoryObject != null && subtype != null) {
            holder.categoryName.text = ParserUtils.getTranslationText(context, subtype.translations)

            holder.categoryImage.setImageResource(
                CategoryImage.getImage(categoryObject.key)
            )

            // This shows the date and the country name looked up from the expense's country code,
            // separated by a bullet.
            holder.expenseDetails.text =
                "${expenseList?.get(position)?.date} • ${ParserUtils.getCountryNameFromCode(expenseList?.get(position)?.country)}"

            //Rewrite this part in some util method
            val priceTotal: Double? =
                expenseList?.get(position)?.costs?.sumOf { it.amount ?: 0.0 }
            // Costs with a null amount count as 0.0, so amounts 12.5, null and 7.5 give 20.0.
            // priceTotal is null only when the list or its costs are null, and it is passed to
            // FormatPrice as it is.
            val stringTotalPrice = FormatPrice.format(context.resources, priceTotal)
            holder.price.text = stringTotalPrice

        } else {
            holder.categoryName.text = null
            holder.categoryImage.setImageDrawable(null)
            holder.expenseDetails.text = null
            holder.price.text = null
        }

        // Show status
        val status = ExpenseStatus.getStatus(expenseList?.get(position)?.status)
        // A status value that ExpenseStatus.getStatus does not map gives a null status. In that
        // case the label text is set to null and both colour updates are skipped.
        holder.expenseStatus.visibility = (status != null).toInvisible()
        holder.expenseStatus.text = status?.let { context.getString(it.getTextResourceId()) }
        status?.let {
            holder.expenseStatus.setTextColor(ContextCompat.getColor(context, it.textColor))
        }
        status?.let {
            holder.expenseStatus.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    it.backgroundColor
                )
            )
        }

    }

    /**
     * Child views are looked up once per holder, when the row layout is inflated, and are reused
     * on every later bind.
     */
    class ExpenseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val categoryImage: ImageView = view.findViewById(R.id.expense_type) as ImageView
        val categoryName: TextView = view.findViewById(R.id.expense_type_label) as TextView
        val expenseDetails: TextView = view.findViewById(R.id.expense_details) as TextView
        val price: TextView = view.findViewById(R.id.price) as TextView
        val expenseStatus: TextView = view.findViewById(R.id.status) as TextView
    }

    /**
     * A null expense list gives zero rows, so onBindViewHolder is never called for it.
     */
    override fun getItemCount(): Int {
        return expenseList?.size ?: 0
    }
}
