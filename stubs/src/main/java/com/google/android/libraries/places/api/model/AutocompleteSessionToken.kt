// Stand-in for com.google.android.libraries.places.api.model.AutocompleteSessionToken (the Places server can't be reached here): only the members this app calls.
package com.google.android.libraries.places.api.model

import java.util.UUID

/** Groups the autocomplete queries of one search; each token is a fresh random id. */
class AutocompleteSessionToken private constructor(private val id: String) {
    override fun toString(): String = id

    companion object {
        @JvmStatic
        fun newInstance(): AutocompleteSessionToken = AutocompleteSessionToken(UUID.randomUUID().toString())
    }
}
