/*
 * Gson-mapped payment card record whose derived properties turn raw server fields into display
 * values. Each read of type resolves the brand from rawType through CreditCardEnum, and both
 * drawable getters switch on that brand. The text getters also recompute from the stored strings
 * on every call, so nothing is cached. Primary is the only mutable field.
 */
package com.teldano.android.data.models

import com.google.gson.annotations.SerializedName
import com.teldano.android.R
import com.teldano.android.settings.payment_options.CreditCardEnum
import java.io.Serializable
import java.util.Locale

data class ProxyCard(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("maskedCard") val maskedCard: String? = null,
    @SerializedName("type") val rawType: String? = null,
    @SerializedName("expiry") val expiry: String? = null,
    @SerializedName("token") val token: String? = null,
    @SerializedName("userId") val userId: Long? = null,
    @SerializedName("primary") var primary: Boolean = true,
    @SerializedName("temporary") val temporary: Boolean = false,
    @SerializedName("user") val user: Owner? = null,
    @SerializedName("groups") val groups: List<ProxyCardGroup>? = null
) : Serializable {

    // Card brand resolved from the raw type name
    val type: CreditCardEnum
        get() = if (rawType != null) CreditCardEnum.getCreditCardByNaming(rawType) else CreditCardEnum.UNKNOWN

    // 1. View Logic
    val typeDrawable: Int get() {
        // Brands not listed here, including UNKNOWN when rawType is null, get the placeholder
        // drawable.
        return when (type) {
            CreditCardEnum.VISA -> R.drawable.cards_checkout_visa
            CreditCardEnum.MASTER_CARD -> R.drawable.cards_checkout_mastercard
            CreditCardEnum.DISCOVER -> R.drawable.cards_checkout_discover
            CreditCardEnum.JCB -> R.drawable.cards_checkout_jcb
            CreditCardEnum.DINERS_CLUB_CARD -> R.drawable.cards_checkout_diners
            CreditCardEnum.AIRPLUS -> R.drawable.cards_checkout_airplus
            CreditCardEnum.AMERICAN_EXPRESS -> R.drawable.cards_checkout_amex
            else -> R.drawable.cards_checkout_placeholder
        }
    }

    /**
     * Same brand mapping with white variants; brands not listed here share the standard
     * placeholder.
     */
    val typeDrawableWhite: Int get() {
        return when (type) {
            CreditCardEnum.VISA -> R.drawable.cards_checkout_visa_white
            CreditCardEnum.MASTER_CARD -> R.drawable.cards_checkout_mastercard_white
            CreditCardEnum.DISCOVER -> R.drawable.cards_checkout_discover_white
            CreditCardEnum.JCB -> R.drawable.cards_checkout_jcb_white
            CreditCardEnum.DINERS_CLUB_CARD -> R.drawable.cards_checkout_diners_white
            CreditCardEnum.AIRPLUS -> R.drawable.cards_checkout_airplus_white
            CreditCardEnum.AMERICAN_EXPRESS -> R.drawable.cards_checkout_amex_white
            else -> R.drawable.cards_checkout_placeholder
        }
    }

    // --- FORMATTING LOGIC ---

    // 2. Clean Number: keeps the first and last four characters, masks the middle.
    val formattedNumber: String? get() {
        // A null maskedCard yields null, not a partly built string.
        val raw = maskedCard ?: return null

        // Strings shorter than eight characters overlap, so "12345" gives "1234 **** **** 2345".
        return raw.take(4) + " **** **** " + raw.takeLast(4)

    }

    // 3. Clean Expiry (12-27 -> 12/27)
    val formattedExpiry: String? get() {
        // Every hyphen is replaced, other separators pass through unchanged, and null stays null.
        return expiry?.replace("-", "/")
    }

    // 4. Clean Type (master_card -> Master Card)
    val formattedType: String get() {
        // Trace: "american__express " becomes "american  express", splits on the whitespace run
        // into two words, then joins as "American Express"; capitalize leaves later letters
        // untouched.
        return (rawType ?: "Unknown")
            .replace("_", " ")
            .trim()
            .split("\\s+".toRegex())
            .joinToString(" ") { it.capitalize(Locale.ROOT) }
    }
}
