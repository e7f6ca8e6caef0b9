/*
 * Tests CardValidator's card checks: how long a CVV must be for each card type, the patterns for
 * card numbers and holder names, and which expiry months are accepted. Each check is a static call
 * that returns true or false, so every assertion stands on its own. The expiry test builds its
 * dates from the current month through the expiry helper, so it stays valid whenever it runs.
 */
package com.teldano.android.instant_options.checkout.base

import com.teldano.android.data.models.ProxyCard
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Calendar

/** The checks a card goes through before it can pay at checkout or be saved. */
class CardValidatorTest {

    /**
     * Shifts the current date by whole months and formats it as two-digit month and year;
     * Calendar.add rolls over the year, so -1 in January gives December of the year before.
     */
    private fun expiry(monthsFromNow: Int): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, monthsFromNow)
        return SimpleDateFormat("MM/yy").format(calendar.time)
    }

    @Test
    fun cvvLengthDependsOnTheCardType() {
        // A visa card takes exactly three digits, so four fail; the upper-case American Express
        // type passes with four.
        assertTrue(CardValidator.isCardValid(ProxyCard(id = 1, rawType = "visa"), "123"))
        assertFalse(CardValidator.isCardValid(ProxyCard(id = 1, rawType = "visa"), "1234"))
        assertTrue(CardValidator.isCardValid(ProxyCard(id = 1, rawType = "AMERICAN_EXPRESS"), "1234"))
        assertFalse(CardValidator.isCardValid(ProxyCard(id = 1, rawType = "american_express"), "123"))
        // A letter fails even at the right length.
        assertFalse(CardValidator.isCardValid(ProxyCard(id = 1, rawType = "visa"), "12a"))
        assertFalse(CardValidator.isCardValid(ProxyCard(id = 1, rawType = "visa"), null))
        // AirPlus cards need no CVV; a card without id or with an unknown type never passes.
        assertTrue(CardValidator.isCardValid(ProxyCard(id = 1, rawType = "airplus"), null))
        // These fail despite a valid CVV: a null id, a type outside the known ones, and a card
        // built without a type.
        assertFalse(CardValidator.isCardValid(ProxyCard(id = null, rawType = "visa"), "123"))
        assertFalse(CardValidator.isCardValid(ProxyCard(id = 1, rawType = "bank_card"), "123"))
        assertFalse(CardValidator.isCardValid(ProxyCard(id = 1), "123"))
    }

    @Test
    fun numbersAndHoldersFollowTheirPatterns() {
        // Groups split by spaces are accepted, for sixteen digits and for fifteen; eight digits
        // fail.
        assertTrue(CardValidator.isCardNumberValid("4111 1111 1111 1111"))
        assertTrue(CardValidator.isCardNumberValid("3782 822463 10005"))
        assertFalse(CardValidator.isCardNumberValid("1234 5678"))

        // Hyphens and apostrophes pass; a single letter, accented letters, digits and 27 letters
        // fail.
        assertTrue(CardValidator.isCardHolderValid("Anne-Marie O'Neil"))
        assertFalse(CardValidator.isCardHolderValid("A"))
        assertFalse(CardValidator.isCardHolderValid("René Müller"))
        assertFalse(CardValidator.isCardHolderValid("Agent 007"))
        assertFalse(CardValidator.isCardHolderValid("A".repeat(27)))
    }

    @Test
    fun expiryDatesFromThisMonthOnAreValid() {
        // The current month still counts as valid; the month before does not.
        assertTrue(CardValidator.isCardExpiryDateValid(expiry(0)))
        assertTrue(CardValidator.isCardExpiryDateValid(expiry(1)))
        assertTrue(CardValidator.isCardExpiryDateValid(expiry(24)))
        assertFalse(CardValidator.isCardExpiryDateValid(expiry(-1)))
        assertFalse(CardValidator.isCardExpiryDateValid(expiry(-12)))
        // Month 13, a one-digit month and a dash separator each fail.
        assertFalse(CardValidator.isCardExpiryDateValid("13/30"))
        assertFalse(CardValidator.isCardExpiryDateValid("1/30"))
        assertFalse(CardValidator.isCardExpiryDateValid("12-30"))
    }
}
