/*
 * Toggles a CollapsibleHolder on each click: it rotates the arrow, flips isExpanded and asks the
 * adapter to rebind the position. Subclasses supply onExpandItem, which runs only when the item
 * opens.
 */
package com.teldano.android.details.common

import android.view.View

abstract class HeaderClickListener(
    private val holder: CollapsibleHolder,
    private val notifyAdapterItemChanged: (position: Int) -> Unit,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        if (holder.isExpanded) {
            holder.arrow.animate().setDuration(ANIMATION_TIME).rotation(COLLAPSE)
        } else {
            holder.arrow.animate().setDuration(ANIMATION_TIME).rotation(EXPAND)

            onExpandItem(position)
        }
        holder.isExpanded = !holder.isExpanded

        // This runs after isExpanded flips, so the rebind sees the new state.
        notifyAdapterItemChanged.invoke(position)
    }

    companion object {
        const val ANIMATION_TIME = 250L
        const val COLLAPSE = 180f
        const val EXPAND = 0f
    }

    abstract fun onExpandItem(position: Int)
}
