/*
 * Gson model of an expense page: items from content plus a totalElements count.
 */
package com.teldano.android.expenses

import com.google.gson.annotations.SerializedName

data class ExpenseItemList(

    @SerializedName("content")
    var list: List<ExpenseItem>? = null,

    @SerializedName("totalElements")
    var totalElements: Int? = null
)
