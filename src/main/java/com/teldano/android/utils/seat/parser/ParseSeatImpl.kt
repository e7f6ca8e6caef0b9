/*
 * Translates a seat preference between its German on-screen wording and its US English wording,
 * using the entry's position in the preferred_seat string array. For sending, a German value is
 * found in the array of the current locale, and the entry at the same index is read from resources
 * configured for en-US. For display, the value is found in the en-US array, and the entry at the
 * same index is read from the German array. On any other locale both directions return the input
 * unchanged, which the -1 flag signals. Each index method must be paired with its own mapping
 * method, because an index only fits the array it came from.
 */
package com.teldano.android.utils.seat.parser

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import com.teldano.android.R
import java.util.Locale

class ParseSeatImpl(val context: Context)
    : ParseSeats {

    override fun getSeatToSend(seat: String): String {
        val preferredSeatIndex = getIndex(seat)
        return getActualSeat(seat, preferredSeatIndex)
    }

    fun getIndex(seat: String): Int {
        val currentConfig = context.resources.configuration
        val locale = getLocale(currentConfig)
        // Only an exact de or de_DE locale matches, so a locale such as de_AT takes the else
        // branch and the seat passes through untouched.
        return if (locale == Locale.GERMANY || locale == Locale.GERMAN) {
            val preferredSeatValues = context.resources.getStringArray(R.array.preferred_seat)
            // indexOf returns -1 on a miss, which equals IS_US_LOCALE_FLAG, so a value not in the
            // array is also sent unchanged.
            preferredSeatValues.indexOf(seat)
        } else {
            IS_US_LOCALE_FLAG
        }
    }

    fun getActualSeat(seat: String, index: Int): String =
        if (index == IS_US_LOCALE_FLAG) {
            seat
        } else {
            // The configuration is copied before setLocale so the app's own configuration keeps
            // its locale, and createConfigurationContext resolves resources for en-US alone.
            val config = Configuration(context.resources.configuration)
            config.setLocale(Locale.US)
            val ctx = context.createConfigurationContext(config)
            val preferredSeatEnglishValues = ctx.resources.getStringArray(R.array.preferred_seat)
            // This relies on both language versions of preferred_seat listing the same options in
            // the same order; for example, index 1 in the German array selects the English entry
            // at index 1.
            preferredSeatEnglishValues[index]
        }


    override fun getSeatToDisplay(seat: String): String {
        val preferredSeatIndex = getIndexForDisplay(seat)
        return getSeatToDisplay(seat, preferredSeatIndex)
    }

    fun getIndexForDisplay(seat: String): Int {
        val currentConfig = context.resources.configuration
        val locale = getLocale(currentConfig)
        return if (locale == Locale.GERMAN || locale == Locale.GERMANY) {
            val config = Configuration(context.resources.configuration)
            config.setLocale(Locale.US)
            val ctx = context.createConfigurationContext(config)
            val preferredSeatEnglishValues = ctx.resources.getStringArray(R.array.preferred_seat)
            // This is the reverse of getIndex: the lookup runs in the English array, and a miss
            // again yields -1, so the text is shown as received.
            preferredSeatEnglishValues.indexOf(seat)
        } else {
            IS_US_LOCALE_FLAG
        }
    }

    fun getSeatToDisplay(seat: String, index: Int): String =
        if (index == IS_US_LOCALE_FLAG) {
            seat
        } else {
            val config = Configuration(context.resources.configuration)
            config.setLocale(Locale.GERMAN)
            val ctx = context.createConfigurationContext(config)
            val preferredSeatGermanValues = ctx.resources.getStringArray(R.array.preferred_seat)
            preferredSeatGermanValues[index]
        }


    companion object {
        /**
         * The index methods and the mapping methods share this sentinel, and indexOf returns the
         * same value for a missing entry.
         */
        const val IS_US_LOCALE_FLAG = -1
    }

    @SuppressWarnings("deprecation")
    private fun getSystemLocaleLegacy(config: Configuration): Locale = config.locale

    @Suppress("NewApi")
    private fun getSystemLocale(config: Configuration): Locale = config.locales[0]

    private fun getLocale(config: Configuration): Locale {
        // The locale list only exists from API 24, and older versions expose a single deprecated
        // field, so only the first (primary) locale is compared.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            getSystemLocale(config)
        } else getSystemLocaleLegacy(config)
    }
}
