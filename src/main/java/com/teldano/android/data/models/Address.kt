package com.teldano.android.data.models

import com.google.gson.annotations.SerializedName

/**
 * The traveller's personal or business address as the profile API reads and writes it. country
 * is a country code; name is the business name (empty for a personal address).
 */
data class Address(
    @SerializedName("street") val street: String?,
    @SerializedName("zip") val zip: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("name") val name: String?
)
