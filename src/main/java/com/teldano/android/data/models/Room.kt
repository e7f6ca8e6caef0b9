/*
 * Serializable room option in which imageUrls is the only nullable mapped field. The mutable
 * travelers and nightCount lack SerializedName, so Gson matches them by their property names.
 */
package com.teldano.android.data.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Room(
    @SerializedName("id")
    val id: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("roomType")
    val roomType: String,

    @SerializedName("maxPersons")
    val maxPersons: Int,

    @SerializedName("imageUrls")
    val imageUrls: List<String>?,

    @SerializedName("approvalNeeded")
    val approvalNeeded: Boolean,

    var travelers: List<InstantOptions.Travelers>,
    var nightCount: Int
) : Serializable
