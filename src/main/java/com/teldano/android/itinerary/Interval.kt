/*
 * Gson-mapped start and stop pair kept as raw strings, with no parsing or ordering check here.
 */
package com.teldano.android.itinerary

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Interval(
        @SerializedName("start")
        val start: String,
        @SerializedName("stop")
        val stop: String
) : Serializable
