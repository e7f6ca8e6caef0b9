/*
 * Cleans the card holder name as it is typed and mirrors the result into the text_card_holder
 * view.
 */
package com.teldano.android.settings.payment_options.add_edit_card

import android.text.Editable
import android.widget.TextView
import com.teldano.android.R
import kotlin.jvm.internal.Ref

internal class CardHolderTextListener(
    private val cardHolderLock: Ref.BooleanRef,
    private val fragment: AddEditCardFragment
) : (Editable) -> Unit {

    override fun invoke(editable: Editable) {

        // Replacing the editable can fire this listener again; the shared lock makes that nested
        // call return without doing anything.
        if (!cardHolderLock.element) {
            cardHolderLock.element = true

            // Keeps letters and whitespace, drops leading whitespace and collapses runs into one
            // space, e.g. " Jo  3hn" becomes "Jo hn".
            val result = editable
                .filterTo(StringBuilder()) { it.isLetter() || it.isWhitespace() }
                .trimStart()
                .replace("\\s+".toRegex(), " ")

            editable.replace(0, editable.length, result)
            fragment.view!!.findViewById<TextView>(R.id.text_card_holder).text = editable.toString()

            cardHolderLock.element = false
        }
    }
}
