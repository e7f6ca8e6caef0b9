/*
 * Models one car rental option as Gson parses it from JSON. VoyaCar holds booking identifiers,
 * price, approval data, tags and ancillaries, and nests CarInfo, which wraps several label strings
 * in small one-field classes. SerializedName binds each property to its JSON key, so Kotlin names
 * can differ from the wire names, as with info mapped to carInfo. Every type here is Serializable,
 * so a whole option can pass through Java serialization.
 */
package com.teldano.android.chat.cells.options.list.car

import com.google.gson.annotations.SerializedName
import com.teldano.android.approvals.data.Address
import com.teldano.android.approvals.data.ApprovalReason
import com.teldano.android.approvals.data.TypeSelection
import com.teldano.android.chat.cells.options.ancillary.VoyaAncillary
import java.io.Serializable

/**
 * A plain class, unlike the nested data classes, so two VoyaCar objects are equal only when they
 * are the same instance. Java serialization also writes the lists and nested objects, so
 * ApprovalReason and VoyaAncillary must be serializable as well. approvalNeeded is the only
 * non-nullable primitive here; Gson sets fields by reflection, so an absent key leaves it false.
 */
class VoyaCar(
    @SerializedName("id")               val carId: Int?,
    @SerializedName("taskId")           val taskId: Int?,
    @SerializedName("taskState")        val taskState: String?,
    @SerializedName("sessionId")        val sessionId: Int?,
    @SerializedName("info")             val carInfo: CarInfo?,
    @SerializedName("price")            val totalPrice: Double?,
    @SerializedName("approvalReasons")  val approvalReasons: List<ApprovalReason>?,
    @SerializedName("approvalNeeded")   val approvalNeeded: Boolean,
    @SerializedName("tags")             val tags: List<String>?,
    @SerializedName("ancillaries")      val ancillaries: List<VoyaAncillary>?
): TypeSelection(), Serializable {

    /**
     * A data class, so it compares by value. Dates and times arrive as separate strings and stay
     * unparsed. Nullable Booleans such as navigation and fuel keep a missing key (null) distinct
     * from false.
     */
    data class CarInfo(
        @SerializedName("rebookFee")            val rebookFee: Double?,
        @SerializedName("mileage")              val mileage: Int?,
        @SerializedName("additionalDriver")     val additionalDriver: Boolean?,
        @SerializedName("cancelFree")           val cancelFree: Boolean?,
        @SerializedName("cancelDate")           val cancelDate: String?,
        @SerializedName("cancelTime")           val cancelTime: String?,
        @SerializedName("navigation")           val navigation: Boolean?,
        @SerializedName("youngDriverFee")       val youngDriverFee: Boolean?,
        @SerializedName("unlimitedMileage")     val unlimitedMileage: Boolean?,
        @SerializedName("days")                 val daysCount: Int?,
        @SerializedName("image")                val carImageURL: String?,
        @SerializedName("pickupLocation")       val pickupLocation: String?,
        @SerializedName("returnLocation")       val returnLocation: String?,
        @SerializedName("model")                val carModel: String?,
        @SerializedName("pickupAddress")        val pickupAddress: Address,
        @SerializedName("returnAddress")        val returnAddress: Address,
        @SerializedName("startDate")            val tempStartDate: String?,
        @SerializedName("startTime")            val tempStartTime: String?,
        @SerializedName("stopDate")             val tempStopDate: String?,
        @SerializedName("stopTime")             val tempStopTime: String?,
        @SerializedName("gear")                 val gear: Gear?,
        @SerializedName("insurance")            val insurance: Insurance?,
        @SerializedName("provider")             val provider: Provider?,
        @SerializedName("payment")              val paymentType: PaymentType?,
        @SerializedName("carClass")             val carClass: CarClass?,
        @SerializedName("fuel")                 val fuel: Boolean?
        ): Serializable {

        // Gear, Insurance, PaymentType and CarClass each read only the label key of a nested JSON
        // object, so {"label": "Automatic"} becomes Gear("Automatic") and any other keys are
        // ignored.
        data class Gear(@SerializedName("label")            val gearType: String?): Serializable
        data class Insurance(@SerializedName("label")       val insurance: String?): Serializable
        // Provider reads two keys, label and en, from the same nested object.
        data class Provider(
            @SerializedName("label")        val provider: String?,
            @SerializedName("en")           val name: String?): Serializable
        data class PaymentType(@SerializedName("label")     val paymentType: String?): Serializable
        data class CarClass(@SerializedName("label")        val carClass: String?): Serializable
    }

}
