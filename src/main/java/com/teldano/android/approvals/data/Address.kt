/*
 * Holds a postal address; Gson fills its five required string fields from the annotated JSON keys,
 * and Serializable lets it be written whole.
 */
package com.teldano.android.approvals.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Address(
    @SerializedName("country") val country: String,
    @SerializedName("city") val city: String,
    @SerializedName("street") val street: String,
    @SerializedName("streetNumber") val streetNumber: String,
    @SerializedName("zipCode") val zipCode: String
) :
    Serializable
