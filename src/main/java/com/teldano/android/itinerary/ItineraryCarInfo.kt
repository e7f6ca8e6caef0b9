/*
 * Holds the rental-car details of an itinerary entry as nullable fields that Gson fills from JSON.
 * Each field is bound to its wire key by @SerializedName, and the class is Serializable for Java
 * serialization.
 */
package com.teldano.android.itinerary

import com.google.gson.annotations.SerializedName
import com.teldano.android.chat.cells.options.list.car.VoyaCar.CarInfo.Provider
import java.io.Serializable

/**
 * Several properties differ from their wire keys. For example, gearbox reads "gear", and
 * phoneNumber and webSite read the pickup-service keys. Renaming a property therefore leaves
 * parsing unchanged, but editing an annotation string changes which JSON key fills it. When built
 * in Kotlin, the boolean flags default to false and everything else defaults to null.
 */
data class ItineraryCarInfo(
    @SerializedName("startDate") val startDate: String? = null,
    @SerializedName("stopDate") val stopDate: String? = null,
    @SerializedName("days") val days: Int? = null,
    @SerializedName("pickupAddress") val pickupAddress: CarAddress? = null,
    @SerializedName("returnAddress") val returnAddress: CarAddress? = null,
    @SerializedName("provider") val provider: Provider? = null,
    @SerializedName("model") val model: String? = null,
    @SerializedName("mileage") val mileage: Long? = null,
    @SerializedName("unlimitedMileage") val unlimitedMileage: Boolean? = false,
    @SerializedName("insurance") val insurance: Insurance? = null,
    @SerializedName("navigation") val navigation: Boolean? = false,
    @SerializedName("gear") val gearbox: Gearbox? = null,
    @SerializedName("pickupServicePhoneNumber") val phoneNumber: String? = null,
    @SerializedName("pickupServiceWebsite") val webSite: String? = null,
    @SerializedName("returnServicePhoneNumber") val returnPhoneNumber: String? = null,
    @SerializedName("returnServiceWebsite") val returnWebSite: String? = null,
    @SerializedName("payment") val payment: Payment? = null,
    @SerializedName("cancelFree") val cancelFree: Boolean? = false,
    @SerializedName("cancelDate") val cancelDate: String? = null,
    @SerializedName("additionalDriver") val additionalDriver: Boolean? = false
) : Serializable
