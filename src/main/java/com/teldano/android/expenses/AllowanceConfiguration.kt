/*
 * A Gson-mapped, serializable allowance setting: an enabled flag plus start and end date-times
 * kept as strings, each null when absent.
 */
package com.teldano.android.expenses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AllowanceConfiguration(
    @SerializedName("enabled")
    var enabled: Boolean? = null,

    @SerializedName("startDateTime")
    var startDateTime: String? = null,

    @SerializedName("endDateTime")
    var endDateTime: String? = null
): Serializable
