/*
 * A tab view whose content is a single text view. create inflates the tab layout, which needs a
 * CustomTabView as its root for the cast to succeed, sets the text, and then applies font, size
 * and color only for the arguments that are not null.
 */
package com.teldano.android.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import com.teldano.android.R
import kotlinx.android.synthetic.main.tab_customview.view.*

class CustomTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {
    companion object {
        fun create(
            context: Context,
            tabText: String,
            tabFont: Int? = null,
            textSizeSp: Float? = null,
            textColor: Int? = null
        ): View =
            (LayoutInflater.from(context).inflate(R.layout.tab_customview, null) as CustomTabView)
                .apply {
                    tabTextView.text = tabText
                    // A null argument leaves the value the layout already defines.
                    tabFont?.let { this.setTabTextFont(it) }
                    textSizeSp?.let { this.setTextSize(it) }
                    textColor?.let { this.setTextColor(it) }
                }

    }

    fun setTabTextFont(tabFont: Int) {
        tabTextView.typeface = ResourcesCompat.getFont(context, tabFont)
    }

    // The value is read as sp, which is the unit TextView.textSize takes.
    fun setTextSize(textSizeSp: Float) {
        tabTextView.textSize = textSizeSp
    }

    fun setTextColor(textColor: Int) {
        tabTextView.setTextColor(textColor)
    }
}
