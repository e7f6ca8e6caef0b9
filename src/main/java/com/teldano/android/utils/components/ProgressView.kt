/*
 * A three-step progress card: on creation it inflates the step layout and applies a rounded
 * background tinted white, elevation and equal padding on all four sides, and setProgress then
 * marks how far a flow has got. Each step checks the boxes and labels up to that step, enables the
 * current step's box, disables earlier boxes and colours the dividers behind it. setProgress only
 * ever sets views to checked, never unchecked, so calling it with an earlier step leaves later
 * marks in place.
 */
package com.teldano.android.utils.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.CheckedTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.teldano.android.R

/**
 * This two-argument constructor is the one the framework calls when inflating from XML; there is
 * no single-argument form for creating the view in code.
 */
class ProgressView(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet) {

    init {
        // View.inflate with this as root attaches the layout's children to this view.
        inflate(context, R.layout.item_report_progress, this)
        setBackgroundResource(R.drawable.bg_blue_button_8_round)
        // The tint replaces the drawable's colour with colorWhite100 while keeping its rounded
        // shape.
        backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorWhite100))
        elevation = context.resources.getDimension(R.dimen.elevation)
        // getDimension returns pixels as a float and toInt truncates it, so 16.5 px becomes 16.
        val padding = context.resources.getDimension(R.dimen.padding_start).toInt()
        setPadding(padding, padding, padding, padding)
    }

    /**
     * Example: SECOND_STEP checks boxes one and two, disables box one, enables box two, makes all
     * three boxes unclickable and colours the first divider; the third box and second divider keep
     * whatever state they had.
     */
    fun setProgress(step: Step) {
        when (step) {
            Step.FIRST_STEP -> {
                findViewById<CheckBox>(R.id.first_check_box).isChecked = true
                findViewById<CheckBox>(R.id.first_check_box).isEnabled = true
                findViewById<CheckBox>(R.id.first_check_box).isClickable = false
                findViewById<CheckedTextView>(R.id.first_step).isChecked = true
            }
            Step.SECOND_STEP -> {
                findViewById<CheckBox>(R.id.first_check_box).isClickable = false
                findViewById<CheckBox>(R.id.second_check_box).isClickable = false
                findViewById<CheckBox>(R.id.third_check_box).isClickable = false
                findViewById<CheckBox>(R.id.first_check_box).isChecked = true
                findViewById<CheckBox>(R.id.first_check_box).isEnabled = false
                findViewById<CheckBox>(R.id.second_check_box).isChecked = true
                findViewById<CheckBox>(R.id.second_check_box).isEnabled = true
                findViewById<CheckedTextView>(R.id.second_step).isChecked = true
                findViewById<View>(R.id.first_divider).setBackgroundColor(ContextCompat.getColor(context, R.color.colorDarkBlue110))
            }
            Step.THIRD_STEP -> {
                findViewById<CheckBox>(R.id.first_check_box).isClickable = false
                findViewById<CheckBox>(R.id.second_check_box).isClickable = false
                findViewById<CheckBox>(R.id.third_check_box).isClickable = false
                findViewById<CheckBox>(R.id.first_check_box).isChecked = true
                findViewById<CheckBox>(R.id.first_check_box).isEnabled = false
                findViewById<CheckBox>(R.id.second_check_box).isChecked = true
                findViewById<CheckBox>(R.id.second_check_box).isEnabled = false
                findViewById<CheckBox>(R.id.third_check_box).isChecked = true
                findViewById<CheckBox>(R.id.third_check_box).isEnabled = true
                findViewById<CheckedTextView>(R.id.second_step).isChecked = true
                findViewById<CheckedTextView>(R.id.third_step).isChecked = true
                findViewById<View>(R.id.first_divider).setBackgroundColor(ContextCompat.getColor(context, R.color.colorDarkBlue110))
                findViewById<View>(R.id.second_divider).setBackgroundColor(ContextCompat.getColor(context, R.color.colorDarkBlue110))
            }
        }
    }

    enum class Step {
        FIRST_STEP,
        SECOND_STEP,
        THIRD_STEP
    }
}
