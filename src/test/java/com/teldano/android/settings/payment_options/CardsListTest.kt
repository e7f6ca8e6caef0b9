/*
 * Tests the payment-options screen for two seeded users: Anna's proxy cards in a swipeable card
 * pager, and Ben's stored credit cards in a plain list with an add item. Before each test a second
 * card is added for Anna, so her pager holds the seeded default Visa at position 0 and the new
 * card at position 1. openCards signs the user in and opens the screen from the side menu. Tests
 * swipe with showCard, act on the card shown and poll the backend's proxyCards array. After a
 * delete or an added card, the screen finishes and a new CardsListActivity is started.
 */
package com.teldano.android.settings.payment_options

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonParser
import com.teldano.android.AppTestRunner
import com.teldano.android.BackendRule
import com.teldano.android.R
import com.teldano.android.chat.cells.options.extended.base.startedActivity
import com.teldano.android.custom_views.CardListView
import com.teldano.android.details.checkout.AddCardActivity
import com.teldano.android.details.checkout.fillCard
import com.teldano.android.nextStartedActivity
import com.teldano.android.runUntil
import com.teldano.android.settings.clickAndIdle
import com.teldano.android.settings.openFromSideMenu
import com.teldano.android.settings.rows
import com.teldano.android.settings.startScreen
import com.teldano.android.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

@RunWith(AppTestRunner::class)
class CardsListTest {
    @get:Rule
    val rule = BackendRule()
    private val backend get() = rule.backend

    @Before
    fun start() {
        // A second card for Anna, beside the default Visa that the seed gives her.
        backend.state.proxyCards.add(JsonParser.parseString("""{"id": 502, "name": "Anna Traveller", "maskedCard": "555555xxxxxx4444",
            "type": "MASTER_CARD", "expiry": "03-29", "token": "alias-anna-5555", "userId": 1, "primary": false, "temporary": false}"""))
    }

    private fun openCards(login: String): CardsListActivity {
        backend.signIn(login)
        val intent = openFromSideMenu(R.id.menu_manage_payment_options)
        assertEquals(CardsListActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(CardsListActivity::class.java, intent).setup().get()
    }

    /**
     * Anna's cards are those with userId 1, kept in the backend's stored order.
     */
    private fun annasCards() = backend.state.proxyCards.map { it.asJsonObject }.filter { it.get("userId").asLong == 1L }

    /**
     * Waits until the view is visible and returns it; the !! fails the test if it never shows.
     */
    private fun CardsListActivity.shown(id: Int) = runUntil { findViewById<View>(id).takeIf { it.visibility == View.VISIBLE } }!!

    private fun CardsListActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Swipes the card pager to the card at [position]. */
    private fun CardListView.showCard(position: Int) {
        // The ViewPager2 is the slider's first child. setCurrentItem without smooth scrolling
        // shows the card at once.
        val slider = findViewById<ViewGroup>(R.id.card_slider)
        (slider.getChildAt(0) as ViewPager2).setCurrentItem(position, false)
    }

    private fun confirmDelete() {
        // Waits for the latest dialog to appear, then confirms it with the positive button.
        val dialog = runUntil { ShadowDialog.getLatestDialog() as AlertDialog? }!!
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).clickAndIdle()
    }

    @Test
    fun proxyCardsAreListedAndOneIsMadeTheDefaultAndOneDeleted() {
        val cards = openCards("anna.traveller@example.com")
        val pager = cards.shown(R.id.payment_card_list_view) as CardListView
        assertEquals("Anna Traveller", cards.text(R.id.card_holder))
        // The seeded Visa shows its last four digits, its expiry 08/28 and the default label.
        assertEquals("**** 4242", cards.text(R.id.card_number))
        assertEquals("08/28", cards.text(R.id.card_expires))
        assertEquals(cards.getString(R.string.card_status_label_default), cards.text(R.id.card_status))

        pager.showCard(1)
        // Only the last four digits of the masked number are shown, so 555555xxxxxx4444 becomes
        // **** 4444.
        assertEquals("**** 4444", cards.text(R.id.card_number))
        assertEquals(cards.getString(R.string.card_status_label_make_default), cards.text(R.id.card_status))
        // Tapping the status of a card that is not the default asks the server to make it primary.
        cards.findViewById<View>(R.id.card_status_layout).performClick()
        // Reads the id of Anna's primary card; single throws if none, or more than one, is marked.
        val primary = { annasCards().single { it.get("primary").asBoolean }.get("id").asLong }
        assertEquals(502L, runUntil { primary().takeIf { it == 502L } })

        // The list is loaded again: its first card, no longer the default one, is deleted.
        runUntil { cards.text(R.id.card_number).takeIf { it == "**** 4242" && cards.text(R.id.card_status) == cards.getString(R.string.card_status_label_make_default) } }!!
        cards.findViewById<View>(R.id.delete_card).performClick()
        confirmDelete()
        // Only card 502 is left once the backend has applied the delete.
        assertEquals(listOf(502L), runUntil { annasCards().map { it.get("id").asLong }.takeIf { it.size == 1 } })
        // The screen starts afresh with the cards left.
        assertTrue(cards.isFinishing)
        assertEquals(CardsListActivity::class.java.name, nextStartedActivity()?.component?.className)
    }

    @Test
    fun aCardAddedFromTheListIsShownInIt() {
        val cards = openCards("anna.traveller@example.com")
        cards.shown(R.id.payment_card_list_view)
        cards.findViewById<View>(R.id.add_card).performClick()
        // startedActivity finds the AddCardActivity intent; the same intent is used later to hand
        // the result back.
        val request = runUntil { startedActivity(AddCardActivity::class.java) }!!

        val addCard = Robolectric.buildActivity(AddCardActivity::class.java, request).setup().get()
        // The expiry is two years ahead, so the card is not expired on whatever day the test runs.
        val year = Calendar.getInstance().get(Calendar.YEAR) + 2
        fillCard(addCard, "5105105105105100", "Anna Traveller", month = 3, year = year)
        addCard.findViewById<View>(R.id.add_card).performClick()
        assertTrue(runUntil { addCard.isFinishing.takeIf { it } } == true)
        assertEquals("510510xxxxxx5100", annasCards().last().get("maskedCard").asString)

        // Back in the list, which starts afresh with the new card beside the two it had.
        shadowOf(cards).receiveResult(request, Activity.RESULT_OK, shadowOf(addCard).resultIntent)
        assertTrue(cards.isFinishing)
        val again = Robolectric.buildActivity(CardsListActivity::class.java, startedActivity(CardsListActivity::class.java)!!).setup().get()
        val pager = again.shown(R.id.payment_card_list_view) as CardListView
        runUntil { again.text(R.id.card_number).takeIf { it.isNotEmpty() } }!!
        // Swipes to each of the three positions and records number to expiry, so the check does
        // not depend on card order.
        val shown = (0..2).associate { pager.showCard(it); again.text(R.id.card_number) to again.text(R.id.card_expires) }
        assertEquals(setOf("**** 4242", "**** 4444", "**** 5100"), shown.keys)
        // The year is shown as its last two digits, year % 100.
        assertEquals("04/${year % 100}", shown["**** 5100"])
    }

    @Test
    fun withoutCardsTheEmptyStateIsShown() {
        // Removes cards from the front until none are left, so Anna has no cards.
        backend.state.proxyCards.apply { while (size() > 0) remove(0) }
        val cards = openCards("anna.traveller@example.com")
        cards.shown(R.id.no_card)
        assertEquals(View.GONE, cards.findViewById<View>(R.id.payment_card_list_view).visibility)
    }

    @Test
    fun aCardGoneFromTheServerCannotBeMadeTheDefault() {
        val cards = openCards("anna.traveller@example.com")
        val pager = cards.shown(R.id.payment_card_list_view) as CardListView
        pager.showCard(1)
        // The card at position 1 is removed from the server before the tap, so the make-default
        // request fails.
        backend.state.proxyCards.remove(annasCards()[1])
        cards.findViewById<View>(R.id.card_status_layout).performClick()
        val failed = cards.getString(R.string.credit_card_set_primary_failed)
        assertTrue(runUntil { ShadowToast.showedToast(failed).takeIf { it } } == true)
        // Anna keeps only the seeded Visa, id 21, still primary.
        assertEquals(21L, annasCards().single().get("id").asLong)
        assertTrue(annasCards().single().get("primary").asBoolean)
    }

    @Test
    fun storedCreditCardsAreListedWithTheAddItem() {
        // Ben is signed in; his cards are stored credit cards, shown in cards_list rather than in
        // the pager.
        backend.signIn("ben.newhire@example.com")
        val cards = startScreen(CardsListActivity::class.java, openFromSideMenu(R.id.menu_manage_payment_options)) {
            findViewById<View>(R.id.cards_list).takeIf { it.visibility == View.VISIBLE }
        }
        val numbers = cards.findViewById<RecyclerView>(R.id.cards_list).rows().mapNotNull { it.findViewById<TextView>(R.id.credit_card_number)?.text?.toString() }
        // Stored cards show the full masked form, with all four groups.
        assertEquals(listOf("**** **** **** 5100"), numbers)
        val menu = cards.findViewById<Toolbar>(R.id.toolbar).menu
        // The toolbar add item is polled until it becomes visible.
        assertTrue(runUntil { menu.findItem(R.id.ic_add)?.isVisible?.takeIf { it } } == true)
    }
}
