/*
 * Gson-mapped fare figures for one segment: free seats, passenger count, after-sale rules as text
 * and a Float sales price.
 */
package com.teldano.android.instant_options.train.selection

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implements Serializable because FareSegment, which is Serializable, holds it as its baseFare
 * field.
 */
data class BaseFare(
    @SerializedName("availableSeats")
    val availableSeats: Int,
    @SerializedName("passengerNumber")
    val passengerNumber: Int,
    @SerializedName("afterSaleRules")
    val afterSaleRules: String,
    @SerializedName("salesPrice")
    val salesPrice: Float
) : Serializable
