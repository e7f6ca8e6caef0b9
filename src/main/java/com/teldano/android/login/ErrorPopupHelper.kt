package com.teldano.android.login

import android.graphics.drawable.Drawable
import android.widget.EditText

/**
 * Marks an input field as wrong. With a message the field's own error popup opens beside the
 * icon; with an empty message only the icon is shown at the end of the field, so no empty popup
 * appears.
 */
class ErrorPopupHelper {

    fun setError(editText: EditText, message: CharSequence?, icon: Drawable?) {
        if (message.isNullOrEmpty()) {
            editText.error = null
            editText.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
        } else {
            icon?.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
            editText.setError(message, icon)
        }
    }
}
