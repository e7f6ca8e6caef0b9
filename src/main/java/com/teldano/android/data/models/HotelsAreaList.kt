/*
 * Gson target for a response whose "data" array can be absent, which leaves the list null.
 */
package com.teldano.android.data.models

import com.google.gson.annotations.SerializedName

data class HotelsAreaList (
    @SerializedName("data") val data: List<Data>?
)
