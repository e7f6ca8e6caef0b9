/*
 * Turns a trips JSON payload into an Itinerary by walking each trip and building its options,
 * choosing each option's class from its type. It also collects each option's travellers and each
 * trip's calendar events. A fresh Gson converts every nested piece and the context is never used,
 * so adapters registered on the calling Gson do not apply to them. Any missing key, wrong JSON
 * shape or unknown type aborts the whole parse with an exception.
 */
package com.teldano.android.itinerary

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.teldano.android.approvals.data.TypeSelection
import java.lang.reflect.Type

class ItineraryDeserializer : JsonDeserializer<Itinerary> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Itinerary {
        val gson = Gson()
        // This is null when json is null or has no trips, and the !! below then throws
        // NullPointerException instead of returning an empty Itinerary.
        val listOfTrips = json?.asJsonObject?.get(TRIPS)?.asJsonArray
        val items: MutableList<ItineraryItem> = mutableListOf()

        listOfTrips!!.forEach { tripElement ->
            val tripName = tripElement.asJsonObject[NAME].asString
            val tripId = tripElement.asJsonObject[ID].asString
            val interval =
                gson.fromJson(tripElement.asJsonObject[INTERVAL].asJsonObject, Interval::class.java)
            val optionsList = tripElement.asJsonObject[OPTIONS].asJsonArray

            val options: MutableList<Option> = mutableListOf()
            optionsList!!.forEach { optionElement ->
                val reference = optionElement.asJsonObject[REFERENCE].asString
                val travelOptionElement = optionElement.asJsonObject[TRAVEL_OPTION].asJsonObject
                val type_understanding = travelOptionElement[TYPE].asString
                // The type string picks the concrete class, so "hotel" parses as ItineraryHotel.
                // Matching is case-sensitive, so "Hotel" falls to the else branch and throws.
                val travelOption: TypeSelection = when (type_understanding) {
                    TYPE_FLIGHT -> gson.fromJson(travelOptionElement, ItineraryFlight::class.java)
                    TYPE_TRAIN -> gson.fromJson(travelOptionElement, ItineraryTrain::class.java)
                    TYPE_HOTEL -> gson.fromJson(travelOptionElement, ItineraryHotel::class.java)
                    TYPE_CAR -> gson.fromJson(travelOptionElement, ItineraryCar::class.java)
                    else -> throw Exception("unknown view type ${travelOptionElement[TYPE].asString}")
                }

                val travellersElement = optionElement.asJsonObject[TRAVELLERS]
                // The anonymous TypeToken keeps the generic element type. Without it, erasure
                // would lose the type and Gson would return untyped maps instead of
                // ItineraryTraveler objects.
                val typeToken = object : TypeToken<List<ItineraryTraveler>>() {}.type
                val travellers = gson.fromJson<List<ItineraryTraveler>>(
                    travellersElement.asJsonArray, typeToken
                )
                val option = Option(reference, travelOption, travellers)
                options.add(option)
            }

            val calendarElement = tripElement.asJsonObject[CALENDAR_EVENTS].asJsonArray
            val calendarType = object : TypeToken<List<CalendarEvent>>() {}.type
            val calendarList = gson.fromJson<List<CalendarEvent>>(calendarElement, calendarType)
            // Options keep their JSON array order here, and trips keep theirs in items.
            val item = ItineraryItem(tripId, tripName, interval, options, calendarList)
            items.add(item)
        }

        return Itinerary(items)
    }

    /**
     * Keys are the JSON field names, and the type values must match the wire strings exactly.
     */
    companion object {
        private const val TRIPS = "trips"
        private const val INTERVAL = "interval"
        private const val NAME = "name"
        private const val OPTIONS = "options"
        private const val TRAVEL_OPTION = "travelOption"
        private const val REFERENCE = "reference"
        private const val TYPE = "type"
        private const val TRAVELLERS = "travellers"
        private const val TYPE_FLIGHT = "flight"
        private const val TYPE_TRAIN = "train"
        private const val TYPE_HOTEL = "hotel"
        private const val TYPE_CAR = "car"
        private const val ID = "id"
        private const val CALENDAR_EVENTS = "calendarEvents"
    }
}
