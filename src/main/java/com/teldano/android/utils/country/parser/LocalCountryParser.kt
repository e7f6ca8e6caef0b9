/*
 * Loads the raw countries JSON once, at construction, parses it with Gson into LocalCountry
 * objects sorted by English short name, and answers every lookup from that in-memory list.
 */
package com.teldano.android.utils.country.parser

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.teldano.android.R
import java.io.InputStream
import java.util.Locale
import java.util.Scanner

class LocalCountryParser(val context: Context) {
    /** Full loaded & sorted country list */
    private val localCountries: List<LocalCountry>

    init {
        val jsonStream: InputStream = context.resources.openRawResource(R.raw.countries)
        val listType =
            TypeToken.getParameterized(ArrayList::class.java, LocalCountry::class.java).type
        localCountries = Gson().fromJson<List<LocalCountry>>(
            convertStreamToString(jsonStream),
            listType
        ).sortedBy { it.name }
    }

    private fun convertStreamToString(`is`: InputStream): String {
        // The \\A delimiter matches only the input start, so the first token is the whole stream;
        // an empty resource gives an empty string.
        Scanner(`is`).useDelimiter("\\A").use { s ->
            return if (s.hasNext()) s.next() else ""
        }
    }

    /**
     * Retrieves Nationality by Country Code
     */
    fun getNationality(countryCode: String, locale: Locale): String {
        // An unknown code gives an empty string.
        val country = localCountries.find { it.code.equals(countryCode, true) } ?: return ""
        // Locale equality is exact, so only de or de_DE pick the German field; de_AT, for example,
        // gets the default nationality.
        return when (locale) {
            Locale.GERMAN, Locale.GERMANY -> {
                country.nationalityInGerman!!
            }
            else -> country.nationality!!
        }
    }

    /**
     * Retrieves Country model by Code
     */
    fun getCountryByCode(code: String): LocalCountry? {
        return localCountries.find { it.code.equals(code, true) }
    }

    /**
     * @return Full country list
     */
    fun getCountryList(): List<LocalCountry> = localCountries
}
