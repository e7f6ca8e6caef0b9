/*
 * Serializable car address filled by Gson from JSON. Of its fields, only streetNumber is declared
 * nullable.
 */
package com.teldano.android.itinerary

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CarAddress(@SerializedName("id") val id: Long,
                      @SerializedName("street") val street: String,
                      @SerializedName("city") val city: String,
                      @SerializedName("streetNumber") val streetNumber: String?) : Serializable
