/*
 * Describes a car offer shown for approval, decoded by Gson from JSON and typed as a TypeSelection
 * so it can sit beside the flight, train and hotel selections.
 */
package com.teldano.android.approvals.data

import com.google.gson.annotations.SerializedName
import com.teldano.android.chat.cells.options.ancillary.VoyaAncillary
import com.teldano.android.chat.cells.options.list.car.VoyaCar

/**
 * Dates, times and locations stay raw strings, so callers do any parsing; Gson does not enforce
 * Kotlin nullability, so a missing key can still leave a non-null field null.
 */
data class CarSelection(
    @SerializedName("selectedDate")
    val selectedDate: String,
    @SerializedName("startLocation")
    val startLocation: String,
    @SerializedName("destination")
    val destination: String,
    @SerializedName("stopLocation")
    val stopLocation: String,
    @SerializedName("startTime")
    val startTime: String,
    @SerializedName("stopTime")
    val stopTime: String,
    @SerializedName("startDate")
    val startDate: String,
    @SerializedName("price")
    val price: Float,
    @SerializedName("selected")
    val selected: Boolean,
    @SerializedName("stopDate")
    val stopDate: String,
    @SerializedName("approvalReasons")
    val approvalReasons: List<ApprovalReason>,
    @SerializedName("info")
    val info: VoyaCar.CarInfo,
    @SerializedName("ancillaries")
    val ancillaries: List<VoyaAncillary>?
) : TypeSelection()
