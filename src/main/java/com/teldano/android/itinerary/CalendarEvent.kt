/*
 * Serializable calendar event filled by Gson. It names the entity it refers to, gives the entity
 * and event types as raw strings, and keeps date and dateUtc as unparsed strings.
 */
package com.teldano.android.itinerary

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CalendarEvent(@SerializedName("entityId") val entityId: EntityId,
                         @SerializedName("entityType") val entityType: String,
                         @SerializedName("eventType") val eventType: String,
                         @SerializedName("date") val date: String,
                         @SerializedName("dateUtc") val dateUtc: String) : Serializable
