/*
 * Describes one leg of a trip as read from JSON by Gson, covering both flights and train rides.
 * Alternate key names let a railway payload fill the same properties as an airline payload, so
 * callers can treat either one the same way. Serializable allows passing it whole.
 */
package com.teldano.android.approvals.data

import com.google.gson.annotations.SerializedName
import com.teldano.android.chat.cells.options.list.train.VoyaTrain
import java.io.Serializable

/**
 * Property names do not always match their keys: airlineLabel is filled from airlineIata or
 * railwayCompanyCode, and airlineName from airlineLabel or railwayCompanyLabel. When Gson writes a
 * Segment out, it uses only the primary names, so no railway keys are produced.
 */
data class Segment(
    @SerializedName("airlineIata", alternate = ["railwayCompanyCode"])
    val airlineLabel: String,
    @SerializedName("airlineLabel", alternate = ["railwayCompanyLabel"])
    val airlineName: String,
    @SerializedName("startPort")
    val startPort: String,
    @SerializedName("startPortCity", alternate = ["start"])
    val startPortCity: String,
    @SerializedName("startPortCountry")
    val startPortCountry: String,
    @SerializedName("stopPort")
    val stopPort: String,
    @SerializedName("stopPortCity", alternate = ["stop"])
    val stopPortCity: String,
    @SerializedName("stopPortCountry")
    val stopPortCountry: String,
    @SerializedName("startDate")
    val startDate: String,
    @SerializedName("startTime")
    val startTime: String,
    @SerializedName("stopDate")
    val stopDate: String,
    @SerializedName("stopTime")
    val stopTime: String,
    @SerializedName("ticketType")
    val ticketType: VoyaTrain.VoyaTrainLeg.TicketType,
    @SerializedName("customTicketType")
    val customTicketType: String,
    @SerializedName("trainClass")
    val trainClass: VoyaTrain.VoyaTrainLeg.TrainClass,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("stopDuration")
    val stopDuration: Int,
    @SerializedName("stops")
    val stops: Int,
    @SerializedName("transportNumber", alternate = ["trainNumber"])
    val transportNumber: String,
    @SerializedName("bookingClass")
    val bookingClass: String,
    @SerializedName("aircraftCode")
    val aircraftCode: String,
    @SerializedName("airline")
    val airline: Int,
    @SerializedName("aircraftName")
    val aircraftName: String,
) : Serializable
