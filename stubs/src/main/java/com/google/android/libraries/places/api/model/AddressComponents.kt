// Stand-in for com.google.android.libraries.places.api.model.AddressComponents (the Places server can't be reached here): only the members this app calls.
package com.google.android.libraries.places.api.model

/** The address parts of a place, most specific first. */
class AddressComponents internal constructor(private val components: List<AddressComponent>) {
    fun asList(): List<AddressComponent> = components
}
