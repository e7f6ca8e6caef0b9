/*
 * Wraps a ViewPager so that swiping between pages can be switched off; while disabled, touch
 * events are neither intercepted nor handled, so the pager stays on its current page.
 */
package com.teldano.android.chat.cells.options.extended.base

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class DynamicSwipeViewPager : ViewPager {

    private var isPagerScrollEnabled: Boolean = true

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * When disabled, the superclass never sees the event, and returning false lets child views
     * keep receiving touches.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean = isPagerScrollEnabled && super.onInterceptTouchEvent(event)

    override fun onTouchEvent(event: MotionEvent): Boolean = isPagerScrollEnabled && super.onTouchEvent(event)


    fun setPageScrollEnabled(isPageScrollEnabled: Boolean) {
        this.isPagerScrollEnabled = isPageScrollEnabled
    }
}
