// Stand-in for com.google.android.libraries.places.api.net.FetchPlaceResponse (the Places server can't be reached here): only the members this app calls.
package com.google.android.libraries.places.api.net

import com.google.android.libraries.places.api.model.Place

/** The fetched place, holding only the requested fields. */
class FetchPlaceResponse internal constructor(val place: Place)
