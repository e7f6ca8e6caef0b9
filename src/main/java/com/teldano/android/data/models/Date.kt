/*
 * Holds a date string and its departFrom and departUntil values, each read by Gson under the same
 * JSON key.
 */
package com.teldano.android.data.models

import com.google.gson.annotations.SerializedName

data class Date(
    @SerializedName("date")
    var date: String,
    @SerializedName("departFrom")
    var departFrom: String,
    @SerializedName("departUntil")
    var departUntil: String
)
