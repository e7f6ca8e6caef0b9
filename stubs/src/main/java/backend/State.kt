// Stand-in for the app's server (issue 6): its state in memory, seeded from backend/seed.json.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID

/**
 * Everything the server knows. Field names are the seed file's keys; lists that later issues'
 * endpoints serve are kept as the app's JSON (trips, approvals, reports, ...).
 */
class State {
    /** The lowest app version the server still accepts, e.g. "3.8.18"; the app compares it with its own. */
    var minimumVersion = "0"
    var users = mutableListOf<User>()
    var legalAgreements = mutableListOf<LegalAgreement>()
    var loyaltyPrograms = JsonArray()
    var trips = JsonArray()
    var approvals = JsonArray()
    var reports = JsonArray()
    var receipts = JsonArray()
    var expenseCategories = JsonArray()
    var currencyRates = JsonArray()
    var airports = JsonArray()
    var stations = JsonArray()
    var flightOffers = JsonArray()
    var trainOffers = JsonArray()
    var hotelOffers = JsonArray()
    /** The boarding passes the airlines issued to users, from which PassApi.kt builds .pkpass files. */
    var boardingPasses = JsonArray()

    /** Signed-in sessions by access token. */
    @Transient
    val sessions = mutableMapOf<String, Session>()

    fun userByLogin(login: String?): User? = users.firstOrNull { login != null && it.login.equals(login.trim(), ignoreCase = true) }

    fun signIn(user: User): Session {
        val session = Session(UUID.randomUUID().toString(), UUID.randomUUID().toString(), user,
            System.currentTimeMillis() + TOKEN_SECONDS * 1000)
        sessions[session.token] = session
        return session
    }

    /** The live session for token; an expired one is dropped. */
    fun session(token: String?): Session? {
        val session = sessions[token ?: return null] ?: return null
        if (session.expiresAt > System.currentTimeMillis()) return session
        sessions.remove(token)
        return null
    }

    /** The active agreement of type with the newest creation date, or null. */
    fun latestAgreement(type: String): LegalAgreement? =
        legalAgreements.filter { it.type == type && it.active }.maxByOrNull { it.createdDate }

    companion object {
        const val TOKEN_SECONDS = 86_400L
        const val REFRESH_SECONDS = 2_592_000L

        fun seed(): State {
            val text = State::class.java.getResource("/backend/seed.json")!!.readText()
            return gson.fromJson(text, State::class.java)
        }
    }
}

class Session(val token: String, val refresh: String, val user: User, val expiresAt: Long)

class User {
    var id = 0L
    /** The e-mail the user signs in with. */
    var login = ""
    var password = ""
    /** True while the password is the one the company generated; the app then asks for a new one. */
    var generatedPassword = false
    var authorities = mutableListOf<String>()
    /** The lightweight profile, as UserAccount (names, gender, language, phone numbers, ...). */
    var account = JsonObject()
    /** The traveller profile, as Profile less gender (kept in account) and consents. */
    var traveller = JsonObject()
    var businessAddress: JsonObject? = null
    var personalAddress: JsonObject? = null
    var consents = mutableListOf<Consent>()
    var acceptedAgreements = mutableListOf<AcceptedAgreement>()
    /** The office's configuration (card tokens, banner), as sendbird/room/Office. */
    var office: JsonObject? = null
    /** The chat identity, as ChatConfiguration. */
    var chat: ChatConfiguration? = null
    var cards = JsonArray()
    var loyalties = JsonArray()
    /** Push tokens of the user's devices. */
    var devices = mutableSetOf<String>()
    /** The key a password reset mail carries, set by a reset request. */
    var resetKey: String? = null
}

class Consent(var name: String = "", var status: String = "")

class ChatConfiguration(var channelUrl: String = "", var accessToken: String = "", var uuid: String = "")

class LegalAgreement(
    var id: Int = 0,
    var type: String = "",
    var titleEn: String = "",
    var contentEn: String = "",
    var urlEn: String = "",
    var titleDe: String = "",
    var contentDe: String = "",
    var urlDe: String = "",
    var active: Boolean = false,
    var locked: Boolean = false,
    var createdDate: String = ""
)

class AcceptedAgreement(
    var id: Int = 0,
    var userId: Long = 0,
    var legalAgreementId: Int = 0,
    var legalAgreementType: String = "",
    var acceptedDate: String = ""
)
