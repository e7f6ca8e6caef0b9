/*
 * Builds a floating action button menu. Tapping the main button toggles three option buttons in or
 * out, and tapping an option reports it to the registered listener and then closes the menu.
 * Opening and closing both go through animate. It rotates the main button, runs the shared open or
 * close view animation on the three options, records the new state in isFabOpen and fades the main
 * button's tint between blue and red. When the close animation finishes, its listener removes the
 * options from layout, so they take no space while the menu is shut.
 */
package com.teldano.android.custom_views

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat

import com.teldano.android.R
import kotlinx.android.synthetic.main.view_custom_floating_action_button.view.*

class CustomFloatingActionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    companion object {
        private const val ANIMATION_DURATION = 300L
        private const val DEFAULT = 0F
        private const val ROTATE = 45F
        private const val INTERPOLATOR_VALUE = 2F

        private val BLUE_COLOR = Color.rgb(0, 120, 200)
        private val RED_COLOR = Color.rgb(250, 15, 39)
    }

    // Nullable, so option taps still collapse the menu when no listener has been registered.
    private var listener: OnInstantOptionClickListener? = null
    private lateinit var fabOpenAnimation: Animation
    private lateinit var fabCloseAnimation: Animation
    // Set as soon as an animation starts, not when it ends, so a second tap during an animation
    // reverses direction at once.
    private var isFabOpen: Boolean = false

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_custom_floating_action_button, this, true)
        instant_option_hotel.setOnClickListener(this)
        instant_option_flight.setOnClickListener(this)
        instant_option_train.setOnClickListener(this)
        instant_option_fab.setOnClickListener(this)
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        fabOpenAnimation = AnimationUtils.loadAnimation(context, R.anim.fab_open)
        fabCloseAnimation = AnimationUtils.loadAnimation(context, R.anim.fab_close)

        // Only the close animation gets a listener. After it ends, each option becomes GONE and
        // its finished animation is cleared, while the open animation leaves the options where it
        // ends.
        fabCloseAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {}

            override fun onAnimationEnd(p0: Animation?) {
                instant_option_flight.visibility = View.GONE
                instant_option_flight.clearAnimation()
                instant_option_hotel.visibility = View.GONE
                instant_option_hotel.clearAnimation()
                instant_option_train.visibility = View.GONE
                instant_option_train.clearAnimation()
            }

            override fun onAnimationStart(p0: Animation?) {}
        })
    }

    fun setOnInstantOptionClickListener(listener: OnInstantOptionClickListener) {
        this.listener = listener
    }

    override fun onClick(view: View?) {
        // Dispatches on the tapped child's id; a null view or any other id does nothing.
        when (view?.id) {
            // Each option notifies the listener before collapsing, so isFabOpen is still true
            // while the callback runs.
            R.id.instant_option_hotel -> {
                listener?.onHotelExpressClick()
                collapseFabMenu()
            }
            R.id.instant_option_flight -> {
                listener?.onFlightExpressClick()
                collapseFabMenu()
            }
            R.id.instant_option_fab -> {
                // The main button only toggles and sends no callback.
                if (isFabOpen) {
                    collapseFabMenu()
                } else {
                    expandFabMenu()
                }
            }
            R.id.instant_option_train -> {
                listener?.onTrainExpressClick()
                collapseFabMenu()
            }
        }
    }

    private fun expandFabMenu() {
        animate(ROTATE, fabOpenAnimation, true, BLUE_COLOR, RED_COLOR)
    }

    private fun collapseFabMenu() {
        animate(DEFAULT, fabCloseAnimation, false, RED_COLOR, BLUE_COLOR)
    }

    fun isFabOpen() = isFabOpen

    // Starts the close animation only when the menu is open, so callers can invoke it from any
    // state without replaying the close on closed options.
    fun collapseFabIfNecessary() {
        if (isFabOpen) {
            animate(DEFAULT, fabCloseAnimation, false, RED_COLOR, BLUE_COLOR)
        }
    }

    private fun animate(rotation: Float, animation: Animation, expand: Boolean, fromColor: Int, toColor: Int) {
        // After a close the options are GONE; making them INVISIBLE puts them back in layout
        // before the open animation runs on them.
        if (expand) {
            instant_option_flight.visibility = View.INVISIBLE
            instant_option_hotel.visibility = View.INVISIBLE
            instant_option_train.visibility = View.INVISIBLE
        }

        // Rotates to 45 degrees when opening and back to 0 when closing, over 300 ms; withLayer
        // renders the button in a hardware layer while it turns.
        ViewCompat.animate(instant_option_fab)
                 .rotation(rotation)
                 .withLayer()
                 .setDuration(ANIMATION_DURATION)
                 .setInterpolator(AccelerateInterpolator())
                 .start()

        // One Animation instance drives all three options, so they move in step.
        instant_option_flight.startAnimation(animation)
        instant_option_hotel.startAnimation(animation)
        instant_option_train.startAnimation(animation)
        isFabOpen = expand

        animateColorChange(fromColor, toColor)
    }

    private fun animateColorChange(fromColor: Int, toColor: Int) {
        // Opening fades blue to red and closing red to blue. The decelerate factor of 2 gives a
        // progress of 1-(1-t)^4, so at 150 ms of 300 (t = 0.5) the colour is about 94% of the way
        // to its target.
        val colorAnimation = ObjectAnimator.ofInt(instant_option_fab, "backgroundTint", fromColor, toColor)
        colorAnimation.duration = ANIMATION_DURATION
        colorAnimation.setEvaluator(ArgbEvaluator())
        colorAnimation.interpolator = DecelerateInterpolator(INTERPOLATOR_VALUE)
        colorAnimation.addUpdateListener { animator ->
            val color = animator.animatedValue as Int
            instant_option_fab.backgroundTintList = ColorStateList.valueOf(color)
        }
        colorAnimation.start()
    }

    // Callbacks for the three option buttons; the main button has none.
    interface OnInstantOptionClickListener {
        fun onHotelExpressClick()
        fun onFlightExpressClick()
        fun onTrainExpressClick()
    }
}
