/*
 * Serializable, Gson-mapped banner settings: an enabled flag, off by default, plus two optional
 * link and message pairs.
 */
package com.teldano.android.sendbird.room

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BannerConfiguration(
    @SerializedName("enabled")
    var enabled: Boolean = false,

    @SerializedName("linkEn")
    var linkEn: String? = null,

    @SerializedName("linkDe")
    var linkDe: String? = null,

    @SerializedName("messageEn")
    var messageEn: String? = null,

    @SerializedName("messageDe")
    var messageDe: String? = null
) : Serializable
