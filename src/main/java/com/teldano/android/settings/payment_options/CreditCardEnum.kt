package com.teldano.android.settings.payment_options

import androidx.annotation.DrawableRes
import com.teldano.android.R

/**
 * Card brands the app knows. naming is the brand's type name as stored with a card (compared
 * without regard to case, so "VISA" and "visa" both give VISA), numberPattern recognises the
 * brand from a full card number, and UNKNOWN stands for anything else.
 */
enum class CreditCardEnum(
    val naming: String,
    val humanreadableName: String?,
    @DrawableRes val cardDrawable: Int,
    private val numberPattern: Regex?
) {
    VISA("visa", "Visa", R.drawable.cards_checkout_visa, Regex("^4[0-9]{12}(?:[0-9]{3}){0,2}$")),
    MASTER_CARD("master_card", "Mastercard", R.drawable.cards_checkout_mastercard,
        Regex("^(?:5[1-5][0-9]{2}|222[1-9]|22[3-9][0-9]|2[3-6][0-9]{2}|27[01][0-9]|2720)[0-9]{12}$")),
    AMERICAN_EXPRESS("american_express", "American Express", R.drawable.cards_checkout_amex,
        Regex("^3[47][0-9]{13}$")),
    DINERS_CLUB_CARD("diners_club_card", "Diners Club", R.drawable.cards_checkout_diners,
        Regex("^3(?:0[0-5]|[68][0-9])[0-9]{11,16}$")),
    DISCOVER("discover", "Discover", R.drawable.cards_checkout_discover,
        Regex("^6(?:011|5[0-9]{2}|4[4-9][0-9])[0-9]{12,15}$")),
    JCB("jcb", "JCB", R.drawable.cards_checkout_jcb, Regex("^(?:2131|1800|35[0-9]{3})[0-9]{11,14}$")),
    // AirPlus company cards are UATP cards: 15 digits starting with 1.
    AIRPLUS("airplus", "AirPlus", R.drawable.cards_checkout_airplus, Regex("^1[0-9]{14}$")),
    UNKNOWN("unknown", null, R.drawable.cards_checkout_placeholder, null);

    companion object {
        /**
         * Brand of a card number. Whitespace is ignored, so "4111 1111 1111 1111" gives VISA; a
         * number no brand recognises, or one with other characters, gives UNKNOWN. JCB is tried
         * before AIRPLUS, so a 15-digit number starting with 1800 is JCB.
         */
        fun getCreditCardByNumber(number: String): CreditCardEnum {
            val digits = number.replace("\\s".toRegex(), "")
            return values().firstOrNull { it.numberPattern?.matches(digits) == true } ?: UNKNOWN
        }

        /**
         * Brand of a stored type name, e.g. "MASTER_CARD" or "master_card" give MASTER_CARD.
         * Surrounding whitespace is ignored; an unrecognised name gives UNKNOWN.
         */
        fun getCreditCardByNaming(naming: String): CreditCardEnum {
            val trimmed = naming.trim()
            return values().firstOrNull { it.naming.equals(trimmed, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
