/*
 * Describes a flight or train offer shown for approval, decoded by Gson and sharing the
 * TypeSelection base with car and hotel selections.
 */
package com.teldano.android.approvals.data

import com.google.gson.annotations.SerializedName
import com.teldano.android.chat.cells.options.ancillary.VoyaAncillary
import com.teldano.android.chat.cells.options.list.flight.VoyaFlight

/**
 * Unlike CarSelection this is not a data class, so equals compares identity and there is no
 * copy(); ancillaries is the only nullable property, and price is a Float read straight from JSON.
 */
class FlightOrTrainSelection(
    @SerializedName("selectedDate")
    val selectedDate: String,
    @SerializedName("startLocation")
    val startLocation: String,
    @SerializedName("startTime")
    val startTime: String,
    @SerializedName("stopTime")
    val stopTime: String,
    @SerializedName("startDate")
    val startDate: String,
    @SerializedName("stopDate")
    val stopDate: String,
    @SerializedName("destination")
    val destination: String,
    @SerializedName("stopLocation")
    val stopLocation: String,
    @SerializedName("selected")
    val selected: Boolean,
    @SerializedName("price")
    val price: Float,
    @SerializedName("additionalInfo")
    val additionalInfo: VoyaFlight.AdditionalInfo,
    @SerializedName("type")
    val type: String,
    @SerializedName("approvalReasons")
    val approvalReasons: List<ApprovalReason>,
    @SerializedName("passengerCount")
    val passengerCount: Int,
    @SerializedName("segments")
    val segments: List<Segment>,
    @SerializedName("ancillaries")
    val ancillaries: List<VoyaAncillary>?
): TypeSelection()
