/*
 * Splits trips into two groups: upcoming ones and previous ones.
 */
package com.teldano.android.itinerary

enum class TripType {
	UPCOMING,
	PREVIOUS
}
