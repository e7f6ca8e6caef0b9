// Stand-in for com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse (the Places server can't be reached here): only the members this app calls.
package com.google.android.libraries.places.api.net

import com.google.android.libraries.places.api.model.AutocompletePrediction

/** The matches of an autocomplete query, best first. */
class FindAutocompletePredictionsResponse internal constructor(
    val autocompletePredictions: List<AutocompletePrediction>
)
