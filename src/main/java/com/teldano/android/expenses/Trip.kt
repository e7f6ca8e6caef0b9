/*
 * Holds one trip's identifier, description, start and end dates and from/to places, all as
 * nullable strings that Gson reads and writes under the given field names.
 */
package com.teldano.android.expenses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Trip(
        @SerializedName("uuid")
        var uuid: String? = null,
        @SerializedName("description")
        var description: String? = null,
        @SerializedName("startDate")
        var startDate: String? = null,
        @SerializedName("endDate")
        var endDate: String? = null,
        @SerializedName("from")
        var from: String? = null,
        @SerializedName("to")
        var to: String? = null
) : Serializable
