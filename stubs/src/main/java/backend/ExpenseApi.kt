// Stand-in for the app's server: expense reports, their daily allowances, custom fields and submission, expense categories, currency rates and expense items.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.LocalDate
import java.time.LocalDateTime

private val reportStatuses = setOf("DRAFT", "SUBMITTED", "TO_BE_SUBMITTED", "VALIDATED", "REJECTED")

/** Statuses in which the traveller may still change, delete or submit a report. */
private val openStatuses = setOf("DRAFT", "REJECTED")

/** The meals of a day in the order the app shows them, with the hour each one is taken. */
private val meals = listOf("BREAKFAST" to 8, "LUNCH" to 13, "DINNER" to 19)

internal fun Router.expenseApi(state: State) {
    // ReportList {totalElements, content}: the caller's reports of the given statuses (comma-separated, all when absent), sorted and paged.
    get("ems/api/reports") { call ->
        val statuses = call.query("statuses")?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }
        statuses?.firstOrNull { it !in reportStatuses }?.let { throw badRequest("Unknown report status $it") }
        val reports = state.reportsOf(call.user).filter { statuses == null || it.string("status") in statuses }
        val page = call.intQuery("page", 0)
        val size = call.intQuery("size", 20)
        if (page < 0 || size < 1) throw badRequest("page must be 0 or more and size 1 or more")
        val sorted = sortBy(reports, call.query("sort") ?: "createdDate,desc")
        mapOf("totalElements" to sorted.size, "content" to sorted.drop(page * size).take(size))
    }

    // Optional<Report>: the caller's report for a trip; an empty answer when there is none.
    get("ems/api/reports/trip/{tripId}") { call ->
        state.reportsOf(call.user).firstOrNull { it.getAsJsonObject("trip")?.string("uuid") == call.vars["tripId"] }
    }

    delete("ems/api/reports/{id}") { call ->
        val report = state.report(call.user, call.vars["id"])
        if (report.string("status") !in openStatuses) throw badRequest("A ${report.string("status")} report can't be deleted", 4001)
        state.reports.remove(report)
        // Its receipts are to-do again.
        state.receipts.map { it.asJsonObject }.filter { it.get("report")?.takeUnless { r -> r.isJsonNull }?.asJsonObject?.get("id")?.asInt == report.get("id").asInt }
            .forEach { it.addProperty("status", "UNASSIGNED"); it.add("report", JsonNull.INSTANCE) }
        Unit
    }

    // Report: stores the allowance configuration and works out the report's allowances from it, one per meal and day.
    put("ems/api/reports/{id}/allowance") { call ->
        val report = state.report(call.user, call.vars["id"])
        if (report.string("status") !in openStatuses) throw badRequest("A ${report.string("status")} report can't be changed", 4001)
        val sent = call.json()
        val configuration = sent.get("allowanceConfiguration")?.takeUnless { it.isJsonNull }?.asJsonObject
        report.add("allowanceConfiguration", configuration?.deepCopy() ?: JsonNull.INSTANCE)
        report.add("allowances", allowances(configuration, sent.get("allowances"), report.get("allowances")))
        report
    }

    // Custom fields (TaskState.CustomField) the company wants on the report of a trip, with the values given so far.
    get("bos-report-service/api/reports/logical-trips/{tripuuid}/dbis") { call ->
        val report = state.reportsOf(call.user).firstOrNull { it.getAsJsonObject("trip")?.string("uuid") == call.vars["tripuuid"] }
            ?: throw notFound("No report for trip ${call.vars["tripuuid"]}")
        report.get("customFields")?.takeUnless { it.isJsonNull } ?: JsonArray()
    }

    // Submits a report with the one accounting field the app sends (or none); the report then waits to be submitted.
    put("ems/api/reports/{id}/submit") { call ->
        val report = state.report(call.user, call.vars["id"])
        if (report.string("status") !in openStatuses) throw badRequest("A ${report.string("status")} report can't be submitted", 4001)
        val fields = report.get("customFields")?.takeUnless { it.isJsonNull }?.asJsonArray ?: JsonArray()
        val sent = call.body.takeIf { it.isNotBlank() && it.trim() != "null" }?.let { call.json() }
        if (sent != null) {
            val field = fields.map { it.asJsonObject }.firstOrNull { it.get("id")?.asInt == sent.get("id")?.takeUnless { id -> id.isJsonNull }?.asInt }
                ?: throw badRequest("Unknown custom field ${sent.get("id")}", 4002)
            field.addProperty("value", sent.string("value"))
        }
        fields.map { it.asJsonObject }.firstOrNull { it.get("required")?.asBoolean == true && it.string("source") == "USER_INPUT" && it.string("value").isNullOrBlank() }
            ?.let { throw badRequest("${it.string("en")} is required", 4003) }
        report.addProperty("status", "TO_BE_SUBMITTED")
        report.addProperty("submittedDate", LocalDateTime.now().withNano(0).toString())
        Unit
    }

    get("ems/api/expenses/categories") { state.expenseCategories }

    // CurrencyConverter: for each base currency and date asked, the rate to the target on that date (the latest rate known then).
    post("ems/api/currency/rates") { call ->
        val request = call.json()
        val target = request.string("target") ?: throw badRequest("target is required")
        val bases = request.get("bases")?.takeUnless { it.isJsonNull }?.asJsonArray ?: JsonArray()
        val answer = JsonArray()
        bases.map { it.asJsonObject }.forEach { base ->
            val code = base.string("base") ?: throw badRequest("base is required")
            val date = base.string("date") ?: LocalDate.now().toString()
            answer.add(JsonObject().apply {
                addProperty("base", code)
                addProperty("date", date)
                addProperty("rate", state.rate(code, target, date))
            })
        }
        JsonObject().apply { addProperty("target", target); add("bases", answer) }
    }

    // Creates the report of a trip (the app sends its trip) with the expense items it sends.
    post("ems/api/reports") { call ->
        val sent = call.json()
        val trip = sent.get("trip")?.takeUnless { it.isJsonNull }?.asJsonObject ?: throw badRequest("A report needs a trip")
        val uuid = trip.string("uuid") ?: throw badRequest("A report needs a trip")
        if (state.reportsOf(call.user).any { it.getAsJsonObject("trip")?.string("uuid") == uuid }) throw badRequest("The trip $uuid has a report already", 4004)
        val report = JsonObject().apply {
            addProperty("id", state.nextId(state.reports, 300))
            addProperty("userId", call.user.id)
            addProperty("status", "DRAFT")
            addProperty("createdDate", LocalDateTime.now().withNano(0).toString())
            add("trip", trip.deepCopy())
            add("expenses", JsonArray())
            add("allowances", JsonArray())
        }
        state.addExpenses(call.user, report, sent.get("expenses")?.takeUnless { it.isJsonNull }?.asJsonArray ?: JsonArray())
        state.reports.add(report)
        Unit
    }

    // Adds expense items to a report; their receipts are assigned to it.
    post("ems/api/reports/{id}/expenses") { call ->
        val report = state.report(call.user, call.vars["id"])
        if (report.string("status") !in openStatuses) throw badRequest("A ${report.string("status")} report can't be changed", 4001)
        val items = try { JsonParser.parseString(call.body).asJsonArray } catch (e: Exception) { throw badRequest("The request body must be a JSON array") }
        state.addExpenses(call.user, report, items)
        Unit
    }

    // Expense items a trip's bookings were paid with centrally: one per booking of the trip that has a price; none for a trip the server did not book.
    get("ems/api/expenses/centrally-paid/{tripId}") { call ->
        val trip = state.trips.map { it.asJsonObject }.firstOrNull { it.string("id") == call.vars["tripId"] }
            ?: return@get JsonArray()
        val date = trip.getAsJsonObject("interval")?.string("start")
        (trip.get("options")?.takeUnless { it.isJsonNull }?.asJsonArray ?: JsonArray()).map { it.asJsonObject }
            .mapNotNull { option ->
                val travelOption = option.getAsJsonObject("travelOption") ?: return@mapNotNull null
                val price = travelOption.get("price")?.takeUnless { it.isJsonNull }?.asDouble ?: return@mapNotNull null
                JsonObject().apply {
                    addProperty("type", "TRAVEL")
                    addProperty("status", "CENTRALLY_PAID")
                    addProperty("date", date)
                    addProperty("currency", travelOption.string("currency") ?: "EUR")
                    addProperty("convertedCurrency", "EUR")
                    addProperty("purpose", travelOption.string("title"))
                    add("costs", JsonArray().apply { add(JsonObject().apply { addProperty("amount", price); addProperty("convertedAmount", price) }) })
                }
            }
    }
}

/**
 * Adds the expense items to the report, each checked (a category and a cost with an amount) and
 * given an id; a to-do receipt of the user that an item carries is assigned to the report. All or
 * none are added.
 */
private fun State.addExpenses(user: User, report: JsonObject, items: JsonArray) {
    val expenses = report.get("expenses")?.takeUnless { it.isJsonNull }?.asJsonArray ?: JsonArray().also { report.add("expenses", it) }
    var nextId = reports.flatMap { r -> r.asJsonObject.get("expenses")?.takeUnless { it.isJsonNull }?.asJsonArray?.map { it.asJsonObject.get("id")?.asInt ?: 0 } ?: emptyList() }
        .maxOrNull()?.plus(1) ?: 400
    val checked = items.map { it.asJsonObject }.map { item ->
        if (item.string("type").isNullOrEmpty()) throw badRequest("An expense needs a category")
        val costs = item.get("costs")?.takeUnless { it.isJsonNull }?.asJsonArray
        if (costs == null || costs.size() == 0 || costs.any { it.asJsonObject.get("amount")?.isJsonNull != false }) throw badRequest("An expense needs a cost")
        item
    }
    checked.forEach { item ->
        val expense = item.deepCopy()
        val currency = expense.string("currency") ?: "EUR"
        val date = expense.string("date") ?: LocalDate.now().toString()
        // The costs in euros, at the rate of the expense's day.
        expense.getAsJsonArray("costs").map { it.asJsonObject }.forEach { cost ->
            cost.addProperty("convertedAmount", Math.round(cost.get("amount").asDouble * rate(currency, "EUR", date) * 100) / 100.0)
        }
        expense.addProperty("convertedCurrency", "EUR")
        expense.addProperty("id", nextId++)
        expense.addProperty("report", report.get("id").asInt)
        val receiptId = expense.get("receipt")?.takeUnless { it.isJsonNull }?.asJsonObject?.get("id")?.asInt
        val receipt = receiptId?.let { id -> receiptsOf(user).firstOrNull { it.get("id").asInt == id && it.string("status") == "UNASSIGNED" } }
        if (receipt != null) {
            receipt.addProperty("status", "ASSIGNED")
            receipt.add("report", JsonObject().apply { addProperty("id", report.get("id").asInt) })
            expense.addProperty("status", "RECEIPT_ADDED")
        } else if (expense.string("status") != "CENTRALLY_PAID") {
            expense.addProperty("status", "RECEIPT_MISSING")
        }
        expenses.add(expense)
    }
}

/** The user's reports, as the app's Report JSON. */
internal fun State.reportsOf(user: User): List<JsonObject> =
    reports.map { it.asJsonObject }.filter { it.get("userId")?.asLong == user.id }

/** The user's report with id, or 404. */
private fun State.report(user: User, id: String?): JsonObject =
    reportsOf(user).firstOrNull { it.get("id")?.asString == id } ?: throw notFound("No report $id")

/** One above the highest id in list, or start. */
internal fun State.nextId(list: JsonArray, start: Int): Int =
    (list.mapNotNull { it.asJsonObject.get("id")?.asInt }.maxOrNull() ?: (start - 1)) + 1

/**
 * The rate of base in target on date: the latest known on or before it (else the earliest), from
 * base to target or the inverse of target to base; 400 when the server knows no rate for the pair.
 */
private fun State.rate(base: String, target: String, date: String): Double {
    if (base == target) return 1.0
    val rates = currencyRates.map { it.asJsonObject }.mapNotNull { rate ->
        when {
            rate.string("base") == base && rate.string("target") == target -> rate.string("date")!! to rate.get("rate").asDouble
            rate.string("base") == target && rate.string("target") == base -> rate.string("date")!! to 1 / rate.get("rate").asDouble
            else -> null
        }
    }.sortedBy { it.first }
    if (rates.isEmpty()) throw badRequest("No rate from $base to $target", 4005)
    return (rates.lastOrNull { it.first <= date } ?: rates.first()).second
}

private fun Call.intQuery(name: String, default: Int): Int =
    query(name)?.let { it.toIntOrNull() ?: throw badRequest("$name must be a number") } ?: default

/** Sorted by "field,asc|desc" on a top-level string or number field. */
private fun sortBy(reports: List<JsonObject>, sort: String): List<JsonObject> {
    val field = sort.substringBefore(",")
    val ascending = sort.substringAfter(",", "asc") != "desc"
    val sorted = reports.sortedWith(compareBy<JsonObject, String?>(nullsFirst()) { it.get(field)?.takeUnless { v -> v.isJsonNull }?.asString }
        .thenBy { it.get("id")?.asInt })
    return if (ascending) sorted else sorted.reversed()
}

/**
 * The allowances of a configuration: every day from its start to its end gets breakfast, lunch and
 * dinner; a meal before the departure or after the return is disabled. A meal claimed before (in
 * the request or in the stored report) stays claimed. No configuration, or a disabled one, gives none.
 */
private fun allowances(configuration: JsonObject?, sent: JsonElement?, stored: JsonElement?): JsonArray {
    val result = JsonArray()
    if (configuration == null || configuration.get("enabled")?.takeUnless { it.isJsonNull }?.asBoolean != true) return result
    val start = configuration.string("startDateTime")?.let(::dateTime) ?: throw badRequest("startDateTime is required")
    val end = configuration.string("endDateTime")?.let(::dateTime) ?: throw badRequest("endDateTime is required")
    if (end.isBefore(start)) throw badRequest("The return must come after the departure", 4006)
    fun claimed(list: JsonElement?) = (list?.takeUnless { it.isJsonNull }?.asJsonArray ?: JsonArray()).map { it.asJsonObject }
        .filter { it.get("claimed")?.takeUnless { c -> c.isJsonNull }?.asBoolean == true }
        .map { it.string("date") to it.string("category") }.toSet()
    val claims = if (sent != null && !sent.isJsonNull) claimed(sent) else claimed(stored)
    var id = 1
    var day = start.toLocalDate()
    while (!day.isAfter(end.toLocalDate())) {
        for ((meal, hour) in meals) {
            val time = day.atTime(hour, 0)
            val disabled = time.isBefore(start) || time.isAfter(end)
            result.add(JsonObject().apply {
                addProperty("id", id++)
                addProperty("date", day.toString())
                addProperty("category", meal)
                addProperty("disabled", disabled)
                addProperty("claimed", !disabled && (day.toString() to meal) in claims)
            })
        }
        day = day.plusDays(1)
    }
    return result
}

private fun dateTime(text: String): LocalDateTime = try {
    LocalDateTime.parse(text)
} catch (e: Exception) {
    throw badRequest("$text is not a date and time")
}
