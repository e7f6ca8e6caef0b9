// Stand-in for the app's server: express flights - airports, the outbound and return flights of a search, their fares and the fares' prices checked again, booking a flight and the agent's options in the chat.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.UUID

/** The company's flight policy: a fare above this price (EUR) for one traveller needs an approval. */
private const val FARE_PRICE_LIMIT = 250.0

private val MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm")
private val CHAT_DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy-HH:mm:ss")

/** A search the app goes on with (its return flights, fares, booking): the FlightRequest and who sent it. */
class FlightSearch(val sessionId: String, val user: User, val request: JsonObject)

/**
 * state.airports holds the airports (as the app's Airport); state.flightOffers the daily timetable: routes
 * {id, legs [{from, to, departs, arrives (HH:mm), carrier, carrierName, flightNumber}], fares [{fareName,
 * fareClass, fareBase, travelClass, price (one traveller), seats, cancellable, rebookable, luggage (the
 * app's flight label keys)}]}. A search finds the routes of each flight part that leave (or arrive) within
 * its hours on its day; a flight's prices are for all its travellers. A flight id is "<route id>/<day>", a
 * fare key "<flight id>/<fare index>"; bookings (state.flightBookings) take the fares' seats on that day.
 * Fares are priced the way the app's YPSILON aggregator reads them; the stand-in has no PASS upsells.
 */
internal fun Router.flightApi(state: State) {
    // List<Airport>: the airports whose code, name or city matches text, most popular first.
    get("backend/api/airport/search") { call ->
        val text = call.query("text").orEmpty().trim()
        if (text.isEmpty()) emptyList() else airports(state).filter { airport ->
            airport.string("code").equals(text, ignoreCase = true) ||
                listOf("name", "city").any { airport.string(it).orEmpty().contains(text, ignoreCase = true) }
        }.sortedByDescending { it.get("popularity")?.asLong ?: 0 }
    }

    // FlightResponse {returnFlightParts: [[ResultFlightPart]], id, sessionId, carriers}: the outbound flights of the
    // request through its filters (stops, carriers, price), and the airlines flying the route that day.
    post("tp/api/flight/search/outbounds") { call ->
        val request = call.json()
        val parts = request.array("flightParts")?.map { it.asJsonObject }.orEmpty()
        if (parts.isEmpty() || parts.size > 2) throw badRequest("A search has an outbound and at most one return flight part")
        val travellers = request.array("travellers")?.size() ?: 0
        if (travellers == 0) throw badRequest("At least one traveller is required")
        val filter = request.item("filter") ?: JsonObject()
        val all = flights(state, parts[0], travelClass(filter), travellers, null)
        val searchId = UUID.randomUUID().toString()
        state.flightSearches[searchId] = FlightSearch(UUID.randomUUID().toString(), call.user, request)
        JsonObject().apply {
            add("returnFlightParts", JsonArray().apply { add(JsonArray().also { array -> filtered(all, filter, true).forEach { array.add(it) } }) })
            addProperty("id", searchId)
            addProperty("sessionId", state.flightSearches.getValue(searchId).sessionId)
            add("carriers", JsonArray().also { array ->
                all.groupBy { it.getAsJsonArray("carriers")[0].asJsonObject.let { it.string("code") to it.string("name") } }.forEach { (carrier, flights) ->
                    array.add(JsonObject().apply {
                        addProperty("code", carrier.first)
                        addProperty("name", carrier.second)
                        addProperty("frequency", flights.size)
                    })
                }
            })
        }
    }

    // List<ResultFlightPart>: the return flights of a round trip that leave after the outbound flight lands.
    get("tp/api/flight/search/inbounds") { call ->
        val search = search(state, call, call.query("sessionId"), call.query("searchResponseId"))
        val parts = search.request.array("flightParts")!!.map { it.asJsonObject }
        if (parts.size != 2) throw badRequest("The search has no return flight part")
        val outbound = flight(state, search, 0, call.query("outboundId"))
        val landing = LocalDateTime.parse(outbound.getAsJsonObject("destinationDateTime").string("dateTime"))
        val filter = search.request.item("filter") ?: JsonObject()
        filtered(flights(state, parts[1], travelClass(filter), travellers(search), landing), filter, false)
    }

    // UpsellContainer: the fares of the chosen flights, the outbound's n-th cheapest with the return's n-th cheapest.
    post("tp/api/flight/pricing/upsells") { call ->
        val body = call.json()
        val search = search(state, call, body.string("sessionId"), body.string("searchResponseId"))
        val outbound = flight(state, search, 0, body.string("outboundId"))
        val inbound = body.string("inboundId")?.let { flight(state, search, 1, it) }
        val outboundFares = fareKeys(state, search, outbound)
        val inboundFares = inbound?.let { fareKeys(state, search, it) }
        val count = inboundFares?.let { minOf(it.size, outboundFares.size) } ?: outboundFares.size
        mapOf(
            "flightPricingResponseList" to (0 until count).map { upsell(state, search, outboundFares[it], inboundFares?.get(it)) },
            "flightUpsellResponses" to emptyList<Any>()
        )
    }

    // YpsilonUpsellResponse: the fare priced again for its first pair of keys; without a price when its seats
    // are gone by now.
    post("tp/api/flight/pricing/update") { call ->
        val body = call.json()
        val search = search(state, call, body.string("sessionId"), body.string("searchResponseId"))
        val pair = body.array("upsells")?.firstOrNull()?.asJsonObject ?: throw badRequest("upsells is required")
        upsell(state, search, pair.string("outboundMultiKey") ?: throw badRequest("outboundMultiKey is required"), pair.string("inboundMultiKey"))
    }

    // SelectFlight: books the fares of the upsell keys for the search's travellers, paid with the card (and its CVV token).
    post("backend/api/flight/task/select/v2") { call ->
        val body = call.json()
        val search = search(state, call, body.string("sessionId"), body.string("searchResponseId"))
        val keys = listOfNotNull(body.string("selectedOutboundId") ?: throw badRequest("selectedOutboundId is required"), body.string("selectedInboundId"))
        val travellers = travellers(search)
        val fares = keys.map { key ->
            val (route, day, fare) = offerFare(state.flightOffers, key)
            val left = fare.get("seats").asInt - bookedSeats(state.flightBookings, key)
            if (left < travellers) throw ApiError(409, 4090, "Only $left seats left on ${route.string("id")} on $day", "ConflictException")
            fare
        }
        checkCustomFields(state, body.array("companyCustomFields")?.map { it.asJsonObject }.orEmpty())
        val approvalNeeded = fares.any { it.get("price").asDouble > FARE_PRICE_LIMIT }
        if (approvalNeeded && body.string("reasonForApproval").isNullOrBlank()) throw badRequest("A reason for the approval is required", APPROVAL_REASON_MISSING)
        checkPayment(state, call.user, body)
        state.flightBookings.add(JsonObject().apply {
            addProperty("booker", call.user.login)
            add("fareIds", JsonArray().also { array -> keys.forEach { array.add(it) } })
            add("passengers", search.request.array("travellers")!!.map { it.asJsonObject.get("id") }.let { ids -> JsonArray().also { array -> ids.forEach { array.add(it) } } })
            add("companyCustomFields", body.get("companyCustomFields"))
            addProperty("cardId", body.string("cardId"))
            addProperty("cvvToken", body.string("cvvToken"))
            addProperty("reasonForApproval", body.string("reasonForApproval"))
            addProperty("status", if (approvalNeeded) "PENDING_APPROVAL" else "BOOKED")
        })
        Unit
    }

    // MessageToChat: the travel agent answers in the user's chat with the flights of the request's days and hours.
    post("backend/api/automation/flights/instant-options/v2") { call ->
        val message = call.json()
        val from = airport(state, message.string("departure"))
        val to = airport(state, message.string("arrival"))
        val travellers = message.array("travellers")?.map { it.asJsonObject.string("fullName") }.orEmpty()
        if (travellers.isEmpty()) throw badRequest("At least one traveller is required")
        val outward = message.item("outwardDate") ?: throw badRequest("outwardDate is required")
        val lines = mutableListOf("Flights for ${travellers.joinToString(", ")}:")
        lines += options(state, from, to, outward, travellers.size)
        message.item("returnDate")?.let { lines += options(state, to, from, it, travellers.size) }
        state.postToChat(call.user, "TEXT", "{}", lines.joinToString("\n"))
        Unit
    }
}

private fun airports(state: State) = state.airports.map { it.asJsonObject }

private fun airport(state: State, code: String?): JsonObject =
    airports(state).firstOrNull { it.string("code") == code } ?: throw notFound("No airport $code")

private fun routes(state: State) = state.flightOffers.map { it.asJsonObject }

private fun travelClass(filter: JsonObject) = filter.array("travelClasses")?.firstOrNull()?.asString ?: "ECONOMY"

private fun travellers(search: FlightSearch) = search.request.array("travellers")!!.size()

/** The user's search of that session; 404 for another's or none. */
private fun search(state: State, call: Call, sessionId: String?, searchId: String?): FlightSearch =
    state.flightSearches[searchId]?.takeIf { it.sessionId == sessionId && it.user.id == call.user.id }
        ?: throw notFound("No flight search $searchId")

/** A time of the search's window ("2026-12-20T06:00"), or null when the window leaves it open. */
private fun windowTime(date: JsonObject, key: String): LocalDateTime? = date.string(key)?.takeIf { it.isNotBlank() }?.let {
    try { LocalDateTime.parse(it) } catch (e: Exception) { throw badRequest("$key $it is not a date and time") }
}

/**
 * The flights of a flight part, as the app's ResultFlightPart, with the fares of travelClass that still have
 * seats for the travellers; only those leaving after [after] when it is given.
 */
private fun flights(state: State, part: JsonObject, travelClass: String, travellers: Int, after: LocalDateTime?): List<JsonObject> {
    val from = airport(state, part.item("departureLocation")?.string("code"))
    val to = airport(state, part.item("destinationLocation")?.string("code"))
    val date = part.item("departureDateTime") ?: throw badRequest("departureDateTime is required")
    val day = try { LocalDate.parse(date.string("date")) } catch (e: Exception) { throw badRequest("The date ${date.string("date")} must be yyyy-MM-dd") }
    return routes(state)
        .filter { route -> legs(route).first().string("from") == from.string("code") && legs(route).last().string("to") == to.string("code") }
        .mapNotNull { route ->
            val times = legTimes(route, day)
            val (departure, arrival) = times.first().first to times.last().second
            val departs = windowTime(date, "departFromDateTime")?.let { !departure.isBefore(it) } ?: true
            val leaves = windowTime(date, "departUntilDateTime")?.let { !departure.isAfter(it) } ?: true
            val lands = windowTime(date, "arriveFromDateTime")?.let { !arrival.isBefore(it) } ?: true
            val landed = windowTime(date, "arriveUntilDateTime")?.let { !arrival.isAfter(it) } ?: true
            val fares = bookableFares(state, route, day, travelClass, travellers)
            if (!departs || !leaves || !lands || !landed || fares.isEmpty() || (after != null && !departure.isAfter(after))) null
            else flightJson(state, route, day, times, fares.map { it.value }, travellers)
        }
        .sortedBy { it.getAsJsonObject("departureDateTime").string("dateTime") }
}

/** The flights that the filter lets through: non-stop only, the carriers chosen and, for outbound flights, the price range. */
private fun filtered(flights: List<JsonObject>, filter: JsonObject, byPrice: Boolean): List<JsonObject> {
    val carriers = filter.array("carriers")?.map { it.asJsonObject.string("code") }.orEmpty()
    val maximum = filter.get("maximumPrice")?.takeUnless { it.isJsonNull }?.asDouble?.takeIf { byPrice && it > 0 }
    val minimum = filter.get("minimumPrice")?.takeUnless { it.isJsonNull }?.asDouble?.takeIf { byPrice }
    return flights.filter { flight ->
        (filter.string("overlayPreference") != "NON_STOP" || flight.getAsJsonArray("overlays").size() == 0) &&
            (carriers.isEmpty() || flight.getAsJsonArray("carriers")[0].asJsonObject.string("code") in carriers) &&
            (maximum == null || flight.get("lowestPrice").asDouble <= maximum) &&
            (minimum == null || flight.get("lowestPrice").asDouble >= minimum)
    }
}

/** Each leg's departure and arrival on day, a leg past midnight landing the next day. */
private fun legTimes(route: JsonObject, day: LocalDate): List<Pair<LocalDateTime, LocalDateTime>> {
    var previous = day.atStartOfDay()
    return legs(route).map { leg ->
        var start = LocalDateTime.of(previous.toLocalDate(), LocalTime.parse(leg.string("departs")))
        if (start.isBefore(previous)) start = start.plusDays(1)
        var end = LocalDateTime.of(start.toLocalDate(), LocalTime.parse(leg.string("arrives")))
        if (end.isBefore(start)) end = end.plusDays(1)
        previous = end
        start to end
    }
}

/** DepartureDateTime of a moment: its day and its time to the minute. */
private fun dateTime(time: LocalDateTime) = JsonObject().apply {
    addProperty("date", time.toLocalDate().toString())
    addProperty("dateTime", time.format(MINUTES))
}

private fun carrier(leg: JsonObject) = JsonObject().apply {
    addProperty("code", leg.string("carrier"))
    addProperty("name", leg.string("carrierName"))
    addProperty("flightNumber", leg.string("flightNumber"))
}

/** The fares of a route in travelClass, with their index, that still have seats for the travellers on day. */
private fun bookableFares(state: State, route: JsonObject, day: LocalDate, travelClass: String, travellers: Int) =
    route.getAsJsonArray("fares").map { it.asJsonObject }.withIndex().filter { (index, fare) ->
        fare.string("travelClass") == travelClass && fare.get("seats").asInt - bookedSeats(state.flightBookings, fareId(route, day, index)) >= travellers
    }

/** ResultFlightPart: the route on day, with its legs, stops and the prices of its fares for all travellers. */
private fun flightJson(state: State, route: JsonObject, day: LocalDate, times: List<Pair<LocalDateTime, LocalDateTime>>,
                       fares: List<JsonObject>, travellers: Int) = JsonObject().apply {
    val legs = legs(route)
    val prices = fares.map { it.get("price").asDouble * travellers }
    val cheapest = fares.minOf { it.get("price").asDouble }
    addProperty("id", "${route.string("id")}/$day")
    add("departureLocation", airport(state, legs.first().string("from")))
    add("destinationLocation", airport(state, legs.last().string("to")))
    add("departureDateTime", dateTime(times.first().first))
    add("destinationDateTime", dateTime(times.last().second))
    addProperty("duration", ChronoUnit.MINUTES.between(times.first().first, times.last().second))
    add("carriers", JsonArray().also { array -> legs.map { carrier(it) }.distinctBy { it.string("code") }.forEach { array.add(it) } })
    add("overlays", JsonArray().also { array ->
        (1 until legs.size).forEach { index ->
            array.add(JsonObject().apply {
                addProperty("duration", ChronoUnit.MINUTES.between(times[index - 1].second, times[index].first))
                add("location", airport(state, legs[index].string("from")))
            })
        }
    })
    val fare = fares.first()
    add("legs", JsonArray().also { array ->
        legs.forEachIndexed { index, leg ->
            array.add(JsonObject().apply {
                addProperty("duration", ChronoUnit.MINUTES.between(times[index].first, times[index].second))
                add("carrier", carrier(leg))
                add("classInfo", JsonObject().apply {
                    addProperty("seats", fare.get("seats").asInt)
                    listOf("fareBase", "fareName", "fareClass", "travelClass").forEach { addProperty(it, fare.string(it)) }
                })
                add("departureLocation", airport(state, leg.string("from")))
                add("destinationLocation", airport(state, leg.string("to")))
                add("departureDateTime", dateTime(times[index].first))
                add("destinationDateTime", dateTime(times[index].second))
            })
        }
    })
    addProperty("lowestPrice", prices.minOrNull())
    addProperty("highestPrice", prices.maxOrNull())
    addProperty("approvalNeeded", cheapest > FARE_PRICE_LIMIT)
    add("travelers", JsonArray())
}

/** The flight (of the search's flight part) with that id, as the search finds it now; 404 when it is not among them. */
private fun flight(state: State, search: FlightSearch, part: Int, id: String?): JsonObject {
    val flightPart = search.request.array("flightParts")!![part].asJsonObject
    val filter = search.request.item("filter") ?: JsonObject()
    return flights(state, flightPart, travelClass(filter), travellers(search), null).firstOrNull { it.string("id") == id }
        ?: throw notFound("No flight $id")
}

/** The keys of the fares of a flight that the search can book (its class, seats for its travellers), cheapest first. */
private fun fareKeys(state: State, search: FlightSearch, flight: JsonObject): List<String> {
    val id = flight.string("id")!!
    val route = routes(state).first { it.string("id") == id.substringBefore("/") }
    return bookableFares(state, route, LocalDate.parse(id.substringAfter("/")), travelClass(search.request.item("filter") ?: JsonObject()), travellers(search))
        .sortedBy { (_, fare) -> fare.get("price").asDouble }
        .map { (index, _) -> "$id/$index" }
}

/**
 * YpsilonUpsellResponse of an outbound fare (with a return fare): the price for all the search's travellers,
 * none when a fare has too few seats left; the labels of the outbound fare; the policy's approval reasons.
 */
private fun upsell(state: State, search: FlightSearch, outboundKey: String, inboundKey: String?) = JsonObject().apply {
    val fares = listOfNotNull(outboundKey, inboundKey).map { key -> offerFare(state.flightOffers, key).third to key }
    val travellers = travellers(search)
    val available = fares.all { (fare, key) -> fare.get("seats").asInt - bookedSeats(state.flightBookings, key) >= travellers }
    val reasons = JsonArray()
    fares.map { it.first.get("price").asDouble }.filter { it > FARE_PRICE_LIMIT }.forEach { price ->
        reasons.add(JsonObject().apply {
            addProperty("type", "APPROVAL_BUDGET")
            addProperty("guidelineValue", FARE_PRICE_LIMIT.toInt().toString())
            addProperty("actualValue", price.toInt().toString())
        })
    }
    val outbound = fares.first().first
    addProperty("outboundUpsellKey", outboundKey)
    addProperty("inboundUpsellKey", inboundKey)
    addProperty("fareClass", outbound.string("fareClass"))
    if (available) add("price", JsonObject().apply {
        addProperty("amount", Math.round(fares.sumOf { it.first.get("price").asDouble } * travellers * 100) / 100.0)
        addProperty("currency", "EUR")
    })
    addProperty("approvalNeeded", reasons.size() > 0)
    add("flightLabels", JsonObject().apply {
        addProperty("label", outbound.string("fareName"))
        listOf("cancellable", "rebookable", "luggage").forEach { addProperty(it, outbound.string(it)) }
    })
    add("approvalReasons", reasons)
}

/** The chat's lines of the flights between two airports on the day of date and within its hours (else the day's others). */
private fun options(state: State, from: JsonObject, to: JsonObject, date: JsonObject, travellers: Int): List<String> {
    fun time(key: String) = date.string(key)?.takeIf { it.isNotBlank() }?.let {
        try { LocalDateTime.parse(it, CHAT_DATE) } catch (e: Exception) { throw badRequest("The date $it must be dd/MM/yyyy-HH:mm:ss") }
    }
    val day = time("date")?.toLocalDate() ?: throw badRequest("date is required")
    val window = listOf("departFrom", "departUntil", "arriveFrom", "arriveUntil").associateWith { time(it) }
    fun search(hours: Boolean) = flights(state, JsonObject().apply {
        add("departureLocation", from)
        add("destinationLocation", to)
        add("departureDateTime", JsonObject().apply {
            addProperty("date", day.toString())
            if (hours) window.forEach { (key, time) -> addProperty("${key}DateTime", time?.format(MINUTES)) }
        })
    }, "ECONOMY", travellers, null)
    fun line(flight: JsonObject) = "${flight.getAsJsonObject("departureDateTime").string("dateTime")!!.substring(11)} - " +
        "${flight.getAsJsonObject("destinationDateTime").string("dateTime")!!.substring(11)}, " +
        "${flight.getAsJsonArray("legs").joinToString(" + ") { it.asJsonObject.getAsJsonObject("carrier").string("flightNumber").orEmpty() }}, " +
        "from ${"%.2f".format(Locale.ROOT, flight.get("lowestPrice").asDouble)} EUR"
    val title = "${from.string("city")} - ${to.string("city")}, $day"
    val found = search(true)
    if (found.isNotEmpty()) return found.map { "$title: ${line(it)}" }
    val others = search(false)
    val hours = window.values.filterNotNull().joinToString(" and ") { it.toLocalTime().toString() }
    if (others.isEmpty() || hours.isEmpty()) return listOf("$title: no flights")
    return listOf("$title: no flights between $hours; that day: ${others.joinToString("; ") { line(it) }}")
}
