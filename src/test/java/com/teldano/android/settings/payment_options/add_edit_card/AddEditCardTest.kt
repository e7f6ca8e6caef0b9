/*
 * Drives the add-card screen against a fake backend built with ben's login. openAddCard waits for
 * the card list and builds the add screen from it, fill() types the four fields and submits
 * through the toolbar, and step() and error() read what the screen did with them. A saved card is
 * looked up in the backend's copy of ben's cards.
 */
package com.teldano.android.settings.payment_options.add_edit_card

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.ViewFlipper
import com.google.android.material.textfield.TextInputLayout
import com.teldano.android.AppTestRunner
import com.teldano.android.BackendRule
import com.teldano.android.R
import com.teldano.android.runUntil
import com.teldano.android.settings.clickToolbarAction
import com.teldano.android.settings.openFromSideMenu
import com.teldano.android.settings.startScreen
import com.teldano.android.settings.payment_options.CardsListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Adding a stored credit card for an office that keeps cards without tokens (ben's). */
@RunWith(AppTestRunner::class)
class AddEditCardTest {
    /**
     * The rule is built with ben's login, and backend and ben are getters, so each access reads
     * the rule's current state.
     */
    @get:Rule
    val rule = BackendRule("ben.newhire@example.com")
    private val backend get() = rule.backend
    private val ben get() = backend.state.userByLogin("ben.newhire@example.com")!!

    private fun openAddCard(): AddEditCardActivity {
        // Waits until the card list is visible before building the add screen's intent from it;
        // the add screen is then set up directly with Robolectric rather than opened by a click.
        val cards = startScreen(CardsListActivity::class.java, openFromSideMenu(R.id.menu_manage_payment_options)) {
            findViewById<View>(R.id.cards_list).takeIf { it.visibility == View.VISIBLE }
        }
        val intent = AddEditCardActivity.getInstance(cards, R.string.credit_cards_add_edit_add_title, null)
        return Robolectric.buildActivity(AddEditCardActivity::class.java, intent).setup().get()
    }

    /**
     * Fills number, holder, expiry as MM/yy and CVC, then submits with the toolbar action; the
     * tests read the outcome from the flipper and the field errors.
     */
    private fun AddEditCardActivity.fill(number: String, holder: String, expiry: String, cvc: String) {
        findViewById<EditText>(R.id.input_edit_card_number).setText(number)
        findViewById<EditText>(R.id.input_edit_card_holder).setText(holder)
        findViewById<EditText>(R.id.input_edit_expired_date).setText(expiry)
        findViewById<EditText>(R.id.input_edit_cvv_code).setText(cvc)
        clickToolbarAction()
    }

    /**
     * 0 is the form, 1 the check step that shows the entered number, and 2 the stage after saving,
     * as the tests below expect.
     */
    private fun AddEditCardActivity.step() = findViewById<ViewFlipper>(R.id.add_edit_card_steps_view_flipper).displayedChild

    /**
     * Null when the layout shows no error, so assertNull means the field passed.
     */
    private fun AddEditCardActivity.error(layout: Int) = findViewById<TextInputLayout>(layout).error?.toString()

    @Test
    fun aCardIsCheckedThenSavedWithItsType() {
        val screen = openAddCard()
        screen.fill("5555 5555 5555 4444", "Ben Newhire", "11/30", "123")
        assertEquals(1, screen.step())
        assertEquals("5555 5555 5555 4444", screen.findViewById<EditText>(R.id.cardNumberText).text.toString())

        screen.findViewById<RadioButton>(R.id.card_type_business).isChecked = true
        screen.findViewById<View>(R.id.saveCard).performClick()
        // The save goes to the backend, so the test waits for stage 2; takeIf turns any other
        // stage into null.
        assertEquals(2, runUntil { screen.step().takeIf { it == 2 } })
        // The number is stored masked as twelve asterisks plus the last four digits, so
        // endsWith("4444") finds it; the expiry 11/30 comes back as 11-30 and no CVV is kept.
        val saved = ben.cards.map { it.asJsonObject }.single { it.get("number").asString.endsWith("4444") }
        assertEquals("************4444", saved.get("number").asString)
        assertEquals("master_card", saved.get("type").asString)
        assertEquals("Business", saved.get("creditCardType").asString)
        assertEquals("11-30", saved.get("creditCardExpiryDate").asString)
        assertNull(saved.get("creditCardCvv"))
    }

    @Test
    fun invalidDetailsKeepTheFirstStep() {
        val screen = openAddCard()
        // Each of three fields fails for its own reason: too few digits, month 13 and a two-digit
        // CVC.
        screen.fill("1234 5678", "Ben 2", "13/30", "12")
        assertEquals(0, screen.step())
        assertEquals(screen.getString(R.string.credit_card_number_is_not_valid), screen.error(R.id.input_layout_card_number))
        assertEquals(screen.getString(R.string.credit_card_expiry_date_is_not_valid), screen.error(R.id.input_layout_expired_date))
        assertEquals(screen.getString(R.string.invalid_cvc), screen.error(R.id.input_layout_cvv_code))

        // With valid data but a past expiry, only the expiry error is left and the number's error
        // is cleared.
        screen.fill("5555 5555 5555 4444", "Ben Newhire", "01/20", "123")
        assertEquals(0, screen.step())
        assertEquals(screen.getString(R.string.expired_date), screen.error(R.id.input_layout_expired_date))
        assertNull(screen.error(R.id.input_layout_card_number))
    }

    @Test
    fun aCardThatRunsOutThisMonthIsStillTaken() {
        val screen = openAddCard()
        // Formats the current month and year, so this card runs out this month and must still
        // count as valid.
        screen.fill("5555 5555 5555 4444", "Ben Newhire", SimpleDateFormat("MM/yy", Locale.US).format(Date()), "123")
        assertNull(screen.error(R.id.input_layout_expired_date))
        assertEquals(1, screen.step())
    }

    @Test
    fun aTypeMustBeChosenAndANumberTheServerRefusesIsShown() {
        val screen = openAddCard()
        // The brand's pattern fits, the card number's checksum does not.
        screen.fill("4111 1111 1111 1112", "Ben Newhire", "11/30", "123")
        // Saving with no type picked stops on the client with a toast.
        screen.findViewById<View>(R.id.saveCard).performClick()
        assertEquals(screen.getString(R.string.credit_card_type_is_empty), ShadowToast.getTextOfLatestToast())

        screen.findViewById<RadioButton>(R.id.card_type_personal).isChecked = true
        screen.findViewById<View>(R.id.saveCard).performClick()
        val refused = screen.getString(R.string.invalid_number)
        // The refusal comes back from the server as a toast; the screen stays on the check step
        // and the assertion expects a single stored card afterwards.
        assertEquals(refused, runUntil { ShadowToast.getTextOfLatestToast().takeIf { it == refused } })
        assertEquals(1, screen.step())
        assertEquals(1, ben.cards.size())
    }
}
