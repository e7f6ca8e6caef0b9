/*
 * Wraps a nullable list of cards read from the JSON "data" key.
 */
package com.teldano.android.data.models

import com.google.gson.annotations.SerializedName

data class ProxyCardListing(@SerializedName("data") val cards: List<ProxyCard>?)
