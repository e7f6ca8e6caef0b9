/*
 * Gson serializes this hotel instant-options request body, carrying the place, the stay dates, a
 * message and the travellers under the annotated JSON keys.
 */
package com.teldano.android.data.models

import com.google.gson.annotations.SerializedName

/**
 * Subclasses InstantOptions; hotelId defaults to null, messageSentFromBackend defaults to true,
 * and the travelers property is written under the key "travellers".
 */
data class HotelRequest(
    @SerializedName("location")
    var location: String?,

    @SerializedName("city")
    var city: String?,

    @SerializedName("hotelId")
    var hotelId: String? = null,

    @SerializedName("country")
    var country: String?,

    @SerializedName("messageSentFromBackend")
    var messageSentFromBackend: Boolean = true,


    @SerializedName("checkinDate")
    var checkinDate: String,

    @SerializedName("checkoutDate")
    var checkoutDate: String,

    @SerializedName("message")
    var message: InstantOptions.MessageInfo,


    @SerializedName("travellers")
    var travelers: List<InstantOptions.Travelers>

) : InstantOptions()
