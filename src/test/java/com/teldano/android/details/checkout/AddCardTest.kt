/*
 * Covers adding a card from the checkout and picking a card in CardSelectActivity. The first test
 * opens the second hotel option and its checkout, then follows the add-card intent into
 * AddCardActivity and fills the form. It then checks what the backend stored: the masked number,
 * the expiry, and a token that maps to the full number. Next it hands the add-card result back to
 * the options screen by hand, since activities built separately are not linked, and waits for the
 * checkout's card pager to show the new card. fillCard and signInWithCards are shared with other
 * checkout tests.
 */
package com.teldano.android.details.checkout

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import backend.Backend
import com.teldano.android.AppTestRunner
import com.teldano.android.BackendRule
import com.teldano.android.R
import com.teldano.android.chat.cells.options.extended.base.ANNA
import com.teldano.android.chat.cells.options.extended.base.openWidget
import com.teldano.android.chat.cells.options.extended.base.startedActivity
import com.teldano.android.data.Injection
import com.teldano.android.data.models.ProxyCard
import com.teldano.android.runUntil
import com.teldano.android.signIn
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** Adding a payment card (from the checkout) and picking one of the traveller's cards. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class AddCardTest {
    @get:Rule
    val rule = BackendRule()
    private val backend get() = rule.backend

    @Test
    fun addedCardIsTokenizedSavedAndOfferedInTheCheckout() {
        val options = backend.openWidget("widget-hotel-601", selectedIndex = 1)
        val checkout = openCheckout(options)
        checkout.requireView().findViewById<View>(R.id.add_card_button).performClick()
        val request = runUntil { startedActivity(AddCardActivity::class.java) }!!

        val addCard = Robolectric.buildActivity(AddCardActivity::class.java, request).setup().get()
        // Two years ahead keeps the expiry in the future whenever the test runs.
        val year = Calendar.getInstance().get(Calendar.YEAR) + 2
        // The picker counts months from 0, so 10 means November.
        fillCard(addCard, "5555555555554444", "Anna Traveller", month = 10, year = year)
        // The field shows the month counted from 1 and keeps only the year's last two digits (year
        // % 100).
        assertEquals("11/${year % 100}", addCard.findViewById<TextView>(R.id.card_expiry_input).text.toString())
        assertTrue(addCard.findViewById<View>(R.id.add_card).isEnabled)
        addCard.findViewById<View>(R.id.add_card).performClick()

        // Waiting for the activity to finish marks the save as done, after which the new card is
        // the last entry in proxyCards.
        assertNotNull(runUntil { true.takeIf { addCard.isFinishing } })
        val saved = backend.state.proxyCards.last().asJsonObject
        assertEquals(1L, saved.get("userId").asLong)
        // The stored mask keeps the first six and last four digits. The stored expiry uses a dash,
        // where the form shows a slash.
        assertEquals("555555xxxxxx4444", saved.get("maskedCard").asString)
        assertEquals("11-${year % 100}", saved.get("expiry").asString)
        // The saved card's token resolves to the full number in the backend's cardTokens.
        assertEquals("5555555555554444", backend.state.cardTokens[saved.get("token").asString])

        // The card comes back to the checkout, which shows it next to the traveller's first card.
        shadowOf(options).receiveResult(request, Activity.RESULT_OK, shadowOf(addCard).resultIntent)
        val pager = checkout.requireView().findViewById<ViewPager2>(R.id.cards_view_pager)
        // Two pages with the second one current: the new card is placed after the existing card
        // and becomes the selected one.
        assertNotNull(runUntil { true.takeIf { pager.adapter?.itemCount == 2 && pager.currentItem == 1 } })
    }

    @Test
    fun cardSelectReturnsThePickedCard() {
        // As the express checkout opens it: with the cards the backend offers for the booking.
        val cards = backend.signInWithCards()
        // The cards go in as an array extra under "bundle_cards".
        val intent = Intent(RuntimeEnvironment.getApplication(), CardSelectActivity::class.java).putExtra("bundle_cards", cards.toTypedArray())
        val select = Robolectric.buildActivity(CardSelectActivity::class.java, intent).setup().get()

        assertEquals("Choose a payment card", select.findViewById<TextView>(R.id.toolbarTitle).text.toString())
        // Select returns the screen's current card, which is expected to be card 21.
        select.findViewById<View>(R.id.select_card).performClick()

        assertTrue(select.isFinishing)
        val picked = shadowOf(select).resultIntent.getSerializableExtra(CardSelectActivity.BUNDLE_SELECTED_CARD) as ProxyCard
        assertEquals(21L, picked.id)
        assertEquals("424242xxxxxx4242", picked.maskedCard)
    }
}

/** Signs Anna in; the cards the backend offers her for a hotel booking. */
fun Backend.signInWithCards(): List<ProxyCard> {
    signIn(ANNA)
    // The !! makes the test fail at once if the response carries no card list.
    return Injection.provideRepository().getProxyCards("hotel", listOf(1L)).subscribeOn(Schedulers.io()).blockingGet().cards!!
}

/** Types the number and the holder and picks the expiry month (0 = January) and year in the month picker. */
fun fillCard(addCard: AddCardActivity, number: String, holder: String, month: Int, year: Int) {
    addCard.findViewById<EditText>(R.id.card_number_input).setText(number)
    addCard.findViewById<EditText>(R.id.card_holder_input).setText(holder)
    addCard.findViewById<View>(R.id.card_expiry_input).performClick()
    val picker = ShadowDialog.getLatestDialog() as AlertDialog
    // The dialog's NumberPickers are collected depth first: the first is treated as the month
    // wheel and the second as the year wheel.
    val wheels = numberPickers(picker.window!!.decorView)
    wheels[0].value = month
    wheels[1].value = year
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    // Idling the main looper lets the positive button's handling finish before the caller reads
    // the expiry field or the add button.
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Collects every NumberPicker under the view, depth first, skipping all other views.
 */
private fun numberPickers(view: View): List<NumberPicker> = when (view) {
    is NumberPicker -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { numberPickers(view.getChildAt(it)) }
    else -> emptyList()
}
