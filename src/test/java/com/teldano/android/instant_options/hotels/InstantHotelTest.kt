/*
 * Walks one whole express hotel search as a user would: destination, dates, an added colleague,
 * the result list with paging, then sorting and filtering by price. The steps share one wizard and
 * each depends on the state the previous one left, so their order matters; every wait goes through
 * runUntil blocks that yield null until the screen matches.
 */
package com.teldano.android.instant_options.hotels

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.AppTestRunner
import com.teldano.android.BackendRule
import com.teldano.android.R
import com.teldano.android.instant_options.hotels.results.HotelResultAdapter
import com.teldano.android.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(shadows = [PlacesGeocoder::class])
class InstantHotelTest {
    @get:Rule
    val rule = BackendRule()
    private val backend get() = rule.backend

    @Test
    fun searchesAPlaceForTheStayAndTravellersThenSortsLoadsMoreAndFilters() {
        val wizard = backend.openExpressHotel()
        wizard.chooseDestination("Berlin", "Berlin")
        wizard.chooseDates(daysAhead(30), daysAhead(32))

        // A colleague joins through the traveller search; back hands the choice to the selection.
        wizard.findViewById<View>(R.id.add_travelers_button).performClick()
        wizard.findViewById<EditText>(R.id.passenger_search).setText("Clara")
        val found = wizard.findViewById<RecyclerView>(R.id.passenger_list)
        // Waits until the first search row names the colleague; row 0 is the one tapped next.
        assertNotNull(runUntil { found.row(0).takeIf { row -> row.findViewById<TextView>(R.id.text_user_name)?.text == "Clara Approver" } })
        found.row(0).findViewById<View>(R.id.remove_btn).performClick()
        wizard.findViewById<View>(R.id.hotel_back_button).performClick()
        wizard.confirmTravellers()
        // The chosen travellers are listed one per line, the signed-in user first.
        assertEquals("Anna Traveller\nClara Approver", wizard.findViewById<TextView>(R.id.text_travelers).text.toString())

        // Recommended order (best reviews first), five at first, two rooms for two nights each.
        wizard.findViewById<View>(R.id.request_hotel).performClick()
        val firstPage = listOf("Grand Hotel am Tiergarten", "Pension am Kanal", "Hotel Spreeblick", "Hotel Hauptbahnhof", "Budget Inn Mitte")
        assertEquals(firstPage, runUntil { wizard.resultNames().takeIf { it.size == 5 } })
        // The field holds more after a comma, so only the part before the first comma is compared.
        assertEquals("Berlin", wizard.findViewById<TextView>(R.id.text_city_and_country).text.toString().substringBefore(","))

        val results = wizard.findViewById<RecyclerView>(R.id.hotel_results)
        results.row(5).findViewById<View>(R.id.load_more).performClick()
        // The sixth hotel is appended after the first page, which keeps its order.
        assertEquals(firstPage + "Hostel Alexanderplatz", runUntil { wizard.resultNames().takeIf { it.size == 6 } })

        // Sorted by the price of the stay.
        wizard.findViewById<View>(R.id.button_sort).performClick()
        wizard.findViewById<View>(R.id.sort_by_price).performClick()
        wizard.findViewById<View>(R.id.sort).performClick()
        // Five names come back after sorting, not the six shown before it.
        assertEquals(listOf("Pension am Kanal", "Budget Inn Mitte", "Hotel Hauptbahnhof", "Hotel Spreeblick", "Grand Hotel am Tiergarten"),
            runUntil { wizard.resultNames().takeIf { it.firstOrNull() == "Pension am Kanal" } })
        val adapter = results.adapter as HotelResultAdapter
        // These are prices of the whole stay; over two rooms and two nights, 340 and 380 come to
        // 85 and 95 a room a night, inside the filter's default 0 to 100 range, while 476 comes to
        // 119, so the filter below keeps only the first two.
        assertEquals(listOf(340.0, 380.0, 476.0, 556.0, 840.0), adapter.list.map { it.price })

        // The filter's price range (0 to 100 a night) leaves the two cheapest.
        wizard.findViewById<View>(R.id.button_filter).performClick()
        runUntil(2) { null }
        // Apply is tapped without touching any control, so the default range decides.
        wizard.findViewById<View>(R.id.apply_filter).performClick()
        assertEquals(listOf("Pension am Kanal", "Budget Inn Mitte"), runUntil { wizard.resultNames().takeIf { it.size == 2 } })
    }
}
