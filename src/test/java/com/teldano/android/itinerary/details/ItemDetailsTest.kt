/*
 * Checks TimelineActivity and ItemDetailsActivity for Anna's trip "Berlin customer visit" against
 * the test backend. Before each test, the account details fetched through the repository are
 * stored in LocalDataSource. A test opens the timeline with the trip taken from the repository's
 * upcoming list, clicks a row, and builds the details activity from the intent Robolectric
 * recorded, since Robolectric records started activities instead of launching them. Navigation is
 * tested by registering a Maps activity for a URI scheme in the shadow package manager and then
 * reading the next started intent.
 */
package com.teldano.android.itinerary.details

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.teldano.android.AppTestRunner
import com.teldano.android.BackendRule
import com.teldano.android.R
import com.teldano.android.data.Injection
import com.teldano.android.data.local.LocalDataSource
import com.teldano.android.itinerary.list.textView
import com.teldano.android.itinerary.timeline.TimelineActivity
import com.teldano.android.nextStartedActivity
import com.teldano.android.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import io.reactivex.schedulers.Schedulers
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** A trip's timeline and its bookings' details by kind: flight, hotel, and the way to a navigation app. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class ItemDetailsTest {
    @get:Rule
    val rule = BackendRule("anna.traveller@example.com")
    private val backend get() = rule.backend

    /**
     * blockingAwait makes each test start only after the store has finished, and the io scheduler
     * keeps the write itself off the test thread.
     */
    @Before
    fun start() {
        // The details read the traveller from the account the app stored, as after the start.
        LocalDataSource.getInstance().storeAccountDetails(Injection.provideRepository().getAccountDetails().blockingGet())
            .subscribeOn(Schedulers.io()).blockingAwait()
    }

    @Test
    fun flightDetailsShowTheTravellersSeatCheckInAndLuggage() {
        val timeline = openTimeline("Berlin customer visit")
        timeline.textView("Munich – Berlin")!!.performClick()
        // nextStartedActivity gives the intent the click started; only building the activity from
        // it shows the details.
        val flight = Robolectric.buildActivity(ItemDetailsActivity::class.java, nextStartedActivity()).setup().get()

        assertEquals(flight.getString(R.string.flight_details), flight.findViewById<TextView>(R.id.tripDetailHeader).text.toString())
        // The reference appears only once the details have loaded, so it is awaited; the remaining
        // fields are read right after it.
        assertNotNull(runUntil { flight.textView("FLT-7K2Q9M") })
        assertEquals("Lufthansa LH1930", flight.findViewById<TextView>(R.id.flight_name_and_number).text.toString())
        assertEquals("12A", flight.findViewById<TextView>(R.id.seat_label).text.toString())
        assertEquals(flight.getString(R.string.check_in_by_voya), flight.findViewById<TextView>(R.id.check_in_by_label).text.toString())
        assertEquals(flight.getString(R.string.done), flight.findViewById<TextView>(R.id.book_status_label2).text.toString())
        assertEquals(flight.getString(R.string.one_bag), flight.findViewById<TextView>(R.id.check_in_bag_label).text.toString())
    }

    @Test
    fun hotelDetailsCopyTheReferenceAndOpenTheAddressInTheNavigationApp() {
        // Registers only the geo scheme, so the address button's view intent has a handler in this
        // test.
        installMapsApp("geo")
        val timeline = openTimeline("Berlin customer visit")
        timeline.textView("Hotel Spreeblick")!!.performClick()
        val hotel = Robolectric.buildActivity(ItemDetailsActivity::class.java, nextStartedActivity()).setup().get()

        assertNotNull(runUntil { hotel.textView("HTL-4821") })
        assertNotNull(hotel.textView(hotel.getString(R.string.breakfast_included)))
        hotel.findViewById<View>(R.id.copyReferenceButton).performClick()
        assertEquals(hotel.getString(R.string.booking_reference_copied), ShadowToast.getTextOfLatestToast())
        hotel.findViewById<View>(R.id.address_container).findViewById<View>(R.id.ctaButton).performClick()
        // The address button starts a geo intent with 0,0 as the position and the street as the
        // query.
        assertEquals("geo:0,0?q=Uferstraße 12", nextStartedActivity()?.data.toString())
    }

    @Test
    fun theTimelineLeadsToTheHotelOnlyThroughAMapsApp() {
        val timeline = openTimeline("Berlin customer visit")
        // Check-in has passed, so only the check-out row still shows the address.
        val address = runUntil { timeline.textView("Uferstraße 12") }!!
        // The go button is looked up in the address text's parent, so it is the button beside this
        // address.
        val go = (address.parent as View).findViewById<View>(R.id.ctaButton)

        go.performClick()
        // With no app for google.navigation, the click shows a toast instead of starting anything.
        // The same click works once such a handler is registered.
        assertEquals(timeline.getString(R.string.toast_error_google_maps), ShadowToast.getTextOfLatestToast())
        installMapsApp("google.navigation")
        go.performClick()
        assertEquals("google.navigation:q=52.5096,13.4340", nextStartedActivity()?.data.toString())
    }

    /** The trip's timeline, opened with the trip the backend listed as the trip list opens it. */
    private fun openTimeline(name: String): TimelineActivity {
        // blockingGet runs the repository call against the test backend on the test thread; first
        // throws if page 0 holds no trip with that name.
        val trip = Injection.provideRepository().getUpcomingTrips(0).blockingGet().trips.first { it.tripName == name }
        val extras = Bundle().apply { putSerializable(TimelineActivity.BUNDLE_TRIP_DETAILS, trip) }
        val intent = Intent(RuntimeEnvironment.getApplication(), TimelineActivity::class.java).putExtras(extras)
        // The lambda never yields a value, so this call only gives queued work time to run before
        // the timeline is returned.
        return Robolectric.buildActivity(TimelineActivity::class.java, intent).setup().get().also { runUntil(1) { null } }
    }

    private fun installMapsApp(scheme: String) {
        val maps = ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(maps)
            // The filter matches ACTION_VIEW with the DEFAULT category and the given scheme, which
            // an implicit view intent needs in order to resolve to this activity.
            addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme(scheme)
            })
        }
    }
}
