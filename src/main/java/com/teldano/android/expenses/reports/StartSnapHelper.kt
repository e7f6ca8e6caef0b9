/*
 * Works in two steps driven by the snapping base class: findSnapView picks the item to align, and
 * calculateDistanceToFinalSnap returns the x and y scroll that brings its decorated start onto the
 * start padding. Layout managers that are not LinearLayoutManager still pick their view through
 * the centring logic of LinearSnapHelper, but are aligned to the start. The orientation helpers
 * are cached per layout manager.
 */
package com.teldano.android.expenses.reports

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps the item nearest the start edge to that edge, instead of centring it as LinearSnapHelper
 * does. Once the last item is fully visible nothing snaps, so the end of the list can be reached.
 */
class StartSnapHelper : LinearSnapHelper() {

    /**
     * Rebuilt when the list's layout manager is no longer the one the cached helper was made for.
     */
    private var verticalHelper: OrientationHelper? = null
    private var horizontalHelper: OrientationHelper? = null

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        // Index 0 is x and index 1 is y; an axis that cannot scroll stays 0.
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager))
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager))
        }
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if (layoutManager !is LinearLayoutManager) return super.findSnapView(layoutManager)
        val helper = if (layoutManager.canScrollHorizontally()) getHorizontalHelper(layoutManager)
        else getVerticalHelper(layoutManager)
        return getStartView(layoutManager, helper)
    }

    /**
     * For example, a start padding of 16 and an item starting at -40 give -56, a scroll back by 56
     * px.
     */
    private fun distanceToStart(targetView: View, helper: OrientationHelper): Int =
        helper.getDecoratedStart(targetView) - helper.startAfterPadding

    /**
     * The first visible item snaps when at least half of it is still shown, otherwise the next
     * one does.
     */
    private fun getStartView(layoutManager: LinearLayoutManager, helper: OrientationHelper): View? {
        val firstPosition = layoutManager.findFirstVisibleItemPosition()
        if (firstPosition == RecyclerView.NO_POSITION) return null
        if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) return null

        val firstView = layoutManager.findViewByPosition(firstPosition) ?: return null
        val visibleEnd = helper.getDecoratedEnd(firstView)
        // For a 200 px item, an end at 120 snaps this item, while an end at 80 snaps the next one,
        // which is null when that item is not laid out.
        return if (visibleEnd > 0 && visibleEnd >= helper.getDecoratedMeasurement(firstView) / 2) {
            firstView
        } else {
            layoutManager.findViewByPosition(firstPosition + 1)
        }
    }

    private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper =
        verticalHelper?.takeIf { it.layoutManager === layoutManager }
            ?: OrientationHelper.createVerticalHelper(layoutManager).also { verticalHelper = it }

    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper =
        horizontalHelper?.takeIf { it.layoutManager === layoutManager }
            ?: OrientationHelper.createHorizontalHelper(layoutManager).also { horizontalHelper = it }
}
