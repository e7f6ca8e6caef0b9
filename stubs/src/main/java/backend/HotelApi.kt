// Stand-in for the app's server: express hotels - destination search, the offers of an area or a hotel for a stay, and booking an offer.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.format.DateTimeParseException
import java.time.temporal.ChronoUnit
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/** The company's hotel policy: a room night above this price (EUR) needs an approval. */
private const val NIGHTLY_PRICE_LIMIT = 150.0

/** A search around a single point finds the hotels within this distance (km). */
private const val SEARCH_RADIUS_KM = 25.0

/** The keys of a hotel that the results list reads; rooms, amenities and offers come only with a hotel's details. */
private val RESULT_KEYS = listOf("id", "externalId", "latitude", "longitude", "name", "country", "category", "description",
    "stars", "reviewScore", "address", "imageUrls", "checkinFrom", "city", "hasNegotiatedRate", "checkoutTo")

/**
 * state.hotelOffers holds the hotels as the app's Hotel JSON with their rooms and orderedAmenities,
 * each with "offers" (the app's Offer JSON) whose price is one room for one night; answers give an
 * offer's price for the whole stay: nights x rooms (one room per traveller). Booking an offer takes
 * rooms from its numberOfRoomsLeft and is kept in the hotel's "bookings". A hotel with
 * "approvalAlways" needs an approval for every offer.
 */
internal fun Router.hotelApi(state: State) {
    // List<Hotel>: the hotels whose name or city holds searchText, page (from 0) of size.
    get("backend/api/hotel/bookingcom") { call ->
        val text = call.query("searchText").orEmpty().trim()
        val page = call.query("page")?.toIntOrNull() ?: 0
        val size = call.query("size")?.toIntOrNull() ?: 3
        if (page < 0 || size < 1) throw badRequest("page must be 0 or more and size 1 or more")
        if (text.isEmpty()) return@get emptyList<JsonObject>()
        hotels(state)
            .filter { it.string("name").orEmpty().contains(text, true) || it.string("city").orEmpty().contains(text, true) }
            .drop(page * size).take(size)
            .map { resultHotel(it) }
    }

    // HotelsAreaList {data: [Data]}: the hotels of the area (or the one hotelId) with their cheapest offer for the stay.
    get("api/hotel/all-options/{startDate}/{endDate}/{noOfTravelers}") { call ->
        val stay = stay(call)
        val hotelId = call.query("hotelId")
        val area = call.query("searchArea")
        val found = hotels(state).filter { hotel ->
            if (hotelId != null) hotel.string("externalId") == hotelId else inArea(hotel, area, call.query("city"))
        }
        val minPrice = call.query("minPrice")?.toDoubleOrNull()
        val maxPrice = call.query("maxPrice")?.toDoubleOrNull()
        val minRating = call.query("minRating")?.toDoubleOrNull()
        val withoutApproval = call.query("filterApprovalNeeded")?.toBoolean() ?: false
        val skip = call.query("skip")?.toIntOrNull() ?: 0
        val take = call.query("take")?.toIntOrNull() ?: 5
        if (skip < 0 || take < 1) throw badRequest("skip must be 0 or more and take 1 or more")

        // filterApprovalNeeded keeps only the offers that need no approval.
        val options = found.map { hotel -> hotel to offers(hotel, stay).filter { !withoutApproval || !it.get("approvalNeeded").asBoolean } }
            .filter { (hotel, offers) ->
                val cheapest = offers.minOfOrNull { it.get("price").asDouble }
                val nightly = cheapest?.let { it / (stay.nights * stay.rooms) }
                (minPrice == null || (nightly != null && nightly >= minPrice)) &&
                    (maxPrice == null || (nightly != null && nightly <= maxPrice)) &&
                    (minRating == null || (hotel.get("reviewScore")?.asDouble ?: 0.0) >= minRating) &&
                    (!withoutApproval || offers.isNotEmpty())
            }
        val sorted = if (call.query("orderBy") == "PRICE") {
            options.sortedBy { (_, offers) -> offers.minOfOrNull { it.get("price").asDouble } ?: Double.MAX_VALUE }
        } else {
            options.sortedByDescending { (hotel, _) -> hotel.get("reviewScore")?.asDouble ?: 0.0 }
        }
        mapOf("data" to sorted.drop(skip).take(take).map { (hotel, offers) -> data(resultHotel(hotel), offers, call, null) })
    }

    // HotelItem {data: Data}: one hotel with its rooms, amenities and every offer that fits the stay.
    get("api/hotel/all-offers/{id}/{startDate}/{endDate}/{noOfTravelers}") { call ->
        val stay = stay(call)
        val hotel = hotels(state).firstOrNull { it.string("externalId") == call.vars["id"] }
            ?: throw notFound("No hotel ${call.vars["id"]}")
        val offers = offers(hotel, stay)
        val details = hotel.deepCopy().apply {
            remove("offers")
            remove("bookings")
            getAsJsonArray("rooms")?.map { it.asJsonObject }?.forEach { room ->
                room.addProperty("approvalNeeded", offers.filter { it.get("roomId").asString == room.string("id") }
                    .minByOrNull { it.get("price").asDouble }?.get("approvalNeeded")?.asBoolean ?: false)
            }
        }
        mapOf("data" to data(details, offers, call, hotel.string("importantInformation")))
    }

    // HotelRequestV2: books the offer for the travellers of the request, one room each.
    post("backend/api/hotel/task/select-offer") { call ->
        val body = call.json()
        val request = body.getAsJsonObject("hotelInstantOptionsRequestDTO")
            ?: throw badRequest("hotelInstantOptionsRequestDTO is required")
        val offerId = body.string("offerId") ?: throw badRequest("offerId is required")
        val hotel = hotels(state).firstOrNull { hotel -> hotel.getAsJsonArray("offers").any { it.asJsonObject.string("id") == offerId } }
            ?: throw notFound("No offer $offerId")
        val offer = hotel.getAsJsonArray("offers").map { it.asJsonObject }.first { it.string("id") == offerId }
        val travellers = request.getAsJsonArray("travellers") ?: JsonArray()
        if (travellers.size() == 0) throw badRequest("At least one traveller is required")
        val cvvToken = body.string("cvvToken")
        if (cvvToken != null && state.cardTokens[cvvToken] == null) throw badRequest("The CVV token is unknown to the PCI proxy")
        val left = offer.get("numberOfRoomsLeft").asInt
        if (left < travellers.size()) throw ApiError(409, 4090, "Only $left rooms left for offer $offerId", "ConflictException")
        offer.addProperty("numberOfRoomsLeft", left - travellers.size())
        val bookings = hotel.getAsJsonArray("bookings") ?: JsonArray().also { hotel.add("bookings", it) }
        bookings.add(JsonObject().apply {
            addProperty("offerId", offerId)
            addProperty("booker", call.user.login)
            add("travellers", travellers.deepCopy())
            add("checkinDate", request.get("checkinDate"))
            add("checkoutDate", request.get("checkoutDate"))
            addProperty("cardId", body.string("cardId"))
            addProperty("cvvToken", cvvToken)
            addProperty("state", body.string("state"))
        })
        Unit
    }
}

private class Stay(val start: LocalDate, val end: LocalDate, val rooms: Int) {
    val nights get() = ChronoUnit.DAYS.between(start, end).toInt()
}

private fun hotels(state: State) = state.hotelOffers.map { it.asJsonObject }

/** The stay of the path: start and end dates (yyyy-MM-dd, end after start) and one room per "A" of noOfTravelers ("A-A"). */
private fun stay(call: Call): Stay {
    val start = date(call.vars["startDate"])
    val end = date(call.vars["endDate"])
    if (!end.isAfter(start)) throw badRequest("The check-out date must be after the check-in date")
    val travellers = call.vars["noOfTravelers"].orEmpty().split("-")
    if (travellers.any { it != "A" }) throw badRequest("noOfTravelers must be A for each adult, joined by -")
    return Stay(start, end, travellers.size)
}

private fun date(text: String?): LocalDate = try {
    LocalDate.parse(text)
} catch (e: DateTimeParseException) {
    throw badRequest("The date $text must be yyyy-MM-dd")
}

/** A searchArea "lat,lng" takes the hotels within SEARCH_RADIUS_KM, "lat1,lng1,lat2,lng2" those inside the box; without one, the city. */
private fun inArea(hotel: JsonObject, area: String?, city: String?): Boolean {
    val latitude = hotel.get("latitude").asDouble
    val longitude = hotel.get("longitude").asDouble
    val numbers = area?.split(",")?.map { it.trim().toDoubleOrNull() }
    return when {
        numbers == null || numbers.any { it == null } -> city != null && hotel.string("city").equals(city, true)
        numbers.size == 2 -> distanceKm(latitude, longitude, numbers[0]!!, numbers[1]!!) <= SEARCH_RADIUS_KM
        numbers.size == 4 -> latitude in minOf(numbers[0]!!, numbers[2]!!)..maxOf(numbers[0]!!, numbers[2]!!) &&
            longitude in minOf(numbers[1]!!, numbers[3]!!)..maxOf(numbers[1]!!, numbers[3]!!)
        else -> throw badRequest("searchArea must be lat,lng or lat1,lng1,lat2,lng2")
    }
}

private fun distanceKm(latitude1: Double, longitude1: Double, latitude2: Double, longitude2: Double): Double {
    val dLatitude = Math.toRadians(latitude2 - latitude1)
    val dLongitude = Math.toRadians(longitude2 - longitude1)
    val a = sin(dLatitude / 2) * sin(dLatitude / 2) +
        cos(Math.toRadians(latitude1)) * cos(Math.toRadians(latitude2)) * sin(dLongitude / 2) * sin(dLongitude / 2)
    return 6371 * 2 * atan2(sqrt(a), sqrt(1 - a))
}

/**
 * The hotel's offers that have a room for each traveller, priced for the stay, with the policy's
 * approval reasons: a hotel the company always wants approved (approvalAlways) and a night that
 * costs more than NIGHTLY_PRICE_LIMIT.
 */
private fun offers(hotel: JsonObject, stay: Stay): List<JsonObject> =
    hotel.getAsJsonArray("offers").map { it.asJsonObject }
        .filter { it.get("numberOfRoomsLeft").asInt >= stay.rooms }
        .map { seeded ->
            val nightly = seeded.get("price").asDouble
            seeded.deepCopy().apply {
                addProperty("price", nightly * stay.nights * stay.rooms)
                addProperty("refundableUntil", if (get("refundable").asBoolean) stay.start.minusDays(1).toString() else "")
                val reasons = JsonArray()
                if (hotel.get("approvalAlways")?.asBoolean == true) {
                    reasons.add(JsonObject().apply {
                        addProperty("type", "APPROVAL_ALWAYS")
                        addProperty("guidelineValue", "true")
                        addProperty("actualValue", hotel.string("name"))
                    })
                }
                if (nightly > NIGHTLY_PRICE_LIMIT) {
                    reasons.add(JsonObject().apply {
                        addProperty("type", "APPROVAL_BUDGET")
                        addProperty("guidelineValue", NIGHTLY_PRICE_LIMIT.toInt().toString())
                        addProperty("actualValue", nightly.toInt().toString())
                    })
                }
                addProperty("approvalNeeded", reasons.size() > 0)
                add("approvalReasons", reasons)
            }
        }

private fun resultHotel(hotel: JsonObject) = JsonObject().apply {
    RESULT_KEYS.forEach { key -> hotel.get(key)?.let { add(key, it.deepCopy()) } }
    add("rooms", JsonArray())
    add("offers", JsonArray())
}

/** Data: the hotel with its offers, the cheapest one's price (0 when none fits) and whether it needs an approval. */
private fun data(hotel: JsonObject, offers: List<JsonObject>, call: Call, importantInformation: String?): JsonObject {
    val cheapest = offers.minByOrNull { it.get("price").asDouble }
    return JsonObject().apply {
        add("hotel", hotel)
        addProperty("price", cheapest?.get("price")?.asDouble ?: 0.0)
        add("geniusDiscountPercentage", cheapest?.get("geniusDiscountPercentage") ?: JsonNull.INSTANCE)
        add("offers", JsonArray().also { array -> offers.forEach { array.add(it) } })
        addProperty("approvalNeeded", cheapest?.get("approvalNeeded")?.asBoolean ?: false)
        addProperty("empty", offers.isEmpty())
        addProperty("importantInformation", importantInformation)
        add("travelers", JsonArray())
        addProperty("country", hotel.string("country") ?: call.query("country"))
        addProperty("city", hotel.string("city") ?: call.query("city"))
    }
}
