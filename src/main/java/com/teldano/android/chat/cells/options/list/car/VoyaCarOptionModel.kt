/*
 * Wraps a VoyaCar as an OptionModel. The overridden members expose the option's id, task, state,
 * price, tags and approval flag. The extra fields flatten the nested car details for display.
 * Every field is read from model once, at construction.
 */
package com.teldano.android.chat.cells.options.list.car

import com.teldano.android.chat.cells.options.list.base.OptionModel

class VoyaCarOptionModel(override val model: VoyaCar): OptionModel() {

    override val optionId: Int? = model.carId
    override val taskId: Int? = model.taskId
    override val base64AndUrlEncodedTaskState: String? = model.taskState
    override val price: Double? = model.totalPrice
    override val tags: List<String>? = model.tags

    /**
     * When carInfo is null, each field taken from it is null too.
     */
    val rebookFee: Double? = model.carInfo?.rebookFee
    val mileage: Int? = model.carInfo?.mileage
    val cancelFree: Boolean? = model.carInfo?.cancelFree
    val navigation: Boolean? = model.carInfo?.navigation
    val youngDriverFee: Boolean? = model.carInfo?.youngDriverFee
    val pickUpAddress: String? = model.carInfo?.pickupLocation
    val dropOffAddress: String? = model.carInfo?.returnLocation
    val carModel: String? = model.carInfo?.carModel
    val provider: String? = model.carInfo?.provider?.provider
    val gearType: String? = model.carInfo?.gear?.gearType
    val paymentType: String? = model.carInfo?.paymentType?.paymentType
    /**
     * Kotlin's string template writes a missing date or time as the text null. For example, a null
     * carInfo gives "null null", so these three fields are never actually null.
     */
    val cancelDate: String? = "${model.carInfo?.cancelDate} ${model.carInfo?.cancelTime}"
    val pickUpDateAndTime: String? = "${model.carInfo?.tempStartDate} ${model.carInfo?.tempStartTime}"
    val dropOffDateAndTime: String? = "${model.carInfo?.tempStopDate} ${model.carInfo?.tempStopTime}"
    val insurance: String? = model.carInfo?.insurance?.insurance
    val image: String? = model.carInfo?.carImageURL
    val fuel: Boolean? = model.carInfo?.fuel
    val additionalDriver: Boolean? = model.carInfo?.additionalDriver
    val rentDuration: Int? = model.carInfo?.daysCount
    override val approvalNeeded = model.approvalNeeded

}
