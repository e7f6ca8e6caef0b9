/*
 * Describes a hotel, or a plain location, as read from JSON by Gson and kept Serializable so it
 * can be passed around whole. The primary constructor takes every field. The secondary constructor
 * builds a location-only entry with only an id, name, city and country, and sets isLocation to
 * true. isFromGooglePlaces reads that flag back.
 */
package com.teldano.android.data.models

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * Gson maps the unannotated properties (importantInformation, offers, isLocation, checkIn,
 * checkOut) by their own names, while images, checkInTime, checkOutTime and facilities read
 * differently named keys. searchArea is transient: its map coordinates are not Serializable.
 */
data class Hotel(
        @SerializedName("id")
        val id: String?,
        @SerializedName("externalId")
        val externalId: String?,
        @SerializedName("latitude")
        val latitude: Float?,
        @SerializedName("longitude")
        val longitude: Float?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("country")
        val country: String?,
        @SerializedName("category")
        val category: String?,
        @SerializedName("description")
        val description: String?,
        @SerializedName("stars")
        val stars: Int?,
        @SerializedName("reviewScore")
        val reviewScore: Float?,
        @SerializedName("address")
        val address: String?,
        @SerializedName("imageUrls")
        val images: List<String>?,
        @SerializedName("checkinFrom")
        val checkInTime: String?,
        @SerializedName("city")
        val city: String?,
        @SerializedName("hasNegotiatedRate")
        val hasNegotiatedRate: Boolean = false,
        @SerializedName("checkoutTo")
        val checkOutTime: String?,
        @SerializedName("groupedFacilities")
        val facilities: Facilities?,
        @SerializedName("orderedAmenities")
        val orderedAmenities: List<Amenity>?,
        @SerializedName("rooms")
        var rooms: List<Room>,
        var importantInformation: String?,
        var offers: List<Offer>,
        var isLocation: Boolean = false,
        @Transient var searchArea: Pair<LatLng, LatLng>?,
        var checkIn: Date?,
        var checkOut: Date?
) : Serializable {

    // Builds a location entry, not a bookable hotel. Positional nulls fill externalId through
    // checkInTime. Rooms, offers and orderedAmenities get empty lists, since rooms and offers
    // cannot be null. For example, Hotel("a1", "Old Town", "Riga", "LV") yields stars null, rooms
    // empty and isLocation true.
    constructor(id: String?, name: String, city: String, country: String) : this(id,
            null,
            null,
            null,
            name,
            country,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            city,
            hasNegotiatedRate = false,
            checkOutTime = null,
            facilities = null,
            rooms = listOf(),
            importantInformation = null,
            offers = listOf(),
            orderedAmenities = listOf(),
            isLocation = true,
            searchArea = null,
            checkIn = null,
            checkOut = null)

    // Returns isLocation unchanged. It is true for entries made by the secondary constructor, for
    // JSON that carries an isLocation key set to true, or after the var is set later.
    fun isFromGooglePlaces(): Boolean {
        return isLocation
    }
}
