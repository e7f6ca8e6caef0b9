/*
 * Drives the approval details screen in Robolectric against the backend of BackendRule, and checks
 * both the screens and the task JSON that backend keeps in state.approvals. Robolectric only
 * records started activities, so the tests do the launching themselves. A test opens the pending
 * list, clicks a row, takes the recorded intent with started(), and builds the next activity from
 * that intent. Decisions are read back from each task's approvalInfo.status. A return to the
 * single-task list is played by handing the recorded intent to the list's controller with
 * newIntent.
 */
package com.teldano.android.approvals

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.teldano.android.AppTestRunner
import com.teldano.android.BackendRule
import com.teldano.android.R
import com.teldano.android.approvals.details.ApprovalDetailsActivity
import com.teldano.android.approvals.list.ApprovalListActivity
import com.teldano.android.approvals.list.pending.ApprovalListFragment
import com.teldano.android.approvals.reject.RejectOptionActivity
import com.teldano.android.data.models.InstantOptions
import com.teldano.android.details.guest_screen.GuestInformationActivity
import com.teldano.android.isOnScreen
import com.teldano.android.runUntil
import com.teldano.android.utils.TimeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.util.Date

/** One approval request: its details, approve, decline with a reason, its option's full details, and the request opened by id. */
@RunWith(AppTestRunner::class)
class ApprovalDetailsTest {
    /**
     * The rule is created anew for each test; the tests reach its backend only through the getter
     * below.
     */
    @get:Rule
    val rule = BackendRule("clara.approver@example.com")
    private val backend get() = rule.backend
    /**
     * Assigned by openDetails and by the history test; it must be set before a test calls
     * list.newIntent.
     */
    private lateinit var list: ActivityController<ApprovalListActivity>

    @Test
    fun approvingFromTheListDecidesTheTaskAndMarksItsRow() {
        val details = openDetails("Hotel in Berlin, 2 nights")
        // Finding the hotel option by scrolling also proves that the details list has loaded.
        scrolledTo(details.findViewById(R.id.approval_details), "Hotel Spreeblick")
        // The request was sent days ago, and shows its day (a time ahead would show negative minutes).
        val sent = (scrolledTo(details.findViewById(R.id.approval_details), "Example Consulting GmbH").parent as View).findViewById<TextView>(R.id.text_request_sent).text.toString()
        // Only the first line of the sent text is parsed. runCatching turns a parse error, or the
        // null that `!!` rejects, into false, and the assertion message shows the text.
        assertTrue(sent, runCatching { TimeUtils.approvalTime.parse(sent.lines()[0])!!.before(Date()) }.getOrDefault(false))

        details.findViewById<View>(R.id.approve).performClick()
        // Approving starts the list again. started() waits for that start and drops any other
        // start recorded before it.
        val back = started(ApprovalListActivity::class.java)
        // The assertion reads the backend state, not the screen: openDetails opened task 9001
        // through its Berlin row.
        assertEquals("APPROVED", status(9001))
        assertTrue(details.isFinishing)

        // The list is single-task: the intent comes back to it, and its row turns into the approved banner.
        list.newIntent(back)
        // The pending page is looked up by its class among the list's fragments.
        val pending = fragment(list.get(), ApprovalListFragment::class.java).requireView()
        assertNotNull(runUntil { findText(pending, list.get().getString(R.string.hotel_request_approved)) })
        // The test expects the banner to go away again together with the row, so the block yields
        // null while either text is still shown.
        assertNotNull(runUntil { true.takeIf { "Hotel in Berlin, 2 nights" !in texts(pending) && list.get().getString(R.string.hotel_request_approved) !in texts(pending) } })
    }

    @Test
    fun decliningSendsTheReasonAndTheListShowsTheDecision() {
        val details = openDetails("Hotel in Berlin, 2 nights")
        // Declining is only possible once the loaded details have made the button visible.
        runUntil { details.findViewById<View>(R.id.decline).takeIf { it.visibility == View.VISIBLE } }
        details.findViewById<View>(R.id.decline).performClick()
        val rejectIntent = started(RejectOptionActivity::class.java)
        // The reject screen is built from the recorded intent so that it gets the extras the
        // details put there.
        val reject = Robolectric.buildActivity(RejectOptionActivity::class.java, rejectIntent).setup().get()

        reject.findViewById<EditText>(R.id.reason_text).setText("Please pick the hotel in the travel policy")
        reject.findViewById<View>(R.id.send_reason).performClick()
        // Sending is asynchronous, so the backend is read only after the reject screen finishes.
        runUntil { true.takeIf { reject.isFinishing } }
        val info = task(9001).getAsJsonObject("approvalInfo")
        assertEquals("DENIED", info.get("status").asString)
        assertEquals("Please pick the hotel in the travel policy", info.get("denyReason").asString)

        val result = shadowOf(reject)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The reject result is delivered to the details by hand, the way the system would call
        // onActivityResult.
        shadowOf(details).receiveResult(rejectIntent, result.resultCode, result.resultIntent)
        // After the result arrives, the details restart the list, passing the task id and the
        // DENIED status as extras.
        val back = started(ApprovalListActivity::class.java)
        assertEquals(9001L, back.getLongExtra("task_id", 0))
        assertEquals("DENIED", back.getStringExtra("status"))
        list.newIntent(back)
        assertNotNull(runUntil { findText(fragment(list.get(), ApprovalListFragment::class.java).requireView(), list.get().getString(R.string.hotel_request_rejected)) })
    }

    @Test
    fun anOptionOpensItsFullDetailsAndItsGuests() {
        val details = openDetails("Hotel in Munich, 3 nights")
        val option = scrolledTo(details.findViewById(R.id.approval_details), "Hotel Isarblick")
        assertTrue(option.isOnScreen())
        // clickRow climbs from the text view up to the row that handles the click.
        clickRow(option)
        val extended = Robolectric.buildActivity(ExtendedApprovalActivity::class.java, started(ExtendedApprovalActivity::class.java)).setup().get()
        assertEquals(extended.getString(R.string.option_selected_btn), extended.findViewById<TextView>(R.id.toolbar_header).text.toString())

        // The guest row is found by the no_of_guests string formatted for two guests.
        clickRow(scrolledTo(extended.findViewById(R.id.approval_extra_details), String.format(extended.getString(R.string.no_of_guests), 2)))
        val guestIntent = started(GuestInformationActivity::class.java)
        // The guests arrive as a serializable list extra; the cast expects a List of Travelers.
        @Suppress("UNCHECKED_CAST")
        val guests = guestIntent.getSerializableExtra("list_of_guests") as List<InstantOptions.Travelers>
        // The list keeps the order of the task's travellers.
        assertEquals(listOf("Anna Traveller", "Ben Newhire"), guests.map { it.fullName })
        val guestScreen = Robolectric.buildActivity(GuestInformationActivity::class.java, guestIntent).setup().get()
        assertEquals(2, guestScreen.findViewById<RecyclerView>(R.id.guest_recycler_view).adapter!!.itemCount)
    }

    @Test
    fun aRequestOpenedByItsIdIsLoadedAndApproved() {
        // The intent ChatFragment.openApprovalTask builds for an approval message in the chat.
        val intent = Intent(RuntimeEnvironment.getApplication(), ApprovalDetailsActivity::class.java)
            .putExtras(Bundle().apply { putLong("task_id", 9002) })
        // Only the id is given, so the screen has to fetch the task itself; the test waits for the
        // adapter before it scrolls.
        val details = Robolectric.buildActivity(ApprovalDetailsActivity::class.java, intent).setup().get()
        runUntil { details.findViewById<RecyclerView>(R.id.approval_details).adapter }
        scrolledTo(details.findViewById(R.id.approval_details), "Hotel Isarblick")

        details.findViewById<View>(R.id.approve).performClick()
        // Only the start of the list is checked; that intent is not fed back to a list here.
        started(ApprovalListActivity::class.java)
        assertEquals("APPROVED", status(9002))
    }

    @Test
    fun aCarRequestWithItsReasonListsTheOtherCarOffered() {
        // Builds one car payload. The price appears twice: as the payload price, and as the actual
        // value of a PRICE approval reason whose guideline is 60.
        fun car(model: String, price: Int) = """{"selectedDate": "2026-12-20T08:15:00", "startLocation": "Berlin", "destination": "Hamburg",
            "stopLocation": "Berlin", "startTime": "09:00", "stopTime": "18:00", "startDate": "2027-01-10", "stopDate": "2027-01-12",
            "price": $price, "selected": true, "approvalReasons": [{"type": "PRICE", "guidelineValue": "60", "actualValue": "$price"}],
            "info": {"model": "$model", "provider": {"label": "Sixt"}}}"""
        // Task 9003 has the car type path, one selected VW Golf at 90 and one not-selected Opel
        // Corsa at 70.
        val task = com.google.gson.JsonParser.parseString("""{"id": 9003, "createdDate": "2026-12-20T08:15:00", "approverId": 3,
            "typePath": "car", "customerName": "Example Consulting GmbH",
            "approvalInfo": {"id": 803, "reasonForApproval": "Only car left at the station", "status": "OPEN"},
            "selectedOption": {"payload": ${car("VW Golf", 90)}}, "suggestedNotSelectedOptions": [{"payload": ${car("Opel Corsa", 70)}}],
            "travellers": [{"id": 1, "fullName": "Anna Traveller"}]}""")
        // The task is added to the backend state under the state's lock, before the screen asks
        // for it.
        synchronized(backend.state) { backend.state.approvals.add(task) }
        val intent = Intent(RuntimeEnvironment.getApplication(), ApprovalDetailsActivity::class.java).putExtra("task_id", 9003L)
        val details = Robolectric.buildActivity(ApprovalDetailsActivity::class.java, intent).setup().get()
        // The adapter stays null until the task has loaded; the RecyclerView is returned only once
        // it has one.
        val list = runUntil { details.findViewById<RecyclerView>(R.id.approval_details).takeIf { it.adapter != null } }!!

        // The reason, then the title of the other options and the other car.
        scrolledTo(list, "Only car left at the station")
        scrolledTo(list, details.getString(R.string.other_received_options))
        scrolledTo(list, "Opel Corsa")
        // Pins the total number of rows the adapter builds for one selected car, a reason and one
        // other car.
        assertEquals(11, list.adapter!!.itemCount)
    }

    @Test
    fun anEmptyReasonIsRefusedOnTheDevice() {
        val intent = Intent(RuntimeEnvironment.getApplication(), RejectOptionActivity::class.java)
            .putExtra("task_id", 9001L).putExtra("approval_info", approvalInfo(9001))
        val reject = Robolectric.buildActivity(RejectOptionActivity::class.java, intent).setup().get()
        // Whitespace only: the test expects the screen to treat it as an empty reason.
        reject.findViewById<EditText>(R.id.reason_text).setText("   ")
        reject.findViewById<View>(R.id.send_reason).performClick()

        assertEquals(reject.getString(R.string.error_message_empty_reason), ShadowToast.getTextOfLatestToast())
        // The refusal happens on the device, so the backend task stays OPEN.
        assertEquals("OPEN", status(9001))
        assertTrue(!reject.isFinishing)
    }

    @Test
    fun approvingARequestDecidedMeanwhileKeepsTheScreen() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ApprovalDetailsActivity::class.java).putExtra("task_id", 9001L)
        val details = Robolectric.buildActivity(ApprovalDetailsActivity::class.java, intent).setup().get()
        runUntil { details.findViewById<View>(R.id.approve).takeIf { it.visibility == View.VISIBLE } }
        // The task is decided in the backend after the screen has loaded, so the screen still
        // offers approve.
        task(9001).getAsJsonObject("approvalInfo").addProperty("status", "DENIED")

        details.findViewById<View>(R.id.approve).performClick()
        // The progress bar going away marks the end of the approve call.
        assertNotNull(runUntil { true.takeIf { details.findViewById<View>(R.id.progress_bar).visibility == View.GONE } })
        assertEquals("DENIED", status(9001))
        assertTrue(!details.isFinishing)
        // The backend keeps DENIED and no activity was recorded, so the details stay open.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun anUnknownRequestShowsTheLoadingError() {
        // The test expects the backend to have no task with id 4242, so loading fails.
        val intent = Intent(RuntimeEnvironment.getApplication(), ApprovalDetailsActivity::class.java).putExtra("task_id", 4242L)
        val details = Robolectric.buildActivity(ApprovalDetailsActivity::class.java, intent).setup().get()
        assertNotNull(runUntil { details.findViewById<View>(R.id.error_loading_approval).takeIf { it.visibility == View.VISIBLE } })
    }

    @Test
    fun aDecidedRequestFromTheHistoryShowsItsStatusWithoutButtons() {
        list = Robolectric.buildActivity(ApprovalListActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ApprovalListActivity::class.java)).setup()
        val history = fragment(list.get(), com.teldano.android.approvals.list.history.ApprovalHistoryFragment::class.java)
        // The history view may not exist yet, so the block yields null until it shows the Hamburg
        // row.
        clickRow(runUntil { history.view?.let { findText(it, "Hotel in Hamburg, 1 night") } }!!)
        val details = Robolectric.buildActivity(ApprovalDetailsActivity::class.java, started(ApprovalDetailsActivity::class.java)).setup().get()
        assertEquals(details.getString(R.string.approved), details.findViewById<TextView>(R.id.text_status).text.toString())
        // A decided request shows its status and hides both decision buttons.
        assertEquals(View.GONE, details.findViewById<View>(R.id.approve).visibility)
        assertEquals(View.GONE, details.findViewById<View>(R.id.decline).visibility)
    }

    /** Opens the list as the side menu does and the details of the pending row showing [row]. */
    private fun openDetails(row: String): ApprovalDetailsActivity {
        // Also sets list so that a test can later hand intents back to it.
        list = Robolectric.buildActivity(ApprovalListActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ApprovalListActivity::class.java)).setup()
        val pending = fragment(list.get(), ApprovalListFragment::class.java)
        // Waits until the pending page shows the row text, then clicks the row that holds it.
        clickRow(runUntil { pending.view?.let { findText(it, row) } }!!)
        val intent = started(ApprovalDetailsActivity::class.java)
        val details = Robolectric.buildActivity(ApprovalDetailsActivity::class.java, intent).setup().get()
        return details
    }

    /**
     * single() throws if no task, or more than one, has this id.
     */
    private fun task(id: Long): JsonObject = backend.state.approvals.map { it.asJsonObject }.single { it.get("id").asLong == id }

    private fun status(id: Long) = task(id).getAsJsonObject("approvalInfo").get("status").asString

    /**
     * Builds the app's ApprovalInfo from the backend JSON; the reject intent carries this object
     * as its approval_info extra.
     */
    private fun approvalInfo(id: Long) = com.google.gson.Gson().fromJson(task(id).get("approvalInfo"), com.teldano.android.approvals.data.ApprovalInfo::class.java)
}

/** The view showing [text] in list, scrolling down to it as the user would. */
internal fun scrolledTo(list: RecyclerView, text: String): View {
    // Scrolls one position at a time and gives each position one runUntil round to show the text.
    // It returns the first match, so a repeated text yields the topmost row.
    for (position in 0 until list.adapter!!.itemCount) {
        list.scrollToPosition(position)
        runUntil(1) { findText(list, text) }?.let { return it }
    }
    // The failure message lists the texts shown at the end of the scroll.
    throw AssertionError("$text not in ${texts(list)}")
}

/** Clicks the nearest clickable view holding [view], as a tap on it would. */
internal fun clickRow(view: View) {
    var current: View? = view
    // Text views inside a row usually have no listener, so the walk goes up the parents until it
    // finds a view that has one.
    while (current != null && !current.hasOnClickListeners()) current = current.parent as? View
    (current ?: throw AssertionError("nothing clickable around $view")).performClick()
}
