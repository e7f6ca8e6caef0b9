/*
 * Holds hotel details read from JSON by Gson, where each @SerializedName key fills the matching
 * property. Serializable lets an instance be stored or passed whole through Java serialization.
 */
package com.teldano.android.approvals.data

import com.google.gson.annotations.SerializedName
import com.teldano.android.chat.cells.options.list.hotel.VoyaHotel
import java.io.Serializable

/**
 * Java serialization of an instance also needs the nested image and location types to be
 * serializable. Only street and location are declared nullable.
 */
data class PrismicInfo(
    @SerializedName("images")
    val images: List<VoyaHotel.HotelInfo.HotelImage>,
    @SerializedName("title")
    val title: String,
    @SerializedName("city")
    val city: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("street")
    val street: String?,
    @SerializedName("rating")
    val rating: String,
    @SerializedName("location")
    val location: VoyaHotel.HotelInfo.Location?,
    @SerializedName("wlan")
    val wlan: Boolean,
    @SerializedName("parking")
    val parking: Boolean,
    @SerializedName("fitness")
    val fitness: Boolean,
    @SerializedName("spa")
    val spa: Boolean,
    @SerializedName("pool")
    val pool: Boolean
) : Serializable
