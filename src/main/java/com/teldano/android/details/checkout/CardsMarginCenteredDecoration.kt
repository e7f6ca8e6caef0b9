package com.teldano.android.details.checkout

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class CardsMarginCenteredDecoration(
    val context: Context,
    val cardWidth: Int
) : RecyclerView.ItemDecoration() {
    private val screenWidth = getScreenWidth(context)

    /**
     * The width left over by the card is split evenly between both sides, so one card fills each
     * row, centred.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // For example, a 1080 px screen and a 900 px card give 90 px on each side.
        val sideMargin = (screenWidth - cardWidth) / 2
        outRect.left = sideMargin
        outRect.right = sideMargin
    }
}
