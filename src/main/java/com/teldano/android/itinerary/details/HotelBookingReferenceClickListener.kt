/*
 * Click handler for a hotel detail row: when tapped, it forwards the hotel's street address to the
 * adapter's listener for navigation.
 */
package com.teldano.android.itinerary.details

import com.teldano.android.custom_views.KeyValueCTAView
import com.teldano.android.itinerary.ItineraryHotel

class HotelBookingReferenceClickListener (
    private val hotel: ItineraryHotel,
    private val adapter: ItemDetailAdapter) : KeyValueCTAView.OnActionClickListener {

    override fun onClick() {
        hotel.hotelInfo?.location?.let {
            // A null streetNumber leaves a trailing space after the street.
            adapter.listener.onNavigateTo("${hotel.street} ${hotel.streetNumber ?: ""}")
        }
    }
}
