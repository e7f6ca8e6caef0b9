/*
 * Wraps a single ProxyCard that Gson reads from the JSON "data" field.
 */
package com.teldano.android.data.models

import com.google.gson.annotations.SerializedName

data class AddedProxyCard(
    @SerializedName("data")
    val card: ProxyCard
)
