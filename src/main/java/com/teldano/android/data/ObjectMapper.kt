package com.teldano.android.data

import android.location.Address
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.teldano.android.approvals.data.CarSelection
import com.teldano.android.approvals.data.FlightOrTrainSelection
import com.teldano.android.approvals.data.HotelSelection
import com.teldano.android.approvals.data.Segment
import com.teldano.android.approvals.data.TypeSelection
import com.teldano.android.chat.cells.options.list.base.VoyaFlightOrTrainOptionModel
import com.teldano.android.chat.cells.options.list.car.VoyaCar
import com.teldano.android.chat.cells.options.list.car.VoyaCarOptionModel
import com.teldano.android.chat.cells.options.list.flight.VoyaFlight
import com.teldano.android.chat.cells.options.list.flight.VoyaFlightOptionModel
import com.teldano.android.chat.cells.options.list.hotel.VoyaHotel
import com.teldano.android.chat.cells.options.list.hotel.VoyaHotelOptionModel
import com.teldano.android.chat.cells.options.list.train.VoyaTrain
import com.teldano.android.chat.cells.options.list.train.VoyaTrainOptionModel
import com.teldano.android.data.models.Hotel
import com.teldano.android.data.models.InstantOptions.ExpressCompatibilityReason.MISMATCHING_GUIDELINES
import com.teldano.android.data.models.InstantOptions.Travelers
import com.teldano.android.data.models.TaskState.CustomField
import com.teldano.android.data.xml.Alias
import com.teldano.android.data.xml.Body
import com.teldano.android.data.xml.Request
import com.teldano.android.data.xml.TokenizeService
import com.teldano.android.instant_options.train.selection.SelectedTrainSegment
import com.teldano.android.instant_options.train.selection.TrainFare
import com.teldano.android.instant_options.train.selection.TrainSegment
import com.teldano.android.instant_options.train.selection.TrainSelectionRequest
import com.teldano.android.sendbird.room.AccountDetails
import com.teldano.android.utils.ParserUtils

/**
 * Maps booking selections, account details and card data into option, traveler and request models.
 */
object ObjectMapper {

    /**
     * Throws if the place has no coordinates or the address list is empty. City and name both take
     * the place name, and a null name becomes the text "null".
     */
    fun mapToHotel(place: Place, searchArea: Pair<LatLng, LatLng>, list: List<Address>) =
        Hotel(
            latitude = place.latLng!!.latitude.toFloat(),
            longitude = place.latLng!!.longitude.toFloat(),
            country = list.first().countryName, city = "${place.name}", name = "${place.name}",
            gallery = listOf(), amenities = listOf<String>(),
            roomTypes = listOf(), isActive = true, searchArea = searchArea
        )

    fun mapToVoyaHotelOptionModel(selection: TypeSelection, travelers: List<Travelers>): VoyaHotelOptionModel {
        // Throws ClassCastException unless the selection is a HotelSelection.
        val hotel = selection as HotelSelection
        with(hotel.details) {
            val info = VoyaHotel.HotelInfo(
                partnerName = title,
                gallery = images,
                description = description,
                city = city,
                address = street,
                location = location,
                rating = rating.toDouble(),
                stars = hotel.stars?.toIntOrNull(),
                wlan = wlan,
                parking = parking,
                spa = spa,
                pool = pool,
                fitness = fitness
            )
            // Night price is fixed at 0.0, and the final price repeats the selection price.
            return VoyaHotelOptionModel(
                VoyaHotel(
                    hotelInfo = info,
                    price = hotel.price,
                    nightPrice = 0.0,
                    antiPolicyViolations = listOf(),
                    isRefundable = hotel.refund,
                    roomsCount = hotel.roomCount,
                    nightsCount = hotel.nightCount,
                    checkInDate = hotel.startDate,
                    checkOutDate = hotel.stopDate,
                    roomCategory = hotel.roomCategory,
                    passengersCount = hotel.passengerCount,
                    taskState = ParserUtils.encodeTaskState(travelers),
                    isRefundableOnFinal = false,
                    finalPrice = hotel.price,
                    ancillaries = hotel.ancillaries,
                    breakfast = hotel.breakfast
                )
            )
        }
    }

    fun mapToVoyaCarOptionModel(selection: TypeSelection, travelers: List<Travelers>): VoyaCarOptionModel {
        // Throws ClassCastException unless the selection is a CarSelection.
        val car = selection as CarSelection
        return VoyaCarOptionModel(
            carModel = VoyaCar(
                price = car.price, taskState = ParserUtils.encodeTaskState(travelers),
                carInfo = car.info, antiPolicyViolations = listOf(), extraText = null,
                taskId = null, isRefundableOnFinal = false, finalPrice = null, ancillaries = car.ancillaries
            )
        )
    }

    /**
     * Unlike the other mappers, the task state is built from the selection's own passengers rather
     * than a travelers argument.
     */
    fun mapToVoyaFlightOptionModel(selection: TypeSelection): VoyaFlightOrTrainOptionModel =
        (selection as FlightOrTrainSelection).run {
            VoyaFlightOptionModel(
                flightModel = VoyaFlight(
                    antiPolicyViolations = listOf(),
                    totalPrice = price,
                    passengersCount = passengerCount,
                    startLocation = startLocation,
                    endLocation = destination,
                    markupInfo = VoyaFlight.AdditionalInfo(additionalInfo.legs, null),
                    startDate = startDate,
                    taskState = ParserUtils.encodeTaskState(additionalInfo.passengers),
                    finalPrice = null,
                    isRefundableOnFinal = false,
                    ancillaries = ancillaries,
                    endTime = stopDate
                )
            )
        }

    fun mapToVoyaTrainOptionModel(selection: TypeSelection, travelers: List<Travelers>): VoyaFlightOrTrainOptionModel =
        (selection as FlightOrTrainSelection).run {
            VoyaTrainOptionModel(
                trainModel = VoyaTrain(
                    totalPrice = price,
                    passengersCount = passengerCount,
                    taskState = ParserUtils.encodeTaskState(travelers),
                    legs = mapSegmentsToTrainLeg(segments),
                    antiPolicyViolations = listOf(),
                    isRefundableOnFinal = false,
                    ancillaries = ancillaries
                )
            )
        }

    private fun mapSegmentsToTrainLeg(
        segments: List<Segment>
    ): List<VoyaTrain.VoyaTrainLeg> = segments.map {
        // The stop location reuses the arrival city, so it always equals endPortName.
        VoyaTrain.VoyaTrainLeg(
            operator = it.airlineLabel,
            startTime = it.startTime, endTime = it.stopTime,
            startDate = it.startDate, endDate = it.stopDate,
            startPortName = it.startPortCity, endPortName = it.stopPortCity,
            ticketType = it.ticketType, customTicketType = it.customTicketType,
            trainClass = it.trainClass, duration = it.duration.toDouble(),
            trainNumber = it.transportNumber, numberOfStops = it.stops,
            stopDuration = it.stopDuration, stopLocation = it.stopPortCity,
            bookingClass = it.bookingClass
        )
    }

    /**
     * Account id, compatibility reason and a null phone are the same for every account.
     */
    fun mapAccountDetailsToTraveler(accountDetails: AccountDetails): Travelers {
        return Travelers(
            accountId = 30, email = accountDetails.login, name = accountDetails.fullName, id = accountDetails.id,
            firstName = accountDetails.firstName, lastName = accountDetails.lastName,
            birthday = accountDetails.birthDate, gender = accountDetails.gender, fullName = accountDetails.fullName,
            loyaltyPrograms = accountDetails.loyalties, expressCompatibilityReason = MISMATCHING_GUIDELINES, phone = null
        )
    }

    fun mapDataToSelectedTrainSegment(
        outboundSegment: TrainSegment, outboundFare: TrainFare, inboundSegment: TrainSegment?,
        inboundFare: TrainFare?, travelers: List<Travelers>, customFields: List<CustomField>,
        reasonForApproval: String?, inboundSeats: Int, outboundSeats: Int,
        cardId: String?, cvvToken: String?
    ): TrainSelectionRequest {
        // The outbound segment is always first, and the inbound one, when present, is second.
        val segments = mutableListOf<SelectedTrainSegment>()
        segments.add(
            SelectedTrainSegment(
                segmentId = outboundSegment.uniqueElementId, arrivalStationCode = outboundSegment.arrivalStationCode,
                arrivalStationName = outboundSegment.arrivalStationName, arrivalTime = outboundSegment.arrivalTime,
                departureStationCode = outboundSegment.departureStationCode, departureStationName = outboundSegment.departureStationName,
                departureTime = outboundSegment.departureTime, outboundSeats = outboundSeats, supplier = outboundSegment.supplier,
                legs = outboundSegment.legs, fare = outboundFare
            )
        )
        // An inbound segment without an inbound fare throws. The inbound seat count goes into the
        // outboundSeats field.
        inboundSegment?.let {
            segments.add(
                SelectedTrainSegment(
                    segmentId = it.uniqueElementId, arrivalStationCode = it.arrivalStationCode,
                    arrivalStationName = it.arrivalStationName, arrivalTime = it.arrivalTime,
                    departureStationCode = it.departureStationCode, departureStationName = it.departureStationName,
                    departureTime = it.departureTime, outboundSeats = inboundSeats, supplier = it.supplier,
                    legs = it.legs, fare = inboundFare!!
                )
            )
        }
        // The approval reason is sent as the fraud-prevention reason, and cardId and cvvToken fill
        // the card number and card token.
        return TrainSelectionRequest(
            segments = segments, travelers = travelers,
            reasonForFraudPrevention = reasonForApproval, customFields = customFields,
            cardNumber = cardId, cardToken = cvvToken
        )
    }

    /**
     * Each non-null argument adds one alias, card number before CVC. With both null, the body has
     * no aliases.
     */
    fun tokenizeCard(cardNo: Long? = null, cvc: Int? = null) =
        TokenizeService().apply {
            body = Body().apply {
                cardNo?.let {
                    // When the body's alias list is null, the alias is dropped without error.
                    alias?.add(Alias().apply {
                        request = Request().apply {
                            this.cardNo = it
                        }
                    })
                }
                cvc?.let {
                    alias?.add(Alias().apply {
                        request = Request().apply {
                            cvvNo = it
                        }
                    })
                }
            }
        }

}
