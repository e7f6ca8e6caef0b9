/*
 * Gson-mapped holder of a target string and a rate list read from JSON key bases.
 */
package com.teldano.android.expenses

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class CurrencyConverter(
    @SerializedName("target")
    val target: String? = null,
    @SerializedName("bases")
    val currencies: ArrayList<CurrencyRate>? = null
)
