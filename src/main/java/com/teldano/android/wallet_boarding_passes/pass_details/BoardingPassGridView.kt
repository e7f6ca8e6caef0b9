package com.teldano.android.wallet_boarding_passes.pass_details

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/**
 * A GridView that does not scroll by itself: it is measured tall enough to show all its cells, so
 * the boarding pass card (and the ExpandableLayout around it) grows with the number of fields.
 */
class BoardingPassGridView : GridView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The largest size an AT_MOST spec can carry, so the grid lays out every row.
        val expandedHeightSpec = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expandedHeightSpec)
        layoutParams?.height = measuredHeight
    }
}
