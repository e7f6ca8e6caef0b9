/*
 * Opens AddCardActivity directly, without going through the checkout. Before each test, a
 * BackendRule given ANNA's login is in place, and start fetches the account details and waits
 * until they can be read locally. The tests check that an empty form keeps add disabled, and that
 * a malformed number and a one-letter holder raise field errors while a valid expiry raises none.
 * They also check that a number the PCI proxy refuses leaves the form open, with no card or token
 * saved.
 */
package com.teldano.android.details.checkout

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.teldano.android.AppTestRunner
import com.teldano.android.BackendRule
import com.teldano.android.R
import com.teldano.android.chat.cells.options.extended.base.ANNA
import com.teldano.android.data.Injection
import com.teldano.android.runUntil
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import java.util.Calendar

/** The add-card form's validation errors and a card number the PCI proxy refuses. */
@RunWith(AppTestRunner::class)
class AddCardValidationTest {
    @get:Rule
    val rule = BackendRule(ANNA)
    private val backend get() = rule.backend
    /**
     * One year ahead keeps the expiry valid. It is computed per test instance, when the test runs.
     */
    private val nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1

    @Before
    fun start() {
        // The remote fetch comes first. The local read is then retried while it throws, because
        // runCatching turns a failure into null and runUntil keeps polling.
        Injection.provideRepository().getAccountDetails().subscribeOn(Schedulers.io()).blockingGet()
        runUntil { runCatching { Injection.provideRepository().getLocalAccountDetails().subscribeOn(Schedulers.io()).blockingGet() }.getOrNull() }
    }

    private fun addCard() = Robolectric.buildActivity(AddCardActivity::class.java).setup().get()

    @Test
    fun emptyFormKeepsAddDisabled() {
        val addCard = addCard()
        assertFalse(addCard.findViewById<View>(R.id.add_card).isEnabled)
    }

    @Test
    fun unknownNumberAndBadHolderAreFlaggedAndAddStaysDisabled() {
        val addCard = addCard()
        // Month 0 of next year is a valid expiry, so only the number and the holder should be
        // flagged.
        fillCard(addCard, "1234 5678", "A", month = 0, year = nextYear)

        assertEquals("The card number is not valid", addCard.findViewById<TextInputLayout>(R.id.card_number).error)
        assertEquals("The card holder name is not valid", addCard.findViewById<TextInputLayout>(R.id.card_holder).error)
        assertNull(addCard.findViewById<TextInputLayout>(R.id.card_expiry).error)
        assertFalse(addCard.findViewById<View>(R.id.add_card).isEnabled)
    }

    @Test
    fun numberFailingTheCheckDigitIsRefusedByThePciProxyAndNotSaved() {
        val addCard = addCard()
        // Counted before adding, so the comparison below catches any new entry.
        val cards = backend.state.proxyCards.size()
        fillCard(addCard, "4111111111111112", "Anna Traveller", month = 0, year = nextYear)
        addCard.findViewById<View>(R.id.add_card).performClick()

        val addButton = addCard.findViewById<View>(R.id.add_card)
        // The add button becoming visible again marks the refused attempt as finished, while the
        // activity stays open.
        assertNotNull(runUntil { true.takeIf { addButton.visibility == View.VISIBLE } })
        assertFalse(addCard.isFinishing)
        assertEquals(cards, backend.state.proxyCards.size())
        // The refused number must not reach the token store either.
        assertFalse(backend.state.cardTokens.containsValue("4111111111111112"))
    }
}
