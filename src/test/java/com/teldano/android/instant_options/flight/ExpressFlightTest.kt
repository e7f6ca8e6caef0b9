package com.teldano.android.instant_options.flight

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.squareup.timessquare.CalendarPickerView
import com.teldano.android.AppTestRunner
import com.teldano.android.BackendRule
import com.teldano.android.R
import com.teldano.android.chat.ChatActivity
import com.teldano.android.instant_options.checkout.flight.FlightCheckoutActivity
import com.teldano.android.instant_options.flight.container.SeeAllFlightsFormActivity
import com.teldano.android.instant_options.flight.date.FlightCalendarActivity
import com.teldano.android.instant_options.flight.fare_selection.SelectFareActivity
import com.teldano.android.instant_options.flight.filters.FlightFilterFragment
import com.teldano.android.instant_options.flight.flight_selection.inbound.DisplayInboundActivity
import com.teldano.android.instant_options.flight.flight_selection.outbound.DisplayOutboundActivity
import com.teldano.android.instant_options.flight.search.SearchFlightActivity
import com.teldano.android.instant_options.flight.traveler.FlightTravelerSearchActivity
import com.teldano.android.instant_options.hotels.ANNA
import com.teldano.android.instant_options.hotels.comesOnScreen
import com.teldano.android.instant_options.hotels.daysAhead
import com.teldano.android.instant_options.hotels.field
import com.teldano.android.instant_options.hotels.openChat
import com.teldano.android.instant_options.hotels.row
import com.teldano.android.instant_options.hotels.start
import com.teldano.android.instant_options.travelers.TravelersAdapter
import com.teldano.android.nextStartedActivity
import com.teldano.android.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.Date

@RunWith(AppTestRunner::class)
class ExpressFlightTest {
    @get:Rule
    val rule = BackendRule()
    private val backend get() = rule.backend

    /** From the chat's express button: a round trip from Berlin to Munich, out on [outbound] and back on [back], for Anna (and [colleague]). */
    private fun searchRoundTrip(outbound: Date, back: Date, colleague: String? = null): DisplayOutboundActivity {
        backend.openChat(ANNA).findViewById<View>(R.id.instant_option_flight).performClick()
        val form = start(SeeAllFlightsFormActivity::class.java)
        form.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        form.chooseAirport(R.id.departure_airport, "Berl", "BER")
        form.chooseAirport(R.id.arrival_airport, "muni", "MUC")
        colleague?.let { name ->
            // The colleague joins through the traveller search; its back arrow hands the choice to the form.
            form.findViewById<View>(R.id.add_traveler).performClick()
            val request = nextStartedActivity()!!
            val search = Robolectric.buildActivity(FlightTravelerSearchActivity::class.java, request).setup().get()
            search.findViewById<EditText>(R.id.edit_text_search_traveler).apply { assertTrue(comesOnScreen()) }.setText(name.take(5))
            val found = search.findViewById<RecyclerView>(R.id.traveler_recycler_view)
            runUntil { (found.adapter as TravelersAdapter).list.singleOrNull()?.takeIf { it.fullName == name } }!!
            found.row(0).findViewById<View>(R.id.remove_btn).performClick()
            search.findViewById<View>(R.id.traveler_back_arrow).apply { assertTrue(comesOnScreen()) }.performClick()
            shadowOf(form).receiveResult(request, Activity.RESULT_OK, shadowOf(search).resultIntent)
        }
        form.findViewById<View>(R.id.outbound_date_selector).performClick()
        val request = nextStartedActivity()!!
        val calendar = Robolectric.buildActivity(FlightCalendarActivity::class.java, request).setup().get()
        val picker = calendar.findViewById<CalendarPickerView>(R.id.flight_calendar_view)
        picker.selectDate(outbound)
        picker.selectDate(back)
        calendar.onDateSelected(back)
        calendar.findViewById<View>(R.id.calendar_continue).performClick()
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, shadowOf(calendar).resultIntent)
        val find = form.findViewById<View>(R.id.find_flights)
        runUntil { find.takeIf { it.isEnabled } }!!.performClick()
        return start(DisplayOutboundActivity::class.java)
    }

    /** Opens an airport search from [field], types [text] and picks the airport [code]. */
    private fun SeeAllFlightsFormActivity.chooseAirport(field: Int, text: String, code: String) {
        findViewById<View>(field).performClick()
        val request = nextStartedActivity()!!
        val search = Robolectric.buildActivity(SearchFlightActivity::class.java, request).setup().get()
        search.findViewById<EditText>(R.id.edit_text_search_flight).setText(text)
        rows(search.findViewById(R.id.flight_recycler_view)).first { it.findViewById<TextView>(R.id.text_flight_code).text == code }.performClick()
        shadowOf(this).receiveResult(request, Activity.RESULT_OK, shadowOf(search).resultIntent)
    }

    /** The rows of [list], once it has [count] (or, without, any). */
    private fun rows(list: RecyclerView, count: Int? = null): List<View> {
        val size = runUntil { list.adapter?.itemCount?.takeIf { if (count == null) it > 0 else it == count } }!!
        return (0 until size).map { list.row(it) }
    }

    /** The filter sheet that [filter] opens, on [screen]. */
    private fun openFilter(screen: FragmentActivity, filter: Int): View {
        screen.findViewById<View>(filter).performClick()
        return runUntil { (screen.supportFragmentManager.findFragmentByTag("filter_tag") as FlightFilterFragment?)?.view }!!
    }

    private fun departures(list: RecyclerView, count: Int) =
        rows(list, count).map { it.findViewById<TextView>(R.id.departure_time).text.toString() }

    @Test
    fun searchesAndFiltersFlightsThenAsksTheAgentWhenNoneFits() {
        val results = searchRoundTrip(daysAhead(20), daysAhead(22), "Clara Approver")
        val list = results.findViewById<RecyclerView>(R.id.flight_fare_recycler_view)
        assertEquals(listOf("07:00", "09:40", "12:10"), departures(list, 3))

        // Non-stop only drops the flight that changes in Frankfurt.
        openFilter(results, R.id.filter_stops).apply {
            findViewById<View>(R.id.non_stop_filter).performClick()
            findViewById<View>(R.id.apply).performClick()
        }
        assertEquals(listOf("07:00", "09:40"), departures(list, 2))

        // The airlines of the route, as the first search found them: Eurowings only.
        openFilter(results, R.id.filter_airlines).apply {
            assertEquals(listOf("Lufthansa", "Eurowings"), rows(findViewById(R.id.airline_list)).map { it.findViewById<CheckBox>(R.id.airline_checkbox).text.toString() })
            rows(findViewById(R.id.airline_list)).map { it.findViewById<CheckBox>(R.id.airline_checkbox) }.first { it.text == "Eurowings" }.performClick()
            findViewById<View>(R.id.apply).performClick()
        }
        assertEquals(listOf("09:40"), departures(list, 1))

        // No flight leaves in the evening: nothing found, so the request goes to the travel agent.
        openFilter(results, R.id.filter_time).apply {
            findViewById<View>(R.id.outbound_evening).performClick()
            findViewById<View>(R.id.apply).performClick()
        }
        val noResults = results.findViewById<View>(R.id.layout_no_results_found)
        runUntil { noResults.takeIf { it.visibility == View.VISIBLE } }
        noResults.findViewById<View>(R.id.send_as_chat_message).performClick()
        val message = runUntil { backend.state.chatMessages.lastOrNull()?.message?.takeIf { it.startsWith("Flights for Anna Traveller, Clara Approver:") } }!!
        assertTrue(message, message.contains("Berlin - Munich, ${day(20)}: no flights between 18:00 and 23:59; that day: 07:00 - 08:05, LH 2033, from 238.00 EUR"))
        assertTrue(message, message.contains("Munich - Berlin, ${day(22)}: 18:00 - 19:05, LH 2040, from 218.00 EUR"))
        assertTrue(runUntil { results.isFinishing.takeIf { it } } == true)
    }

    @Test
    fun booksTheCheapestFareStillFreeThereAndBackWithATokenizedCvc() {
        val results = searchRoundTrip(daysAhead(20), daysAhead(22))
        rows(results.findViewById(R.id.flight_fare_recycler_view), 3)[0].performClick()
        val inbound = start(DisplayInboundActivity::class.java)
        rows(inbound.findViewById(R.id.flight_fare_recycler_view)).first { it.findViewById<TextView?>(R.id.departure_time)?.text == "18:00" }.performClick()

        // The fares of both flights, cheapest first; a fare's price is checked again before it can be chosen. The light
        // fare's seats out are gone meanwhile: it shows its error and cannot be chosen, the classic fare can.
        val fares = start(SelectFareActivity::class.java)
        val list = fares.findViewById<RecyclerView>(R.id.fare_selection)
        fun fareRows() = rows(list).filter { it.findViewById<View?>(R.id.fare_name) != null }
        assertEquals(listOf("Economy light", "Economy classic", "Economy flex"), fareRows().map { it.findViewById<TextView>(R.id.fare_name).text.toString() })
        backend.state.flightBookings.add(JsonParser.parseString(
            """{"fareIds": ["LH2033/${day(20)}/0"], "passengers": [1, 2, 3, 4, 5, 6, 7, 8, 9]}"""))
        fareRows()[0].performClick()
        runUntil { fareRows()[0].findViewById<View>(R.id.error_loading_fare_view).takeIf { it.visibility == View.VISIBLE } }!!
        val proceed = fares.findViewById<View>(R.id.continue_button)
        assertEquals(false, proceed.isEnabled)
        fareRows()[1].performClick()
        runUntil { proceed.takeIf { it.isEnabled } }!!.performClick()

        val checkout = start(FlightCheckoutActivity::class.java)
        val form = checkout.findViewById<RecyclerView>(R.id.checkout_form)
        runUntil { form.adapter?.itemCount?.takeIf { it > 8 } }
        (form.field(R.id.cf_field_input) as EditText).setText("P-4711")
        (form.field(R.id.cvc) as EditText).setText("123")
        form.field(R.id.hotel_request).performClick()
        assertEquals(ChatActivity::class.java.name, nextStartedActivity()?.component?.className)

        val booking = backend.state.flightBookings.last().asJsonObject
        assertEquals(ANNA, booking.get("booker").asString)
        assertEquals(listOf("LH2033/${day(20)}/1", "LH2040/${day(22)}/1"), booking.getAsJsonArray("fareIds").map { it.asString })
        assertEquals("BOOKED", booking.get("status").asString)
        assertEquals("123", backend.state.cardTokens[booking.get("cvvToken").asString])
    }

    private fun day(days: Int) = java.time.LocalDate.now().plusDays(days.toLong()).toString()
}
