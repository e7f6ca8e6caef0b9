/*
 * Runs the express train wizard end to end against the test backend: adding a rail loyalty card
 * from the overview and sending a search with no fitting train to the agent's chat, booking chosen
 * outbound and return fares with the rail terms and a card code, blocking the search when a card
 * doesn't fit the chosen class, and the approval step for fares over the policy. The steps come
 * from TrainFlow: chooseTrip reaches the overview on page 5, loyaltyRows waits for the loyalty
 * check, and checkout goes from search to the checkout form. Results are checked on screen and in
 * backend.state.
 */
package com.teldano.android.instant_options.train

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonParser
import com.teldano.android.AppTestRunner
import com.teldano.android.BackendRule
import com.teldano.android.R
import com.teldano.android.chat.ChatActivity
import com.teldano.android.instant_options.hotels.ANNA
import com.teldano.android.instant_options.hotels.comesOnScreen
import com.teldano.android.instant_options.hotels.confirmTravellers
import com.teldano.android.instant_options.hotels.daysAhead
import com.teldano.android.instant_options.hotels.field
import com.teldano.android.instant_options.hotels.row
import com.teldano.android.instant_options.hotels.start
import com.teldano.android.instant_options.train.container.DeutscheBahnTermsLinkActivity
import com.teldano.android.instant_options.train.details.DetailsSelectionActivity
import com.teldano.android.nextStartedActivity
import com.teldano.android.runUntil
import com.teldano.android.settings.clickToolbarAction
import com.teldano.android.settings.loyalty_programs.add_edit_loyalty_program.AddEditLoyaltyProgramActivity
import com.teldano.android.settings.pickProgram
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.URL

@RunWith(AppTestRunner::class)
class ExpressTrainTest {
    @get:Rule
    val rule = BackendRule()
    private val backend get() = rule.backend

    @Test
    fun searchesTrainsWithANewBahnCardAndAsksTheAgentInTheChatWhenNoneFits() {
        val wizard = backend.openExpressTrain()
        wizard.chooseTrip("Berlin Hbf", "Köln Hbf", daysAhead(20), daysAhead(22))

        // Anna holds no BahnCard yet: her row offers to add one, which the loyalty programs screen saves.
        val link = wizard.loyaltyRows().single().findViewById<TextView>(R.id.selected_loyalty_program)
        // With no card saved, the row's link offers to add one.
        assertEquals(wizard.getString(R.string.add_loyalty_program), link.text.toString())
        assertTrue(link.comesOnScreen())
        link.performClick()
        // The intent the tap started is kept, both to build the editor from it and to hand the
        // editor's result back to the wizard below as the answer to that same request.
        val request = nextStartedActivity()!!
        val editor = Robolectric.buildActivity(AddEditLoyaltyProgramActivity::class.java, request).setup().get()
        editor.pickProgram("Deutsche Bahn BahnCard 50 (2nd class)")
        editor.findViewById<EditText>(R.id.loyalty_program_number).setText("7081410012345678")
        // The toolbar action saves the card; the editor then sets its result intent, which
        // runUntil waits for.
        editor.clickToolbarAction()
        val result = runUntil { shadowOf(editor).resultIntent }!!
        val anna = backend.state.userByLogin(ANNA)!!
        // The new card is stored last in the user's loyalties on the server.
        assertEquals("BC50_SECOND", anna.loyalties.last().asJsonObject.get("code").asString)
        // The editor was built on its own, so its result reaches the wizard only through this
        // call.
        shadowOf(wizard).receiveResult(request, Activity.RESULT_OK, result)
        // Waits for the row to show the card's short name, the sign that the wizard took the
        // result in.
        val row = runUntil { wizard.loyaltyRows().single().takeIf { it.findViewById<TextView>(R.id.selected_loyalty_program).text == "BahnCard 50" } }!!
        // The card passed the check: its row shows no warning.
        assertEquals(View.GONE, row.findViewById<View>(R.id.text_warning).visibility)

        // The only train to Cologne leaves before 09:30: no results, so the request goes to the travel agent.
        val search = wizard.page(5).findViewById<View>(R.id.request_train_option_search)
        assertTrue(search.comesOnScreen())
        search.performClick()
        val noResults = wizard.page(6).findViewById<View>(R.id.no_results)
        // Waits until the search has ended in the no-results view.
        runUntil { noResults.takeIf { it.visibility == View.VISIBLE } }
        noResults.findViewById<View>(R.id.send_as_chat_message).performClick()
        // The chat message is found on the server by its opening words; each text check below
        // passes the whole message as its failure text.
        val message = runUntil { backend.state.chatMessages.lastOrNull()?.takeIf { it.message.orEmpty().startsWith("Trains for Anna Traveller") } }!!
        assertTrue(message.message!!, message.message!!.contains("no trains after 09:30; earlier: Berlin Hbf 07:48 - Köln Hbf 12:12"))
        assertTrue(message.message!!, message.message!!.contains("Köln Hbf 16:45 - Berlin Hbf 21:10"))
        // Sending to the chat also closes the wizard.
        assertTrue(runUntil { wizard.isFinishing.takeIf { it } } == true)
    }

    @Test
    fun booksTheChosenTrainsThereAndBackWithTheRailTermsAndATokenizedCvc() {
        val wizard = backend.openExpressTrain()
        wizard.chooseTrip("Berlin Hbf", "München Hbf", daysAhead(20), daysAhead(22))
        // Its result is dropped: the call only waits until the loyalty check has answered before
        // the search starts.
        wizard.loyaltyRows()
        // The Sparpreis out, the Flexpreis back.
        val form = wizard.checkout(1, 0).findViewById<RecyclerView>(R.id.checkout_form)

        // The segments' details, and the rail terms page that the server serves.
        form.field(R.id.show_details).performClick()
        val details = start(DetailsSelectionActivity::class.java)
        // Waits until the outbound departure station text is filled in.
        assertEquals("Berlin Hbf", runUntil { details.findViewById<View>(R.id.outbound).findViewById<TextView>(R.id.departure_station_name).text.toString().takeIf { it.isNotEmpty() } })
        form.field(R.id.label_terms_and_conditions).performClick()
        val terms = start(DeutscheBahnTermsLinkActivity::class.java)
        val url = shadowOf(terms.findViewById<WebView>(R.id.terms_and_conditions_web_view)).lastLoadedUrl
        // The terms page is loaded from the test backend, and the test fetches the same address
        // itself to check the page's text.
        assertTrue(url, url.startsWith(backend.url))
        assertTrue(URL(url).readText().contains("BahnCard"))

        // The terms have to be accepted, a value typed into cf_field_input and the card code
        // entered before booking.
        form.field(R.id.accept_terms_and_conditions).performClick()
        (form.field(R.id.cf_field_input) as EditText).setText("P-4711")
        (form.field(R.id.cvc) as EditText).setText("123")
        // Tapping hotel_request books on this form; after booking the chat opens.
        form.field(R.id.hotel_request).performClick()
        assertEquals(ChatActivity::class.java.name, nextStartedActivity()?.component?.className)

        // Exactly one booking must exist, as single throws otherwise.
        val booking = backend.state.trainBookings.single().asJsonObject
        assertEquals(ANNA, booking.get("booker").asString)
        // One fare id per direction: the outbound and the return fare.
        assertEquals(2, booking.getAsJsonArray("fareIds").size())
        assertTrue(booking.getAsJsonArray("fareIds")[0].asString.startsWith("ICE1008/"))
        assertEquals("BOOKED", booking.get("status").asString)
        // The booking carries only a token for the card code; the server state maps that token
        // back to the digits typed.
        assertEquals("123", backend.state.cardTokens[booking.get("cvvToken").asString])
    }

    @Test
    fun aBahnCardForTheOtherClassKeepsTheSearchOffThoughTheLastTravellerNeedsNone() {
        // Anna's BahnCard 50 is for the second class; Clara, who joins her, has none.
        val anna = backend.state.userByLogin(ANNA)!!
        // The card goes straight into the user's server record, under the state's lock, before the
        // wizard opens, so the first loyalty check already sees it.
        synchronized(backend.state) {
            anna.loyalties.add(JsonParser.parseString("""{"id": 13, "programId": 5, "name": "BahnCard 50", "fullName": "Deutsche Bahn BahnCard 50 (2nd class)",
                "loyaltyNumber": "7081410012345678", "validity": "2030-12-31", "code": "BC50_SECOND"}"""))
        }
        val wizard = backend.openExpressTrain()
        // Stations and dates are chosen one by one rather than through chooseTrip, because the
        // colleague has to join before the travellers are confirmed.
        wizard.chooseStation(0, "Berl", "Berlin Hbf")
        wizard.chooseStation(1, "Münc", "München Hbf")
        wizard.chooseDates(daysAhead(20), daysAhead(22))
        wizard.findViewById<View>(R.id.add_travelers_button).performClick()
        wizard.findViewById<EditText>(R.id.passenger_search).setText("Clara")
        val found = wizard.findViewById<RecyclerView>(R.id.passenger_list)
        // Waits for the colleague's row and taps its remove_btn, which adds her to the travellers,
        // as the two loyalty rows below show.
        runUntil { found.row(0).takeIf { row -> row.findViewById<TextView>(R.id.text_user_name)?.text == "Clara Approver" } }!!
            .findViewById<View>(R.id.remove_btn).performClick()
        wizard.findViewById<View>(R.id.flight_back_button).performClick()
        wizard.confirmTravellers()
        runUntil { wizard.currentPage.takeIf { it == 5 } }

        // In first class her card doesn't count: the warning shows and the search stays off.
        wizard.page(5).findViewById<View>(R.id.first_class).performClick()
        assertEquals(2, wizard.loyaltyRows().size)
        val overview = wizard.page(5)
        assertEquals(View.VISIBLE, overview.findViewById<View>(R.id.loyalty_warning_incompatible).visibility)
        assertFalse(overview.findViewById<View>(R.id.request_train_option_search).isEnabled)
    }

    @Test
    fun asksForApprovalBeforeBookingFirstClassFaresOverThePolicy() {
        val wizard = backend.openExpressTrain()
        wizard.chooseTrip("Berlin Hbf", "München Hbf", daysAhead(20), daysAhead(22))
        // First class is chosen before checkout, so the fares taken below are the first-class
        // ones.
        wizard.page(5).findViewById<View>(R.id.first_class).performClick()
        wizard.loyaltyRows()
        val checkout = wizard.checkout(0, 0)
        val form = checkout.findViewById<RecyclerView>(R.id.checkout_form)

        // The reason for the approval comes first, then the company's fields.
        val fields = (0 until form.adapter!!.itemCount).firstNotNullOf { form.row(it).findViewById<ViewGroup?>(R.id.custom_fields_container) }
        // The container's first two text inputs, in order: the approval reason, then the project
        // field; further inputs are ignored by the destructuring.
        val (reason, project) = fields.children.filterIsInstance<TextInputLayout>().map { it.editText!! }.toList()
        assertTrue(reason.comesOnScreen() && project.comesOnScreen())
        reason.setText("Customer workshop")
        project.setText("P-4711")
        form.field(R.id.accept_terms_and_conditions).performClick()
        (form.field(R.id.cvc) as EditText).setText("123")
        // Tapping book here shows the approval warning instead of booking.
        form.field(R.id.hotel_request).performClick()

        // 249.90 EUR a way is over the policy: before anything is booked, the warning over the form says so in words.
        val warning = checkout.findViewById<View>(R.id.approval_warning)
        assertEquals(View.VISIBLE, warning.visibility)
        assertEquals(checkout.getString(R.string.checkout_approval_warning_message), warning.findViewById<TextView>(R.id.textView23).text.toString())
        val confirm = warning.findViewById<TextView>(R.id.confirm)
        assertEquals(checkout.getString(R.string.checkout_approval_warning_confirm), confirm.text.toString())
        assertTrue(backend.state.trainBookings.isEmpty())
        confirm.performClick()
        assertEquals(ChatActivity::class.java.name, nextStartedActivity()?.component?.className)

        val booking = backend.state.trainBookings.single().asJsonObject
        // The booking waits for approval and keeps the reason typed in the form.
        assertEquals("PENDING_APPROVAL", booking.get("status").asString)
        assertEquals("Customer workshop", booking.get("reasonForApproval").asString)
    }
}
