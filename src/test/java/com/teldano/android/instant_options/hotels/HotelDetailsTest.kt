/*
 * Runs the hotel details screens end to end under Robolectric against the in-process backend from
 * BackendRule. The flow searches hotels in Berlin for a stay 30 to 32 days ahead, opens the third
 * result and checks its detail rows, its gallery and its room offers. It then books an offer and
 * inspects the backend state to verify the booking. Two further tests use openSpreeblickAfter to
 * change the hotel's record on the server before searching, and check how the details screen
 * handles missing images and missing offers.
 */
package com.teldano.android.instant_options.hotels

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.teldano.android.AppTestRunner
import com.teldano.android.BackendRule
import com.teldano.android.R
import com.teldano.android.chat.ChatActivity
import com.teldano.android.instant_options.checkout.hotel.HotelCheckoutActivity
import com.teldano.android.instant_options.hotels.details.hotel.HotelDetailsActivity
import com.teldano.android.instant_options.hotels.details.hotel.HotelGalleryActivity
import com.teldano.android.instant_options.hotels.details.room.RoomExtendedActivity
import com.teldano.android.nextStartedActivity
import com.teldano.android.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Each test in the class runs with the PlacesGeocoder shadow installed.
 */
@RunWith(AppTestRunner::class)
@Config(shadows = [PlacesGeocoder::class])
class HotelDetailsTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own rule.
     */
    @get:Rule
    val rule = BackendRule()
    /**
     * A getter, so every access goes through the rule's current backend.
     */
    private val backend get() = rule.backend

    @Test
    fun showsAHotelsRoomsAmenitiesGalleryAndOffersThenBooksAnOfferWithATokenizedCvc() {
        val wizard = backend.openExpressHotel()
        wizard.searchAlone("Berlin", daysAhead(30), daysAhead(32))
        // Results arrive asynchronously, so the test polls until all five are listed.
        runUntil { wizard.resultNames().takeIf { it.size == 5 } }
        val results = wizard.findViewById<RecyclerView>(R.id.hotel_results)
        // Row index 2 is the third result.
        assertEquals("Hotel Spreeblick", results.row(2).findViewById<TextView>(R.id.hotel_name).text.toString())
        results.row(2).findViewById<View>(R.id.display_rooms).performClick()

        // The header, the rooms cheapest first, the amenities header and the amenities.
        val details = start(HotelDetailsActivity::class.java)
        val rows = details.findViewById<RecyclerView>(R.id.hotel_details_recycler_view)
        // Seven rows in all; row 0 is the header and rows 1 and 2 are the rooms.
        assertEquals(7, runUntil { rows.adapter?.itemCount })
        val header = rows.row(0)
        assertEquals("Hotel Spreeblick", header.findViewById<TextView>(R.id.text_hotel_room_title).text.toString())
        assertEquals("Uferstraße 12, Berlin", header.findViewById<TextView>(R.id.text_location).text.toString())
        // The rooms come cheapest first, so the single room comes before the double.
        assertEquals(listOf("Single room", "Double room"), (1..2).map { rows.row(it).findViewById<TextView>(R.id.room_name).text.toString() })
        // The amenities are joined with one per line.
        assertEquals("Restaurant\nBar\nBreakfast buffet", rows.row(5).findViewById<TextView>(R.id.amenities_details).text.toString())

        header.findViewById<View>(R.id.hotel_gallery_button).performClick()
        val gallery = start(HotelGalleryActivity::class.java)
        // The gallery grid shows three images.
        assertEquals(3, runUntil { gallery.findViewById<RecyclerView>(R.id.hotel_grid_view).adapter?.itemCount })

        // The single room's two rates, priced for the stay.
        rows.row(1).findViewById<View>(R.id.select_room).performClick()
        // These are the offers of row 1, the single room.
        val room = start(RoomExtendedActivity::class.java)
        val offers = room.findViewById<RecyclerView>(R.id.room_offers)
        // Three items, of which rows 1 and 2 are the two rates; only row 1 shows the approval
        // marker.
        assertEquals(3, runUntil { offers.adapter?.itemCount })
        assertEquals(View.VISIBLE, offers.row(1).findViewById<View>(R.id.approval_offer).visibility)
        assertEquals(View.GONE, offers.row(2).findViewById<View>(R.id.approval_offer).visibility)

        // The saver rate needs no approval: the checkout asks for the company's required field and
        // the card's CVC, which the PCI proxy tokenizes as typed, leading zero too, before the offer is booked.
        offers.row(2).findViewById<View>(R.id.select_offer).performClick()
        val checkout = start(HotelCheckoutActivity::class.java)
        val form = checkout.findViewById<RecyclerView>(R.id.checkout_form)
        // Waits until the form has more than three rows before filling it in.
        runUntil { form.adapter?.itemCount?.takeIf { it > 3 } }
        (form.field(R.id.cf_field_input) as EditText).setText("P-4711")
        (form.field(R.id.cvc) as EditText).setText("012")
        // Submitting the form leads back to the chat.
        form.field(R.id.hotel_request).performClick()
        assertEquals(ChatActivity::class.java.name, nextStartedActivity()?.component?.className)

        val hotel = backend.state.hotelOffers.map { it.asJsonObject }.first { it.get("name").asString == "Hotel Spreeblick" }
        val saver = hotel.getAsJsonArray("offers").map { it.asJsonObject }.first { it.get("id").asString == "7001-single-saver" }
        // After the booking, the saver offer reports one room left.
        assertEquals(1, saver.get("numberOfRoomsLeft").asInt)
        // single() fails unless there is exactly one booking.
        val booking = hotel.getAsJsonArray("bookings").single().asJsonObject
        assertEquals(ANNA, booking.get("booker").asString)
        assertEquals("21", booking.get("cardId").asString)
        // The token resolves to "012" with its leading zero, so the CVC is kept as text.
        assertEquals("012", backend.state.cardTokens[booking.get("cvvToken").asString])
    }

    @Test
    fun aHotelWithoutImagesIsListedAndOpens() {
        // An empty image list still gives the full seven rows.
        val rows = openSpreeblickAfter { hotel -> hotel.add("imageUrls", JsonArray()) }
        assertEquals(7, runUntil { rows.adapter?.itemCount })
        assertEquals("Hotel Spreeblick", rows.row(0).findViewById<TextView>(R.id.text_hotel_room_title).text.toString())
    }

    @Test
    fun aHotelWithNoRoomLeftAndNoImageListOpensItsHeaderAndNoGallery() {
        // Here the image key is removed altogether and the offers are emptied.
        val rows = openSpreeblickAfter { hotel ->
            hotel.remove("imageUrls")
            hotel.add("offers", JsonArray())
        }
        // The header and the amenities, without rooms.
        assertEquals(5, runUntil { rows.adapter?.itemCount })
        // With no offers there are no room rows, so five rows remain.
        val header = rows.row(0)
        assertEquals("Hotel Spreeblick", header.findViewById<TextView>(R.id.text_hotel_room_title).text.toString())
        header.findViewById<View>(R.id.hotel_gallery_button).performClick()
        // Without an image list, tapping the gallery button starts no activity.
        assertNull(nextStartedActivity())
    }

    /** Changes Hotel Spreeblick on the server with [change], finds it in Berlin and opens its details: their rows. */
    private fun openSpreeblickAfter(change: (JsonObject) -> Unit): RecyclerView {
        // first() throws if the hotel is not in the server state.
        val hotel = backend.state.hotelOffers.map { it.asJsonObject }.first { it.get("name").asString == "Hotel Spreeblick" }
        // The change runs while holding the state's monitor, so it cannot interleave with code
        // that synchronizes on the same object.
        synchronized(backend.state) { change(hotel) }
        val wizard = backend.openExpressHotel()
        wizard.searchAlone("Berlin", daysAhead(30), daysAhead(32))
        runUntil { wizard.resultNames().takeIf { it.size == 5 } }
        // The hotel is assumed to stay third in the results after the change.
        wizard.findViewById<RecyclerView>(R.id.hotel_results).row(2).findViewById<View>(R.id.display_rooms).performClick()
        return start(HotelDetailsActivity::class.java).findViewById(R.id.hotel_details_recycler_view)
    }
}
