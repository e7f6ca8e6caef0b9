/*
 * Compound view that inflates item_date_selection into itself and shows either a hint or a date
 * and time. setHint and setIcon set it up, and displayDate switches between the hint and the
 * values.
 */
package com.teldano.android.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.teldano.android.R

class DateSelectorLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.item_date_selection, this, true)
    }

    fun setHint(text: String) {
        findViewById<TextView>(R.id.label_hint).visibility = View.VISIBLE
        findViewById<TextView>(R.id.label_hint).text = text
    }

    fun setIcon(@DrawableRes icon: Int) {
        findViewById<ImageView>(R.id.calendar_image).setImageResource(icon)
    }

    fun displayDate(date: String? = null, time: String? = null) {
        // The hint shows only when both values are null. Each value label is hidden when its value
        // is null, so calling this with no arguments brings the hint back.
        findViewById<TextView>(R.id.label_hint).visibility = if (date == null && time == null) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.label_date).visibility = if (date != null) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.label_date).text = date
        findViewById<TextView>(R.id.label_time).visibility = if (time != null) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.label_time).text = time
    }
}
