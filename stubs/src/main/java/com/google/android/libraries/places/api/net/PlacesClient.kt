// Stand-in for com.google.android.libraries.places.api.net.PlacesClient (the Places server can't be reached here): only the members this app calls.
package com.google.android.libraries.places.api.net

import com.google.android.gms.tasks.Task

/** Answers autocomplete and place-detail requests; the tasks complete on a background thread. */
interface PlacesClient {
    fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse>

    fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse>
}
