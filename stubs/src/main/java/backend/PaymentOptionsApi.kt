// Stand-in for the app's server: the settings' payment options, the user's proxy cards (list, default, delete) and stored credit cards.
package backend

import com.google.gson.JsonObject
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.UUID

internal fun Router.paymentOptionsApi(state: State) {
    // ProxyCardListing {data: [ProxyCard]}: the cards of offices that tokenize them; only the
    // user's own.
    get("ps/api/cards/users/{userId}") { call ->
        if (call.vars["userId"] != call.user.id.toString()) throw forbidden("These are not your cards")
        mapOf("data" to proxyCardsOf(state, call.user))
    }

    // ProxyCard {id, primary: true}: makes the card the default one -> AddedProxyCard.
    put("ps/api/cards") { call ->
        val body = call.json()
        val card = proxyCard(state, call.user, body.get("id")?.takeUnless { it.isJsonNull }?.asString)
        if (body.get("primary")?.asBoolean != true) throw badRequest("Only a card's default flag can be set")
        proxyCardsOf(state, call.user).forEach { it.addProperty("primary", it === card) }
        mapOf("data" to card)
    }

    // Deletes a proxy card; when it was the default one, the first card left becomes the default.
    delete("ps/api/cards/{cardId}") { call ->
        val card = proxyCard(state, call.user, call.vars["cardId"])
        state.proxyCards.remove(card)
        if (card.get("primary").asBoolean) proxyCardsOf(state, call.user).firstOrNull()?.addProperty("primary", true)
        Unit
    }

    // The stored credit cards of offices without tokens, as CreditCard {uuid, company, type (the
    // brand), number (masked), cardholderName, creditCardExpiryDate, creditCardType}.
    get("backend/api/cards/mobile") { call -> call.user.cards.deepCopy() }

    // CreditCard {number, cardholderName, creditCardAirPlus, creditCardCvv, creditCardExpiryDate
    // (MM-YY), creditCardType (Personal or Business)}: keeps the card, its number masked and
    // without the CVV.
    post("backend/api/cards/mobile") { call ->
        val body = call.json()
        val number = body.string("number")?.filter { !it.isWhitespace() }
        if (number == null || !number.matches(Regex("[0-9]{13,19}")) || !luhn(number)) {
            throw cardError("The card number is not valid", "invalid_number")
        }
        if (body.string("cardholderName").isNullOrBlank()) throw badRequest("The card holder is required")
        if (!body.string("creditCardCvv").orEmpty().matches(Regex("[0-9]{3,4}"))) throw cardError("The CVC is not valid", "invalid_cvc")
        checkExpiry(body.string("creditCardExpiryDate"))
        val type = body.string("creditCardType")
        if (type != "Personal" && type != "Business") throw badRequest("creditCardType must be Personal or Business")
        val masked = "*".repeat(number.length - 4) + number.takeLast(4)
        if (call.user.cards.any { it.asJsonObject.string("number") == masked }) throw badRequest("This card is already saved")
        val brand = body.string("creditCardAirPlus") ?: brand(number)
        call.user.cards.add(JsonObject().apply {
            addProperty("uuid", UUID.randomUUID().toString())
            addProperty("number", masked)
            addProperty("cardholderName", body.string("cardholderName")!!.trim())
            addProperty("creditCardExpiryDate", body.string("creditCardExpiryDate"))
            addProperty("creditCardType", type)
            addProperty("company", COMPANIES[brand])
            addProperty("type", brand)
        })
        Unit
    }

    // CreditCard {uuid}: deletes the stored card.
    post("backend/api/cards/mobile/delete") { call ->
        val uuid = call.json().string("uuid")
        val card = call.user.cards.firstOrNull { it.asJsonObject.string("uuid") == uuid }
            ?: throw notFound("No card $uuid")
        call.user.cards.remove(card)
        Unit
    }
}

private val COMPANIES = mapOf("visa" to "Visa", "master_card" to "Mastercard", "american_express" to "American Express",
    "diners_club_card" to "Diners Club", "discover" to "Discover", "jcb" to "JCB", "airplus" to "AirPlus")

/** A card the card service refuses, with the apiErrorCode the app shows a message for (CardExceptions). */
private fun cardError(message: String, apiErrorCode: String) = object : ApiError(400, 4000, message, "CardException") {
    override fun body() = super.body().apply { addProperty("apiErrorCode", apiErrorCode) }
}

private fun proxyCardsOf(state: State, user: User): List<JsonObject> =
    state.proxyCards.map { it.asJsonObject }.filter { it.get("userId").asLong == user.id }

/** The user's proxy card with the id; another user's card is not found either. */
private fun proxyCard(state: State, user: User, id: String?): JsonObject =
    proxyCardsOf(state, user).firstOrNull { id != null && it.get("id").asString == id }
        ?: throw notFound("No card $id")

/** An expiry MM-YY whose month has not passed. */
private fun checkExpiry(expiry: String?) {
    val month = try {
        YearMonth.parse(expiry.orEmpty(), DateTimeFormatter.ofPattern("MM-yy"))
    } catch (e: DateTimeParseException) {
        throw cardError("The expiry date $expiry is not valid", "invalid_expiry_month")
    }
    if (month.isBefore(YearMonth.now())) throw cardError("The card expired", "expired_date")
}

/** The brand (the app's naming) of a card number by its first digits, as far as they show. */
private fun brand(number: String): String = when {
    number.startsWith("4") -> "visa"
    number.matches(Regex("^(5[1-5]|2[2-7]).*")) -> "master_card"
    number.matches(Regex("^3[47].*")) -> "american_express"
    number.matches(Regex("^3(0[0-5]|[68]).*")) -> "diners_club_card"
    number.matches(Regex("^6(011|5|4[4-9]).*")) -> "discover"
    number.matches(Regex("^(2131|1800|35).*")) -> "jcb"
    number.startsWith("1") -> "airplus"
    else -> "unknown"
}

/** The Luhn checksum every card number carries. */
private fun luhn(number: String): Boolean =
    number.reversed().mapIndexed { i, c -> (c - '0').let { if (i % 2 == 1) (it * 2).let { d -> if (d > 9) d - 9 else d } else it } }.sum() % 10 == 0
