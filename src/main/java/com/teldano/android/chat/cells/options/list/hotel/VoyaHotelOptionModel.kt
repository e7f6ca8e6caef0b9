/*
 * Adapts a VoyaHotel into the option model used by the chat option list, copying each value once
 * when the object is built. The nested HotelInfo and HotelImages classes copy the hotel's details
 * and image URLs into Serializable objects, and hotelInfo holds them.
 */
package com.teldano.android.chat.cells.options.list.hotel

import com.teldano.android.chat.cells.options.list.base.OptionModel
import com.teldano.android.data.models.CancellationInfo
import java.io.Serializable

class VoyaHotelOptionModel(override val model: VoyaHotel) : OptionModel() {
    override val optionId: Int? = model.hotelId
    override val taskId: Int? = model.taskId
    /**
     * The same taskState value also fills status further down, so both properties always hold the
     * same string.
     */
    override val base64AndUrlEncodedTaskState: String? = model.taskState
    /**
     * The same totalPrice value also fills totalAmount, so price and totalAmount always match.
     */
    override val price: Double? = model.totalPrice
    val geniusDiscountPercentage: Double? = model.geniusDiscountPercentage
    val roomCategory: String? = model.roomCategory
    val roomPrice: Double? = model.roomPrice
    val startDate: String? = model.tempStartDate
    val stopDate: String? = model.tempStopDate
    val startTime: String? = model.startTime
    val stopTime: String? = model.endTime
    val breakfast: Boolean? = model.hasBreakfast
    val cancellationInfo: List<CancellationInfo>? = model.cancellationInfo
    val refund: Boolean? = model.hasRefund
    val roomCount: Int? = model.roomCount
    val nightCount: Int? = model.nightCount
    val totalAmount: Double? = model.totalPrice
    val status: String? = model.taskState
    val negotiatedRate: Boolean? = model.negotiatedRate
    val importantInformation: String? = model.importantInformation
    override val approvalNeeded: Boolean = model.approvalNeeded
    /**
     * A null hotelInfo on the source stays null; otherwise it is wrapped in the nested HotelInfo
     * copy.
     */
    val hotelInfo: HotelInfo? = model.hotelInfo?.let { HotelInfo(it) }
    override val tags: List<String>? = model.tags

    class HotelInfo(info: VoyaHotel.HotelInfo) : Serializable {
        val hotelName: String? = info.hotelName
        val phone: String? = info.phone
        val description: String? = info.hotelDescription
        val city: String? = info.city
        val street: String? = info.street
        val location: VoyaHotel.HotelInfo.Location? = info.location
        val hotelRating: Double? = info.hotelRating
        val hotelStarts: Int? = info.hotelStars
        val hasWlan: Boolean? = info.hasWlan
        val hasParking: Boolean? = info.hasParking
        val hasFitness: Boolean? = info.hasFitness
        val hasSpa: Boolean? = info.hasSpa
        val hasPool: Boolean? = info.hasPool
        /**
         * A null image list stays null; otherwise each image becomes one HotelImages entry,
         * keeping the source order.
         */
        val hotelImages: List<HotelImages>? = info.hotelImages?.map { HotelImages(it) }
    }

    class HotelImages(hotelImage: VoyaHotel.HotelInfo.HotelImage) : Serializable {
        /**
         * Only the main view's URL is kept; any other view of the image is dropped.
         */
        val url: String? = hotelImage.views.main.url
    }
}
