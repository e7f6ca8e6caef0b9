/*
 * Drives one booking end to end against the fake backend that BackendRule provides. A hotel
 * options widget is posted into Anna's chat, then its options screen and checkout dialog are
 * opened and the approval fields and CVC are filled. The confirm click is then checked three ways:
 * in the backend's stored selection, in the widget metadata the app downloads again, and in the
 * chat cell. The top-level helpers openCheckout and inputs do the dialog lookup and the field walk
 * that the test body relies on.
 */
package com.teldano.android.details.checkout

import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.AppTestRunner
import com.teldano.android.BackendRule
import com.teldano.android.R
import com.teldano.android.chat.ChatActivity
import com.teldano.android.chat.ChatAdapter
import com.teldano.android.chat.cells.options.ButtonState
import com.teldano.android.chat.cells.options.extended.base.ANNA
import com.teldano.android.chat.cells.options.extended.base.ExtendedOptionsActivity
import com.teldano.android.chat.cells.options.extended.base.openWidget
import com.teldano.android.chat.cells.options.extended.base.texts
import com.teldano.android.chat.cells.options.extended.base.widgetUrl
import com.teldano.android.data.Injection
import com.teldano.android.runUntil
import com.teldano.android.signIn
import com.teldano.android.utils.ParserUtils
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** Selecting a chat option and confirming its booking in the checkout dialog. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class CheckoutTest {
    @get:Rule
    val rule = BackendRule()
    /**
     * A getter, so rule.backend is read at each use; a stored value would be read when the class
     * is constructed, before JUnit has run the rule.
     */
    private val backend get() = rule.backend

    @Test
    fun confirmingTokenizesTheCvcAndTheOptionWaitsForApproval() {
        // The widget as the agent posted it into Anna's chat, which stays open.
        backend.signIn(ANNA)
        // Fetches a widget file through the app's own repository, blocking on an io thread, so the
        // posted message carries what the widget URL serves: "/metadata" gives the option states,
        // the empty path the widget body.
        fun download(path: String) = Injection.provideRepository().downloadFile(widgetUrl("widget-hotel-601") + path).subscribeOn(Schedulers.io()).blockingGet().bytes()
        val message = backend.state.postToChat(backend.state.userByLogin(ANNA)!!, "HOTEL_OPTIONS", String(download("/metadata")), "Options", download(""))
        val options = backend.openWidget("widget-hotel-601")
        val list = Robolectric.buildActivity(ChatActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.chat_view)
        // indexOfFirst yields -1 while the message is not in the adapter, which takeIf turns into
        // null; the view holder is also null until the row is laid out, so cell() is only read
        // inside runUntil.
        fun cell() = (list.adapter as ChatAdapter).list.indexOfFirst { it.messageId == message.id }.takeIf { it >= 0 }
            ?.let { list.findViewHolderForAdapterPosition(it)?.itemView }
        assertNotNull(runUntil { cell()?.let { texts(it) }?.takeIf { "Select" in it } })
        // Opening checkout is held back until the approver's name has reached the options screen's
        // views.
        runUntil { true.takeIf { "Clara Approver" in texts(options.window.decorView) } }
        val checkout = openCheckout(options)
        val view = checkout.requireView()

        // The approval reason, then the company's one required field.
        val inputs = inputs(view.findViewById(R.id.approval_container))
        // Index 0 is the approval reason and index 1 the project number, in the view order
        // inputs() collects them.
        assertEquals(2, inputs.size)
        assertTrue("Project number *" in texts(view.findViewById(R.id.approval_container)))
        inputs[0].setText("Only hotel near the customer")
        inputs[1].setText("P-4711")
        // Both approval fields filled but no CVC keeps confirm disabled; typing the CVC then
        // enables it.
        assertFalse(view.findViewById<TextView>(R.id.confirm_button).isEnabled)
        view.findViewById<EditText>(R.id.cf_cvc_input).setText("123")
        assertTrue(view.findViewById<TextView>(R.id.confirm_button).isEnabled)
        view.findViewById<TextView>(R.id.confirm_button).performClick()

        // The options activity finishing marks the confirm as done; only then is the backend state
        // read.
        assertNotNull(runUntil { true.takeIf { options.isFinishing } })
        val widget = backend.state.widgets.map { it.asJsonObject }.first { it.get("id").asString == "widget-hotel-601" }
        val selection = widget.getAsJsonObject("selection")
        assertEquals(21L, selection.get("cardId").asLong)
        assertEquals("Only hotel near the customer", selection.get("reasonForApproval").asString)
        assertEquals("P-4711", selection.getAsJsonArray("companyCustomFields")[0].asJsonObject.get("value").asString)
        assertTrue("123" in backend.state.cardTokens.values)
        // What the chat reads for the widget now: the option waits for approval, the other one ended.
        val metadata = Injection.provideRepository().downloadFile(widgetUrl("widget-hotel-601") + "/metadata")
            .subscribeOn(Schedulers.io()).blockingGet().string()
        // The metadata maps option ids to state strings, which ButtonState.getValue turns into the
        // enum for each option.
        val states = ParserUtils.getMappingFromOptionState(metadata)!!
        assertEquals(ButtonState.PENDING, ButtonState.getValue(states["5101"]))
        assertEquals(ButtonState.INACTIVE, ButtonState.getValue(states["5102"]))
        // The chat's message of the widget shows it too.
        assertNotNull(runUntil { cell()?.let { texts(it) }?.takeIf { "Pending" in it && "Select" !in it } })
    }
}

/** Clicks the options screen's select button and waits for the checkout dialog it opens. */
fun openCheckout(options: ExtendedOptionsActivity): CheckOutDialogFragment {
    // The dialog is added by a fragment transaction, so it is polled for by tag until its view
    // exists; the !! then fails the test if no such dialog ever appeared.
    options.findViewById<TextView>(R.id.btn).performClick()
    return runUntil {
        (options.supportFragmentManager.findFragmentByTag("custom_fields_dialog") as CheckOutDialogFragment?)?.takeIf { it.view != null }
    }!!
}

/** The text inputs under [group], in order. */
fun inputs(group: ViewGroup): List<EditText> = (0 until group.childCount).flatMap { index ->
    when (val child = group.getChildAt(index)) {
        is EditText -> listOf(child)
        is ViewGroup -> inputs(child)
        else -> emptyList()
    }
}
