// Stand-in for com.google.android.libraries.places.api.model.Place (the Places server can't be reached here): only the members this app calls.
package com.google.android.libraries.places.api.model

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/** A fetched place; each property is null unless its [Field] was requested. */
class Place internal constructor(
    val id: String?,
    val name: String?,
    val latLng: LatLng?,
    val viewport: LatLngBounds?,
    val addressComponents: AddressComponents?
) {
    /** The properties a fetch can ask for. */
    enum class Field { ID, NAME, LAT_LNG, VIEWPORT, ADDRESS_COMPONENTS }

    /** The place types found in the bundled data (the JSON names them in lower case). */
    enum class Type { LOCALITY, POLITICAL, COUNTRY, ADMINISTRATIVE_AREA_LEVEL_1 }
}
