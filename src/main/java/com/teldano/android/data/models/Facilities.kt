/*
 * Sorts hotel facility names into categories read from JSON by Gson. Each category is a nullable
 * list that stays null when its key is absent.
 */
package com.teldano.android.data.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Two properties differ from their JSON keys: multimedia reads mediaAndTechnology and food reads
 * foodAndDrink.
 */
@Deprecated("Deprecated for Amenity")
data class Facilities(
    @SerializedName("family")
    val family: List<String>?,
    @SerializedName("entertainment")
    val entertainment: List<String>?,
    @SerializedName("mediaAndTechnology")
    val multimedia: List<String>?,
    @SerializedName("parking")
    val parking: List<String>?,
    @SerializedName("foodAndDrink")
    val food: List<String>?,
    @SerializedName("sport")
    val sport: List<String>?,
    @SerializedName("relax")
    val relax: List<String>?,
    @SerializedName("general")
    val general: List<String>?,
    @SerializedName("bathroom")
    val bathroom: List<String>?,
    @SerializedName("services")
    val services: List<String>?,
    @SerializedName("others")
    val others: List<String>?,
    @SerializedName("livingArea")
    val livingArea: List<String>?,
) : Serializable
