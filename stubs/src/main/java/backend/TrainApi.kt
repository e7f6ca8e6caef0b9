// Stand-in for the app's server: express trains - stations, the trains of a search with their fares, the travellers' BahnCard check, booking a train and the agent's options in the chat.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.temporal.ChronoUnit
import java.util.Locale

/** The company's rail policy: a fare above this price (EUR) for one traveller needs an approval. */
private const val FARE_PRICE_LIMIT = 200.0

/** The price of one seat reservation in second class (EUR). */
private const val SEAT_RESERVATION_PRICE = 4.9

/** The directions of a search's first and second segment, as the app reads them. */
private const val OUTBOUND = "out"
private const val INBOUND = "home"

/** The full fare, without any reduction. */
private const val FULL_FARE = "FUL"

/** BahnCard reductions by the code the app sends: the program's name in the profile, the class and the discount in percent. */
private class Reduction(val title: String, val travelClass: Int, val percent: Int)

private val REDUCTIONS = mapOf(
    "BC25_FIRST" to Reduction("BahnCard 25", 1, 25),
    "BC25_SECOND" to Reduction("BahnCard 25", 2, 25),
    "BC50_FIRST" to Reduction("BahnCard 50", 1, 50),
    "BC50_SECOND" to Reduction("BahnCard 50", 2, 50),
    "BC100_FIRST" to Reduction("BahnCard 100", 1, 100),
    "BC100_SECOND" to Reduction("BahnCard 100", 2, 100)
)

private val TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
private val CHAT_DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy-HH:mm:ss")

/**
 * state.stations holds the stations {code, name}; state.trainOffers the daily timetable: routes
 * {id, supplier, legs [{from, to, departs, arrives (HH:mm), trainType, trainNumber}], fares
 * [{title, clazz, price (one traveller), seats, refundable}]}. A search finds, for each of its
 * segments, the routes between its stations that leave within its hours on its day; a fare's
 * price is summed over the travellers, each with the reduction of the BahnCard the search names
 * for them. A fare id is "<route id>/<day>/<fare index>"; bookings (state.trainBookings) take its
 * seats on that day.
 */
internal fun Router.trainApi(state: State) {
    // TrainSearchData {data: [TrainStation]}: the stations whose name holds name.
    get("rhs/api/station") { call ->
        val name = call.query("name").orEmpty().trim()
        if (name.isEmpty()) throw badRequest("name is required")
        mapOf("data" to state.stations.map { it.asJsonObject }.filter { it.string("name").orEmpty().contains(name, ignoreCase = true) })
    }

    // TrainContainer {data: {segments, passengers, secondClassSeatReservationPrice}}: the trains of each segment searched.
    post("tp/api/trains/availability") { call ->
        val search = call.json()
        val segments = search.array("segments")?.map { it.asJsonObject }.orEmpty()
        if (segments.isEmpty() || segments.size > 2) throw badRequest("A search has an outbound and at most one return segment")
        val passengers = search.array("passengers") ?: JsonArray()
        if (passengers.size() == 0) throw badRequest("At least one passenger is required")
        val travelClass = search.string("travelClass")?.toIntOrNull()
        if (travelClass != 1 && travelClass != 2) throw badRequest("travelClass must be 1 or 2")
        val reductions = passengers.map { passenger -> passengerReduction(passenger.asJsonObject, travelClass) }
        val found = segments.flatMapIndexed { index, segment ->
            trains(state, segment, if (index == 0) OUTBOUND else INBOUND, travelClass, reductions)
        }
        mapOf("data" to JsonObject().apply {
            add("segments", JsonArray().also { array -> found.forEach { array.add(it) } })
            add("passengers", passengers.deepCopy())
            addProperty("secondClassSeatReservationPrice", SEAT_RESERVATION_PRICE)
        })
    }

    // {traveller id: {loyalty, incompatibilities}}: whether each traveller holds the BahnCard named for them, valid today and
    // for the class searched (a card's program code is the reduction code of its class, e.g. BC50_SECOND).
    post("tp/api/trains/loyalties") { call ->
        val checks = call.json()
        JsonObject().apply {
            checks.keySet().forEach { id ->
                val code = checks.string(id)
                val reduction = code?.let { REDUCTIONS[it] ?: throw badRequest("Unknown reduction $it") }
                val traveller = state.users.firstOrNull { it.id.toString() == id } ?: throw notFound("No traveller $id")
                val incompatibilities = JsonArray()
                val card = reduction?.let { validCard(traveller, it.title) }
                if (reduction != null && card == null) incompatibilities.add("NO_VALID_BAHNCARD")
                if (card != null && card.string("code") != code) incompatibilities.add("BAHNCARD_OTHER_CLASS")
                add(id, JsonObject().apply {
                    addProperty("loyalty", code ?: FULL_FARE)
                    add("incompatibilities", incompatibilities)
                })
            }
        }
    }

    // TrainSelectionRequest: books the selected fares for the passengers, paid with the card (and its CVV token).
    post("backend/api/trains/railhub") { call ->
        val request = call.json()
        val selections = request.array("selections")?.map { it.asJsonObject }.orEmpty()
        if (selections.isEmpty()) throw badRequest("At least one train is required")
        val passengers = request.array("passengers") ?: JsonArray()
        if (passengers.size() == 0) throw badRequest("At least one passenger is required")
        val cvvToken = request.string("cvvToken")
        if (cvvToken != null && state.cardTokens[cvvToken] == null) throw badRequest("The CVV token is unknown to the PCI proxy")
        val fares = selections.map { selection ->
            val fareId = selection.item("selectedFare")?.string("fareId") ?: throw badRequest("selectedFare.fareId is required")
            val (route, day, fare) = offerFare(state.trainOffers, fareId)
            val left = fare.get("seats").asInt - bookedSeats(state.trainBookings, fareId)
            if (left < passengers.size()) throw ApiError(409, 4090, "Only $left seats left on ${route.string("id")} on $day", "ConflictException")
            fareId to fare
        }
        val approvalNeeded = fares.any { (_, fare) -> fare.get("price").asDouble > FARE_PRICE_LIMIT }
        if (approvalNeeded && request.string("reasonForApproval").isNullOrBlank()) throw badRequest("A reason for the approval is required")
        state.trainBookings.add(JsonObject().apply {
            addProperty("booker", call.user.login)
            add("fareIds", JsonArray().also { array -> fares.forEach { (fareId, _) -> array.add(fareId) } })
            add("seatReservations", JsonArray().also { array -> selections.forEach { array.add(it.get("requestedSeats")?.asInt ?: 0) } })
            add("passengers", JsonArray().also { array -> passengers.forEach { array.add(it.asJsonObject.get("id")) } })
            add("loyalties", JsonArray().also { array -> passengers.forEach { array.add(it.asJsonObject.get("usedLoyalty")) } })
            addProperty("cardId", request.string("cardId"))
            addProperty("cvvToken", cvvToken)
            addProperty("reasonForApproval", request.string("reasonForApproval"))
            addProperty("status", if (approvalNeeded) "PENDING_APPROVAL" else "BOOKED")
        })
        Unit
    }

    // MessageToChat: the travel agent answers in the user's chat with the trains of the request, for the full fare.
    post("backend/api/automation/trains/instant-options") { call ->
        val message = call.json()
        val from = station(state, message.string("departure"))
        val to = station(state, message.string("arrival"))
        val outward = chatDate(message.item("outwardDate") ?: throw badRequest("outwardDate is required"))
        val back = message.item("returnDate")?.let { chatDate(it) }
        val travellers = message.array("travellers")?.map { it.asJsonObject.string("fullName") }.orEmpty()
        if (travellers.isEmpty()) throw badRequest("At least one traveller is required")
        val lines = mutableListOf("Trains for ${travellers.joinToString(", ")}:")
        lines += options(state, from, to, outward, travellers.size)
        back?.let { lines += options(state, to, from, it, travellers.size) }
        state.postToChat(call.user, "TEXT", "{}", lines.joinToString("\n"))
        Unit
    }

    // The rail operator's terms and conditions, in German and in English.
    get("p/view/home/agb/agb.shtml", public = true) { page("de") }
    get("en/view/home/info/gtc.shtml", public = true) { page("en") }
}

private fun station(state: State, code: String?): JsonObject =
    state.stations.map { it.asJsonObject }.firstOrNull { it.string("code") == code } ?: throw notFound("No station $code")

private fun routes(state: State) = state.trainOffers.map { it.asJsonObject }

internal fun legs(route: JsonObject) = route.getAsJsonArray("legs").map { it.asJsonObject }

/** The reduction (percent) of the passenger's BahnCard as the search names it (loyalties holds at most the one checked), 0 without. */
private fun passengerReduction(passenger: JsonObject, travelClass: Int): Int {
    val name = passenger.array("loyalties")?.firstOrNull()?.asJsonObject?.string("name") ?: return 0
    return REDUCTIONS.values.firstOrNull { it.title == name && it.travelClass == travelClass }?.percent ?: 0
}

/** The traveller's program named title whose validity, if it has one, has not passed. */
private fun validCard(traveller: User, title: String): JsonObject? = traveller.loyalties.map { it.asJsonObject }.firstOrNull { loyalty ->
    loyalty.string("name") == title &&
        loyalty.string("validity")?.takeIf { it.isNotBlank() }?.let { !LocalDate.parse(it).isBefore(LocalDate.now()) } ?: true
}

/** A bound of the search ("2026-12-20T09:30:00.000"). */
private fun searchTime(text: String?, name: String): LocalDateTime = try {
    LocalDateTime.parse(text ?: throw badRequest("$name is required"))
} catch (e: DateTimeParseException) {
    throw badRequest("$name $text is not a date and time")
}

private fun chatDate(date: JsonObject): LocalDateTime = try {
    LocalDateTime.parse(date.string("date"), CHAT_DATE)
} catch (e: Exception) {
    throw badRequest("The date ${date.string("date")} must be dd/MM/yyyy-HH:mm:ss")
}

private fun at(day: LocalDate, time: String): LocalDateTime = LocalDateTime.of(day, LocalTime.parse(time))

/** The routes from one station to another leaving within [earliest, latest], as the app's TrainSegment JSON. */
private fun trains(state: State, segment: JsonObject, direction: String, travelClass: Int, reductions: List<Int>): List<JsonObject> {
    val from = station(state, segment.string("departureStationCode"))
    val to = station(state, segment.string("arrivalStationCode"))
    val earliest = searchTime(segment.string("earliestDeparture"), "earliestDeparture")
    val latest = searchTime(segment.string("latestDeparture"), "latestDeparture")
    val day = earliest.toLocalDate()
    return routes(state)
        .filter { route -> legs(route).first().string("from") == from.string("code") && legs(route).last().string("to") == to.string("code") }
        .map { route -> route to at(day, legs(route).first().string("departs")!!) }
        .filter { (_, departure) -> !departure.isBefore(earliest) && !departure.isAfter(latest) }
        .sortedBy { (_, departure) -> departure }
        .mapNotNull { (route, departure) ->
            val fares = route.getAsJsonArray("fares").map { it.asJsonObject }.withIndex()
                .filter { (_, fare) -> fare.get("clazz").asString == travelClass.toString() }
                .filter { (index, fare) -> fare.get("seats").asInt - bookedSeats(state.trainBookings, fareId(route, day, index)) >= reductions.size }
                .map { (index, fare) -> trainFare(route, day, index, fare, direction, reductions) }
            if (fares.isEmpty()) null else segmentJson(state, route, day, departure, direction, fares)
        }
}

internal fun fareId(route: JsonObject, day: LocalDate, index: Int) = "${route.string("id")}/$day/$index"

/** The route, day and fare of a fare id ("<route id>/<day>/<fare index>") among the daily offers; 404 for none. */
internal fun offerFare(offers: JsonArray, fareId: String): Triple<JsonObject, LocalDate, JsonObject> {
    val parts = fareId.split("/")
    val route = offers.map { it.asJsonObject }.firstOrNull { it.string("id") == parts.getOrNull(0) } ?: throw notFound("No fare $fareId")
    val day = try { LocalDate.parse(parts.getOrNull(1)) } catch (e: Exception) { throw notFound("No fare $fareId") }
    val fare = parts.getOrNull(2)?.toIntOrNull()?.let { index -> route.getAsJsonArray("fares").map { it.asJsonObject }.getOrNull(index) } ?: throw notFound("No fare $fareId")
    return Triple(route, day, fare)
}

/** Seats the bookings ({fareIds, passengers}) took of a fare on its day. */
internal fun bookedSeats(bookings: JsonArray, fareId: String) = bookings.map { it.asJsonObject }
    .filter { booking -> booking.getAsJsonArray("fareIds").any { it.asString == fareId } }
    .sumOf { it.getAsJsonArray("passengers").size() }

/** TrainFare: the fare for every passenger, each with their reduction, and the policy's approval reasons. */
private fun trainFare(route: JsonObject, day: LocalDate, index: Int, fare: JsonObject, direction: String, reductions: List<Int>) = JsonObject().apply {
    val price = fare.get("price").asDouble
    val total = reductions.sumOf { price * (100 - it) / 100 }
    val reasons = JsonArray()
    if (price > FARE_PRICE_LIMIT) {
        reasons.add(JsonObject().apply {
            addProperty("type", "APPROVAL_BUDGET")
            addProperty("guidelineValue", FARE_PRICE_LIMIT.toInt().toString())
            addProperty("actualValue", price.toInt().toString())
        })
    }
    addProperty("fareId", fareId(route, day, index))
    addProperty("title", fare.string("title"))
    addProperty("clazz", fare.string("clazz"))
    addProperty("direction", direction)
    addProperty("fareTotal", Math.round(total * 100) / 100.0)
    addProperty("currency", "EUR")
    addProperty("approvalNeeded", reasons.size() > 0)
    add("approvalReasons", reasons)
    addProperty("stops", legs(route).size - 1)
    val refundable = fare.get("refundable")?.asBoolean == true
    val rule = if (refundable) "Free cancellation until the day before departure" else "No refund after booking"
    add("cancellationInfo", JsonObject().apply {
        addProperty("rules", rule)
        add("cancellationSubInfo", JsonObject().apply {
            addProperty("cancellationDueDate", if (refundable) day.minusDays(1).toString() else null)
            addProperty("cancellationPenalty", if (refundable) 0.0 else Math.round(total * 100) / 100.0)
        })
        add("policies", JsonArray().apply { add(rule) })
        add("extendedPolicies", JsonArray().apply { add(JsonObject().apply { addProperty("description", rule) }) })
    })
}

/** TrainSegment: the route on day with its legs and fares. */
private fun segmentJson(state: State, route: JsonObject, day: LocalDate, departure: LocalDateTime, direction: String, fares: List<JsonObject>): JsonObject {
    var previous = departure
    val legs = legs(route).map { leg ->
        var start = at(previous.toLocalDate(), leg.string("departs")!!)
        if (start.isBefore(previous)) start = start.plusDays(1)
        var end = at(start.toLocalDate(), leg.string("arrives")!!)
        if (end.isBefore(start)) end = end.plusDays(1)
        previous = end
        JsonObject().apply {
            addProperty("departureStationCode", leg.string("from"))
            addProperty("departureStationName", station(state, leg.string("from")).string("name"))
            addProperty("departureTime", start.format(TIME))
            addProperty("arrivalStationCode", leg.string("to"))
            addProperty("arrivalStationName", station(state, leg.string("to")).string("name"))
            addProperty("arrivalTime", end.format(TIME))
            addProperty("trainNumber", leg.string("trainNumber"))
            addProperty("trainType", leg.string("trainType"))
            addProperty("duration", ChronoUnit.MINUTES.between(start, end))
            addProperty("uniqueElementId", "${route.string("id")}/$day/${leg.string("trainNumber")}")
        }
    }
    return JsonObject().apply {
        add("fares", JsonArray().also { array -> fares.forEach { array.add(it) } })
        addProperty("departureStationCode", legs.first().string("departureStationCode"))
        addProperty("departureStationName", legs.first().string("departureStationName"))
        addProperty("departureTime", legs.first().string("departureTime"))
        addProperty("arrivalStationCode", legs.last().string("arrivalStationCode"))
        addProperty("arrivalStationName", legs.last().string("arrivalStationName"))
        addProperty("arrivalTime", legs.last().string("arrivalTime"))
        addProperty("supplier", route.string("supplier"))
        addProperty("uniqueElementId", "${route.string("id")}/$day/$direction")
        add("legs", JsonArray().also { array -> legs.forEach { array.add(it) } })
    }
}

/** The chat's lines of the trains from one station to another leaving after departure on its day (else the day's earlier ones). */
private fun options(state: State, from: JsonObject, to: JsonObject, departure: LocalDateTime, travellers: Int): List<String> {
    val search = JsonObject().apply {
        addProperty("departureStationCode", from.string("code"))
        addProperty("arrivalStationCode", to.string("code"))
        addProperty("earliestDeparture", departure.toString())
        addProperty("latestDeparture", departure.toLocalDate().atTime(23, 59).toString())
    }
    val found = trains(state, search, OUTBOUND, 2, List(travellers) { 0 })
    if (found.isEmpty()) {
        // None after the time asked: the day's earlier trains, if any.
        search.addProperty("earliestDeparture", departure.toLocalDate().atStartOfDay().toString())
        val earlier = trains(state, search, OUTBOUND, 2, List(travellers) { 0 })
        val time = departure.toLocalTime().toString()
        if (earlier.isEmpty()) return listOf("${from.string("name")} - ${to.string("name")}, ${departure.toLocalDate()}: no trains")
        return listOf("${from.string("name")} - ${to.string("name")}, ${departure.toLocalDate()}: no trains after $time; earlier: " +
            earlier.joinToString("; ") { line(from, to, departure, it) })
    }
    return found.map { line(from, to, departure, it) }
}

/** One train of the chat's answer: times, trains and the cheapest full fare for all travellers. */
private fun line(from: JsonObject, to: JsonObject, departure: LocalDateTime, segment: JsonObject): String {
    val legs = segment.getAsJsonArray("legs").map { it.asJsonObject }
    val cheapest = segment.getAsJsonArray("fares").minOf { it.asJsonObject.get("fareTotal").asDouble }
    return "${from.string("name")} ${segment.string("departureTime")!!.substring(11, 16)} - ${to.string("name")} " +
        "${segment.string("arrivalTime")!!.substring(11, 16)}, ${departure.toLocalDate()}: " +
        "${legs.joinToString(" + ") { "${it.string("trainType")} ${it.string("trainNumber")}" }}, from ${"%.2f".format(Locale.ROOT, cheapest)} EUR"
}

/** The terms page in language (de or en), from the stand-in's resources, written as is (markup, like the PCI proxy's XML). */
private fun page(language: String) =
    XmlAnswer(State::class.java.getResource("/backend/rail-terms-$language.html")!!.readText())
