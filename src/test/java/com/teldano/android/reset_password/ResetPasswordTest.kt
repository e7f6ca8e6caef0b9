/*
 * Tests ResetPasswordActivity against the test backend. A registered address gets a reset key in
 * the backend's state. An unknown address shows the email error tooltip and leaves the button
 * enabled for another try.
 */
package com.teldano.android.reset_password

import android.view.View
import android.widget.EditText
import com.teldano.android.AppTestRunner
import com.teldano.android.BackendRule
import com.teldano.android.R
import com.teldano.android.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AppTestRunner::class)
class ResetPasswordTest {
    @get:Rule
    val rule = BackendRule()
    private val backend get() = rule.backend

    /**
     * Fills in the email and taps reset; the answer arrives asynchronously.
     */
    private fun requestReset(email: String): ResetPasswordActivity {
        val activity = Robolectric.buildActivity(ResetPasswordActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.email).setText(email)
        activity.findViewById<View>(R.id.reset_password_btn).performClick()
        return activity
    }

    @Test
    fun requestsAResetForARegisteredAddress() {
        requestReset("anna.traveller@example.com")
        // resetKey stays null until the request reaches the backend, so runUntil waits for it; the
        // !! fails if the user is not seeded.
        assertNotNull(runUntil { backend.state.userByLogin("anna.traveller@example.com")!!.resetKey })
    }

    @Test
    fun unknownAddressShowsTheErrorAndAllowsARetry() {
        val activity = requestReset("nobody@example.com")
        // takeIf keeps the lambda yielding null until the tooltip is visible, and the assert below
        // fails if it never becomes visible.
        val tooltip = runUntil { activity.findViewById<View>(R.id.email_error_tooltip).takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.VISIBLE, tooltip?.visibility)
        assertTrue(activity.findViewById<View>(R.id.reset_password_btn).isEnabled)
    }
}
