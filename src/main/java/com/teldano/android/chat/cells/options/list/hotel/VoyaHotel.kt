/*
 * Describes one hotel offer parsed from JSON with Gson, where each @SerializedName gives the JSON
 * key, which often differs from the Kotlin property name. Hotel details nest under the prismicInfo
 * key, and those details nest images and coordinates, so data flows from VoyaHotel through
 * HotelInfo down to HotelImage and Location. Every class declared here implements Serializable,
 * which Java serialization of the outer object needs for each nested object it reaches.
 */
package com.teldano.android.chat.cells.options.list.hotel

import com.google.gson.annotations.SerializedName
import com.teldano.android.approvals.data.ApprovalReason
import com.teldano.android.approvals.data.TypeSelection
import com.teldano.android.chat.cells.options.ancillary.VoyaAncillary
import com.teldano.android.data.models.CancellationInfo
import java.io.Serializable

/**
 * Several JSON keys map to differently named properties: city becomes location, passengerCount
 * becomes guestCount, checkInFrom and checkOutTo become startTime and endTime, and startDate and
 * stopDate fill the temp-prefixed fields. The defaults for importantInformation and
 * cancellationInfo apply when Kotlin code calls the constructor, but Gson can create instances
 * without running it, so cancellationInfo may still be null after parsing.
 */
data class VoyaHotel(
    @SerializedName("id")
    val hotelId: Int?,
    @SerializedName("roomCategory")
    val roomCategory: String?,
    @SerializedName("sessionId")
    val sessionId: Int?,
    @SerializedName("prismicId")
    val prismicId: String?,
    @SerializedName("roomPrice")
    val roomPrice: Double?,
    @SerializedName("geniusDiscountPercentage")
    val geniusDiscountPercentage: Double?,
    @SerializedName("roomCount")
    val roomCount: Int?,
    @SerializedName("nightCount")
    val nightCount: Int?,
    @SerializedName("startDate")
    val tempStartDate: String?,
    @SerializedName("stopDate")
    val tempStopDate: String?,
    @SerializedName("checkInFrom")
    val startTime: String?,
    @SerializedName("checkOutTo")
    val endTime: String?,
    @SerializedName("totalPrice")
    val totalPrice: Double?,
    @SerializedName("breakfast")
    val hasBreakfast: Boolean?,
    @SerializedName("negotiatedRate")
    val negotiatedRate: Boolean?,
    @SerializedName("refund")
    val hasRefund: Boolean?,
    @SerializedName("prismicInfo")
    val hotelInfo: HotelInfo?,
    @SerializedName("city")
    val location: String?,
    @SerializedName("taskId")
    val taskId: Int?,
    @SerializedName("importantInformation")
    val importantInformation: String? = null,
    @SerializedName("passengerCount")
    val guestCount: Int?,
    @SerializedName("taskState")
    val taskState: String?,
    @SerializedName("approvalNeeded")
    val approvalNeeded: Boolean,
    @SerializedName("approvalReasons")
    val approvalReasons: List<ApprovalReason>?,
    @SerializedName("tags")
    val tags: List<String>?,
    @SerializedName("cancellationInfo")
    val cancellationInfo: List<CancellationInfo>? = emptyList(),
    @SerializedName("ancillaries")
    val ancillaries: List<VoyaAncillary>?
) : TypeSelection(), Serializable {

    // Unlike the outer location, which holds the city name as a string, this class keeps its own
    // city, a street and a Location with coordinates.
    data class HotelInfo(
        @SerializedName("title")
        val hotelName: String?,
        @SerializedName("telephone")
        val phone: String?,
        @SerializedName("images")
        val hotelImages: List<HotelImage>?,
        @SerializedName("category")
        val hotelClass: String?,
        @SerializedName("bookingReference")
        val itineraryBookingReference: String?,
        @SerializedName("description")
        val hotelDescription: String?,
        @SerializedName("city")
        val city: String?,
        @SerializedName("street")
        val street: String?,
        @SerializedName("location")
        val location: Location?,
        @SerializedName("rating")
        val hotelRating: Double?,
        @SerializedName("stars")
        val hotelStars: Int?,
        @SerializedName("wlan")
        val hasWlan: Boolean?,
        @SerializedName("parking")
        val hasParking: Boolean?,
        @SerializedName("spa")
        val hasSpa: Boolean?,
        @SerializedName("pool")
        val hasPool: Boolean?,
        @SerializedName("fitness")
        val hasFitness: Boolean?
    ) : Serializable {

        /**
         * An image URL sits three levels deep and is read as images[i].views.main.url, with each
         * wrapper class mapping one JSON object.
         */
        data class HotelImage(
            @SerializedName("views")
            val views: View
        ) : Serializable {

            data class View(
                @SerializedName("main")
                val main: Main
            ) : Serializable {

                data class Main(
                    @SerializedName("url")
                    val url: String
                ) : Serializable
            }
        }

        /**
         * Coordinates stay strings, so callers must parse them before doing any math. When
         * reading, Gson accepts either latitude or lat, and either longitude or lon, but when
         * writing it uses only the full names.
         */
        data class Location(
            @SerializedName(value = "latitude", alternate = ["lat"])
            val latitude: String,
            @SerializedName(value = "longitude", alternate = ["lon"])
            val longitude: String
        ) : Serializable
    }
}
