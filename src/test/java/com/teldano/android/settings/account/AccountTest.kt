/*
 * Robolectric tests of the account screen against the test backend that BackendRule provides for
 * the given login. Each test opens the screen through the side menu and acts on its fields and
 * dialogs. It then reads the stored user from backend.state to check what the save sent, or that
 * nothing was sent. Lambdas passed to runUntil return null while the expected state is still
 * missing, so every wait is written as a value filtered by takeIf or a nullable lookup.
 */
package com.teldano.android.settings.account

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.AppTestRunner
import com.teldano.android.BackendRule
import com.teldano.android.R
import com.teldano.android.login.LoginActivity
import com.teldano.android.nextStartedActivity
import com.teldano.android.runUntil
import com.teldano.android.settings.clickAndIdle
import com.teldano.android.settings.clickToolbarAction
import com.teldano.android.settings.openFromSideMenu
import com.teldano.android.settings.rows
import com.teldano.android.settings.startScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class AccountTest {
    @get:Rule
    val rule = BackendRule("anna.traveller@example.com")
    /**
     * Read through a getter, so each use asks the rule for its backend at that moment rather than
     * capturing one when the test class is built.
     */
    private val backend get() = rule.backend

    /**
     * Asserts that the side-menu entry targets AccountActivity, then starts it. The readiness
     * lambda yields null until the first-name field holds text, so the returned screen already
     * shows the loaded profile.
     */
    private fun openAccount(): AccountActivity {
        val intent = openFromSideMenu(R.id.menu_account)
        assertEquals(AccountActivity::class.java.name, intent.component?.className)
        return startScreen(AccountActivity::class.java, intent) { findViewById<EditText>(R.id.first_name).text.toString().ifEmpty { null } }
    }

    /**
     * Looks up a dialog fragment by its tag while pending work runs; the !! fails the test if no
     * fragment with that tag ever appears.
     */
    private fun AppCompatActivity.dialog(tag: String): DialogFragment =
        runUntil { supportFragmentManager.findFragmentByTag(tag) as DialogFragment? }!!

    @Test
    fun accountShowsTheProfileAndSavesNameGenderAndPhoneWithItsCountry() {
        val account = openAccount()
        // These values come from the seeded profile. Gender is shown as the localized label, not
        // as the stored code.
        assertEquals("Traveller", account.findViewById<EditText>(R.id.last_name).text.toString())
        assertEquals(account.getString(R.string.account_gender_female), account.findViewById<EditText>(R.id.gender).text.toString())
        assertEquals("+49 89 1234567", account.findViewById<EditText>(R.id.phone).text.toString())

        account.findViewById<EditText>(R.id.first_name).setText("Annabel")
        account.findViewById<View>(R.id.gender).performClick()
        val genderDialog = account.dialog("genderPicker").dialog as AlertDialog
        genderDialog.findViewById<View>(R.id.male_container).performClick()
        // clickAndIdle lets the picker's choice reach the gender field before the field is read
        // below.
        genderDialog.getButton(DialogInterface.BUTTON_POSITIVE).clickAndIdle()
        assertEquals(account.getString(R.string.account_gender_male), account.findViewById<EditText>(R.id.gender).text.toString())

        // The phone's country is picked from the places search, then the number typed.
        account.findViewById<View>(R.id.phone_container).performClick()
        val countries = account.dialog("TAG_COUNTRY_DIALOG")
        countries.requireView().findViewById<EditText>(R.id.search_input).setText("Austria")
        val list = countries.requireView().findViewById<RecyclerView>(R.id.search_results)
        // The first result row exists only once the search has answered, so the wait returns it;
        // clicking it sets the phone's country.
        runUntil { list.rows().firstOrNull() }!!.clickAndIdle()
        account.findViewById<EditText>(R.id.phone).setText("+43 664 1234567")

        account.clickToolbarAction()
        val anna = backend.state.userByLogin("anna.traveller@example.com")!!
        // Gender is polled until the save has reached the backend, and the male label is stored as
        // M. The other fields are then read without waiting, so they must arrive with the same
        // save.
        assertEquals("M", runUntil { anna.account.get("gender").asString.takeIf { it == "M" } })
        assertEquals("Annabel", anna.account.get("firstName").asString)
        assertEquals("+43 664 1234567", anna.account.get("phoneNumber").asString)
        assertEquals(account.getString(R.string.setting_saved_successfully), runUntil { ShadowToast.getTextOfLatestToast() })
    }

    @Test
    fun theAccountIsShownAgainWhenTheScreenIsRecreated() {
        val screen = Robolectric.buildActivity(AccountActivity::class.java, openFromSideMenu(R.id.menu_account)).setup()
        // Waits for the profile before recreating, so the check that follows shows that the new
        // instance fills the form again.
        runUntil { screen.get().findViewById<EditText>(R.id.first_name).text.toString().ifEmpty { null } }
        screen.recreate()
        assertEquals("Traveller", runUntil { screen.get().findViewById<EditText>(R.id.last_name).text.toString().ifEmpty { null } })
    }

    @Test
    fun formErrorsStopBeforeTheRequest() {
        val account = openAccount()
        val phone = account.findViewById<EditText>(R.id.phone)
        phone.setText("+49 12")
        account.clickToolbarAction()
        // The toast is read at once, with no wait, so a number this short is refused on the device
        // when save is tapped.
        assertEquals(account.getString(R.string.account_phone_invalid), ShadowToast.getTextOfLatestToast())

        phone.setText("+49 89 7654321")
        // A last name of a single space is treated as empty.
        account.findViewById<EditText>(R.id.last_name).setText(" ")
        account.clickToolbarAction()
        assertEquals(account.getString(R.string.error_last_name), ShadowToast.getTextOfLatestToast())

        // A lambda that never yields a value just lets pending work run for one bounded turn. Any
        // request that slipped through then has time to reach the backend before the seeded values
        // are checked.
        runUntil(1) { null }
        val anna = backend.state.userByLogin("anna.traveller@example.com")!!
        assertEquals("Traveller", anna.account.get("lastName").asString)
        assertEquals("+49 89 1234567", anna.account.get("phoneNumber").asString)
    }

    @Test
    fun anEndedSessionLeadsBackToTheLogin() {
        val account = openAccount()
        // Dropping every session makes the next save fail as if the token had expired.
        backend.state.sessions.clear()
        account.findViewById<EditText>(R.id.first_name).setText("Annabel")
        account.clickToolbarAction()
        val expired = runUntil { ShadowAlertDialog.getLatestAlertDialog() as AlertDialog? }!!
        assertEquals(account.getString(R.string.token_expired_alert_message),
            expired.findViewById<android.widget.TextView>(android.R.id.message).text.toString())
        expired.getButton(DialogInterface.BUTTON_POSITIVE).clickAndIdle()
        // Confirming the alert starts LoginActivity. The first name keeps its seeded value because
        // the save never went through.
        assertEquals(LoginActivity::class.java.name, nextStartedActivity()?.component?.className)
        assertTrue(backend.state.userByLogin("anna.traveller@example.com")!!.account.get("firstName").asString == "Anna")
    }
}
