/*
 * Each test opens the second option of widget-hotel-601, changes the backend state or the checkout
 * form, and checks how the checkout reacts. Confirm must stay disabled until the CVC and the
 * single required field are filled, plus the package travel directive checkbox when it has not yet
 * been accepted. A booking the server refuses turns the options screen's button into Retry. A
 * company-card guideline with no card shows a toast instead of opening a checkout. With card
 * tokens disabled, the payment section is hidden and the booking goes through without a card.
 * Outcomes are read back from the widget's travelOptionStatus and selection in the backend state.
 */
package com.teldano.android.details.checkout

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.teldano.android.AppTestRunner
import com.teldano.android.BackendRule
import com.teldano.android.R
import com.teldano.android.chat.cells.options.extended.base.openWidget
import com.teldano.android.chat.cells.options.extended.base.texts
import com.teldano.android.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The checkout's rules: required fields, the package travel directive, payment guidelines and the server's refusal. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class CheckoutRulesTest {
    @get:Rule
    val rule = BackendRule()
    private val backend get() = rule.backend

    /**
     * The tests edit this user record before opening a widget and expect the app to see the
     * change.
     */
    private val anna get() = backend.state.userByLogin("anna.traveller@example.com")!!

    /**
     * Looked up again on every call, so assertions see the widget's current entry.
     */
    private fun widget() = backend.state.widgets.map { it.asJsonObject }.first { it.get("id").asString == "widget-hotel-601" }

    @Test
    fun confirmStaysDisabledWhileTheRequiredFieldIsBlank() {
        val view = openCheckout(backend.openWidget("widget-hotel-601", selectedIndex = 1)).requireView()
        val confirm = view.findViewById<TextView>(R.id.confirm_button)
        // The approval container is expected to hold exactly one input, the project number, and
        // single() fails otherwise.
        val projectNumber = inputs(view.findViewById(R.id.approval_container)).single()

        view.findViewById<EditText>(R.id.cf_cvc_input).setText("123")
        assertFalse(confirm.isEnabled)
        // Whitespace alone does not count as a filled field.
        projectNumber.setText("   ")
        assertFalse(confirm.isEnabled)
        projectNumber.setText("P-1")
        assertTrue(confirm.isEnabled)
    }

    @Test
    fun optionTheServerRefusesOffersARetry() {
        val options = backend.openWidget("widget-hotel-601", selectedIndex = 1)
        val view = openCheckout(options).requireView()
        inputs(view.findViewById(R.id.approval_container)).single().setText("P-1")
        view.findViewById<EditText>(R.id.cf_cvc_input).setText("123")
        // Meanwhile the other option was booked: the server refuses this one.
        widget().getAsJsonObject("travelOptionStatus").addProperty("5102", "INACTIVE")
        view.findViewById<View>(R.id.confirm_button).performClick()

        assertNotNull(runUntil { true.takeIf { options.findViewById<TextView>(R.id.btn).text == "Retry" } })
        assertEquals(View.VISIBLE, options.findViewById<View>(R.id.option_failed_to_be_booked).visibility)
        assertFalse(options.isFinishing)
        // A refused booking writes no selection into the widget.
        assertNull(widget().get("selection"))
    }

    @Test
    fun packageTravelDirectiveMustBeAcceptedAndTheAcceptanceIsRecorded() {
        // Removing the earlier acceptance makes the checkout ask for it again.
        anna.acceptedAgreements.removeAll { it.legalAgreementType == "PACKAGE_TRAVEL_DIRECTIVE" }
        val options = backend.openWidget("widget-hotel-601", selectedIndex = 1)
        val view = openCheckout(options).requireView()
        assertEquals("Your rights when you book a package.", view.findViewById<TextView>(R.id.package_travel_directive_text).text.toString())
        inputs(view.findViewById(R.id.approval_container)).single().setText("P-1")
        view.findViewById<EditText>(R.id.cf_cvc_input).setText("123")
        // Filled fields are not enough while the directive checkbox is unchecked.
        assertFalse(view.findViewById<View>(R.id.confirm_button).isEnabled)

        view.findViewById<CheckBox>(R.id.package_travel_directive_checkbox).isChecked = true
        assertTrue(view.findViewById<View>(R.id.confirm_button).isEnabled)
        view.findViewById<View>(R.id.confirm_button).performClick()

        assertNotNull(runUntil { true.takeIf { options.isFinishing } })
        // Confirming records the acceptance on the user and sets the widget's status entry "5102"
        // to SELECTED.
        assertTrue(anna.acceptedAgreements.any { it.legalAgreementType == "PACKAGE_TRAVEL_DIRECTIVE" })
        assertEquals("SELECTED", widget().getAsJsonObject("travelOptionStatus").get("5102").asString)
    }

    @Test
    fun companyCardGuidelineWithoutCardsOpensNoCheckout() {
        anna.office!!.getAsJsonObject("configuration").addProperty("paymentGuideline", "PAYMENT_COMPANY_CARD")
        // Drops the first stored card, after which the test expects no card to be available.
        backend.state.proxyCards.remove(0)
        val options = backend.openWidget("widget-hotel-601", selectedIndex = 1)
        options.findViewById<View>(R.id.btn).performClick()

        assertNotNull(runUntil { ShadowToast.getTextOfLatestToast()?.takeIf { it == "No payment card available. Please add a card." } })
        // No fragment tagged custom_fields_dialog may be added once the toast has shown.
        assertNull(options.supportFragmentManager.findFragmentByTag("custom_fields_dialog"))
    }

    @Test
    fun withoutCardPaymentTheCheckoutHidesThePaymentAndBooksWithoutACard() {
        anna.office!!.getAsJsonObject("configuration").addProperty("cardTokensEnabled", false)
        val options = backend.openWidget("widget-hotel-601", selectedIndex = 1)
        val view = openCheckout(options).requireView()
        assertEquals(View.GONE, view.findViewById<View>(R.id.checkout_payment_container).visibility)
        // The required field keeps its asterisk label even while the payment section is hidden.
        assertTrue("Project number *" in texts(view))
        inputs(view.findViewById(R.id.approval_container)).single().setText("P-1")
        view.findViewById<View>(R.id.confirm_button).performClick()

        assertNotNull(runUntil { true.takeIf { options.isFinishing } })
        // The selection is stored with a JSON null cardId when no card is used.
        assertTrue(widget().getAsJsonObject("selection").get("cardId").isJsonNull)
    }
}
