/*
 * Serializable, Gson-mapped station stop holding its code and name, with date and time kept as
 * separate unparsed strings.
 */
package com.teldano.android.instant_options.train.selection

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Station(

    @SerializedName("stationCode")
    val stationCode: String,

    @SerializedName("stationName")
    val stationName: String,

    @SerializedName("date")
    val date: String,

    @SerializedName("time")
    val time: String


) : Serializable
