/*
 * Tests the change-password screen as reached from the account screen, checking the backend's
 * stored password after each save. openChangePassword drives the account screen to start it and
 * builds the screen from the intent that screen produced. fill types the three fields and taps
 * save. The tests then poll the backend user's password or the latest toast.
 */
package com.teldano.android.settings.account.change_password

import android.view.View
import android.widget.EditText
import com.teldano.android.AppTestRunner
import com.teldano.android.BackendRule
import com.teldano.android.R
import com.teldano.android.nextStartedActivity
import com.teldano.android.runUntil
import com.teldano.android.settings.account.AccountActivity
import com.teldano.android.settings.clickToolbarAction
import com.teldano.android.settings.openFromSideMenu
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class ChangePasswordTest {
    @get:Rule
    val rule = BackendRule("anna.traveller@example.com")
    private val backend get() = rule.backend
    /**
     * Fetched afresh from the backend state on every read, so the checks see the user as stored
     * after a save.
     */
    private val anna get() = backend.state.userByLogin("anna.traveller@example.com")!!

    /** The password screen as the account screen opens it. */
    private fun openChangePassword(): ChangePasswordActivity {
        val account = Robolectric.buildActivity(AccountActivity::class.java, openFromSideMenu(R.id.menu_account)).setup().get()
        // Gives the account screen two bounded turns to load before its change-password row is
        // clicked.
        runUntil(2) { null }
        account.findViewById<View>(R.id.change_password_container).performClick()
        // Robolectric does not start the next activity by itself, so the intent from the click is
        // taken and the screen is built from it.
        val intent = nextStartedActivity()!!
        assertEquals(ChangePasswordActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(ChangePasswordActivity::class.java, intent).setup().get()
    }

    private fun ChangePasswordActivity.fill(old: String, new: String, confirm: String) {
        findViewById<EditText>(R.id.old_password).setText(old)
        findViewById<EditText>(R.id.new_password).setText(new)
        findViewById<EditText>(R.id.confirm_new_password).setText(confirm)
        clickToolbarAction()
    }

    @Test
    fun changingThePasswordFromTheAccountScreen() {
        val screen = openChangePassword()
        screen.fill("Travel-2024", "Travel-2025", "Travel-2025")
        // The wait ends once the backend holds the new password; after that the screen must be
        // finishing.
        assertEquals("Travel-2025", runUntil { anna.password.takeIf { it == "Travel-2025" } })
        assertTrue(runUntil { screen.isFinishing.takeIf { it } } == true)
    }

    @Test
    fun aConfirmationThatDiffersSendsNothing() {
        val screen = openChangePassword()
        screen.fill("Travel-2024", "Travel-2025", "Travel-2026")
        // The mismatch is caught on the device. runUntil(1) then gives any request a turn before
        // the password is checked as unchanged.
        assertEquals(screen.getString(R.string.change_password_new_password_and_confirm_must_match), ShadowToast.getTextOfLatestToast())
        runUntil(1) { null }
        assertEquals("Travel-2024", anna.password)
    }

    @Test
    fun aWrongCurrentPasswordShowsTheServersMessageAndKeepsThePassword() {
        val screen = openChangePassword()
        screen.fill("Travel-1999", "Travel-2025", "Travel-2025")
        // The toast text is the server's refusal, shown as it came.
        assertEquals("The current password is wrong", runUntil { ShadowToast.getTextOfLatestToast() })
        assertEquals("Travel-2024", anna.password)
        // Save is usable again for another try.
        screen.fill("Travel-2024", "Travel-2025", "Travel-2025")
        assertEquals("Travel-2025", runUntil { anna.password.takeIf { it == "Travel-2025" } })
    }
}
