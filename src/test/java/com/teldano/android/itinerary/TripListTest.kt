/*
 * Drives ItineraryActivity's two tabs under Robolectric against the test backend that BackendRule
 * provides. Each test signs a user in, may add trips to the backend's state, opens the activity
 * and takes the tab's fragment once its view exists. The assertions read the screen, not the app's
 * data: trip names come from the list's rows in screen order, and the error view's title stands
 * for both empty lists and failures. Loading is asynchronous, so each check is wrapped in runUntil
 * with a lambda that yields null until the expected state is reached.
 */
package com.teldano.android.itinerary

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.android.material.tabs.TabLayout
import com.teldano.android.AppTestRunner
import com.teldano.android.BackendRule
import com.teldano.android.R
import com.teldano.android.itinerary.list.ItineraryActivity
import com.teldano.android.itinerary.past.PreviousTripsFragment
import com.teldano.android.itinerary.upcoming.CurrentTripsFragment
import com.teldano.android.runUntil
import com.teldano.android.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.time.LocalDate

/** The trip lists of ItineraryActivity: order, empty lists, server errors and paging. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class TripListTest {
    @get:Rule
    val rule = BackendRule()
    /**
     * A getter rather than a stored value, so each use reads whatever backend the rule holds for
     * the running test.
     */
    private val backend get() = rule.backend

    @Test
    fun pastTabListsTheFinishedTripsLatestFirst() {
        backend.signIn("anna.traveller@example.com")
        val itinerary = openItinerary()
        // Index 1 selects the second tab, the past trips; the !! fails the test if that tab does
        // not exist.
        itinerary.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        val past = itinerary.page<PreviousTripsFragment>()

        // takeIf keeps the lambda yielding null until both seeded finished trips are rows, so the
        // comparison waits for the load instead of reading a half-filled list.
        assertEquals(listOf("Paris client workshop", "Hamburg workshop"), runUntil { past.tripNames().takeIf { it.size == 2 } })
    }

    @Test
    fun withoutTripsBothTabsSayThereAreNone() {
        backend.signIn("ben.newhire@example.com")
        val itinerary = openItinerary()

        val upcoming = itinerary.page<CurrentTripsFragment>()
        // With no trips, the error view serves as the empty state: it shows the tab's title string
        // and keeps the retry button gone, unlike after a failure.
        assertEquals(itinerary.getString(R.string.upcoming_trips_title), runUntil { upcoming.shownError() })
        assertEquals(View.GONE, upcoming.requireView().findViewById<View>(R.id.retry).visibility)
        assertEquals(itinerary.getString(R.string.past_trips_title), runUntil { itinerary.page<PreviousTripsFragment>().shownError() })
    }

    @Test
    fun aServerErrorOffersARetryThatLoadsTheTrips() {
        backend.signIn("anna.traveller@example.com")
        // The start "not a date" goes into the server's answer for the upcoming list, which the
        // test expects to end in the generic error with a retry.
        val broken = trip("trip-broken", "Broken trip", "not a date")
        backend.state.trips.add(broken)
        val itinerary = openItinerary()
        val upcoming = itinerary.page<CurrentTripsFragment>()

        assertEquals(itinerary.getString(R.string.oops), runUntil { upcoming.shownError() })
        val retry = upcoming.requireView().findViewById<TextView>(R.id.retry)
        assertEquals(View.VISIBLE, retry.visibility)

        // The removal holds the state's lock because the backend answers the app's requests while
        // the activity is open. After it, the retry should load the remaining trips and hide the
        // error view.
        synchronized(backend.state) { backend.state.trips.remove(broken) }
        retry.performClick()
        assertEquals("Berlin customer visit", runUntil { upcoming.tripNames().firstOrNull() })
        assertEquals(View.GONE, upcoming.requireView().findViewById<View>(R.id.error_view).visibility)
    }

    @Test
    fun loadMoreFetchesTheNextPageUntilTheLastTrip() {
        backend.signIn("anna.traveller@example.com")
        // With the two seeded ones, 13 finished trips: a first page of 10, then the last 3.
        (1..11).forEach { backend.state.trips.add(trip("trip-old-$it", "Old trip $it", LocalDate.now().minusYears(5).plusDays(it.toLong()).toString())) }
        // Trip i is dated five years ago plus i days, so Old trip 1 is the oldest of all. With the
        // latest trips first, it becomes the last row after both pages.
        val itinerary = openItinerary()
        itinerary.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        val past = itinerary.page<PreviousTripsFragment>()

        // At first, only the first page of 10 trips is shown.
        assertEquals(10, runUntil { past.tripNames().size.takeIf { it == 10 } })
        val list = past.requireView().findViewById<RecyclerView>(R.id.itineraryList)
        // The adapter holds 11 items for 10 trips; the extra one is the row with load_more,
        // clicked below. After the last page the count matches the 13 trips.
        assertEquals(11, list.adapter?.itemCount)
        runUntil { past.requireView().findViewById<View>(R.id.load_more) }!!.performClick()

        assertEquals(13, runUntil { past.tripNames().size.takeIf { it == 13 } })
        assertEquals(13, list.adapter?.itemCount)
        assertEquals("Old trip 1", past.tripNames().last())
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so its views and
     * fragments exist when it is returned.
     */
    private fun openItinerary(): ItineraryActivity =
        Robolectric.buildActivity(ItineraryActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ItineraryActivity::class.java)).setup().get()

    /**
     * Yields the first fragment of type T only once it has a view, because tripNames and
     * shownError call requireView; the !! fails the test on a null result.
     */
    private inline fun <reified T : Fragment> ItineraryActivity.page(): T =
        runUntil { supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.takeIf { it.view != null } }!!

    /** The trip names the list shows, top to bottom (the current trip's card included). */
    private fun Fragment.tripNames(): List<String> {
        val list = requireView().findViewById<RecyclerView>(R.id.itineraryList)
        // Children are sorted by top because a RecyclerView's child order need not follow screen
        // order. Rows with neither label, such as the load-more row, are dropped by mapNotNull.
        return (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { it.top }.mapNotNull { row ->
            (row.findViewById<TextView?>(R.id.tripToLabel) ?: row.findViewById<TextView?>(R.id.upcomingTripLabel))?.text?.toString()
        }
    }

    /** The title the error view shows, or null while it is hidden. */
    private fun Fragment.shownError(): String? {
        val error = requireView().findViewById<View>(R.id.error_view)
        // Returning null while the view is not VISIBLE lets runUntil keep waiting until an error
        // or empty state is actually shown.
        return if (error.visibility == View.VISIBLE) error.findViewById<TextView>(R.id.error_title).text.toString() else null
    }

    /** A one-night hotel trip of Anna's from [day] (yyyy-MM-dd) in the app's JSON. */
    private fun trip(id: String, name: String, day: String): JsonObject = JsonParser.parseString("""
        {"id": "$id", "name": "$name", "interval": {"start": "${day}T15:00:00", "stop": "${day}T23:00:00"},
          "options": [{"reference": "HTL-$id", "travelOption": {"type": "hotel", "id": 9${id.hashCode() and 0xffff}, "title": "Hotel $name"},
            "travellers": [{"userId": 1, "name": "Anna Traveller", "reservedSeats": []}]}],
          "calendarEvents": []}
    """).asJsonObject
}
