package com.teldano.android.instant_options.hotels

import android.app.Activity
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.squareup.timessquare.CalendarPickerView
import com.teldano.android.R
import com.teldano.android.chat.ChatActivity
import com.teldano.android.data.local.LocalDataSource
import com.teldano.android.instant_options.hotels.hotel_container.InstantHotelActivity
import com.teldano.android.instant_options.hotels.results.HotelResultAdapter
import com.teldano.android.isOnScreen
import com.teldano.android.nextStartedActivity
import com.teldano.android.runUntil
import com.teldano.android.signIn
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import java.util.Calendar
import java.util.Date

// Steps through the express hotel screens as a user does, for the tests of this package; the chat, the
// travellers step and the generic steps serve the express train tests too.

const val ANNA = "anna.traveller@example.com"

/** Signs [login] in, opens the chat and starts the express hotel wizard from its express-options button. */
fun Backend.openExpressHotel(login: String = ANNA): InstantHotelActivity {
    openChat(login).findViewById<View>(R.id.instant_option_hotel).performClick()
    return start(InstantHotelActivity::class.java)
}

/** Signs [login] in and opens the chat, once it has stored the account details that the express wizards read from the device. */
fun Backend.openChat(login: String = ANNA): ChatActivity {
    signIn(login)
    val chat = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
    // The chat stores the account details that the wizard reads from the device.
    assertNotNull(runUntil {
        try {
            LocalDataSource.getInstance().getLocalAccountDetails().subscribeOn(Schedulers.io()).blockingGet()
        } catch (e: RuntimeException) {
            null
        }
    })
    return chat
}

/** Builds the next activity the app starts, which must be of [type], with the intent the app made. */
fun <T : Activity> start(type: Class<T>): T {
    val intent: Intent? = nextStartedActivity()
    assertEquals(type.name, intent?.component?.className)
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** The row of [list] at [position], once it is laid out. */
fun RecyclerView.row(position: Int): View {
    scrollToPosition(position)
    return runUntil { findViewHolderForAdapterPosition(position)?.itemView }!!
}

/**
 * Whether the view comes on screen (isOnScreen) once its scrolling parents have brought it into view, as a user scrolls to
 * it, and a slide (a pager's page) or the next layout has ended: the window is drawn as a screen does each frame, which
 * moves a slide on.
 */
fun View.comesOnScreen(): Boolean = runUntil(10) {
    rootView.draw(Canvas())
    requestRectangleOnScreen(Rect(0, 0, width, height), true)
    true.takeIf { isOnScreen() }
} ?: false

/** The checkout form's view [id], from the first row that holds one, checked to be on screen once scrolled to. */
fun RecyclerView.field(id: Int): View {
    val position = (0 until adapter!!.itemCount).first { row(it).findViewById<View?>(id) != null }
    return row(position).findViewById<View>(id).also { assertTrue(resources.getResourceEntryName(id), it.comesOnScreen()) }
}

/** Types [text] into the destination search and picks the suggestion whose text starts with [pick]. */
fun InstantHotelActivity.chooseDestination(text: String, pick: String) {
    findViewById<EditText>(R.id.edit_text_search_hotel).setText(text)
    val list = findViewById<RecyclerView>(R.id.list_of_hotels)
    val position = runUntil {
        val count = list.adapter?.itemCount ?: 0
        (0 until count).firstOrNull { (list.row(it) as TextView).text.startsWith(pick) }
    }!!
    list.row(position).performClick()
}

/** A day [days] from today. */
fun daysAhead(days: Int): Date = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, days) }.time

/** Selects the stay on the calendar and confirms it. */
fun InstantHotelActivity.chooseDates(checkIn: Date, checkOut: Date) {
    val calendar = findViewById<CalendarPickerView>(R.id.calendar_view)
    calendar.selectDate(checkIn)
    calendar.selectDate(checkOut)
    findViewById<View>(R.id.select_dates_button).performClick()
}

/** The hotels the results page lists, in order. */
fun InstantHotelActivity.resultNames(): List<String?> =
    (findViewById<RecyclerView>(R.id.hotel_results).adapter as HotelResultAdapter).list.map { it.hotel.name }

/** The travellers' step of an express wizard: confirms the selection, which starts with the signed-in user. */
fun Activity.confirmTravellers() {
    val list = findViewById<RecyclerView>(R.id.selected_travelers_list)
    runUntil { list.adapter?.itemCount?.takeIf { it > 0 } }
    findViewById<View>(R.id.confirmTravelerSelection).performClick()
}

/** Runs the wizard for [destination] (a place) from [checkIn] to [checkOut] for the signed-in user alone; the results page then shows. */
fun InstantHotelActivity.searchAlone(destination: String, checkIn: Date, checkOut: Date) {
    chooseDestination(destination, destination)
    chooseDates(checkIn, checkOut)
    confirmTravellers()
    findViewById<View>(R.id.request_hotel).performClick()
}
