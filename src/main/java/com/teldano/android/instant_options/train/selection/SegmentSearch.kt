/*
 * Gson-mapped search window for one train segment: optional earliest and latest departure and
 * arrival bounds plus the two station codes. Every field defaults to null, so callers can set any
 * subset.
 */
package com.teldano.android.instant_options.train.selection

import com.google.gson.annotations.SerializedName

data class SegmentSearch(
    @SerializedName("earliestDeparture")
    var earliestDeparture: String?=null,

    @SerializedName("latestDeparture")
    var latestDeparture: String?=null,

    @SerializedName("earliestArrival")
    var earliestArrival: String?=null,

    @SerializedName("latestArrival")
    var latestArrival: String?=null,

    @SerializedName("departureStationCode")
    var departureStationCode: String?=null,

    @SerializedName("arrivalStationCode")
    var arrivalStationCode: String?=null


)
