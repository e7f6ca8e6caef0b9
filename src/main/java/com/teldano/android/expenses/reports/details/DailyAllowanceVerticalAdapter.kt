/*
 * Lists daily allowances in a vertical RecyclerView with one row per distinct date, drawing each
 * row through the base adapter's renderDate with showWarning set to false. The adapter itself
 * listens to each row's breakfast, lunch and dinner checkboxes and forwards only changes the user
 * presses to the OnAllowanceCheckedListener.
 */
package com.teldano.android.expenses.reports.details

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.expenses.Allowance
import com.teldano.android.expenses.allowance.BaseAllowanceAdapter

class DailyAllowanceVerticalAdapter(
    private val context: Context, private val allowances: ArrayList<Allowance>,
    private val listener: OnAllowanceCheckedListener
) : BaseAllowanceAdapter(context, allowances), CompoundButton.OnCheckedChangeListener {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DateViewHolder(LayoutInflater.from(context).inflate(R.layout.item_daily_allowance_vertical, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dateViewHolder = holder as DateViewHolder
        renderDate(dateViewHolder, showWarning = false, position)

        dateViewHolder.apply {
            breakfastCheck.setOnCheckedChangeListener(this@DailyAllowanceVerticalAdapter)
            lunchCheck.setOnCheckedChangeListener(this@DailyAllowanceVerticalAdapter)
            dinnerCheck.setOnCheckedChangeListener(this@DailyAllowanceVerticalAdapter)
        }
    }

    /**
     * isPressed is true only while the user is touching the button, so checked changes made in
     * code, for example while a row is being bound, do not notify the listener. A null buttonView
     * throws.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Limit the override to only users
        if (buttonView!!.isPressed) {
            listener.onAllowancesChanged()
        }
    }

    interface OnAllowanceCheckedListener {
        fun onAllowancesChanged()
    }


    /**
     * For example, six allowances spread over two dates give two rows.
     */
    override fun getItemCount(): Int {
        // One item per distinct date
        return allowances.groupBy { it.date }.size
    }

}
