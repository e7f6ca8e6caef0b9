/*
 * Converts approval selections, map places and account data into chat option models, traveler
 * records, train booking requests and card tokenization payloads. No method holds or shares state;
 * each builds new objects from its arguments alone, so calls may come in any order. The selection
 * mappers cast a TypeSelection to the matching concrete subtype and throw ClassCastException on a
 * mismatch. They leave ids, session data and tags null, mark approval as not needed, and encode
 * travelers into taskState through ParserUtils.encodeTaskState.
 */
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

object ObjectMapper {

    /**
     * Builds a Hotel flagged isLocation that stands for a searched place rather than a bookable
     * hotel, with the search bounds as searchArea. It throws NullPointerException if the place has
     * no latLng, and NoSuchElementException if address is empty, since only its first entry gives
     * the country. Coordinates are narrowed from Double to Float. Both city and name come from a
     * string template, so a null place name becomes the text "null".
     */
    fun mapToHotel(place: Place, bounds: Pair<LatLng, LatLng>, address: List<Address>) =
        Hotel(
            id = place.id, externalId = null,
            latitude = place.latLng!!.latitude.toFloat(),
            longitude = place.latLng!!.longitude.toFloat(),
            country = address.first().countryName, city = "${place.name}", name = "${place.name}",
            category = null, description = null, stars = null, reviewScore = null, address = null,
            images = listOf(), checkInTime = null, checkOutTime = null, facilities = null,
            orderedAmenities = listOf(), rooms = listOf(), importantInformation = null, offers = listOf(),
            isLocation = true, searchArea = bounds, checkIn = null, checkOut = null
        )

    fun mapToVoyaHotelOptionModel(selection: TypeSelection, travelers: List<Travelers>): VoyaHotelOptionModel {
        // A selection of any other subtype throws ClassCastException here.
        val hotel = selection as HotelSelection
        // Inside this block, unqualified names such as title, images, city and rating read from
        // details, while hotel.-prefixed ones read from the selection itself. As a result,
        // VoyaHotel.location below is details.city, the same value as hotelInfo.city.
        with(hotel.details) {
            // Stars arrive as text and go through toIntOrNull, so a value like "4" becomes 4,
            // while a non-numeric one gives null instead of throwing.
            val info = VoyaHotel.HotelInfo(
                hotelName = title,
                phone = null,
                hotelImages = images,
                hotelClass = null,
                itineraryBookingReference = null,
                hotelDescription = description,
                city = city,
                street = street,
                location = location,
                hotelRating = rating.toDouble(),
                hotelStars = hotel.stars?.toIntOrNull(),
                hasWlan = wlan,
                hasParking = parking,
                hasSpa = spa,
                hasPool = pool,
                hasFitness = fitness
            )
            // Night (room) price is fixed at 0.0; the total is the selection price.
            return VoyaHotelOptionModel(
                VoyaHotel(
                    hotelId = null,
                    roomCategory = hotel.roomCategory,
                    sessionId = null,
                    prismicId = null,
                    roomPrice = 0.0,
                    geniusDiscountPercentage = null,
                    roomCount = hotel.roomCount,
                    nightCount = hotel.nightCount,
                    tempStartDate = hotel.startDate,
                    tempStopDate = hotel.stopDate,
                    startTime = null,
                    endTime = null,
                    totalPrice = hotel.price.toDouble(),
                    hasBreakfast = hotel.breakfast,
                    negotiatedRate = null,
                    hasRefund = hotel.refund,
                    hotelInfo = info,
                    location = city,
                    taskId = null,
                    guestCount = hotel.passengerCount,
                    taskState = ParserUtils.encodeTaskState(travelers),
                    approvalNeeded = false,
                    approvalReasons = listOf(),
                    tags = null,
                    ancillaries = hotel.ancillaries
                )
            )
        }
    }

    fun mapToVoyaCarOptionModel(selection: TypeSelection, travelers: List<Travelers>): VoyaCarOptionModel {
        // A non-car selection throws ClassCastException; carInfo and ancillaries pass through
        // unchanged.
        val car = selection as CarSelection
        return VoyaCarOptionModel(
            model = VoyaCar(
                carId = null, taskId = null, taskState = ParserUtils.encodeTaskState(travelers),
                sessionId = null, carInfo = car.info, totalPrice = car.price.toDouble(),
                approvalReasons = listOf(), approvalNeeded = false, tags = null, ancillaries = car.ancillaries
            )
        )
    }

    /**
     * Takes no traveler list. Instead, taskState is encoded from the passengers stored in the
     * selection's additionalInfo, and only its legs carry over into the new AdditionalInfo.
     */
    fun mapToVoyaFlightOptionModel(selection: TypeSelection): VoyaFlightOrTrainOptionModel =
        (selection as FlightOrTrainSelection).run {
            VoyaFlightOptionModel(
                model = VoyaFlight(
                    taskId = null,
                    flightId = null,
                    flightPrice = price.toDouble(),
                    numberOfPersons = passengerCount,
                    startLocation = startLocation,
                    destination = destination,
                    itineraryBookingReference = null,
                    additionalInfo = VoyaFlight.AdditionalInfo(additionalInfo.legs, null),
                    tempStartDate = startDate,
                    tempStartTime = startTime,
                    tempStopDate = stopDate,
                    tempStopTime = stopTime,
                    taskState = ParserUtils.encodeTaskState(additionalInfo.passengers),
                    segmentForFlightNumber = null,
                    approvalNeeded = false,
                    approvalReasons = listOf(),
                    tags = null,
                    ancillaries = ancillaries
                )
            )
        }

    /**
     * Unlike the flight mapper, this one encodes the travelers argument into taskState, and it
     * converts each selection segment into a train leg.
     */
    fun mapToVoyaTrainOptionModel(selection: TypeSelection, travelers: List<Travelers>): VoyaFlightOrTrainOptionModel =
        (selection as FlightOrTrainSelection).run {
            VoyaTrainOptionModel(
                model = VoyaTrain(
                    trainId = null,
                    trainPrice = price.toDouble(),
                    numberOfPersons = passengerCount,
                    taskID = null,
                    taskState = ParserUtils.encodeTaskState(travelers),
                    segments = mapSegmentsToTrainLeg(segments),
                    itineraryBookingReference = null,
                    isBooked = null,
                    sessionID = null,
                    customerID = null,
                    approvalNeeded = false,
                    approvalReasons = listOf(),
                    tags = null,
                    ancillaries = ancillaries
                )
            )
        }

    /**
     * Produces exactly one leg per Segment, in the same order. The shared Segment fields map onto
     * train terms: airlineLabel becomes railwayCompany, transportNumber becomes trainNumber and
     * stops becomes noOfStops. Duration is widened to Double.
     */
    private fun mapSegmentsToTrainLeg(
        segments: List<Segment>
    ): List<VoyaTrain.VoyaTrainLeg> = segments.map {
        // The stop station reuses the arrival city, so it always equals arrivalStation.
        VoyaTrain.VoyaTrainLeg(
            railwayCompany = it.airlineLabel,
            tempStartTime = it.startTime, tempStopTime = it.stopTime,
            tempStartDate = it.startDate, tempStopDate = it.stopDate,
            departureStation = it.startPortCity, arrivalStation = it.stopPortCity,
            ticketType = it.ticketType, customTicketType = it.customTicketType,
            trainClass = it.trainClass, trainDuration = it.duration.toDouble(),
            trainNumber = it.transportNumber, noOfStops = it.stops,
            stopDuration = it.stopDuration, stopStation = it.stopPortCity,
            bookingClass = it.bookingClass
        )
    }

    /**
     * Age and compatibility (not compatible, mismatching guidelines) are the same for every account.
     */
    fun mapAccountDetailsToTraveler(accountDetails: AccountDetails): Travelers {
        // The email is taken from login, and both name and fullName receive fullName. birthDate
        // passes through but is not used to derive age.
        return Travelers(
            age = 30, email = accountDetails.login, name = accountDetails.fullName, id = accountDetails.id,
            firstName = accountDetails.firstName, lastName = accountDetails.lastName,
            birthDate = accountDetails.birthDate, gender = accountDetails.gender, fullName = accountDetails.fullName,
            loyalties = accountDetails.loyalties, expressCompatibilityReason = MISMATCHING_GUIDELINES, isCompatible = false
        )
    }

    /**
     * Builds a request with one or two selections. The outbound segment always comes first, and an
     * inbound one is added only when inboundSegment is non-null. If it is null, inboundFare and
     * inboundSeats are ignored. Each segment's seat count comes from its own parameter, so
     * outboundSeats = 2 and inboundSeats = 1 request two seats out and one back.
     */
    fun mapDataToSelectedTrainSegment(
        outboundSegment: TrainSegment, outboundFare: TrainFare, inboundSegment: TrainSegment?,
        inboundFare: TrainFare?, travelers: List<Travelers>, customFields: List<CustomField>,
        reasonForApproval: String?, inboundSeats: Int, outboundSeats: Int,
        cardId: String?, cvvToken: String?
    ): TrainSelectionRequest {
        // Order matters: index 0 is always outbound, and index 1, when present, is inbound.
        val segments = mutableListOf<SelectedTrainSegment>()
        segments.add(
            SelectedTrainSegment(
                uniqueElementId = outboundSegment.uniqueElementId, arrivalStationCode = outboundSegment.arrivalStationCode,
                arrivalStationName = outboundSegment.arrivalStationName, arrivalTime = outboundSegment.arrivalTime,
                departureStationCode = outboundSegment.departureStationCode, departureStationName = outboundSegment.departureStationName,
                departureTime = outboundSegment.departureTime, requestedSeats = outboundSeats, supplier = outboundSegment.supplier,
                legs = outboundSegment.legs, selectedFare = outboundFare
            )
        )
        // An inbound segment without an inbound fare throws.
        inboundSegment?.let {
            segments.add(
                SelectedTrainSegment(
                    uniqueElementId = it.uniqueElementId, arrivalStationCode = it.arrivalStationCode,
                    arrivalStationName = it.arrivalStationName, arrivalTime = it.arrivalTime,
                    departureStationCode = it.departureStationCode, departureStationName = it.departureStationName,
                    departureTime = it.departureTime, requestedSeats = inboundSeats, supplier = it.supplier,
                    legs = it.legs, selectedFare = inboundFare!!
                )
            )
        }
        // Travelers, custom fields, the approval reason and the card data are passed through
        // unchanged.
        return TrainSelectionRequest(
            selections = segments, travelers = travelers,
            reasonForApproval = reasonForApproval, customFields = customFields,
            cardId = cardId, cvvToken = cvvToken
        )
    }

    /**
     * Builds a TokenizeService body with one Alias per non-null argument, the card alias before
     * the CVC alias, each Request carrying just one field. Passing both arguments gives two
     * aliases, and passing neither gives a body with none. If Body's alias list is null, the safe
     * call adds nothing and does not fail.
     */
    fun tokenizeCard(cardNo: Long? = null, cvc: String? = null) =
        TokenizeService().apply {
            body = Body().apply {
                cardNo?.let {
                    alias?.add(Alias().apply {
                        request = Request().apply {
                            // The qualifier is required because the function parameter cardNo
                            // would otherwise shadow Request's property, and assigning to a
                            // parameter does not compile.
                            this.cardNo = it
                        }
                    })
                }
                cvc?.let {
                    alias?.add(Alias().apply {
                        request = Request().apply {
                            // Here there is no name clash, so the unqualified assignment reaches
                            // Request's cvvNo.
                            cvvNo = it
                        }
                    })
                }
            }
        }

}
