/*
 * Drives the survey cells of the chat. A cell is found in the list by its message's custom type
 * and a uuid inside the message's file. Its button opens the feedback bottom sheet, and sending
 * posts a rating and a comment to the backend. The cell's label follows the survey's state on the
 * server, not the state written in the message's file. Tests change backend.state.surveys directly
 * to act as answers given elsewhere, then check both the backend record and the sheet's state.
 */
package com.teldano.android.chat

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.SURVEY_ANSWERED
import backend.SURVEY_EXPIRED
import backend.SURVEY_INITIAL
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.teldano.android.AppTestRunner
import com.teldano.android.R
import com.teldano.android.runUntil
import com.teldano.android.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class ChatSurveyTest {
    /**
     * Declared as a rule so that the screens opened here are destroyed and the store is emptied
     * after each test.
     */
    @get:Rule
    val screens = ChatScreens()
    private val backend get() = screens.backend

    /** The button of the survey cell that the chat list shows for [uuid], once laid out. */
    private fun surveyButton(chat: ChatActivity, uuid: String): TextView? {
        val list = chat.findViewById<RecyclerView>(R.id.chat_view)
        val adapter = list.adapter as ChatAdapter
        // A survey row is one whose customType is in ChatAdapter.NPS and whose data bytes contain
        // the uuid; a message without data never matches.
        val position = adapter.list.indexOfFirst { ChatAdapter.NPS.contains(it.customType) && it.data?.let { data -> String(data).contains(uuid) } == true }
        // Only a holder that the list has laid out counts. With no match the position is -1 and no
        // holder is found, so null comes back.
        val holder = list.findViewHolderForAdapterPosition(position) as? ViewHolderNPS ?: return null
        return holder.itemView.findViewById(R.id.button)
    }

    /** Waits for the survey cell of [uuid] to show [label]; its button. */
    private fun surveyShowing(chat: ChatActivity, uuid: String, label: Int): TextView? =
        runUntil { surveyButton(chat, uuid)?.takeIf { it.text.toString() == chat.getString(label) } }

    /**
     * Its state tells whether the feedback sheet is open (EXPANDED) or closed (COLLAPSED).
     */
    private fun sheet(chat: ChatActivity) = BottomSheetBehavior.from(chat.findViewById<View>(R.id.feedback_menu))

    @Test
    fun theAgentsSurveyIsAnsweredFromTheChat() {
        val anna = backend.state.userByLogin("anna.traveller@example.com")!!
        backend.signIn(anna.login)
        val chat = screens.open()

        // The seeded survey first shows its invitation label; the !! fails the test if it never
        // does.
        val button = surveyShowing(chat, "nps-anna-0901", R.string.tell_us_how_it_was)!!
        // The question text sits in the same cell as the button, as a sibling under its parent.
        assertEquals("Anna, how was your trip?", (button.parent as View).findViewById<TextView>(R.id.cell_text).text.toString())
        button.performClick()
        // The sheet expands after the click; polled because the animation settles later.
        assertNotNull(runUntil { true.takeIf { sheet(chat).state == BottomSheetBehavior.STATE_EXPANDED } })

        chat.findViewById<CompoundButton>(R.id.cb_good).performClick()
        chat.findViewById<EditText>(R.id.text_survey).setText("Smooth trip, good hotel")
        chat.findViewById<View>(R.id.send_survey).performClick()

        val survey = backend.state.surveys.single { it.uuid == "nps-anna-0901" }
        assertNotNull(runUntil { true.takeIf { survey.state == SURVEY_ANSWERED } })
        // The good choice reaches the server as rating 7, and the typed text as the comment.
        assertEquals(7, survey.rating)
        assertEquals("Smooth trip, good hotel", survey.comment)
        // The cell asks the server again: answered, it offers nothing more.
        assertNotNull(surveyShowing(chat, "nps-anna-0901", R.string.completed))
        // After a successful send the sheet closes again.
        assertNotNull(runUntil { true.takeIf { sheet(chat).state == BottomSheetBehavior.STATE_COLLAPSED } })
    }

    @Test
    fun aSurveyAnsweredMeanwhileIsRefusedAndKeepsItsAnswer() {
        val anna = backend.state.userByLogin("anna.traveller@example.com")!!
        backend.signIn(anna.login)
        val chat = screens.open()
        // Opens the sheet before the survey is changed on the server.
        surveyShowing(chat, "nps-anna-0901", R.string.tell_us_how_it_was)!!.performClick()

        // Answered elsewhere while the sheet is open.
        val survey = backend.state.surveys.single { it.uuid == "nps-anna-0901" }
        // Marked answered straight in the backend state, with a rating of its own, while the sheet
        // is still open.
        survey.state = SURVEY_ANSWERED
        survey.rating = 10
        chat.findViewById<CompoundButton>(R.id.cb_bad).performClick()
        chat.findViewById<View>(R.id.send_survey).performClick()

        // The send is refused, and the server's message is shown as a toast.
        assertNotNull(runUntil { ShadowToast.getTextOfLatestToast()?.takeIf { it == "The survey is answered" } })
        // The earlier answer is untouched: rating 10 stays, no comment is written, and the sheet
        // stays open.
        assertEquals(10, survey.rating)
        assertNull(survey.comment)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet(chat).state)
    }

    @Test
    fun anExpiredSurveyShowsAsExpiredAndOpensNothing() {
        val anna = backend.state.userByLogin("anna.traveller@example.com")!!
        backend.signIn(anna.login)
        val chat = screens.open()

        // The message's file still says INITIAL; the server's state decides.
        backend.state.postToChat(anna, "NPS", "{}", "How was your trip to Munich?", """{"uuid": "nps-anna-0801", "state": "$SURVEY_INITIAL"}""".toByteArray())
        // Although the file says INITIAL, the cell shows the expired label taken from the server.
        val button = surveyShowing(chat, "nps-anna-0801", R.string.survey_expired)!!
        button.performClick()
        // Lets any response to the click run before the sheet is checked.
        runUntil(1) { null }
        // An expired survey opens no sheet.
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet(chat).state)
        // The backend holds the survey under that uuid as expired.
        assertEquals(SURVEY_EXPIRED, backend.state.surveys.single { it.uuid == "nps-anna-0801" }.state)
    }
}
