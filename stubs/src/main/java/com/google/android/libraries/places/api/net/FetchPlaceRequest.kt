// Stand-in for com.google.android.libraries.places.api.net.FetchPlaceRequest (the Places server can't be reached here): only the members this app calls.
package com.google.android.libraries.places.api.net

import com.google.android.libraries.places.api.model.Place

/** Asks for the given fields of the place with the given id. */
class FetchPlaceRequest private constructor(
    internal val placeId: String,
    internal val placeFields: List<Place.Field>
) {
    class Builder internal constructor(private val placeId: String, private val placeFields: List<Place.Field>) {
        fun build(): FetchPlaceRequest = FetchPlaceRequest(placeId, placeFields.toList())
    }

    companion object {
        @JvmStatic
        fun builder(placeId: String, placeFields: List<Place.Field>): Builder = Builder(placeId, placeFields)

        @JvmStatic
        fun newInstance(placeId: String, placeFields: List<Place.Field>): FetchPlaceRequest =
            builder(placeId, placeFields).build()
    }
}
