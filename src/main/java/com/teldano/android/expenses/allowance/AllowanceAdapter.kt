/*
 * Lists one row for each distinct allowance date, then a final row with the number of claimed
 * meals. The shared base class draws each date row with ineligibility notes turned on.
 * getItemCount and getItemViewType both put the count row at the last position. A checkbox tap in
 * a date row changes the shared Allowance object and then asks for that last row to be refreshed,
 * so the count is redrawn from the list.
 */
package com.teldano.android.expenses.allowance

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.expenses.Allowance

class AllowanceAdapter(private val context: Context,
                       private val allowances: ArrayList<Allowance>
) : BaseAllowanceAdapter(context, allowances)
{
    companion object
    {
        const val DATE_TYPE = 0
        const val MEAL_TYPE = 1
    }

    class MealsClaimedViewHolder(view: View) : RecyclerView.ViewHolder(view)
    {
        val mealsClaimed: TextView = view.findViewById(R.id.meals_claimed) as TextView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        return when(viewType)
        {
            DATE_TYPE -> DateViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_daily_allowance, parent, false))
            else -> MealsClaimedViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_daily_allowance_claimed, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        // This must match getItemViewType so that each cast gets the holder type that
        // onCreateViewHolder built for that position.
        if (position == itemCount - 1)
        {
            // meals claimed row
            val mealsHolder = holder as MealsClaimedViewHolder
            // This counts single meals, not days: two days with breakfast and dinner claimed on
            // both show 4.
            val count = allowances.count { it.claimed == true && it.disabled == false }
            mealsHolder.mealsClaimed.text = "$count"
        }
        else
        {
            renderDate(holder as DateViewHolder, true, position)
        }
    }

    override fun getItemCount(): Int
    {
        // If the list is empty there are 0 rows, so no count row appears alone; 9 allowances over
        // 3 dates give 4 rows.
        return if (allowances.groupBy { it.date }.isEmpty()) 0 else allowances.groupBy { it.date }.size + 1 // increase by one for meals claimed row
    }

    override fun getItemViewType(position: Int): Int
    {
        return when(position)
        {
            // itemCount is worked out again on each call, so the count row stays last as the list
            // changes.
            itemCount - 1 -> MEAL_TYPE // meals claimed row
            else -> DATE_TYPE
        }
    }

}
