// Stand-in for the app's server: its state in memory, seeded from backend/seed.json.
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
    /** The pictures uploaded for receipts (ReceiptApi.kt), as they came, by receipt id. */
    @Transient
    val receiptImages = mutableMapOf<Int, ByteArray>()
    var expenseCategories = JsonArray()
    var currencyRates = JsonArray()
    var airports = JsonArray()
    var stations = JsonArray()
    var flightOffers = JsonArray()
    var trainOffers = JsonArray()
    var hotelOffers = JsonArray()
    /** The trains booked from trainOffers (TrainApi.kt): {booker, fareIds, passengers, cardId, cvvToken, status, ...}. */
    var trainBookings = JsonArray()
    /** The flights booked from flightOffers (FlightApi.kt): {booker, fareIds, passengers, cardId, cvvToken, status, ...}. */
    var flightBookings = JsonArray()
    /** The flight searches by their id (FlightApi.kt). */
    @Transient
    val flightSearches = mutableMapOf<String, FlightSearch>()
    /** The chat service's messages, of every user's channel (ChatApi.kt). */
    var chatMessages = mutableListOf<ChatMessage>()
    /** The satisfaction surveys (SurveyApi.kt). */
    var surveys = mutableListOf<Survey>()
    /** The chat service's push tokens by chat user id. */
    var chatPushTokens = mutableMapOf<String, MutableSet<String>>()

    /** The pushes the chat service sent, oldest first. */
    @Transient
    val pushes = mutableListOf<Push>()
    /** The PCI proxy's tokens (aliases) -> the card number or CVV each stands for. */
    var cardTokens = mutableMapOf<String, String>()
    /** The chat's option widgets: {id, userId, type, taskId, passengers, travelOptionStatus, options (as VoyaFlight/Hotel/Train/Car)}. */
    var widgets = JsonArray()
    /** The company's booking fields, as TaskState.CustomField. */
    var customFields = JsonArray()
    /** Payment cards as ProxyCard, with their userId. */
    var proxyCards = JsonArray()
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

    /**
     * Posts the travel agent's message into user's chat channel, where the app's chat gets it: a
     * text (customType e.g. "TEXT") or, with [file], a file message that the app downloads (an
     * option widget such as "FLIGHT_OPTIONS" with its JSON, a "PKPASS" boarding pass, an "NPS"
     * survey). data is the message's metadata JSON.
     */
    fun postToChat(user: User, customType: String, data: String, message: String, file: ByteArray? = null,
                   fileType: String = "application/json"): ChatMessage =
        addChatMessage(ChatMessage(channelUrl = user.chat?.channelUrl ?: throw notFound("No chat for ${user.login}"),
            type = if (file == null) CHAT_ADMIN_MESSAGE else CHAT_FILE_MESSAGE, customType = customType, data = data,
            message = message, fileType = if (file == null) null else fileType).apply { bytes = file })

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
