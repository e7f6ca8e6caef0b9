/*
 * Backs a RecyclerView of editable cost rows, writing typed amounts straight into the Cost objects
 * of the list it was given and reporting edits to an optional listener. When showDelete is true,
 * the list gets one extra trailing row with an add button, and every cost row shows a delete
 * button. When it is false, only cost rows exist and delete is hidden. Adding or removing a row
 * changes that shared list and then notifies the adapter, and getCosts returns the same list so a
 * caller reads back the edits.
 */
package com.teldano.android.expenses.new_expense_item_form.cost

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.teldano.android.R
import com.teldano.android.base.toVisibility
import com.teldano.android.expenses.Cost

class CostAdapter(
    private val context: Context,
    private var listOfPrices: ArrayList<Cost>,
    private val listener: OnVatChangeListener? = null,
    private val showDelete: Boolean = true
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The method has an empty default body, so implementers override it only if they need it; it
     * receives the whole list after each edit.
     */
    interface OnVatChangeListener {
        fun onVatChanged(listOfPrices: ArrayList<Cost>) {}
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_AMOUNT) {
            AmountViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.item_vat_form,
                    parent,
                    false
                )
            )
        } else {
            AddVatViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.item_add_entry,
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (position) {
            // With showDelete the last position is the add row, for example two costs give
            // itemCount 3 and position 2 is the add button; without it the last position is an
            // ordinary cost row.
            itemCount - 1 -> if (showDelete) {
                holder as AddVatViewHolder
                holder.addEntry.setOnClickListener {
                    val vat = Cost()
                    val oldSize = listOfPrices.size
                    listOfPrices.add(vat)
                    // The new cost goes at the old size, which is the slot the add row held, so
                    // the add row moves down by one.
                    notifyItemInserted(oldSize)
                    // Row 0 is re-bound so that its delete button, disabled while it was the only
                    // cost, becomes enabled once a second cost exists.
                    notifyItemChanged(0)
                }
            } else {
                holder as AmountViewHolder
                renderAmountView(holder, position)
            }
            else -> {
                holder as AmountViewHolder
                renderAmountView(holder, position)
            }
        }

    }

    private fun renderAmountView(holder: AmountViewHolder, position: Int) {

        val vat = listOfPrices[holder.adapterPosition]
        holder.amount.setText(vat.amount?.toString() ?: "")
        holder.deleteCost.visibility = showDelete.toVisibility()
        // The delete button is disabled and greyed out when only one cost remains, so the last
        // remaining cost cannot be deleted here.
        holder.deleteCost.isEnabled = listOfPrices.size != 1
        holder.deleteCost.isClickable = listOfPrices.size != 1
        holder.deleteCost.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                context,
                if (listOfPrices.size != 1)
                    R.color.colorDestructive100
                else
                    R.color.colorNeutral20
            )
        )
        holder.deleteCost.setOnClickListener {
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            // Removes the Cost captured at bind time, matched with equals, then notifies at the
            // holder's current position.
            listOfPrices.remove(vat)
            notifyItemRemoved(holder.adapterPosition)
            // Once a single cost is left, row 0 is re-bound so its delete button becomes disabled.
            if (listOfPrices.size == 1) {
                notifyItemChanged(0)
            }
        }


        holder.amount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Empty text is skipped, so clearing the field leaves the stored amount as it was;
                // text that does not parse as a double stores null.
                if (s.toString().isNotEmpty()) {
                    listOfPrices[holder.adapterPosition].amount = s?.toString()?.toDoubleOrNull()
                    listener?.onVatChanged(listOfPrices)
                }
            }

        })

        holder.vat.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Non-empty VAT text only notifies the listener; nothing from this field is
                // written into the list.
                if (s.toString().isNotEmpty()) {
                    listener?.onVatChanged(listOfPrices)
                }
            }

        })

        // defines accessibility behaviors at the level of View, not the ViewGroup
        holder.vat.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun sendAccessibilityEvent(host: View, eventType: Int) {
                super.sendAccessibilityEvent(host, eventType)

                // This code checks if the user is moving the cursor with their finger and stops
                // movement beyond the % symbol.
                if (eventType == AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED) {
                    //check current position
                    val percentIndex = holder.vat.text?.indexOf("%") ?: -1
                    // For example, with text 12% the percent sign is at index 2, so a selection
                    // end of 3 is pulled back to 2.
                    if (percentIndex >= 0 && holder.vat.selectionEnd > percentIndex) {
                        // If the cursor is past the % symbol, move it back onto it
                        holder.vat.setSelection(percentIndex)
                    }
                }
            }
        }


    }

    fun getCosts(): ArrayList<Cost> {
        // Returns the adapter's own list, with all adds, deletes and amount edits applied, not a
        // copy.
        return listOfPrices
    }

    override fun getItemCount(): Int {
        return if (showDelete)
            listOfPrices.size + 1
        else
            listOfPrices.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1 && showDelete) TYPE_ADD else TYPE_AMOUNT
    }

    class AmountViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val amount: TextInputEditText = view.findViewById(R.id.amount_edit_text) as TextInputEditText
        val vat: TextInputEditText = view.findViewById(R.id.vat_edit_text) as TextInputEditText
        val deleteCost: ImageButton = view.findViewById(R.id.delete_vat) as ImageButton
    }

    class AddVatViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val addEntry: Button = view.findViewById<AppCompatButton>(R.id.add_entry) as Button
    }

    companion object {
        private const val TYPE_ADD = 1
        private const val TYPE_AMOUNT = 0
    }
}
