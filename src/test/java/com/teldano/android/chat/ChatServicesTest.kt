/*
 * Checks the chat screen's side services against the in-test backend: the office banner, the
 * newsletter consent prompt and the approvals menu with its counter. Each test signs a login into
 * the backend rule's state and opens ChatActivity through ChatScreens, which waits until the
 * message composer shows. The test then polls the views with runUntil until the asynchronous
 * results appear. Consents are edited in backend.state before the chat opens. After each test the
 * rule destroys the screens and empties the local store. WIDGET holds a car-option payload that
 * ChatWidgetsTest posts and extends.
 */
package com.teldano.android.chat

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Consent
import backend.SURVEY_ANSWERED
import backend.updateChatMessage
import com.teldano.android.AppTestRunner
import com.teldano.android.R
import com.teldano.android.data.local.LocalDataSource
import com.teldano.android.runUntil
import com.teldano.android.sendbird.room.SendBirdMessage
import com.teldano.android.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class ChatServicesTest {
    /**
     * Declared as a rule so that its after step closes every screen opened through it and clears
     * the chat store between tests.
     */
    @get:Rule
    val screens = ChatScreens()
    /**
     * Read through the rule on each use rather than captured when the test object is built.
     */
    private val backend get() = screens.backend

    /** ChatActivity for the signed-in user, once its chat is connected. */
    private fun chat(login: String): ChatActivity {
        // Sign-in has to come first: open() sets the activity up at once, and the chat it connects
        // belongs to this login.
        backend.signIn(login)
        val chat = screens.open()
        return chat
    }

    /** The chat list's cell for the first message that matches, as the list's adapter creates and binds it. */
    private fun cell(chat: ChatActivity, message: (SendBirdMessage) -> Boolean): View? {
        val list = chat.findViewById<RecyclerView>(R.id.chat_view)
        val adapter = list.adapter as ChatAdapter
        // A miss gives index -1, which takeIf turns into an early null instead of a bad position.
        val position = adapter.list.indexOfFirst(message).takeIf { it >= 0 } ?: return null
        // Builds and binds a fresh holder rather than looking one up, so the cell is produced even
        // when the list has not laid that row out.
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder.itemView
    }

    /**
     * Null when the view is null or holds no view with that id.
     */
    private fun text(view: View?, id: Int): String? = view?.findViewById<TextView>(id)?.text?.toString()

    @Test
    fun bannerShowsTheOfficeMessage() {
        val chat = chat("clara.approver@example.com")
        val banner = chat.findViewById<View>(R.id.banner)
        // The banner appears only once the office message has come in, so its visibility is polled
        // before its text is read.
        assertNotNull(runUntil { true.takeIf { banner.visibility == View.VISIBLE } })
        assertEquals("Rail strike on Friday: book flights early.", text(banner, R.id.banner_text))
        // The expected message has no learn-more action, so that button stays gone.
        assertEquals(View.GONE, banner.findViewById<View>(R.id.learn_more).visibility)
    }

    @Test
    fun bannerStaysHiddenWhileTheOfficeHasItOff() {
        val chat = chat("anna.traveller@example.com")
        // Lets pending work run without waiting on any condition, so a banner that would show has
        // had its chance before the check.
        runUntil(2) { null }
        assertEquals(View.GONE, chat.findViewById<View>(R.id.banner).visibility)
    }

    /** Anna's chat with her newsletter consent undecided, once it has slid in the consent prompt. */
    private fun newsletterPrompt(): View {
        // Any stored newsletter consent is swapped for a single UNDECIDED one before the chat
        // opens. Leaving a duplicate would make single() in newsletter throw.
        val anna = backend.state.userByLogin("anna.traveller@example.com")!!
        anna.consents.removeAll { it.name == "NEWSLETTER" }
        anna.consents += Consent("NEWSLETTER", "UNDECIDED")
        val prompt = chat(anna.login).findViewById<View>(R.id.newsletter_notification)
        // The prompt slides in by moving up. A negative translationY means it is shown, and 0
        // means it is out of the way, which the decline test waits for.
        assertNotNull(runUntil { true.takeIf { prompt.translationY < 0 } })
        return prompt
    }

    /**
     * Read live from the backend, so each access sees the status the app's request has set.
     * single() throws if there are no NEWSLETTER entries or more than one.
     */
    private val newsletter get() = backend.state.userByLogin("anna.traveller@example.com")!!.consents.single { it.name == "NEWSLETTER" }

    @Test
    fun newsletterConsentPromptSubscribes() {
        val prompt = newsletterPrompt()

        prompt.findViewById<View>(R.id.confirm_newsletter_consent).performClick()

        // The header switches to the thank-you text once the backend has taken the approval, and
        // the confirm button is hidden.
        assertNotNull(runUntil { true.takeIf { text(prompt, R.id.newsletter_header) == prompt.context.getString(R.string.thank_you) } })
        assertEquals("APPROVED", newsletter.status)
        assertEquals(View.GONE, prompt.findViewById<View>(R.id.confirm_newsletter_consent).visibility)
    }

    @Test
    fun newsletterConsentPromptDeclines() {
        val prompt = newsletterPrompt()

        prompt.findViewById<View>(R.id.cancel_newsletter_consent).performClick()

        // Declining is checked in two steps: first the backend records DENIED, then the prompt
        // slides back to translationY 0.
        assertNotNull(runUntil { true.takeIf { newsletter.status == "DENIED" } })
        assertNotNull(runUntil { true.takeIf { prompt.translationY == 0f } })
    }

    @Test
    fun approvalsCounterShowsTheApproversOpenTasks() {
        val chat = chat("clara.approver@example.com")
        val counter = chat.findViewById<TextView>(R.id.approval_counter)
        assertNotNull(runUntil { true.takeIf { counter.visibility == View.VISIBLE } })
        // The counter is expected to show 2, the number of open tasks the approver login has in
        // the backend state.
        assertEquals("2", counter.text.toString())
        assertEquals(View.VISIBLE, chat.findViewById<View>(R.id.approval_container).visibility)
    }

    @Test
    fun approvalsMenuIsHiddenForATravellerWhoApprovesNothing() {
        val chat = chat("anna.traveller@example.com")
        // Polled because the container hides only after the app learns that this login approves
        // nothing; the label and counter go with it.
        assertNotNull(runUntil { true.takeIf { chat.findViewById<View>(R.id.approval_container).visibility == View.GONE } })
        assertEquals(View.GONE, chat.findViewById<View>(R.id.approval_label).visibility)
        assertEquals(View.GONE, chat.findViewById<View>(R.id.approval_counter).visibility)
    }

    companion object {
        /**
         * A single-option car array. ChatWidgetsTest posts it as CAR_OPTIONS and derives
         * CAR_WITH_EXTRAS from it by replacing the text of its empty tags field.
         */
        val WIDGET = """[{"id": 9101, "taskId": 55, "price": 142.5, "approvalNeeded": false, "tags": [],
            "info": {"model": "VW Golf", "days": 2, "pickupLocation": "Berlin Central Station", "returnLocation": "Berlin Central Station",
              "pickupAddress": {"country": "DE", "city": "Berlin", "street": "Europaplatz", "streetNumber": "1", "zipCode": "10557"},
              "returnAddress": {"country": "DE", "city": "Berlin", "street": "Europaplatz", "streetNumber": "1", "zipCode": "10557"},
              "startDate": "2030-05-12", "startTime": "09:00:00", "stopDate": "2030-05-14", "stopTime": "18:00:00",
              "provider": {"label": "Sixt", "en": "Sixt"}, "carClass": {"label": "Compact"}, "gear": {"label": "Manual"}}}]"""
    }
}
