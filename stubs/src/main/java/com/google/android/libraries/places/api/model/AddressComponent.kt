// Stand-in for com.google.android.libraries.places.api.model.AddressComponent (the Places server can't be reached here): only the members this app calls.
package com.google.android.libraries.places.api.model

/** One part of a place's address, e.g. its country with short name "DE". */
class AddressComponent internal constructor(
    internal val name: String,
    val shortName: String?,
    internal val types: List<String>
)
