/*
 * Shows a row with a title, subtitle and icon, filled from string and drawable resource
 * attributes. setValue can later replace the subtitle with plain text.
 */
package com.teldano.android.utils.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.teldano.android.R

class ConditionsView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defValue: Int = 0
) : ConstraintLayout(context, attributeSet, defValue) {

    init {
        initViews(context, attributeSet)
    }

    private fun initViews(context: Context, attributeSet: AttributeSet?) {
        // attachToRoot true places the inflated children directly under this ConstraintLayout,
        // which is why findViewById on this view reaches them.
        LayoutInflater.from(context).inflate(R.layout.item_conditions, this, true)
        val typedArray = context.theme.obtainStyledAttributes(
                attributeSet,
                R.styleable.ConditionsView,
                0, 0)

        // A missing attribute yields 0, and each zero check leaves the layout's own default text
        // or image in place; recycle in finally releases the TypedArray even if a lookup throws.
        try {
            val subTitle = typedArray.getResourceId(R.styleable.ConditionsView_sub_text, 0)
            val image = typedArray.getResourceId(R.styleable.ConditionsView_image_view, 0)
            val title = typedArray.getResourceId(R.styleable.ConditionsView_title_text, 0)
            if (subTitle != 0) findViewById<TextView>(R.id.conditions_subtitle).setText(subTitle)
            if (title != 0) findViewById<TextView>(R.id.conditions_title).setText(title)
            if (image != 0) findViewById<ImageView>(R.id.conditions_icon).setImageResource(image)
        } finally {
            typedArray.recycle()
        }
    }

    fun setValue(value: String?) {
        findViewById<TextView>(R.id.conditions_subtitle).setText(value)
    }
}
