/*
 * Opens the chat as a signed-in approver through the ChatScreens rule. It checks that each
 * side-menu, toolbar, express pop-up and floating-button entry starts the expected screen. Starts
 * are read one at a time with nextStartedActivity, so each click is followed by exactly one check.
 * The terms screen that opens first is consumed in chat() before any menu click.
 */
package com.teldano.android.chat

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.teldano.android.AppTestRunner
import com.teldano.android.R
import com.teldano.android.approvals.list.ApprovalListActivity
import com.teldano.android.instant_options.PopUpExpressOptions
import com.teldano.android.instant_options.flight.container.SeeAllFlightsFormActivity
import com.teldano.android.instant_options.hotels.hotel_container.InstantHotelActivity
import com.teldano.android.instant_options.train.container.ExpressTrainActivity
import com.teldano.android.itinerary.list.ItineraryActivity
import com.teldano.android.nextStartedActivity
import com.teldano.android.runUntil
import com.teldano.android.settings.account.AccountActivity
import com.teldano.android.settings.address.BusinessAddressActivity
import com.teldano.android.settings.address.PersonalAddressActivity
import com.teldano.android.settings.loyalty_programs.LoyaltyProgramsListActivity
import com.teldano.android.settings.payment_options.CardsListActivity
import com.teldano.android.settings.terms.TermsAndConditionsActivity
import com.teldano.android.settings.travel_profile.TravelerProfileActivity
import com.teldano.android.signIn
import com.teldano.android.trip_and_expense.view.ui.TripAndExpenseActivity
import com.teldano.android.wallet_boarding_passes.wallet.AllPassesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class ChatMenuTest {
    @get:Rule
    val screens = ChatScreens()
    private val backend get() = screens.backend

    /** ChatActivity for a signed-in Clara (an approver), once its chat is connected. */
    private fun chat(): ChatActivity {
        backend.signIn("clara.approver@example.com")
        // Opens the chat only after signing in, so the chat loads as that account.
        val chat = screens.open()
        // Clara has a new privacy policy to accept first.
        assertEquals(TermsAndConditionsActivity::class.java.name, started())
        return chat
    }

    /**
     * Pops the next recorded start and returns its class name, or null when nothing was started.
     */
    private fun started(): String? = nextStartedActivity()?.component?.className

    @Test
    fun sideMenuAndToolbarEntriesOpenTheirScreens() {
        val chat = chat()
        // Three entries lead to the same trip and expense screen.
        val entries = mapOf(
            R.id.menu_account to AccountActivity::class.java,
            R.id.menu_traveler_profile to TravelerProfileActivity::class.java,
            R.id.menu_personal_address to PersonalAddressActivity::class.java,
            R.id.menu_business_address to BusinessAddressActivity::class.java,
            R.id.menu_loyalty_programs to LoyaltyProgramsListActivity::class.java,
            R.id.menu_manage_payment_options to CardsListActivity::class.java,
            R.id.menu_approval_list to ApprovalListActivity::class.java,
            R.id.menu_active_trip to TripAndExpenseActivity::class.java,
            R.id.menu_past_trip to TripAndExpenseActivity::class.java,
            R.id.menu_expense to TripAndExpenseActivity::class.java
        )
        for ((entry, screen) in entries) {
            chat.findViewById<View>(entry).performClick()
            assertEquals(screen.name, started())
        }

        // FAQ opens a VIEW intent for a web page rather than an app screen.
        chat.findViewById<View>(R.id.menu_faq).performClick()
        val faq = nextStartedActivity()!!
        assertEquals(Intent.ACTION_VIEW, faq.action)
        assertEquals("https://helpdesk.example/hc/en-gb", faq.dataString)

        // clickMenuItem drives the toolbar's options menu.
        shadowOf(chat).clickMenuItem(R.id.itinerary)
        assertEquals(ItineraryActivity::class.java.name, started())
        shadowOf(chat).clickMenuItem(R.id.wallet_list)
        assertEquals(AllPassesActivity::class.java.name, started())
    }

    @Test
    fun expressPopUpAndFloatingButtonOpenTheSearches() {
        val chat = chat()
        val composer = chat.findViewById<EditText>(R.id.message_edit_text)
        val popUp = chat.findViewById<PopUpExpressOptions>(R.id.express_options_pop_up)

        // A train keyword shows the pop-up. Clicking it opens the train search, hides the pop-up
        // and clears the composer.
        composer.setText("Can you book a train to Berlin?")
        assertEquals(View.VISIBLE, popUp.visibility)
        popUp.performClick()
        assertEquals(ExpressTrainActivity::class.java.name, started())
        assertEquals(View.GONE, popUp.visibility)
        assertEquals("", composer.text.toString())

        // The keyword that starts last decides; none left hides the pop-up.
        composer.setText("A hotel, then a flight")
        popUp.performClick()
        assertEquals(SeeAllFlightsFormActivity::class.java.name, started())
        // The last text has no keyword left, so the pop-up hides.
        composer.setText("hotel please")
        composer.setText("thanks")
        assertEquals(View.GONE, popUp.visibility)

        val fab = chat.findViewById<View>(R.id.instant_options_button)
        for ((option, screen) in listOf(R.id.instant_option_hotel to InstantHotelActivity::class.java,
                R.id.instant_option_flight to SeeAllFlightsFormActivity::class.java,
                R.id.instant_option_train to ExpressTrainActivity::class.java)) {
            // The floating button has to be opened again before each option can be clicked.
            fab.findViewById<View>(R.id.instant_option_fab).performClick()
            fab.findViewById<View>(option).performClick()
            assertEquals(screen.name, started())
        }
    }
}
