package com.teldano.android.data.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A hotel with all its room offers, as the hotel offers endpoint wraps it in a "data" key.
 */
data class HotelItem(
    @SerializedName("data")
    val data: Data
) : Serializable
