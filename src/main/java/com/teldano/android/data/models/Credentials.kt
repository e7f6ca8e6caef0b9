/*
 * Carries the login fields for Gson, which sends the email under the key username.
 */
package com.teldano.android.data.models

import com.google.gson.annotations.SerializedName

data class Credentials(
    @SerializedName("username")
    val email: String?,
    @SerializedName("password")
    val password: String?,
)
