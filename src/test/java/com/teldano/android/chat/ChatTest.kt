/*
 * Covers the conversation itself. It checks loading the seeded messages into the list and the
 * local Room store, sending a composed text, and receiving an agent's post. It also checks paging
 * older messages with swipe-to-refresh and showing the send button only for text that is not
 * blank. Screens open with connected = false, so each test waits on the list's contents rather
 * than on the composer. The list is read from ChatAdapter.list, newest first, and the backend's
 * chatMessages show what the app sent.
 */
package com.teldano.android.chat

import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.CHAT_USER_MESSAGE
import com.teldano.android.AppTestRunner
import com.teldano.android.R
import com.teldano.android.data.local.LocalDataSource
import com.teldano.android.runUntil
import com.teldano.android.sendbird.room.SendBirdMessage
import com.teldano.android.sendbird.room.Status
import com.teldano.android.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AppTestRunner::class)
class ChatTest {
    @get:Rule
    val screens = ChatScreens()
    private val backend get() = screens.backend

    /**
     * The adapter's list in display order, newest first.
     */
    private fun messages(chat: ChatActivity): List<SendBirdMessage> =
        (chat.findViewById<RecyclerView>(R.id.chat_view).adapter as ChatAdapter).list

    @Test
    fun chatLoadsTheConversationSendsAndReceivesMessages() {
        val anna = backend.state.userByLogin("anna.traveller@example.com")!!
        backend.signIn(anna.login)
        // Not waited on for the composer; the checks below poll the list instead.
        val chat = screens.open(connected = false)

        // The seeded conversation with the agent, newest first, also kept in the Room store.
        assertNotNull(runUntil { true.takeIf { messages(chat).any { it.message == "Welcome, Anna! How can I help with your travel?" } } })
        // The Room store is read on the test thread with blockingFirst and polled until the
        // welcome message is stored.
        assertNotNull(runUntil {
            true.takeIf { LocalDataSource.getInstance().fetchInitialMessages().blockingFirst().any { it.message?.startsWith("Welcome, Anna") == true } }
        })

        // Padded with blanks on both sides; the text that reaches the backend has to be trimmed.
        chat.findViewById<EditText>(R.id.message_edit_text).setText("  I need a hotel in Berlin  ")
        chat.findViewById<ImageButton>(R.id.send_button).performClick()

        // The first user message whose sender is this login's chat uuid is the one just sent; !!
        // fails if it never arrives.
        val sent = runUntil { backend.state.chatMessages.firstOrNull { it.type == CHAT_USER_MESSAGE && it.sender == anna.chat!!.uuid } }!!
        assertEquals("I need a hotel in Berlin", sent.message)
        assertEquals(anna.chat!!.channelUrl, sent.channelUrl)
        // The local copy takes the server's id and is marked as the user's own with status
        // UPLOADED.
        assertNotNull(runUntil { true.takeIf { messages(chat).any { it.messageId == sent.id && it.isMe && it.status == Status.UPLOADED.name } } })
        // The composer is emptied after sending.
        assertEquals("", chat.findViewById<EditText>(R.id.message_edit_text).text.toString())

        // What the agent posts reaches the app through its channel handler.
        backend.state.postToChat(anna, "TEXT", "{}", "Here are hotels near the customer's office.")
        val received = runUntil { messages(chat).firstOrNull { it.message == "Here are hotels near the customer's office." } }!!
        assertEquals(false, received.isMe)
        // The received entry carries the id of the newest backend message, which is the one just
        // posted.
        assertEquals(backend.state.chatMessages.last().id, received.messageId)
    }

    @Test
    fun olderMessagesArePagedInUntilTheStartOfTheConversation() {
        val anna = backend.state.userByLogin("anna.traveller@example.com")!!
        // 35 notes on top of the seeded welcome and survey, more than the first page holds.
        repeat(35) { backend.state.postToChat(anna, "TEXT", "{}", "Note ${it + 1}") }
        backend.signIn(anna.login)
        val chat = screens.open(connected = false)

        // The first page: the newest 30, newest first.
        assertNotNull(runUntil { true.takeIf { messages(chat).size == 30 } })
        // With 35 notes, the newest 30 run from Note 35 down to Note 6 (35 − 29).
        assertEquals("Note 35", messages(chat).first().message)
        assertEquals("Note 6", messages(chat).last().message)

        val refresh = chat.findViewById<SwipeRefreshLayout>(R.id.chat_swipe_refresh)
        // Set by hand as a swipe would set it, with the fragment's refresh called directly; the
        // app has to turn the indicator off itself.
        refresh.isRefreshing = true
        chat.currentFragment!!.onRefresh()
        // The rest: five notes, the welcome and the survey (37 in all).
        assertNotNull(runUntil { true.takeIf { messages(chat).size == 37 } })
        // Index 35 comes right after the 35 notes, so the welcome is the next older message.
        assertEquals("Welcome, Anna! How can I help with your travel?", messages(chat)[35].message)
        // Checked right after the wait on 37 messages, so the indicator must already be off once
        // the page is added.
        assertEquals(false, refresh.isRefreshing)

        // Nothing older: the indicator goes, the list stays.
        refresh.isRefreshing = true
        chat.currentFragment!!.onRefresh()
        // A refresh that finds nothing older still ends the indicator.
        assertNotNull(runUntil { true.takeIf { !refresh.isRefreshing } })
        assertEquals(37, messages(chat).size)
    }

    @Test
    fun onlyTextWithMoreThanBlanksCanBeSent() {
        backend.signIn("anna.traveller@example.com")
        val chat = screens.open(connected = false)
        assertNotNull(runUntil { true.takeIf { messages(chat).isNotEmpty() } })
        val composer = chat.findViewById<EditText>(R.id.message_edit_text)
        val send = chat.findViewById<ImageButton>(R.id.send_button)

        // The button shows for text with a visible character and hides for text that is only
        // blanks, with no other action needed.
        composer.setText("Hello")
        assertEquals(View.VISIBLE, send.visibility)
        composer.setText("   ")
        assertEquals(View.GONE, send.visibility)
    }
}
