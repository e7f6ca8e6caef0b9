package com.teldano.android.expenses

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization of a Report also serializes trip, expenses and allowances, so those types
 * must be Serializable too.
 */
data class Report(@SerializedName("id") var id: Int? = null,
                  @SerializedName("trip") var trip: Trip? = null,
                  @SerializedName("status") var status: String? = null,
                  @SerializedName("cityPhotoReference") val photoReference: String? = null,
                  @SerializedName("expenses") var expenseItems: List<ExpenseItem>? = null,
                  @SerializedName("allowanceConfiguration") var allowanceConfiguration: AllowanceConfiguration? = null,
                  @SerializedName("allowances") var allowances: ArrayList<Allowance>? = null) :
        Serializable
