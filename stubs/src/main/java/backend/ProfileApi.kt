// Stand-in for the app's server: the user's lightweight and traveller profiles and consents.
// Stand-in for the app's server: the personal and business addresses.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.format.DateTimeParseException

/** UserAccount's keys; email is the login and is not changed here. */
private val ACCOUNT_KEYS = listOf("distinction", "firstName", "middleName", "lastName", "gender", "langKey",
    "secondaryEmail", "secondaryEmailComment", "phoneNumber", "secondaryPhoneNumber",
    "secondaryPhoneNumberComment", "employeeID", "costCenter")

/** Profile's keys less gender (kept with the account) and consents (kept as the user's consents). */
private val TRAVELLER_KEYS = listOf("birthDate", "birthCountry", "nationality", "personalId", "personalIdValidity",
    "passportNumber", "passportIssueDate", "passportCountry", "passportValidity", "alwaysCheckIn",
    "sendingMethodType", "calendarEmails", "seat", "alwaysSendCalendarInvites", "notifiedByEmailForUnreadMessages")

private val CONSENT_NAMES = setOf("NEWSLETTER", "TERMS_AND_CONDITIONS")
private val CONSENT_STATUSES = setOf("APPROVED", "DENIED", "PENDING", "UNDECIDED")
private val GENDERS = setOf("M", "F")

/** Address's keys; name is the company's name on a business address. */
private val ADDRESS_KEYS = listOf("street", "zip", "city", "country", "name")
private val COUNTRY_CODE = Regex("[A-Z]{2}")

/** The app's code for a birth date it must show as invalid (ErrorHandlingThroughView). */
private const val USER_BIRTH_DATE_INVALID = 4314

internal fun Router.profileApi(state: State) {
    // UserAccount.
    get("backend/api/profiles/v2/lightweight") { call ->
        JsonObject().apply {
            ACCOUNT_KEYS.forEach { add(it, call.user.account.get(it)?.deepCopy()) }
            addProperty("email", call.user.login)
        }
    }

    put("backend/api/profiles/v2/lightweight") { call ->
        val body = call.json()
        if (body.string("firstName").isNullOrBlank() || body.string("lastName").isNullOrBlank()) {
            throw badRequest("First and last name are required")
        }
        checkGender(body.string("gender"))
        ACCOUNT_KEYS.forEach { call.user.account.add(it, body.get(it) ?: JsonNull.INSTANCE) }
        Unit
    }

    // Profile: the traveller fields with the account's gender and the user's consents.
    get("backend/api/profiles/v2/traveller") { call ->
        JsonObject().apply {
            TRAVELLER_KEYS.forEach { add(it, call.user.traveller.get(it)?.deepCopy()) }
            add("gender", call.user.account.get("gender")?.deepCopy())
            add("consents", gson.toJsonTree(call.user.consents))
        }
    }

    put("backend/api/profiles/v2/traveller") { call ->
        val body = call.json()
        val birthDate = body.string("birthDate")
        if (birthDate != null && !isPastDate(birthDate)) {
            throw badRequest("The birth date $birthDate is not valid", USER_BIRTH_DATE_INVALID)
        }
        val gender = body.string("gender")
        checkGender(gender)
        val consents = consents(body.get("consents"))
        TRAVELLER_KEYS.forEach { call.user.traveller.add(it, body.get(it) ?: JsonNull.INSTANCE) }
        if (gender != null) call.user.account.addProperty("gender", gender)
        merge(call.user, consents)
        Unit
    }

    // Address {street, zip, city, country, name}; a user without one gets an empty address.
    get("backend/api/profiles/v2/personal-address") { call -> call.user.personalAddress ?: JsonObject() }

    put("backend/api/profiles/v2/personal-address") { call ->
        call.user.personalAddress = address(call.json())
        Unit
    }

    get("backend/api/profiles/v2/business-address") { call -> call.user.businessAddress ?: JsonObject() }

    put("backend/api/profiles/v2/business-address") { call ->
        call.user.businessAddress = address(call.json())
        Unit
    }

    // ConsentList {consents: [{name, status}]}.
    get("backend/api/consents") { call -> mapOf("consents" to call.user.consents) }

    put("backend/api/consents") { call ->
        merge(call.user, consents(call.json().get("consents")))
        Unit
    }
}

/**
 * The address of a request, its texts trimmed. Street, zip and city are required; country, when
 * given, is a two-letter country code.
 */
private fun address(body: JsonObject): JsonObject {
    val address = JsonObject()
    ADDRESS_KEYS.forEach { key -> address.addProperty(key, body.string(key)?.trim()) }
    listOf("street", "zip", "city").forEach { key ->
        if (address.string(key).isNullOrEmpty()) throw badRequest("The address needs a $key")
    }
    val country = address.string("country")
    if (country != null && !COUNTRY_CODE.matches(country)) throw badRequest("Unknown country $country")
    return address
}

private fun checkGender(gender: String?) {
    if (gender != null && gender !in GENDERS) throw badRequest("Gender must be M or F")
}

private fun isPastDate(text: String) = try {
    LocalDate.parse(text).isBefore(LocalDate.now())
} catch (e: DateTimeParseException) {
    false
}

/** The consents of a request's JSON array, each with a known name and status. */
private fun consents(json: JsonElement?): List<Consent> {
    val array = json?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
    return array.map { element ->
        val item = element.asJsonObject
        val consent = Consent(item.string("name") ?: "", item.string("status") ?: "")
        if (consent.name !in CONSENT_NAMES || consent.status !in CONSENT_STATUSES) {
            throw badRequest("Unknown consent ${consent.name} ${consent.status}")
        }
        consent
    }
}

/** Sets each given consent on the user, replacing the one of the same name. */
private fun merge(user: User, consents: List<Consent>) {
    consents.forEach { consent ->
        user.consents.removeAll { it.name == consent.name }
        user.consents += consent
    }
}
