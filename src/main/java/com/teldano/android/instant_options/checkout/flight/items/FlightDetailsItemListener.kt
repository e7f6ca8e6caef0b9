/*
 * Callback through which a flight details row requests a new expansion state.
 */
package com.teldano.android.instant_options.checkout.flight.items

interface FlightDetailsItemListener {
    fun toggleFlightDetailsExpanded(
        expanded: Boolean,
        item: FlightDetailsItem
    )

}
