/*
 * Describes a hotel offer shown for approval, covering stay dates, rooms, guests and price,
 * decoded by Gson and typed as a TypeSelection.
 */
package com.teldano.android.approvals.data

import com.google.gson.annotations.SerializedName
import com.teldano.android.chat.cells.options.ancillary.VoyaAncillary

/**
 * The property price reads the JSON key totalPrice and details reads prismicInfo, so renaming
 * either property leaves the JSON format unchanged; stars and ancillaries are the only nullable
 * fields, and like FlightOrTrainSelection this plain class compares by identity.
 */
class HotelSelection(
    @SerializedName("selectedDate")
    val selectedDate: String,
    @SerializedName("nightCount")
    val nightCount: Int,
    @SerializedName("totalPrice")
    val price: Float,
    @SerializedName("type")
    val type: String,
    @SerializedName("city")
    val city: String,
    @SerializedName("approvalReasons")
    val approvalReasons: List<ApprovalReason>,
    @SerializedName("stars")
    val stars: String?,
    @SerializedName("startDate")
    val startDate: String,
    @SerializedName("selected")
    val selected: Boolean,
    @SerializedName("prismicInfo")
    val details: PrismicInfo,
    @SerializedName("roomCount")
    val roomCount: Int,
    @SerializedName("roomCategory")
    val roomCategory: String,
    @SerializedName("passengerCount")
    val passengerCount: Int,
    @SerializedName("breakfast")
    val breakfast: Boolean,
    @SerializedName("refund")
    val refund: Boolean,
    @SerializedName("stopDate")
    val stopDate: String,
    @SerializedName("ancillaries")
    val ancillaries: List<VoyaAncillary>?
) : TypeSelection()
