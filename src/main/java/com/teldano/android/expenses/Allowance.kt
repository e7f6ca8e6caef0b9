package com.teldano.android.expenses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Model for allowance in an expense report
 */
data class Allowance(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("date")
    val date: String? = null,

    @SerializedName("category")
    val category: String? = null,

    @SerializedName("disabled")
    val disabled: Boolean? = null,

    @SerializedName("claimed")
    var claimed: Boolean? = null
): Serializable
