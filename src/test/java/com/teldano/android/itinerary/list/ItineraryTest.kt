/*
 * Walks a signed-in traveller from the chat's menu to the itinerary, then on through a trip's
 * timeline, a car booking's details and a train's legs. Each screen is built by Robolectric from
 * the intent that the previous click started, read back with nextStartedActivity. Views are found
 * by their text through the textView extension, which searches only shown views, so a hit means
 * the text is visible. A Maps activity registered for geo intents gives the directions button a
 * target for its view intent.
 */
package com.teldano.android.itinerary.list

import android.app.Activity
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.AppTestRunner
import com.teldano.android.BackendRule
import com.teldano.android.R
import com.teldano.android.chat.ChatActivity
import com.teldano.android.data.local.LocalDataSource
import com.teldano.android.itinerary.details.ItemDetailsActivity
import com.teldano.android.itinerary.legs.TrainLegsActivity
import com.teldano.android.itinerary.timeline.TimelineActivity
import com.teldano.android.nextStartedActivity
import com.teldano.android.runUntil
import com.teldano.android.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class ItineraryTest {
    @get:Rule
    val rule = BackendRule()
    private val backend get() = rule.backend

    @Test
    fun upcomingTripOpensItsTimelineABookingsDetailsAndTheTrainsLegs() {
        backend.signIn("anna.traveller@example.com")
        installMapsApp()
        val chat = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
        // Waits until the chat has stored the account. blockingGet throws while none is stored,
        // and runCatching turns that into null so runUntil keeps waiting.
        runUntil { runCatching { LocalDataSource.getInstance().getLocalAccountDetails().blockingGet() }.getOrNull() }
        shadowOf(chat).clickMenuItem(R.id.itinerary)
        // clickMenuItem records the itinerary's intent, and the activity is built from that
        // intent.
        val itinerary = Robolectric.buildActivity(ItineraryActivity::class.java, nextStartedActivity()).setup().get()

        // The upcoming tab: the trip under way first, then the coming ones; another traveller's trip is not there.
        val current = runUntil { itinerary.textView("Berlin customer visit") }!!
        assertNotNull(itinerary.textView("Zurich conference"))
        assertNotNull(itinerary.textView("Vienna sales meeting"))
        assertEquals(null, itinerary.textView("Frankfurt board meeting"))
        // The next-event label names the current trip's first coming event, the car pick-up that
        // is also opened below.
        assertEquals("Next: Car pick-up in Berlin", itinerary.findViewById<TextView>(R.id.nextEventLabel).text.toString())

        (current.parent as View).performClick()
        // The clicked row is the parent of the trip name, and its intent must target
        // TimelineActivity.
        val timelineIntent = nextStartedActivity()!!
        assertEquals(TimelineActivity::class.java.name, timelineIntent.component?.className)
        val timeline = Robolectric.buildActivity(TimelineActivity::class.java, timelineIntent).setup().get()
        runUntil { timeline.textView("Car pick-up in Berlin") }!!.performClick()

        val car = Robolectric.buildActivity(ItemDetailsActivity::class.java, nextStartedActivity()).setup().get()
        assertEquals(car.getString(R.string.car_details), car.findViewById<TextView>(R.id.tripDetailHeader).text.toString())
        assertNotNull(runUntil { car.textView("CAR-5520") })
        // Copying puts the reference into the clipboard as the first clip item and shows a toast.
        car.findViewById<View>(R.id.copy_reference_button).performClick()
        val clipboard = car.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("CAR-5520", clipboard.primaryClip?.getItemAt(0)?.text.toString())
        assertEquals(car.getString(R.string.booking_reference_copied), ShadowToast.getTextOfLatestToast())
        car.findViewById<View>(R.id.directions_button).performClick()
        val navigation = nextStartedActivity()!!
        assertEquals(Intent.ACTION_VIEW, navigation.action)
        // Directions start ACTION_VIEW with a geo query of the car pick-up address, which resolves
        // through the Maps activity registered for geo.
        assertEquals("geo:0,0?q=Alexanderplatz, 7, Berlin", navigation.data.toString())

        timeline.textView("Berlin Hbf – München Hbf")!!.performClick()
        val train = Robolectric.buildActivity(ItemDetailsActivity::class.java, nextStartedActivity()).setup().get()
        // The see-changes link appears once the train's details load, and it opens
        // TrainLegsActivity.
        runUntil { train.textView(train.getString(R.string.see_changes)) }!!.performClick()
        val legs = Robolectric.buildActivity(TrainLegsActivity::class.java, nextStartedActivity()).setup().get()
        val changes = legs.findViewById<RecyclerView>(R.id.train_changes)
        // The walk between platforms is no train leg: two legs, changing at Erfurt after 25 minutes.
        assertEquals(2, changes.adapter?.itemCount)
        assertNotNull(runUntil { legs.textView("München Hbf") })
        // 25min is the change time at Erfurt, shown between the two legs.
        assertNotNull(legs.textView("25min"))
    }

    private fun installMapsApp() {
        val maps = ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(maps)
            addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("geo")
            })
        }
    }
}

/** The shown TextView whose text is [text], or null. */
fun Activity.textView(text: String): TextView? = window.decorView.textView(text)

/**
 * A depth-first search that returns the first match in child order. A view that is not shown,
 * because it or an ancestor is hidden or it is not attached, ends the search in its branch, so
 * hidden text never matches.
 */
private fun View.textView(text: String): TextView? = when {
    !isShown -> null
    this is TextView && this.text.toString() == text -> this
    this is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).textView(text) }.firstOrNull()
    else -> null
}
