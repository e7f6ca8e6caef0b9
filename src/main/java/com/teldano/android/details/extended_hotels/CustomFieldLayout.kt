/*
 * Builds a two-column field view by inflating item_custom_field into itself. Both titles are
 * filled from XML attributes when the view is constructed. Callers later fill the info texts, and
 * can override the titles, through setData. enableViewList swaps the right info text for a list
 * text view.
 */
package com.teldano.android.details.extended_hotels

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.teldano.android.R

class CustomFieldLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.item_custom_field, this, true)
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.custom_field_attributes, 0, 0)
        // Indexes 0 and 1 follow the attribute order in custom_field_attributes, and a missing
        // attribute falls back to the empty string resource.
        val titleLeftId = typedArray.getResourceId(0, R.string.empty_string)
        val titleRightId = typedArray.getResourceId(1, R.string.empty_string)
        val titleLeft = resources.getText(titleLeftId)
        val titleRight = resources.getText(titleRightId)
        findViewById<TextView>(R.id.text_view_title_left).text = titleLeft
        findViewById<TextView>(R.id.text_view_title_right).text = titleRight
        // Recycle only after both ids are read, because the TypedArray cannot be used afterwards.
        typedArray.recycle()
    }

    /**
     * A null argument leaves that view's current text, so titles set from XML stay unless a
     * non-null title is passed.
     */
    fun setData(titleLeft: String?, infoLeft: String?, titleRight: String?, infoRight: String?) {
        infoLeft?.let { findViewById<TextView>(R.id.text_view_info_left).text = it }
        infoRight?.let { findViewById<TextView>(R.id.text_view_info_right).text = it }
        titleLeft?.let { findViewById<TextView>(R.id.text_view_title_left).text = it }
        titleRight?.let { findViewById<TextView>(R.id.text_view_title_right).text = it }
    }

    fun setData(infoLeft: String?, infoRight: String?) {
        infoLeft?.let { findViewById<TextView>(R.id.text_view_info_left).text = it }
        infoRight?.let { findViewById<TextView>(R.id.text_view_info_right).text = it }
    }

    /**
     * Returns this so the call can be chained right after lookup or construction.
     */
    fun enableViewList(): CustomFieldLayout {
        findViewById<TextView>(R.id.text_view_list).visibility = VISIBLE
        findViewById<TextView>(R.id.text_view_info_right).visibility = GONE
        return this
    }
}
