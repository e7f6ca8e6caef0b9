/*
 * Shows a key label and a value label with an optional start icon and an action icon, all
 * configured from the KeyValueCTAStyle XML attributes. setValueText greys out and disables the
 * action icon when the value is empty or equals the not_available string. Otherwise it restores
 * the tint read at construction. Taps on the enabled icon go to the listener given to
 * setClickListener.
 */
package com.teldano.android.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.teldano.android.R
import com.teldano.android.base.toVisibility
import kotlinx.android.synthetic.main.item_key_value_design.view.*

class KeyValueCTAView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    // A lateinit property, so setClickListener has to run before the action icon is tapped.
    private lateinit var listener: OnActionClickListener

    // Kept so setValueText can restore it after greying the icon out.
    private var iconTintColor: Int = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.item_key_value_design, this)

        val padding = context.resources.getDimension(R.dimen.paddingNormal).toInt()
        setPadding(padding, padding, padding, padding)

        // Attributes are read by index into R.styleable.KeyValueCTAStyle: 0 tint colour, 1 action
        // icon, 2 start icon, 3 key label text, 4 key label visibility.
        val styledAttributes = context.theme.obtainStyledAttributes(attrs, R.styleable.KeyValueCTAStyle, 0, 0)

        try {
            // A resource id of 0 means the attribute was absent, so the matching view keeps its
            // layout default.
            val startDrawableId = styledAttributes.getResourceId(2, 0)
            val iconDrawableID = styledAttributes.getResourceId(1, 0)
            val keyLabelId = styledAttributes.getResourceId(3, 0)
            // The key label defaults to visible, and the tint defaults to colorPrimary100.
            val isKeyLabelVisible = styledAttributes.getBoolean(4, true)
            iconTintColor = styledAttributes.getColor(0, ContextCompat.getColor(context, R.color.colorPrimary100))

            if(startDrawableId != 0) {
                startIcon.setImageResource(startDrawableId)
            }

            if(keyLabelId != 0) {
                keyLabel.setText(keyLabelId)
            }

            keyLabel.visibility = isKeyLabelVisible.toVisibility()

            // The action icon is shown only when an icon attribute was given.
            ctaButton.visibility = (iconDrawableID != 0).toVisibility()

            if(iconDrawableID != 0) { // it is possible to layout with no default icon
                ctaButton.setImageResource(iconDrawableID)
            }

            ctaButton.setColorFilter(iconTintColor)

        }finally {
            // Recycled in finally so the typed array is released even if reading an attribute
            // throws.
            styledAttributes.recycle()
        }

        ctaButton.setOnClickListener(this)
    }

    fun setValueText(text: String?) {
        valueLabel.text = text

        // A null, empty or not_available value leaves nothing to act on, so the icon is greyed and
        // its clickable and enabled flags are both cleared.
        if(text.isNullOrEmpty() || context.getString(R.string.not_available) == text) {
            ctaButton.setColorFilter(ContextCompat.getColor(context, R.color.colorNeutral60))
            ctaButton.isClickable = false
            ctaButton.isEnabled = false
        }else {
            ctaButton.setColorFilter(iconTintColor)
            ctaButton.isClickable = true
            ctaButton.isEnabled = true
        }

    }

    fun setKeyText(text: String?) {
        keyLabel.text = text
    }

    override fun onClick(view: View?) {
        listener.onClick()
    }

    fun setClickListener(listener: OnActionClickListener) {
        this.listener = listener
    }

    interface OnActionClickListener {
        fun onClick()
    }
}
