/*
 * Shows the strings of an array resource as a single-choice list and remembers which row is
 * chosen. The array is read once at construction, so a value chosen earlier can be matched against
 * it. The chosen index lives in selectedPosition. A row tap or a pressed checkbox moves it,
 * rebinds the old and new rows, and notifies the listener. selectedCurrency reads that index from
 * the same array loaded under the US locale, so both language versions must list their entries in
 * the same order.
 */
package com.teldano.android.expenses.new_expense_item_form.currency

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import java.util.Locale

class SimpleSelectionAdapter(
    private val context: Context,
    private val resourceArrayId: Int,
    private val listener: SelectionListener,
    previouslySelected: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Localized entries, used for display and for matching previouslySelected; selectedPosition
     * indexes into this array, and -1 means nothing is chosen.
     */
    private var currencies: Array<String> = context.resources.getStringArray(resourceArrayId)
    private var selectedPosition = -1

    init {
        if (previouslySelected != null) {
            // indexOf gives -1 when the stored value is not in the current language's array, which
            // leaves every row unchecked and the listener silent.
            selectedPosition = currencies.indexOf(previouslySelected)
            if (selectedPosition != -1)
                // Fires during construction, so the host can enable its confirm control for a
                // restored choice before any row is bound.
                listener.onCurrencySelected()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.item_reports_to_add, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as CategoryViewHolder) {
            // The row layout is shared with a list that shows dates; here the date field is always
            // hidden.
            date.visibility = View.GONE
            title.text = currencies[position]

            // The checked state is set before this bind's listener is attached, so a listener from
            // an earlier bind of a recycled holder may still fire; the isPressed check below makes
            // such programmatic changes ignored.
            check.isChecked = position == selectedPosition

            check.setOnCheckedChangeListener { buttonView, _ ->
                if (buttonView.isPressed) {
                    updateItem(holder)
                }
            }
        }

        holder.itemView.setOnClickListener {
            updateItem(holder)
        }
    }

    private fun updateItem(holder: CategoryViewHolder) {
        val previousSelected = selectedPosition
        // For example, with row 2 chosen and row 5 tapped, previousSelected is 2 and
        // selectedPosition becomes 5; both rows are rebound, so row 2 shows unchecked and row 5
        // checked.
        selectedPosition = holder.adapterPosition
        notifyItemChanged(previousSelected)
        notifyItemChanged(selectedPosition)
        listener.onCurrencySelected()
    }

    // Always returns the US-locale entry so the value does not depend on the UI language
    val selectedCurrency: String?
        get() {
            return if (selectedPosition != -1) {
                val config = Configuration(context.resources.configuration)
                config.setLocale(Locale.US)
                context.createConfigurationContext(config).resources.getStringArray(resourceArrayId)[selectedPosition]
            } else
                null
        }

    override fun getItemCount(): Int {
        // Reads the array size from resources on each call rather than using currencies.
        return context.resources.getStringArray(resourceArrayId).size
    }

    interface SelectionListener {
        fun onCurrencySelected()
    }

    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val check: CheckBox = view.findViewById(R.id.report_check)
        val title: TextView = view.findViewById(R.id.report_name)
        val date: TextView = view.findViewById(R.id.report_date)
    }
}
