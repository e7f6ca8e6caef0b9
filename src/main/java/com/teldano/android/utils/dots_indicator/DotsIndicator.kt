/*
 * Draws one dot per page and resizes and recolours them as the pager scrolls. setViewPager builds
 * the dots from the adapter's count and then adds a page listener; scroll events pass through a
 * helper to setDotState, which sets each dot's width and colour from a selection value between 0
 * and 1. The dots list must match the child views, so refreshDots rebuilds both together.
 */
package com.teldano.android.utils.dots_indicator

import android.animation.ArgbEvaluator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.teldano.android.R

/**
 * Row of page dots for a ViewPager. The current page's dot is wider and coloured; while swiping,
 * width and colour move gradually from one dot to the next.
 */
class DotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val dots = ArrayList<ImageView>()
    private val argbEvaluator = ArgbEvaluator()

    private val dotsSize = dpToPx(8)
    private val dotsSpacing = dpToPx(4)
    /**
     * Half the size, so the dot's ends are fully rounded.
     */
    private val dotsCornerRadius = dotsSize / 2f
    private val selectedDotWidthFactor = 2.5f

    /**
     * Read on each setDotState call, so a change only shows on dots redrawn later.
     */
    var dotsColor = ContextCompat.getColor(context, R.color.colorNeutral20)
    var selectedDotColor = ContextCompat.getColor(context, R.color.colorBlue)

    private var viewPager: ViewPager? = null
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /**
     * Shows one dot per page of the pager's current adapter and follows its scrolling. Call it
     * again after the adapter or its page count changes.
     */
    fun setViewPager(viewPager: ViewPager) {
        // Detaches the listener from any previous pager, so the old pager no longer drives these
        // dots.
        pageChangeListener?.let { this.viewPager?.removeOnPageChangeListener(it) }
        this.viewPager = viewPager
        // With no adapter there are no dots; the pager's current item starts selected.
        refreshDots(viewPager.adapter?.count ?: 0, viewPager.currentItem)

        val helper = object : OnPageChangeListenerHelper() {
            override val pageCount: Int
                get() = dots.size

            override fun onPageScrolled(selectedPosition: Int, nextPosition: Int, positionOffset: Float) {
                // The leaving dot's selection falls as the offset grows while the next one's
                // rises: an offset of 0.25 gives 0.75 and 0.25.
                setDotState(dots[selectedPosition], 1 - positionOffset)
                setDotState(dots[nextPosition], positionOffset)
            }

            override fun resetPosition(position: Int) {
                setDotState(dots[position], 0f)
            }
        }
        val listener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                helper.onPageScrolled(position, positionOffset)
            }

            override fun onPageSelected(position: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}
        }
        pageChangeListener = listener
        viewPager.addOnPageChangeListener(listener)
    }

    private fun refreshDots(count: Int, selected: Int) {
        removeAllViews()
        dots.clear()
        for (i in 0 until count) {
            val dot = ImageView(context)
            dot.background = DotsGradientDrawable().apply { cornerRadius = dotsCornerRadius }
            addView(dot, LayoutParams(dotsSize, dotsSize).apply {
                setMargins(dotsSpacing, 0, dotsSpacing, 0)
            })
            // The dot must be added before setDotState, which changes the layout params that
            // addView gives it.
            dots.add(dot)
            setDotState(dot, if (i == selected) 1f else 0f)
        }
    }

    /**
     * selection 0 is a plain dot, 1 the full selected dot; values between blend width and colour.
     */
    private fun setDotState(dot: ImageView, selection: Float) {
        val params = dot.layoutParams
        // Only the width grows; the height stays dotsSize. At 16 px, selection 1 gives 16 + 16 ×
        // 1.5 = 40 px and 0.5 gives 28 px.
        params.width = (dotsSize + dotsSize * (selectedDotWidthFactor - 1) * selection).toInt()
        dot.layoutParams = params
        (dot.background as DotsGradientDrawable).setColor(
            argbEvaluator.evaluate(selection, dotsColor, selectedDotColor) as Int
        )
    }

    /**
     * Truncates: 8 dp at density 2.625 gives 21 px.
     */
    private fun dpToPx(dp: Int): Int = (dp * context.resources.displayMetrics.density).toInt()
}
