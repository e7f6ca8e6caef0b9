/*
 * GradientDrawable that remembers the last colour given to setColor, readable through
 * currentColor.
 */
package com.teldano.android.utils.dots_indicator

import android.graphics.drawable.GradientDrawable

class DotsGradientDrawable: GradientDrawable() {
    override fun setColor(argb: Int) {
        super.setColor(argb)
        currentColor = argb
    }

    var currentColor = 0
        private set
}
