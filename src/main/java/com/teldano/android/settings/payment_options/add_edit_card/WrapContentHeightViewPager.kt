package com.teldano.android.settings.payment_options.add_edit_card

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose height wraps its content: it takes the height of its tallest page, which a
 * plain ViewPager cannot do with wrap_content.
 */
class WrapContentHeightViewPager : ViewPager {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightSpec = heightMeasureSpec
        // Only a height left open by the parent is replaced; an exact or bounded one is kept.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ||
            layoutParams?.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            var height = 0
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                height = maxOf(height, child.measuredHeight)
            }
            heightSpec = MeasureSpec.makeMeasureSpec(height + paddingTop + paddingBottom, MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
