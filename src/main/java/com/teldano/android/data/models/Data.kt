/*
 * Holds one hotel result with its price, discount, offers and travelers, filled from JSON by Gson.
 * The travelers, country and city fields have no annotation, so Gson uses their field names as
 * keys.
 */
package com.teldano.android.data.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Data(
    @SerializedName("hotel")
    val hotel: Hotel,
    @SerializedName("price")
    var price: Double,
    @SerializedName("geniusDiscountPercentage")
    var geniusDiscountPercentage: Double?,
    @SerializedName("offers")
    var offers: List<Offer>?,
    @SerializedName("approvalNeeded")
    var approvalNeeded: Boolean,
    @SerializedName("empty")
    var isEmpty: Boolean,
    @SerializedName("importantInformation")
    val importantInformation: String?,
    var travelers: List<InstantOptions.Travelers>,
    var country: String,
    var city: String? = null,
) : Serializable {
    // Two entries are equal when they refer to the same hotel.
    override fun equals(other: Any?): Boolean {
        return if (other == null) false
        else hotel.id == (other as Data).hotel.id
    }

    override fun hashCode(): Int {
        // Matches equals because both read only hotel.id. Sets and maps therefore keep one entry
        // per hotel, even when the price or offers differ.
        return hotel.id.hashCode()
    }

}
