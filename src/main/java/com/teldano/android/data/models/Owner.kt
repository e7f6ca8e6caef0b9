package com.teldano.android.data.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The user a proxy card belongs to, as nested in the card's "user" key. Every field may be absent.
 */
data class Owner(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("email") val email: String? = null
) : Serializable
