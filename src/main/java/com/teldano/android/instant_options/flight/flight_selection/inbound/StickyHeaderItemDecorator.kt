package com.teldano.android.instant_options.flight.flight_selection.inbound

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the header of the top visible row pinned over the top of the list. The adapter tells which
 * rows are headers, which header a row belongs to, and how a header is laid out and bound. When
 * the next header row reaches the pinned one, it pushes the pinned header up and out.
 */
class StickyHeaderItemDecorator(private val listener: StickyHeaderInterface) : RecyclerView.ItemDecoration() {

    /**
     * Header views by layout, inflated once and bound again for every draw.
     */
    private val headerViews = HashMap<Int, View>()
    private var stickyHeaderHeight = 0

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)

        val topChild = parent.getChildAt(0) ?: return
        val topChildPosition = parent.getChildAdapterPosition(topChild)
        if (topChildPosition == RecyclerView.NO_POSITION) return

        val headerPosition = listener.getHeaderPositionForItem(topChildPosition)
        if (headerPosition == NO_HEADER) return

        val currentHeader = getHeaderViewForItem(headerPosition, parent)
        fixLayoutSize(parent, currentHeader)

        val childInContact = getChildInContact(parent, currentHeader.bottom, headerPosition)
        val contactPosition = childInContact?.let { parent.getChildAdapterPosition(it) } ?: RecyclerView.NO_POSITION
        if (childInContact != null && contactPosition != RecyclerView.NO_POSITION && listener.isHeader(contactPosition)) {
            moveHeader(canvas, currentHeader, childInContact)
        } else {
            drawHeader(canvas, currentHeader)
        }
    }

    private fun getHeaderViewForItem(headerPosition: Int, parent: RecyclerView): View {
        val layoutResId = listener.getHeaderLayout(headerPosition)
        val header = headerViews.getOrPut(layoutResId) {
            LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        }
        listener.bindHeaderData(header, headerPosition)
        return header
    }

    private fun drawHeader(canvas: Canvas, header: View) {
        canvas.save()
        canvas.translate(0f, 0f)
        header.draw(canvas)
        canvas.restore()
    }

    /**
     * Draws the pinned header just above the next header row, so the next header appears to
     * push it off the top.
     */
    private fun moveHeader(canvas: Canvas, currentHeader: View, nextHeader: View) {
        canvas.save()
        canvas.translate(0f, (nextHeader.top - currentHeader.height).toFloat())
        currentHeader.draw(canvas)
        canvas.restore()
    }

    /**
     * Returns the row that lies under the bottom edge of the pinned header. Header rows count with
     * the pinned header's height, so a shorter header row starts pushing in time.
     */
    private fun getChildInContact(parent: RecyclerView, contactPoint: Int, currentHeaderPosition: Int): View? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val childPosition = parent.getChildAdapterPosition(child)
            var heightTolerance = 0
            if (childPosition != RecyclerView.NO_POSITION && childPosition != currentHeaderPosition &&
                listener.isHeader(childPosition)) {
                heightTolerance = stickyHeaderHeight - child.height
            }
            val childBottom = if (child.top > 0) child.bottom + heightTolerance else child.bottom
            if (childBottom > contactPoint && child.top <= contactPoint) {
                return child
            }
        }
        return null
    }

    /**
     * The header is not attached to the list, so it is measured and laid out here at the list's
     * width.
     */
    private fun fixLayoutSize(parent: ViewGroup, view: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

        val childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
            parent.paddingLeft + parent.paddingRight, view.layoutParams.width)
        val childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
            parent.paddingTop + parent.paddingBottom, view.layoutParams.height)

        view.measure(childWidthSpec, childHeightSpec)
        stickyHeaderHeight = view.measuredHeight
        view.layout(0, 0, view.measuredWidth, stickyHeaderHeight)
    }

    interface StickyHeaderInterface {
        /**
         * Whether the row at itemPosition is a header row.
         */
        fun isHeader(itemPosition: Int): Boolean

        /**
         * Position of the header pinned while the row at itemPosition is at the top, or -1 for no
         * pinned header.
         */
        fun getHeaderPositionForItem(itemPosition: Int): Int

        fun bindHeaderData(header: View?, headerPosition: Int)

        @LayoutRes
        fun getHeaderLayout(headerPosition: Int): Int
    }

    companion object {
        private const val NO_HEADER = -1
    }
}
