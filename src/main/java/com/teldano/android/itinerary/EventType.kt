/*
 * Lists the five event kinds, such as departure, check-in and pickup, that itinerary code tells
 * apart.
 */
package com.teldano.android.itinerary

enum class EventType {
    DEPARTURE, CHECKIN, CHECKOUT, PICKUP, RETURN
}
