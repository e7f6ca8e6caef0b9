package com.teldano.android.data.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A group a proxy card is shared with, as listed in the card's "groups" key.
 */
data class ProxyCardGroup(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null
) : Serializable
