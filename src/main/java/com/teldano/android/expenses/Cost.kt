package com.teldano.android.expenses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Cost for expense item and expense report
 */
data class Cost(
    @SerializedName("amount")
    var amount: Double? = null,

    @SerializedName("convertedAmount")
    var convertedAmount: Double? = null
): Serializable
