/*
 * Scales, fades and shifts each ViewPager2 page by its offset from the current page, so
 * neighbouring cards shrink toward scale and slide in beside the centred card.
 */
package com.teldano.android.details.checkout

import android.content.Context
import android.view.View

import androidx.viewpager2.widget.ViewPager2

import kotlinx.android.synthetic.main.checkout_card_layout.view.*

import kotlin.math.abs

class CardsPageTransformer(
    val context: Context,
    val cardWidth: Int,
    val horizontalMargin: Int,
    val scale: Float
) : ViewPager2.PageTransformer {
    private val screenWidth = getScreenWidth(context)

    override fun transformPage(view: View, position: Float) {
        // The factor is 1 at position 0 and equals scale at ±1; with scale 0.8 and position 0.5 it
        // is 0.9.
        val transformationValue = 1 - (1 - scale) * abs(position)
        view.scaleX = transformationValue
        view.scaleY = transformationValue
        view.gradient_overlay.alpha = 1 - abs(position)
        // Pulls the page toward the centre by the side gap plus half the width lost to scaling, in
        // proportion to its position.
        view.translationX = -(screenWidth - cardWidth - horizontalMargin + (1 - transformationValue) * 0.5f * cardWidth) * position
    }
}
