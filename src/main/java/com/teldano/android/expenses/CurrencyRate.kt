/*
 * Gson-mapped rate entry; each field is nullable and stays null when its key is absent.
 */
package com.teldano.android.expenses

import com.google.gson.annotations.SerializedName

data class CurrencyRate (
    @SerializedName("base")
    val base: String? = null,
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("rate")
    val rate: Double? = null
)
