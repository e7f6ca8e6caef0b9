/*
 * A selectable time-of-day tile: it inflates an icon, label and hours layout, fills them from
 * resource attributes, and switches between a selected and an unselected look when tapped. A click
 * flips isChecked, restyles through checkButton, then reports the view id and new state to
 * listener, which can be set directly or through onClickCallBack. disableButton and every
 * visibility change return the tile to its unselected look, so a caller that wants a selection
 * after showing or re-enabling the tile must call checkButton again.
 */
package com.teldano.android.utils.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.teldano.android.R

class EmbarkFlightTimeView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defValue: Int = 0
) : ConstraintLayout(context, attributeSet, defValue),
        View.OnClickListener {

    /**
     * Holds the selected state; checkButton writes it too, so the flag and the look stay in step
     * without a click.
     */
    var isChecked: Boolean = false
    private var timeOfDay : String? = null
    var listener : OnEmbarkFlightClickListener? = null

    interface OnEmbarkFlightClickListener {
        fun onEmbarkFlightClicked(id: Int?, isChecked: Boolean)
    }

    init {
        // With a non-null root, inflate attaches the children to this view, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.item_take_off_time, this)

        val typedArray = context.theme.obtainStyledAttributes(
                attributeSet,
                R.styleable.EmbarkFlightTime,
                0, 0)

        try {
            val timeOfDayRes = typedArray.getResourceId(R.styleable.EmbarkFlightTime_time_of_day, 0)
            val image = typedArray.getResourceId(R.styleable.EmbarkFlightTime_image_view, 0)
            val hoursRes = typedArray.getResourceId(R.styleable.EmbarkFlightTime_hours, 0)
            findViewById<ImageView>(R.id.image_time).setImageResource(image)
            findViewById<TextView>(R.id.text_time_of_day).setText(timeOfDayRes)
            timeOfDay = context.getString(timeOfDayRes)
            findViewById<TextView>(R.id.text_hours).setText(hoursRes)
        } finally {
            typedArray.recycle()
        }

        // The tile is its own click handler, so onClick's view argument is this tile and the
        // reported id is this view's id.
        setOnClickListener(this)
    }

    /**
     * Example: an unchecked tile clicked once becomes checked and the listener receives (id,
     * true); a second click sends (id, false).
     */
    override fun onClick(view: View?) {

        isChecked = !isChecked
        checkButton(isChecked)
        listener?.onEmbarkFlightClicked(view?.id, isChecked)
    }

    public fun onClickCallBack(onClickCallback: OnEmbarkFlightClickListener) {
        listener = onClickCallback
    }

    /**
     * Every visibility value, VISIBLE included, takes the unchecked path, so a tile that is hidden
     * and shown again loses its selection without the listener being told.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        when (visibility) {
            View.VISIBLE -> checkButton(false)
            View.GONE -> checkButton(false)
            else -> checkButton(false)
        }
    }

    fun checkButton(isChecked: Boolean) {
        if (isChecked) {
            findViewById<TextView>(R.id.text_time_of_day).setTextColor(
                    ContextCompat.getColor(context,
                    R.color.selectedFlightTime))
            findViewById<TextView>(R.id.text_hours).setTextColor(
                    ContextCompat.getColor(context,
                    R.color.selectedFlightTime))
            findViewById<ImageView>(R.id.image_time).setColorFilter(
                    ContextCompat.getColor(context,
                    R.color.selectedFlightTime))
            background = ContextCompat.getDrawable(context, R.drawable.bg_take_off_time_selected)
        } else {
            uncheckButton()
        }
        this.isChecked = isChecked
    }

    /**
     * Alpha is 0.1 when disabled and 1 when enabled; the selection is cleared in both cases, and
     * isChecked is reset here because uncheckButton leaves the flag alone.
     */
    fun disableButton(isDisabled: Boolean) {
        if (isDisabled) {
            this.alpha = TRANSPARENT
        } else {
            this.alpha = FULL_ALPHA
        }
        isClickable = !isDisabled
        isEnabled = !isDisabled
        uncheckButton()
        isChecked = false
    }

    /**
     * Restyles only and does not touch isChecked; callers set the flag themselves.
     */
    private fun uncheckButton() {
        findViewById<TextView>(R.id.text_time_of_day).setTextColor(
                ContextCompat.getColor(context,
                R.color.colorHotelContent))
        findViewById<TextView>(R.id.text_hours).setTextColor(
                ContextCompat.getColor(context,
                R.color.colorHotelContent))
        findViewById<ImageView>(R.id.image_time).setColorFilter(
                ContextCompat.getColor(context,
                R.color.colorHotelContent))
        background = ContextCompat.getDrawable(context, R.drawable.bg_take_off_time_unselected)
    }

    companion object {
        private const val TRANSPARENT = 0.1f
        private const val FULL_ALPHA = 1f
    }
}
