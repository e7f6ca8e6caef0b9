/*
 * Animates a floating action button between two states in two phases. First it rotates and grows
 * to 110%; when that ends, its tint fades to the new color and its icon is swapped while it
 * rotates again and shrinks back. Each phase and the tint fade lasts ANIMATION_TIME.
 */
package com.teldano.android.utils

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.view.animation.DecelerateInterpolator
import androidx.annotation.DrawableRes
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Milliseconds per phase, so a full animateFabChange takes about 300 ms.
 */
const val ANIMATION_TIME = 150L

fun FloatingActionButton.animateFabChange(
    rotation: Float,
    fromColor: Int, toColor: Int, @DrawableRes drawable: Int
) {
    animate().rotationBy(rotation)
        .setDuration(ANIMATION_TIME)
        .scaleX(1.1f)
        .scaleY(1.1f)
        .withEndAction {
            // The tint fade starts here, so it runs alongside the second rotation rather than the
            // first.
            animateColorChange(fromColor, toColor)
            setImageResource(drawable)
            animate().rotationBy(rotation)
                .setDuration(ANIMATION_TIME)
                .scaleX(1f)
                .scaleY(1f)
                .start()
        }
        .start()

}

fun FloatingActionButton.animateColorChange(fromColor: Int, toColor: Int) {
    val anim = ObjectAnimator.ofInt(this, "backgroundTint", fromColor, toColor)
    anim.duration = ANIMATION_TIME
    anim.setEvaluator(ArgbEvaluator())
    anim.interpolator = DecelerateInterpolator(2f)
    anim.addUpdateListener { animation ->
        val value = animation.animatedValue
        backgroundTintList = ColorStateList.valueOf(value as Int)
    }
    anim.start()
}
