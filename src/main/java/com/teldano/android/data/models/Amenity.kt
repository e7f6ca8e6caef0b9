/*
 * Groups facility names under an identifier and a group, with empty defaults for every field;
 * Serializable for passing along.
 */
package com.teldano.android.data.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Amenity(
    @SerializedName("identifier")
    val identifier: String = "",
    @SerializedName("group")
    val group: String = "",
    @SerializedName("facilities")
    val facilities: List<String> = emptyList()
) : Serializable
