/*
 * Formats expiry date input while it grows, adding the slash and zero-padding single-digit months.
 * The shared reference holds the text from the previous call, which tells additions from
 * deletions. Each call stores the current text and mirrors it into the text_expired_date view.
 */
package com.teldano.android.settings.payment_options.add_edit_card

import android.text.Editable
import android.widget.TextView
import com.teldano.android.R
import kotlin.jvm.internal.Ref

internal class ExpiredDateTextListener(
    private val expiredDate: Ref.ObjectRef<String>,
    private val fragment: AddEditCardFragment
) : (Editable) -> Unit {

    override fun invoke(editable: Editable) {
        // Only growth is formatted, so backspacing over the slash leaves the text as the user left
        // it.
        if (expiredDate.element.length < editable.length) {
            when {
                editable.length == 1 -> {
                    val month = editable.toString().toIntOrNull()

                    if (month != null) {
                        // A first digit above 1 cannot start a two-digit month, so "5" becomes
                        // "05/"; "0" or "1" waits for a second digit.
                        if (month > 1) {
                            editable.replace(0, editable.length, "0$month/")
                        }
                    } else {
                        editable.clear()
                    }
                }

                editable.length == 2 -> {
                    // "12" becomes "12/"; if the two characters are not a number, only the first
                    // is kept, so "1a" becomes "01/".
                    if (editable.toString().toIntOrNull() != null) {
                        editable.append("/")
                    } else {
                        editable.replace(0, editable.length, "0${editable.first()}/")
                    }
                }

                // Restores a separator removed earlier, e.g. "123" becomes "12/3".
                editable.length == 3 && editable[2] != '/' -> {
                    editable.insert(2, "/")
                }

                // Only a trailing slash typed after the separator is dropped, e.g. "12/3/" becomes
                // "12/3".
                editable.length > 3 && editable.last() == '/' -> {
                    editable.replace(
                        0,
                        editable.length,
                        editable.toString().removeSuffix("/")
                    )
                }
            }
        }

        // Stored on every call, including deletions, so the next length check compares against the
        // latest text.
        expiredDate.element = editable.toString()
        fragment.view!!.findViewById<TextView>(R.id.text_expired_date).text = expiredDate.element
    }
}
