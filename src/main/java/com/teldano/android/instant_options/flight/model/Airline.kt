/*
 * Holds an airline parsed by Gson, with the JSON key frequency mapped to count and a local
 * isChecked flag.
 */
package com.teldano.android.instant_options.flight.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Airline(
        @SerializedName("name") val name: String,
        @SerializedName("frequency") val count: Int,
        @SerializedName("code") val code: String,
        var isChecked: Boolean = false
) : Serializable
