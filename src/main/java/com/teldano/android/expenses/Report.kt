/*
 * Maps a report from JSON together with its trip, expense items, allowance configuration and
 * allowances, and can sum its expense costs.
 */
package com.teldano.android.expenses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Report(@SerializedName("id") var id: Int? = null,
                  @SerializedName("trip") var trip: Trip? = null,
                  @SerializedName("status") var status: String? = null,
                  @SerializedName("cityPhotoReference") val photoReference: String? = null,
                  @SerializedName("expenses") var expenseItems: List<ExpenseItem>? = null,
                  @SerializedName("allowanceConfiguration") var allowanceConfiguration: AllowanceConfiguration? = null,
                  @SerializedName("allowances") var allowances: ArrayList<Allowance>? = null) :
        Serializable {
    /**
     * Adds every convertedAmount across all costs of all expense items, counting a null amount or
     * a null cost list as 0.0, so costs 10.0 and null plus 5.5 give 15.5; returns null only when
     * expenseItems is null.
     */
    fun total() = expenseItems?.sumByDouble { it.costs?.sumByDouble { cost -> cost.convertedAmount ?: 0.0 } ?: 0.0 }
}
