/*
 * Checks that the chat sends a signed-in user with an unaccepted agreement to the terms screen. It
 * checks that Continue records the acceptance in the fake backend and closes the screen, and that
 * a failed acceptance leaves the screen open for another try.
 */
package com.teldano.android.settings.terms

import android.view.View
import com.teldano.android.AppTestRunner
import com.teldano.android.BackendRule
import com.teldano.android.R
import com.teldano.android.chat.ChatActivity
import com.teldano.android.nextStartedActivity
import com.teldano.android.runUntil
import com.teldano.android.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class TermsAndConditionsTest {
    @get:Rule
    val rule = BackendRule()
    private val backend get() = rule.backend

    @Test
    fun chatAsksForTheNewAgreementAndContinueAcceptsIt() {
        backend.signIn("clara.approver@example.com")
        val clara = backend.state.userByLogin("clara.approver@example.com")!!
        // Setting up the chat is enough to start the terms screen; its intent is taken from the
        // started activities and replayed.
        Robolectric.buildActivity(ChatActivity::class.java).setup()
        val termsIntent = nextStartedActivity()!!
        assertEquals(TermsAndConditionsActivity::class.java.name, termsIntent.component?.className)

        val terms = Robolectric.buildActivity(TermsAndConditionsActivity::class.java, termsIntent).setup().get()
        terms.findViewById<View>(R.id.continue_button).performClick()
        assertEquals(true, runUntil { terms.isFinishing.takeIf { it } })
        // Acceptance is checked against the newest privacy policy the backend holds, not just any
        // agreement.
        val latest = backend.state.latestAgreement("PRIVACY_POLICY")!!
        assertTrue(clara.acceptedAgreements.any { it.legalAgreementId == latest.id })
    }

    @Test
    fun failedAcceptanceShowsAnErrorAndLetsTheUserRetry() {
        backend.signIn("clara.approver@example.com")
        // With every agreement inactive in the fake backend, the acceptance request fails, which
        // the toast check below expects.
        backend.state.legalAgreements.forEach { it.active = false }
        val terms = Robolectric.buildActivity(TermsAndConditionsActivity::class.java).setup().get()
        terms.findViewById<View>(R.id.continue_button).performClick()
        val message = terms.getString(R.string.something_went_wrong_error_msg)
        assertEquals(message, runUntil { ShadowToast.getTextOfLatestToast() })
        // The button stays clickable and the screen open, so the user can retry.
        assertTrue(terms.findViewById<View>(R.id.continue_button).isClickable)
        assertFalse(terms.isFinishing)
    }
}
