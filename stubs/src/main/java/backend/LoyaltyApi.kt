// Stand-in for the app's server: the loyalty programs on offer and the user's memberships.
package backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.format.DateTimeParseException

internal fun Router.loyaltyApi(state: State) {
    // The programs a user can join, as ProfileLoyaltyProgram {id, programId, name, fullName, code}.
    get("backend/api/loyalty/program") { state.loyaltyPrograms.deepCopy() }

    // The user's memberships, as ProfileLoyaltyProgram with loyaltyNumber and validity.
    get("backend/api/loyalty/all") { call -> call.user.loyalties.deepCopy() }

    // CreateLoyalty {programId, loyaltyNumber, validity} -> the new membership. One membership a
    // program.
    post("backend/api/loyalty") { call ->
        val body = call.json()
        val program = program(state, body.get("programId"))
        if (call.user.loyalties.any { it.asJsonObject.get("programId")?.asInt == program.get("id").asInt }) {
            throw badRequest("You are already a member of ${program.string("fullName")}")
        }
        val membership = membership(program, body)
        membership.addProperty("id", (state.users.flatMap { it.loyalties }.maxOfOrNull { it.asJsonObject.get("id").asInt } ?: 0) + 1)
        call.user.loyalties.add(membership)
        membership
    }

    // ProfileLoyaltyProgram {id, programId, loyaltyNumber, validity}: changes one of the user's
    // memberships.
    put("backend/api/loyalty") { call ->
        val body = call.json()
        val id = body.get("id")?.takeUnless { it.isJsonNull }?.asInt ?: throw badRequest("id is required")
        val index = call.user.loyalties.indexOfFirst { it.asJsonObject.get("id").asInt == id }
        if (index < 0) throw notFound("No loyalty program $id")
        val membership = membership(program(state, body.get("programId")), body)
        membership.addProperty("id", id)
        call.user.loyalties.set(index, membership)
        Unit
    }

    delete("backend/api/loyalty/{id}") { call ->
        val id = call.vars.getValue("id").toIntOrNull()
        val membership = call.user.loyalties.firstOrNull { it.asJsonObject.get("id").asInt == id }
            ?: throw notFound("No loyalty program ${call.vars["id"]}")
        call.user.loyalties.remove(membership)
        Unit
    }
}

/** The program on offer with the id programId; a 400 for none or an unknown one. */
private fun program(state: State, programId: JsonElement?): JsonObject {
    val id = programId?.takeUnless { it.isJsonNull }?.asInt ?: throw badRequest("programId is required")
    return state.loyaltyPrograms.map { it.asJsonObject }.firstOrNull { it.get("id").asInt == id }
        ?: throw badRequest("Unknown loyalty program $id")
}

/**
 * A membership of program with the request's number and validity: the number is required, the
 * validity, when given, is a date (yyyy-MM-dd) that has not passed.
 */
private fun membership(program: JsonObject, body: JsonObject): JsonObject {
    val number = body.string("loyaltyNumber")?.trim()
    if (number.isNullOrEmpty()) throw badRequest("The membership number is required")
    val validity = body.string("validity")?.takeIf { it.isNotBlank() }
    if (validity != null) {
        val date = try {
            LocalDate.parse(validity)
        } catch (e: DateTimeParseException) {
            throw badRequest("The validity $validity is not a date")
        }
        if (date.isBefore(LocalDate.now())) throw badRequest("The membership expired on $validity")
    }
    return JsonObject().apply {
        addProperty("programId", program.get("id").asInt)
        addProperty("name", program.string("name"))
        addProperty("fullName", program.string("fullName"))
        addProperty("code", program.string("code"))
        addProperty("loyaltyNumber", number)
        addProperty("validity", validity)
    }
}
