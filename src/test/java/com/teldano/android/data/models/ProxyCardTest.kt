/*
 * Checks how CreditCardEnum maps card numbers and stored type names to brands. It also checks how
 * ProxyCard derives its type, icons and display strings from its raw fields. Unrecognised, blank
 * or absent input is expected to give UNKNOWN and the placeholder drawable rather than an
 * exception. The tests run as plain JUnit, comparing R constants without resolving any resources.
 */
package com.teldano.android.data.models

import com.teldano.android.R
import com.teldano.android.settings.payment_options.CreditCardEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Card brands recognised from numbers and stored type names, and the card texts shown. */
class ProxyCardTest {

    @Test
    fun brandsAreRecognisedFromTheCardNumber() {
        // Spaces between digit groups are accepted, while the same digits with dashes are expected
        // as UNKNOWN.
        assertEquals(CreditCardEnum.VISA, CreditCardEnum.getCreditCardByNumber("4111 1111 1111 1111"))
        assertEquals(CreditCardEnum.MASTER_CARD, CreditCardEnum.getCreditCardByNumber("5500000000000004"))
        assertEquals(CreditCardEnum.MASTER_CARD, CreditCardEnum.getCreditCardByNumber("2221000000000009"))
        assertEquals(CreditCardEnum.AMERICAN_EXPRESS, CreditCardEnum.getCreditCardByNumber("378282246310005"))
        assertEquals(CreditCardEnum.DINERS_CLUB_CARD, CreditCardEnum.getCreditCardByNumber("30569309025904"))
        assertEquals(CreditCardEnum.DISCOVER, CreditCardEnum.getCreditCardByNumber("6011111111111117"))
        assertEquals(CreditCardEnum.JCB, CreditCardEnum.getCreditCardByNumber("3530111333300000"))
        // Both a 16-digit and a 15-digit number are expected to map to JCB.
        assertEquals(CreditCardEnum.JCB, CreditCardEnum.getCreditCardByNumber("180000000000000"))
        assertEquals(CreditCardEnum.AIRPLUS, CreditCardEnum.getCreditCardByNumber("122000000000003"))
        assertEquals(CreditCardEnum.UNKNOWN, CreditCardEnum.getCreditCardByNumber("4111-1111-1111-1111"))
        assertEquals(CreditCardEnum.UNKNOWN, CreditCardEnum.getCreditCardByNumber("1234"))
        // Too short and empty input give UNKNOWN rather than an exception.
        assertEquals(CreditCardEnum.UNKNOWN, CreditCardEnum.getCreditCardByNumber(""))
    }

    @Test
    fun storedTypeNamesGiveTheBrandWhateverTheirCase() {
        assertEquals(CreditCardEnum.MASTER_CARD, CreditCardEnum.getCreditCardByNaming("MASTER_CARD"))
        assertEquals(CreditCardEnum.MASTER_CARD, CreditCardEnum.getCreditCardByNaming("master_card"))
        // Name matching ignores case and surrounding spaces.
        assertEquals(CreditCardEnum.AIRPLUS, CreditCardEnum.getCreditCardByNaming(" Airplus "))
        assertEquals(CreditCardEnum.UNKNOWN, CreditCardEnum.getCreditCardByNaming("maestro"))
        assertEquals(CreditCardEnum.VISA, ProxyCard(rawType = "VISA").type)
        // Without rawType a card is UNKNOWN, and UNKNOWN has no readable name.
        assertEquals(CreditCardEnum.UNKNOWN, ProxyCard().type)
        assertNull(CreditCardEnum.UNKNOWN.humanreadableName)
        assertEquals(R.drawable.cards_checkout_amex, ProxyCard(rawType = "american_express").typeDrawable)
        // An unknown brand falls back to the placeholder in both the normal and the white variant.
        assertEquals(R.drawable.cards_checkout_placeholder, ProxyCard(rawType = "maestro").typeDrawable)
        assertEquals(R.drawable.cards_checkout_placeholder, ProxyCard(rawType = "maestro").typeDrawableWhite)
    }

    @Test
    fun cardTextsAreFormattedForDisplay() {
        val card = ProxyCard(maskedCard = "4111111111111111", expiry = "12-27", rawType = "master__card")
        // Sixteen digits keep the first four and last four, with the middle two groups masked.
        assertEquals("4111 **** **** 1111", card.formattedNumber)
        // Even five digits give four groups: "1234" and "2345" are the first and last four,
        // sharing the digits 2, 3 and 4.
        assertEquals("1234 **** **** 2345", ProxyCard(maskedCard = "12345").formattedNumber)
        assertNull(ProxyCard().formattedNumber)
        // A dash in the expiry becomes a slash, while a dot is left as it is.
        assertEquals("12/27", card.formattedExpiry)
        assertEquals("12.27", ProxyCard(expiry = "12.27").formattedExpiry)
        // "master__card", with its doubled underscore, still reads "Master Card". "VISA" stays in
        // upper case, and a card without a type shows "Unknown".
        assertEquals("Master Card", card.formattedType)
        assertEquals("VISA", ProxyCard(rawType = "VISA").formattedType)
        assertEquals("Unknown", ProxyCard().formattedType)
    }
}
