/*
 * Gives every item the same offsets, so each card starts margin from the left and the rest of the
 * screen width is added to its right.
 */
package com.teldano.android.details.checkout

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class CardsMarginItemDecoration(
    val context: Context,
    val margin: Int,
    val cardWidth: Int
) : RecyclerView.ItemDecoration() {
    private val screenWidth = getScreenWidth(context)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.left = margin
        // The left offset, the card and the right offset add up to screenWidth: with 1080, 900 and
        // 40 the right offset is 140.
        outRect.right = screenWidth - cardWidth - margin
    }
}
