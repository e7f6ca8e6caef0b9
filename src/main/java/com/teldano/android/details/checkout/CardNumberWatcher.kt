/*
 * Formats a card number field into groups of four characters separated by single spaces, rewriting
 * the Editable after every change.
 */
package com.teldano.android.details.checkout

import android.text.Editable
import android.text.TextWatcher

class CardNumberWatcher : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    private val separator: Char = ' '

    override fun afterTextChanged(s: Editable) {
        // The first pass deletes any space that is not at a group boundary (index 4, 9, 14, and so
        // on) and any trailing space. i steps back so the character that slides left is checked
        // too.
        var i = 0
        while (i < s.length) {
            if (separator == s[i]) {
                if ((i + 1) % 5 != 0 || i + 1 == s.length) {
                    s.delete(i, i + 1)
                    i--
                }
            }
            i++
        }

        // The second pass inserts a space before a digit at each boundary, so "12345" becomes
        // "1234 5".
        i = 4
        while (i < s.length) {
            if ("0123456789".indexOf(s[i]) >= 0) {
                s.insert(i, separator.toString())
            }
            i += 5
        }
    }
}
