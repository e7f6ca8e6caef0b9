/*
 * A traveller in a chat flight message, with both email and full name required.
 */
package com.teldano.android.instant_options.flight.model

import com.google.gson.annotations.SerializedName

data class MessageTraveler(

    @SerializedName("email")
    val email: String,
    @SerializedName("fullName")
    val fullName: String
)
