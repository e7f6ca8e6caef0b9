/*
 * Holds a hotel's facility names in seven categories, each a string list that Gson reads from the
 * upper-case JSON key in its SerializedName.
 */
package com.teldano.android.itinerary

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The lists are typed non-null, but Gson does not enforce Kotlin nullability.
 */
data class ItineraryFacilities(
    @SerializedName("FAMILY")
    val family: List<String>,
    @SerializedName("MEDIA_AND_TECH")
    val mediaAndTech: List<String>,
    @SerializedName("RELAX")
    val relax: List<String>,
    @SerializedName("OTHER")
    val other: List<String>,
    @SerializedName("GENERAL")
    val general: List<String>,
    @SerializedName("LIVING_AREA")
    val livingArea: List<String>,
    @SerializedName("FOOD_AND_DRINKS")
    val foodAndDrinks: List<String>
) : Serializable
