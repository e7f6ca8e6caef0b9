/*
 * Answers Geocoder reverse lookups in Robolectric tests from the places.json resource: the first
 * city whose viewport box holds the point, else the city nearest to it. The city list is parsed
 * once, lazily, and shared by every call.
 */
package com.teldano.android.instant_options.hotels

import android.location.Address
import android.location.Geocoder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.stream.JsonReader
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

/**
 * Stand-in for the device's Geocoder (its reverse lookup asks a server the tests can't reach): an
 * address for a point is the city of the Places stand-in's data (places.json) whose viewport holds
 * it, else the nearest city. Only getFromLocation, which PlacesApiImpl calls, is answered.
 */
@Implements(Geocoder::class)
class PlacesGeocoder {

    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> {
        // Nearness is the squared difference in degrees, which picks the same city as the distance
        // in degrees would: from 52.0, 13.0, a city at 52.5, 13.4 scores 0.25 + 0.16 = 0.41.
        val city = cities.firstOrNull { it.holds(latitude, longitude) }
            ?: cities.minByOrNull { (it.latitude - latitude) * (it.latitude - latitude) + (it.longitude - longitude) * (it.longitude - longitude) }
            ?: return emptyList()
        return listOf(Address(Locale.getDefault()).apply {
            this.latitude = latitude
            this.longitude = longitude
            locality = city.name
            countryCode = city.country
            // The country code becomes its English name, as Locale gives it.
            countryName = Locale("", city.country).getDisplayCountry(Locale.ENGLISH)
        }).take(maxResults)
    }

    private class City(val name: String, val country: String, val latitude: Double, val longitude: Double, val viewport: JsonObject?) {
        fun holds(latitude: Double, longitude: Double): Boolean {
            // A city without a viewport is never matched by the box, only by nearness.
            val box = viewport ?: return false
            return latitude in box.get("south").asDouble..box.get("north").asDouble &&
                longitude in box.get("west").asDouble..box.get("east").asDouble
        }
    }

    companion object {
        private val cities: List<City> by lazy {
            val text = PlacesGeocoder::class.java.getResource("/com/google/android/libraries/places/places.json")!!.readText()
            // The first line of the resource is dropped before parsing, and the text is kept whole
            // if it has no newline; the reader is lenient.
            val reader = JsonReader(text.substringAfter("\n").reader()).apply { isLenient = true }
            // Only places typed as a locality become cities.
            JsonParser.parseReader(reader).asJsonObject.getAsJsonArray("places").map { it.asJsonObject }
                .filter { place -> place.getAsJsonArray("types").any { it.asString == "locality" } }
                .map { City(it.get("name").asString, it.get("country").asString, it.get("lat").asDouble, it.get("lng").asDouble, it.getAsJsonObject("viewport")) }
        }
    }
}
