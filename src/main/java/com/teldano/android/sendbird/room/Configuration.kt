/*
 * Serializable settings parsed by Gson, where the JSON key cardTokensEnabled fills cardsEnabled.
 */
package com.teldano.android.sendbird.room

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Configuration (
    @SerializedName("cardTokensEnabled")
    var cardsEnabled: Boolean,
    @SerializedName("banner")
    var banner: BannerConfiguration? = null
) : Serializable
