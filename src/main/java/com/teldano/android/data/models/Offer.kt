/*
 * Holds one room offer that Gson fills from the JSON keys named in the annotations. It is
 * Serializable, so the whole offer can be written out through Java serialization.
 */
package com.teldano.android.data.models

import com.google.gson.annotations.SerializedName
import com.teldano.android.approvals.data.ApprovalReason
import java.io.Serializable

/**
 * The JSON key roomDescription fills the description property. geniusDiscountPercentage is the
 * only var, so it can change after parsing. approvalReasons and cancellationInfo are nullable, so
 * callers must check them for null.
 */
data class Offer(
    @SerializedName("id")
    val id: String,
    @SerializedName("roomId")
    val roomId: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("breakfastIncluded")
    val breakfastIncluded: Boolean,
    @SerializedName("price")
    val price: Double,
    @SerializedName("geniusDiscountPercentage")
    var geniusDiscountPercentage: Double?,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("numberOfRoomsLeft")
    val numberOfRoomsLeft: Int,
    @SerializedName("refundable")
    val refundable: Boolean,
    @SerializedName("refundableUntil")
    val refundableUntil: String,
    @SerializedName("roomDescription")
    val description: String,
    @SerializedName("maxOccupancy")
    val maxOccupancy: Int,
    @SerializedName("approvalNeeded")
    val approvalNeeded: Boolean,
    @SerializedName("approvalReasons")
    val approvalReasons: List<ApprovalReason>?,
    @SerializedName("cancellationInfo")
    val cancellationInfo: List<CancellationInfo>? = emptyList()
) : Serializable
