/*
 * Tests the password setup screen that follows a login with a generated password, using a backend
 * where nobody is signed in at the start. fill types the password pair and birth date, always
 * picks female and the newsletter, sets the privacy box as asked and taps submit. The tests then
 * read Ben's stored password, generated-password flag, birth date, gender, consents and
 * agreements.
 */
package com.teldano.android.settings.password_setup

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import com.teldano.android.AppTestRunner
import com.teldano.android.BackendRule
import com.teldano.android.R
import com.teldano.android.chat.ChatActivity
import com.teldano.android.nextStartedActivity
import com.teldano.android.runUntil
import com.teldano.android.signIn
import com.teldano.android.startLogin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class PasswordSetupTest {
    @get:Rule
    val rule = BackendRule()
    private val backend get() = rule.backend

    /**
     * The default birth date is one the backend accepts; the last test passes a date in the future
     * to get a refusal.
     */
    private fun fill(activity: PasswordSetupActivity, password: String, confirm: String, privacy: Boolean, birthDate: String = "1990-04-12") {
        activity.findViewById<EditText>(R.id.new_password).setText(password)
        activity.findViewById<EditText>(R.id.confirm_new_password).setText(confirm)
        activity.findViewById<EditText>(R.id.dob).setText(birthDate)
        activity.findViewById<RadioButton>(R.id.female).isChecked = true
        activity.findViewById<CheckBox>(R.id.terms_and_conditions).isChecked = privacy
        activity.findViewById<CheckBox>(R.id.receive_newsletter).isChecked = true
        activity.findViewById<View>(R.id.submit_new_password).performClick()
    }

    @Test
    fun generatedPasswordLeadsFromLoginThroughSetupToChat() {
        // Logging in with Ben's seeded generated password sends him to the setup screen instead of
        // the chat.
        val login = startLogin()
        login.findViewById<EditText>(R.id.email).setText("ben.newhire@example.com")
        login.findViewById<EditText>(R.id.password).setText("Gen-K7q2x9Vm")
        login.findViewById<View>(R.id.login).performClick()
        val setupIntent = nextStartedActivity()!!
        assertEquals(PasswordSetupActivity::class.java.name, setupIntent.component?.className)

        val setup = Robolectric.buildActivity(PasswordSetupActivity::class.java, setupIntent).setup().get()
        fill(setup, "Chosen-2025", "Chosen-2025", privacy = true)
        // A successful setup goes straight on to ChatActivity.
        assertEquals(ChatActivity::class.java.name, nextStartedActivity()?.component?.className)

        val ben = backend.state.userByLogin("ben.newhire@example.com")!!
        assertEquals("Chosen-2025", ben.password)
        // Once he has set his own password, the generated-password flag is cleared.
        assertFalse(ben.generatedPassword)
        assertEquals("1990-04-12", ben.traveller.get("birthDate").asString)
        assertEquals("F", ben.account.get("gender").asString)
        // The checked newsletter box becomes an approved NEWSLETTER consent, and the privacy box
        // becomes an accepted privacy-policy agreement.
        assertEquals("APPROVED", ben.consents.single { it.name == "NEWSLETTER" }.status)
        assertTrue(ben.acceptedAgreements.any { it.legalAgreementType == "PRIVACY_POLICY" })
    }

    @Test
    fun formErrorsStopBeforeAnyRequest() {
        val ben = backend.state.userByLogin("ben.newhire@example.com")!!
        // Started directly, without the login, with BUNDLE_HAS_GENDER false. The checks expect
        // that nothing reaches the backend.
        val setup = Robolectric.buildActivity(PasswordSetupActivity::class.java, Intent().putExtra(PasswordSetupActivity.BUNDLE_HAS_GENDER, false)).setup().get()
        // Each form breaks one rule: a password that is too short, a confirmation that differs, or
        // an unchecked privacy box. The same screen is reused for all three.
        listOf(
            Triple("abc", "abc", true) to R.string.password_too_short,
            Triple("Chosen-2025", "Chosen-2026", true) to R.string.error_message_passwords_not_the_same,
            Triple("Chosen-2025", "Chosen-2025", false) to R.string.error_message_privacy_policy
        ).forEach { (form, message) ->
            fill(setup, form.first, form.second, form.third)
            // Read at once, so each error is raised on the device when submit is tapped.
            assertEquals(setup.getString(message), ShadowToast.getTextOfLatestToast())
        }
        runUntil(1) { null }
        // After a bounded wait, the generated password is still in place.
        assertEquals("Gen-K7q2x9Vm", ben.password)
        assertTrue(ben.generatedPassword)
    }

    @Test
    fun birthDateTheServerRefusesShowsItsMessageAndKeepsTheGeneratedPassword() {
        // Signs Ben in, so the setup screen, started directly here, can send its requests.
        backend.signIn("ben.newhire@example.com")
        val ben = backend.state.userByLogin("ben.newhire@example.com")!!
        val setup = Robolectric.buildActivity(PasswordSetupActivity::class.java, Intent().putExtra(PasswordSetupActivity.BUNDLE_HAS_GENDER, true)).setup().get()
        fill(setup, "Chosen-2025", "Chosen-2025", privacy = true, birthDate = "2999-01-01")
        val message = setup.getString(R.string.error_birthdate_message)
        // The toast is the app's own birth-date message rather than server text; the wait matches
        // that text.
        assertEquals(message, runUntil { ShadowToast.getTextOfLatestToast().takeIf { it == message } })
        assertTrue(ben.generatedPassword)
    }
}
