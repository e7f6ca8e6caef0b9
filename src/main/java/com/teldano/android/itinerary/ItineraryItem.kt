/*
 * Describes one trip: its name, Interval, Option list and CalendarEvent list, read from JSON by
 * Gson.
 */
package com.teldano.android.itinerary

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only id may be null; tripName reads the key name.
 */
data class ItineraryItem(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val tripName: String,
    @SerializedName("interval") val interval: Interval,
    @SerializedName("options") val options: List<Option>,
    @SerializedName("calendarEvents") val calendarEvents: List<CalendarEvent>
    ) : Serializable
