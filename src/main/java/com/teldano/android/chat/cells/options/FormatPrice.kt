/*
 * Formats option prices for display: it uses the locale currency format for the German locale and
 * wraps a plain number in the options_cost string resource elsewhere.
 */
package com.teldano.android.chat.cells.options

import android.content.res.Resources
import com.teldano.android.R
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

object FormatPrice {
    fun format(resources: Resources, price: Double?): String? {
        // Only an exact de_DE default locale takes the currency branch, where a null price returns
        // null. Elsewhere the number goes into options_cost with two decimals, so 10.125 becomes
        // 10.13 under Locale.US.
        return if (Locale.getDefault() == Locale.GERMANY) price?.let {
            NumberFormat.getCurrencyInstance(Locale.getDefault()).format(it)
        } else resources.getString(
            R.string.options_cost,
            price?.let {
                NumberFormat.getInstance(Locale.getDefault())
                    .apply {
                        maximumFractionDigits = 2
                        minimumFractionDigits = 2
                        roundingMode = RoundingMode.HALF_UP
                    }
                    .format(it)
            }
        )
    }

    fun format(price: Double?, currency: String): String {
        // Always uses two decimals with half-up rounding, followed by a space and the currency
        // text; a null price yields the literal null.
        return "${price?.let {
            NumberFormat.getInstance(Locale.getDefault())
                .apply {
                    maximumFractionDigits = 2
                    minimumFractionDigits = 2
                    roundingMode = RoundingMode.HALF_UP
                }
                .format(it)
        }} $currency"
    }

    fun formatNoDigits(resources: Resources, price: Double?): String? {
        return if (Locale.getDefault() == Locale.GERMANY) price?.let {
            NumberFormat.getCurrencyInstance(Locale.getDefault()).format(it)
        } else resources.getString(
            R.string.options_cost,
            price?.let {
                // Works like format but rounds to whole units, so 2.5 becomes 3.
                NumberFormat.getInstance(Locale.getDefault())
                    .apply {
                        maximumFractionDigits = 0
                        minimumFractionDigits = 0
                        roundingMode = RoundingMode.HALF_UP
                    }
                    .format(it)
            }
        )
    }
}
