// Stand-in for the app's server: the traveller's payment cards (proxy cards, their numbers kept as PCI proxy tokens).
package backend

import com.google.gson.JsonObject
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

private val OPERATION_TYPES = setOf("flight", "hotel", "train", "car")
private val EXPIRY = DateTimeFormatter.ofPattern("MM-yy")

/** A card the card service refuses, with the apiErrorCode the app shows a message for (CardExceptions). */
private fun cardError(message: String, apiErrorCode: String) = object : ApiError(400, 4000, message, "CardException") {
    override fun body() = super.body().apply { addProperty("apiErrorCode", apiErrorCode) }
}

internal fun Router.cardApi(state: State) {
    // ProxyCardList {cards, paymentGuideline}: the cards the traveller may pay this kind of booking with.
    get("backend/api/cards") { call ->
        val type = call.query("type")
        if (type !in OPERATION_TYPES) throw badRequest("Unknown booking type $type")
        val guideline = call.user.office?.getAsJsonObject("configuration")?.string("paymentGuideline") ?: "PAYMENT_TRAVELLERS_CARD"
        mapOf("cards" to cardsOf(state, call.user), "paymentGuideline" to guideline)
    }

    // ProxyCard -> AddedProxyCard {data}: a card whose number the PCI proxy tokenized; the first or a primary card becomes the default.
    post("ps/api/cards") { call ->
        val body = call.json()
        val token = body.string("token")
        val number = token?.let { state.cardTokens[it] }
        if (number == null || number.length < 12) throw cardError("The card token is unknown", "invalid_number")
        if (body.string("name").isNullOrBlank()) throw badRequest("The card holder is required")
        val expiry = body.string("expiry")
        if (!isValidExpiry(expiry)) throw cardError("The card expired or its expiry $expiry is not MM-YY", "expired_date")
        val own = cardsOf(state, call.user)
        val primary = own.isEmpty() || body.get("primary")?.asBoolean == true
        if (primary) own.forEach { it.addProperty("primary", false) }
        val card = JsonObject().apply {
            addProperty("id", (state.proxyCards.maxOfOrNull { it.asJsonObject.get("id").asLong } ?: 0L) + 1)
            addProperty("name", body.string("name"))
            addProperty("maskedCard", number.take(6) + "x".repeat(number.length - 10) + number.takeLast(4))
            addProperty("type", body.string("type"))
            addProperty("expiry", expiry)
            addProperty("token", token)
            addProperty("userId", call.user.id)
            addProperty("primary", primary)
            addProperty("temporary", body.get("temporary")?.asBoolean ?: false)
        }
        state.proxyCards.add(card)
        mapOf("data" to card)
    }
}

private fun cardsOf(state: State, user: User): List<JsonObject> =
    state.proxyCards.map { it.asJsonObject }.filter { it.get("userId").asLong == user.id }

private fun isValidExpiry(expiry: String?) = try {
    !YearMonth.parse(expiry ?: "", EXPIRY).isBefore(YearMonth.now())
} catch (e: DateTimeParseException) {
    false
}
