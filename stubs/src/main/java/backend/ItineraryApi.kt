// Stand-in for the app's server: the traveller's itinerary, upcoming and past trips with their bookings.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

/** The day the seed's trip and approval dates are written for; they move by the days from it to the server's start. */
private val SEED_DAY: LocalDate = LocalDate.of(2027, 1, 1)
private val DATE_PREFIX = Regex("""^(\d{4}-\d{2}-\d{2})(T.*)?$""")

internal fun Router.itineraryApi(state: State) {
    moveTripDates(state.trips, ChronoUnit.DAYS.between(SEED_DAY, LocalDate.now()))
    moveTripDates(state.approvals, ChronoUnit.DAYS.between(SEED_DAY, LocalDate.now()))

    // Itinerary {trips}: the caller's trips (those where the caller travels), UPCOMING (not yet
    // over, soonest first) or PREVIOUS (over, latest first), one page of pageSize from pageIndex 0.
    get("bos-report-service/api/users/current/reports/itinerary/v2") { call ->
        val user = call.user
        val interval = call.query("interval") ?: "UPCOMING"
        val pageIndex = call.query("pageIndex")?.toIntOrNull() ?: 0
        val pageSize = call.query("pageSize")?.toIntOrNull() ?: 10
        if (pageIndex < 0 || pageSize < 1) throw badRequest("pageIndex must be 0 or more and pageSize 1 or more")
        val now = LocalDateTime.now()
        val trips = state.trips.map { it.asJsonObject }.filter { trip -> travels(trip, user.id) }
        val chosen = when (interval) {
            "UPCOMING" -> trips.filter { !stop(it).isBefore(now) }.sortedBy { start(it) }
            "PREVIOUS" -> trips.filter { stop(it).isBefore(now) }.sortedByDescending { start(it) }
            else -> throw badRequest("interval must be UPCOMING or PREVIOUS, not $interval")
        }
        val page = JsonArray()
        chosen.drop(pageIndex * pageSize).take(pageSize).forEach { page.add(it) }
        JsonObject().apply { add("trips", page) }
    }
}

private fun travels(trip: JsonObject, userId: Long): Boolean =
    trip.getAsJsonArray("options").any { option ->
        option.asJsonObject.getAsJsonArray("travellers").any { it.asJsonObject.get("userId").asLong == userId }
    }

private fun start(trip: JsonObject): LocalDateTime = LocalDateTime.parse(trip.getAsJsonObject("interval").string("start"))

private fun stop(trip: JsonObject): LocalDateTime = LocalDateTime.parse(trip.getAsJsonObject("interval").string("stop"))

/** Moves every date ("2027-01-03", "2027-01-03T13:30:00", "...Z") inside element by days, but for birth dates. */
private fun moveTripDates(element: JsonElement, days: Long) {
    when {
        element.isJsonArray -> element.asJsonArray.let { array ->
            for (i in 0 until array.size()) {
                val moved = movedDate(array[i], days)
                if (moved != null) array[i] = moved else moveTripDates(array[i], days)
            }
        }
        element.isJsonObject -> element.asJsonObject.entrySet().filter { it.key != "birthDate" }.forEach { entry ->
            val moved = movedDate(entry.value, days)
            if (moved != null) entry.setValue(moved) else moveTripDates(entry.value, days)
        }
    }
}

private fun movedDate(element: JsonElement, days: Long): JsonPrimitive? {
    if (!element.isJsonPrimitive || !element.asJsonPrimitive.isString) return null
    val match = DATE_PREFIX.matchEntire(element.asString) ?: return null
    val day = LocalDate.parse(match.groupValues[1]).plusDays(days)
    return JsonPrimitive(day.toString() + match.groupValues[2])
}
