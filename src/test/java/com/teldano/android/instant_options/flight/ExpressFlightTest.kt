package com.teldano.android.instant_options.flight

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.util.Date

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExpressFlightTest {
    @get:Rule
    val rule = BackendRule()
    private val backend get() = rule.backend

    /** From the chat's express button: a round trip from Berlin to Munich, out on [outbound] and back on [back], for Anna (and [colleague]). */
    private fun searchRoundTrip(outbound: Date, back: Date, colleague: String? = null): DisplayOutboundActivity {
        backend.openChat(ANNA).findViewById<View>(R.id.instant_option_flight).performClick()
        val form = start(SeeAllFlightsFormActivity::class.java)
        form.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        // The form's fields each show on their own. (Under Robolectric the airport search's shared-element transition
        // never comes back and leaves the form hidden, so they are checked before it.)
        for (field in listOf(R.id.departure_airport, R.id.arrival_airport, R.id.outbound_date_selector, R.id.add_traveler, R.id.find_flights)) {
            assertNotNull(onScreen { form.findViewById(field) })
        }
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
        tap { calendar.findViewById(R.id.calendar_continue) }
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
        tap { rows(search.findViewById(R.id.flight_recycler_view)).first { it.findViewById<TextView>(R.id.text_flight_code).text == code } }
        shadowOf(this).receiveResult(request, Activity.RESULT_OK, shadowOf(search).resultIntent)
    }

    /** The view that [find] gives, once it shows on screen scrolled to as a user does: not piled up with others or covered. */
    private fun onScreen(find: () -> View?) = runUntil { find()?.takeIf { it.comesOnScreen() } }

    private fun tap(find: () -> View?) = onScreen(find)!!.performClick()

    /** The rows of [list], once it has [count] (or, without, any). */
    private fun rows(list: RecyclerView, count: Int? = null): List<View> {
        val size = runUntil { list.adapter?.itemCount?.takeIf { if (count == null) it > 0 else it == count } }!!
        return (0 until size).map { list.row(it) }
    }

    /** The filter sheet that [filter] opens, on [screen]. */
    private fun openFilter(screen: FragmentActivity, filter: Int): View {
        tap { screen.findViewById(filter) }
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
            tap { findViewById(R.id.non_stop_filter) }
            tap { findViewById(R.id.apply) }
        }
        assertEquals(listOf("07:00", "09:40"), departures(list, 2))

        // The airlines of the route, as the first search found them: Eurowings only.
        openFilter(results, R.id.filter_airlines).apply {
            assertEquals(listOf("Lufthansa", "Eurowings"), rows(findViewById(R.id.airline_list)).map { it.findViewById<CheckBox>(R.id.airline_checkbox).text.toString() })
            tap { rows(findViewById(R.id.airline_list)).map { it.findViewById<CheckBox>(R.id.airline_checkbox) }.first { it.text == "Eurowings" } }
            tap { findViewById(R.id.apply) }
        }
        assertEquals(listOf("09:40"), departures(list, 1))

        // No flight leaves in the evening: nothing found, so the request goes to the travel agent.
        openFilter(results, R.id.filter_time).apply {
            tap { findViewById(R.id.outbound_evening) }
            tap { findViewById(R.id.apply) }
        }
        val noResults = results.findViewById<View>(R.id.layout_no_results_found)
        runUntil { noResults.takeIf { it.visibility == View.VISIBLE } }
        tap { noResults.findViewById(R.id.send_as_chat_message) }
        val message = runUntil { backend.state.chatMessages.lastOrNull()?.message?.takeIf { it.startsWith("Flights for Anna Traveller, Clara Approver:") } }!!
        assertTrue(message, message.contains("Berlin - Munich, ${day(20)}: no flights between 18:00 and 23:59; that day: 07:00 - 08:05, LH 2033, from 238.00 EUR"))
        assertTrue(message, message.contains("Munich - Berlin, ${day(22)}: 18:00 - 19:05, LH 2040, from 218.00 EUR"))
        assertTrue(runUntil { results.isFinishing.takeIf { it } } == true)
    }

    @Test
    fun booksTheCheapestFareStillFreeThereAndBackWithATokenizedCvc() {
        val results = searchRoundTrip(daysAhead(20), daysAhead(22))
        val outbound = results.findViewById<RecyclerView>(R.id.flight_fare_recycler_view)
        rows(outbound, 3)
        tap { outbound.row(0) }
        val inbound = start(DisplayInboundActivity::class.java).findViewById<RecyclerView>(R.id.flight_fare_recycler_view)
        val back = rows(inbound).indices.first { inbound.row(it).findViewById<TextView?>(R.id.departure_time)?.text == "18:00" }
        tap { inbound.row(back) }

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
        // A check that the server fails shows the error too, and a tap on it checks the fare again.
        val searches = synchronized(backend.state) { HashMap(backend.state.flightSearches).also { backend.state.flightSearches.clear() } }
        fareRows()[1].performClick()
        val failed = runUntil { fareRows()[1].findViewById<View>(R.id.error_loading_fare_view).takeIf { it.visibility == View.VISIBLE } }!!
        assertEquals(false, proceed.isEnabled)
        synchronized(backend.state) { backend.state.flightSearches.putAll(searches) }
        failed.performClick()
        tap { proceed.takeIf { it.isEnabled } }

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

    @Test
    fun findFlightsAndTheCalendarsContinueWaitForWhatTheyNeed() {
        backend.openChat(ANNA).findViewById<View>(R.id.instant_option_flight).performClick()
        val form = start(SeeAllFlightsFormActivity::class.java)
        // On the empty form "Find flights" is off: a tap does nothing (the search needs both airports and a day).
        val find = form.findViewById<View>(R.id.find_flights)
        assertFalse(find.isEnabled)
        find.press()
        // The calendar's "Continue" waits for a day.
        form.findViewById<View>(R.id.outbound_date_selector).performClick()
        val calendar = Robolectric.buildActivity(FlightCalendarActivity::class.java, nextStartedActivity()!!).setup().get()
        calendar.findViewById<View>(R.id.calendar_continue).press()
        assertFalse(calendar.isFinishing)
        calendar.findViewById<CalendarPickerView>(R.id.flight_calendar_view).selectDate(daysAhead(20))
        calendar.onDateSelected(daysAhead(20))
        calendar.findViewById<View>(R.id.calendar_continue).press()
        assertTrue(calendar.isFinishing)
    }

    /** Presses the view with a finger: a disabled view takes the touch without a click. */
    private fun View.press() {
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) dispatchTouchEvent(MotionEvent.obtain(0, 0, action, width / 2f, height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun day(days: Int) = java.time.LocalDate.now().plusDays(days.toLong()).toString()
}
