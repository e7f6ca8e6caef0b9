/*
 * Gson model of one expense, holding cost entries, attendee names and a receipt; every field is
 * mutable and nullable, so absent keys stay null.
 */
package com.teldano.android.expenses

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

/**
 * The JSON key type lands in category. Serializable lets instances go through Java serialization,
 * such as an Android Bundle, which succeeds only if nested Cost and Receipt objects are
 * serializable too.
 */
data class ExpenseItem(

    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("report")
    var report: Int? = null,

    @SerializedName("type")
    var category: String? = null,

    @SerializedName("country")
    var country: String? = null,

    @SerializedName("date")
    var date: String? = null,

    @SerializedName("convertedCurrency")
    var convertedCurrency: String? = null,

    @SerializedName("costs")
    var costs: ArrayList<Cost>? = null,

    @SerializedName("currency")
    var currency: String? = null,

    @SerializedName("status")
    var status: String? = null,

    @SerializedName("purpose")
    var purpose: String? = null,

    @SerializedName("details")
    var details: String? = null,

    @SerializedName("attendees")
    var attendees: ArrayList<String>? = null,

    @SerializedName("receipt")
    var receipt: Receipt? = null

) : Serializable
