/*
 * Draws the day rows of an allowance list. It groups the allowances by date, takes the group at
 * the row's position, formats a weekday and date label, and links the breakfast, lunch and dinner
 * checkboxes to the allowance of each category in that group. Ticking a box writes claimed back
 * into that same Allowance object and posts a refresh of the adapter's last item, which subclasses
 * use for totals.
 */
package com.teldano.android.expenses.allowance

import android.content.Context
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.expenses.Allowance
import com.teldano.android.expenses.AllowanceType
import com.teldano.android.utils.TimeUtils

abstract class BaseAllowanceAdapter(private val context: Context,
                                    private val allowances: ArrayList<Allowance>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    class DateViewHolder(view: View) : RecyclerView.ViewHolder(view)
    {
        val dayLabel: TextView = view.findViewById(R.id.day_label) as TextView
        val breakfastCheck: CheckBox = view.findViewById<AppCompatCheckBox>(R.id.breakfast_check) as CheckBox
        val lunchCheck: CheckBox = view.findViewById<AppCompatCheckBox>(R.id.lunch_check) as CheckBox
        val dinnerCheck: CheckBox = view.findViewById<AppCompatCheckBox>(R.id.dinner_check) as CheckBox
    }

    protected fun renderDate(holder: DateViewHolder, showWarning: Boolean, position: Int)
    {
        // groupBy keeps dates in order of first appearance, so the keys and values lists below
        // line up by index, and position n is the n-th distinct date.
        val sortedAllowances = allowances.groupBy { it.date }
        val axis = ArrayList(sortedAllowances.keys)
        val data = ArrayList(sortedAllowances.values)
        // The date key must be non-null and must parse with yearFirstFormat, or the !! throws.
        val mDate = TimeUtils.yearFirstFormat.parse(axis[position]!!)
        val weekday = TimeUtils.dayOfWeekFormat.format(mDate!!)
        val date = TimeUtils.formatDateStr(
                axis[position]!!,
                TimeUtils.yearFirstFormat,
                TimeUtils.itineraryFormat)
        holder.dayLabel.text = String.format(context.getString(R.string.allowance_date_format), weekday, date)

        // set up breakfast check
        holder.breakfastCheck.let {
            // The copy is shallow: the Allowance objects are shared, so changing claimed also
            // updates the adapter's list.
            setupCheckBoxes(it, ArrayList(data[position]!!), AllowanceType.BREAKFAST, showWarning)
        }

        // set up lunch check
        holder.lunchCheck.let {
            setupCheckBoxes(it, ArrayList(data[position]!!), AllowanceType.LUNCH, showWarning)
        }

        // set up dinner check
        holder.dinnerCheck.let {
            setupCheckBoxes(it, ArrayList(data[position]!!), AllowanceType.DINNER, showWarning)
        }
    }

    private fun setupCheckBoxes(checkBox: CheckBox, group: ArrayList<Allowance>, type: AllowanceType, showWarning: Boolean)
    {
        // This throws if the day has no allowance whose category equals the type's enum name.
        val checkboxData = group.first { it.category == type.name }
        // A null disabled counts as not equal to false, so the box is disabled. A null claimed
        // leaves it unchecked.
        checkBox.isEnabled = checkboxData.disabled == false
        checkBox.isChecked = checkboxData.let {
            it.claimed == true && it.disabled == false
        }
        // isChecked is set above while the listener from an earlier bind of a recycled view is
        // still attached. Checking isPressed lets only taps by the user change data, and stops
        // that old listener from writing to a different allowance.
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (checkBox.isPressed)
            {
                checkboxData.claimed = isChecked
                // refresh the meals claimed count
                Handler().post { notifyItemChanged(itemCount - 1) }
            }
        }
        // Any type other than DINNER or LUNCH is labelled as breakfast.
        val checkboxText = when(type)
        {
            AllowanceType.DINNER -> context.getString(R.string.dinner)
            AllowanceType.LUNCH -> context.getString(R.string.lunch)
            else -> context.getString(R.string.breakfast)
        }
        // When showWarning is false, the checkbox keeps the text it already has.
        if (showWarning)
        {
            setupCheckBoxName(checkBox, checkboxData, checkboxText)
        }
    }

    private fun setupCheckBoxName(checkBox: CheckBox, allowance: Allowance, defaultText: String)
    {
        // The text is reset first so that a note appended during an earlier bind of a recycled
        // view does not pile up.
        checkBox.text = defaultText
        // Disabled and unclaimed gets the ineligible note. Disabled and claimed gets the already
        // claimed note. An enabled row, or a null claimed, gets no note.
        when(allowance.disabled == true && allowance.claimed == false)
        {
            true ->
            {
                val spannable = SpannableString(context.getString(R.string.ineligible_to_claim))
                spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorDestructive100)),
                        0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                checkBox.append(spannable)
            }
            else ->
            {
                when (allowance.disabled == true && allowance.claimed == true)
                {
                    true ->
                    {
                        val spannable = SpannableString(context.getString(R.string.already_claimed))
                        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorDestructive100)),
                                0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        checkBox.append(spannable)
                    }
                    else -> {}
                }
            }
        }
    }
}
