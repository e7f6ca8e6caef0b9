/*
 * Holds the access and refresh tokens with their lifetimes; refreshExpires has no SerializedName,
 * so Gson matches its own name.
 */
package com.teldano.android.data.models

import com.google.gson.annotations.SerializedName

data class AuthenticateResult(
    @SerializedName("access_token")
    val token: String,
    @SerializedName("expires_in")
    val expires: Long,
    @SerializedName("refresh_token")
    val refresh: String,
    val refreshExpires: Long
)
