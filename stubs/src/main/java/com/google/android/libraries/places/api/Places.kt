// Stand-in for com.google.android.libraries.places.api.Places (the Places server can't be reached here): only the members this app calls.
package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.libraries.places.internal.LocalPlacesClient
import com.google.android.libraries.places.internal.PlaceCatalog

/** Entry point: [initialize] once with an API key, then [createClient] clients that answer from the bundled place data. */
object Places {
    @Volatile
    private var apiKey: String? = null

    @JvmStatic
    fun initialize(context: Context, apiKey: String) {
        require(apiKey.isNotBlank()) { "API Key must not be null or empty." }
        this.apiKey = apiKey
    }

    @JvmStatic
    fun createClient(context: Context): PlacesClient {
        checkNotNull(apiKey) { "Places must be initialized first." }
        return LocalPlacesClient { PlaceCatalog.instance }
    }
}
