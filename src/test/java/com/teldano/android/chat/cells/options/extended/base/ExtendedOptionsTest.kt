/*
 * Opens the first hotel widget and follows it from the option page to the guest screen. The
 * toolbar, the hotel name and the approver must appear, and the action button must read "Select".
 * Tapping the guest view must start GuestInformationActivity, listing both travellers in order.
 * The guest screen's intent is taken from the application's queue of started activities and built
 * by hand, because Robolectric only records the start.
 */
package com.teldano.android.chat.cells.options.extended.base

import android.view.View
import android.widget.TextView
import com.teldano.android.AppTestRunner
import com.teldano.android.BackendRule
import com.teldano.android.R
import com.teldano.android.details.guest_screen.GuestInformationActivity
import com.teldano.android.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** Opening a chat option widget's full details: the option page, its approvers and its travellers. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class ExtendedOptionsTest {
    @get:Rule
    val rule = BackendRule()
    private val backend get() = rule.backend

    @Test
    fun hotelWidgetShowsTheOptionItsApproversAndItsTravellers() {
        val options = backend.openWidget("widget-hotel-601")
        val screen = options.window.decorView

        // Each check polls with runUntil, since the page's content can arrive after the activity
        // has been set up.
        assertNotNull(runUntil { true.takeIf { options.findViewById<TextView>(R.id.toolbarHeader).text == "Option 1" } })
        assertNotNull(runUntil { true.takeIf { "Hotel Spreeblick" in texts(screen) } })
        // The approvers the backend finds for the travellers (Anna and a colleague): the company's approver.
        assertNotNull(runUntil { true.takeIf { "Clara Approver" in texts(screen) } })
        assertEquals("Select", options.findViewById<TextView>(R.id.btn).text.toString())

        screen.findViewById<View>(R.id.guest_view).performClick()
        // The click only records the intent: startedActivity pulls it from the queue, skipping
        // other started activities.
        val intent = runUntil { startedActivity(GuestInformationActivity::class.java) }!!
        val guests = Robolectric.buildActivity(GuestInformationActivity::class.java, intent).setup().get()
        assertEquals("Guest information", guests.findViewById<TextView>(R.id.text_guest_title).text.toString())
        // texts walks the recycler depth first, so the names come in list order, and the list must
        // hold no other TextViews.
        assertEquals(listOf("Anna Traveller", "Max Colleague"), texts(guests.findViewById(R.id.guest_recycler_view)))
    }
}
