// Stand-in for com.google.android.libraries.places.api.model.TypeFilter (the Places server can't be reached here): only the members this app calls.
package com.google.android.libraries.places.api.model

/** Restricts autocomplete results: CITIES keeps localities, REGIONS keeps countries and first-level regions. */
enum class TypeFilter(internal val acceptedTypes: Set<Place.Type>) {
    CITIES(setOf(Place.Type.LOCALITY)),
    REGIONS(setOf(Place.Type.COUNTRY, Place.Type.ADMINISTRATIVE_AREA_LEVEL_1));

    internal fun accepts(types: Collection<Place.Type>): Boolean = types.any { it in acceptedTypes }
}
