/*
 * Serializable wrapper parsed by Gson, with configuration left null when unset.
 */
package com.teldano.android.sendbird.room

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Office (
    @SerializedName("configuration")
    var configuration: Configuration? = null
) : Serializable
