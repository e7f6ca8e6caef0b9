/*
 * Gson model carrying only a totalElements count, null when absent.
 */
package com.teldano.android.expenses

import com.google.gson.annotations.SerializedName

data class ExpenseCount(

    @SerializedName("totalElements")
    var totalElements: Int? = null

)
