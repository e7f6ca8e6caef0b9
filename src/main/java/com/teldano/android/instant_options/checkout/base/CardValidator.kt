/*
 * Checks payment-card input for checkout: a stored card with a typed CVV, a raw card number, a
 * holder name and an MM/yy expiry string. Each check reports failure by returning false; only the
 * expiry check catches exceptions, logging them before it fails.
 */
package com.teldano.android.instant_options.checkout.base

import com.teldano.android.data.models.ProxyCard
import com.teldano.android.settings.payment_options.CreditCardEnum
import com.teldano.android.utils.Logger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern

object CardValidator {

    /**
     * A card fails if it has no id, no raw type, or a type the enum maps to UNKNOWN, while AIRPLUS
     * cards pass with no CVV at all. Otherwise the CVV must be all digits: four long for American
     * Express and three for any other type, so "0123" passes for American Express and fails
     * elsewhere.
     */
    fun isCardValid(card: ProxyCard, cvv: String?): Boolean {
        if (card.id == null) {
            return false
        }
        val cardType = card.rawType ?: return false
        val creditCard = CreditCardEnum.getCreditCardByNaming(cardType)
        if (creditCard == CreditCardEnum.UNKNOWN) {
            return false
        }
        if (creditCard == CreditCardEnum.AIRPLUS) {
            return true
        }
        if (cvv == null || !"\\d+".toRegex().matches(cvv)) {
            return false
        }

        return if (creditCard == CreditCardEnum.AMERICAN_EXPRESS) {
            cvv.length == 4
        } else {
            cvv.length == 3
        }
    }

    fun isCardNumberValid(creditCardNumber: String): Boolean {
        // Whitespace is stripped before the lookup, so "4111 1111" is checked as "41111111". The
        // number is valid whenever the enum resolves it to anything but UNKNOWN.
        val number = creditCardNumber.replace(Regex("\\s"), "")
        val creditCard = CreditCardEnum.getCreditCardByNumber(number)
        return creditCard != CreditCardEnum.UNKNOWN
    }

    fun isCardHolderValid(creditCardHolder: String): Boolean {
        // Accepts 2 to 26 characters drawn only from ASCII letters, hyphen, apostrophe and space,
        // so accented letters or digits make the whole match fail.
        val pattern = "^((?<! )[-a-zA-Z' ]{2,26})$"
        return Pattern.compile(pattern).matcher(creditCardHolder).matches()
    }

    fun isCardExpiryDateValid(expiryDate: String): Boolean {
        // The regex checks only the shape: a month from 01 to 12, a slash and two digits. The date
        // itself is compared below.
        val pattern = "^(0[1-9]|1[0-2])\\/([0-9]{2}|[0-9]{2})\$"
        val dateMatcher = Pattern.compile(pattern).matcher(expiryDate)
        if (!dateMatcher.matches()) {
            return false
        }

        return try {
            val sdf = SimpleDateFormat("MM/yy")
            // Non-lenient parsing rejects values such as month 13 instead of rolling them into the
            // next year.
            sdf.isLenient = false
            val cardCalendar = Calendar.getInstance()
            val dateParsed: Date? = sdf.parse(expiryDate)
            if (dateParsed != null) {
                cardCalendar.time = dateParsed
                val currentCalendar = Calendar.getInstance()
                currentCalendar.time = Date()
                // Parsing yields midnight on the first day of the card's month, so any card marked
                // with a later month is after now and passes here.
                if (cardCalendar.time.after(currentCalendar.time)) {
                    return true
                }
                // A card expiring in the current month is still valid
                if (currentCalendar.get(Calendar.MONTH) != cardCalendar.get(Calendar.MONTH)) {
                    false
                } else {
                    // For example, on any day in May, 05 with this year's two digits parses to May
                    // 1st and fails the after check, but month and year both match, so it passes.
                    currentCalendar.get(Calendar.YEAR) == cardCalendar.get(Calendar.YEAR)
                }
            } else {
                false
            }
        } catch (e: Exception) {
            Logger.e(
                "CardValidator",
                e.localizedMessage ?: "Exception when validating card expiry date"
            )
            false
        }
    }
}
