/*
 * Exercises the traveller profile screen against a fake backend holding anna's profile.
 * openProfile opens the screen from the side menu and waits until the loaded profile fills the
 * form. The tests edit fields, pick a date and submit through the toolbar. Then they read anna's
 * traveller record and consents in the backend, or the toast a form check shows instead of
 * sending. Dates read dd-MM-yyyy on screen and yyyy-MM-dd in the backend.
 */
package com.teldano.android.settings.travel_profile

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.teldano.android.AppTestRunner
import com.teldano.android.BackendRule
import com.teldano.android.R
import com.teldano.android.runUntil
import com.teldano.android.settings.clickAndIdle
import com.teldano.android.settings.clickToolbarAction
import com.teldano.android.settings.openFromSideMenu
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class TravelerProfileTest {
    @get:Rule
    val rule = BackendRule("anna.traveller@example.com")
    private val backend get() = rule.backend
    private val anna get() = backend.state.userByLogin("anna.traveller@example.com")!!

    private fun openProfile(): TravelerProfileActivity {
        // The side-menu helper returns the intent it would start; asserting its target first makes
        // a wrong menu entry fail here.
        val intent = openFromSideMenu(R.id.menu_traveler_profile)
        assertEquals(TravelerProfileActivity::class.java.name, intent.component?.className)
        val profile = Robolectric.buildActivity(TravelerProfileActivity::class.java, intent).setup().get()
        // An empty birth date turns into null, so this returns only once the server's profile
        // fills the form.
        runUntil { profile.findViewById<EditText>(R.id.birthdate).text.toString().ifEmpty { null } }
        return profile
    }

    private fun TravelerProfileActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun travelProfileShowsTheDocumentsAndSavesThemWithAPickedDateAndTheNewsletterChoice() {
        val profile = openProfile()
        assertEquals("12-04-1988", profile.text(R.id.birthdate))
        assertEquals("C01X00T47", profile.text(R.id.passport_number))
        assertEquals("31-01-2030", profile.text(R.id.passport_expiration))
        assertTrue(profile.findViewById<CompoundButton>(R.id.send_voya_newsletter).isChecked)

        profile.findViewById<EditText>(R.id.passport_number).setText("C02Y11U58")
        profile.findViewById<View>(R.id.passport_expiration).performClick()
        // The picker is a DialogFragment tagged TravelerProfileDatePicker; its dialog exists only
        // once the fragment is shown, hence the wait.
        val picker = runUntil {
            (profile.supportFragmentManager.findFragmentByTag("TravelerProfileDatePicker") as DialogFragment?)?.dialog
        } as DatePickerDialog
        // DatePicker months count from zero, so month 5 is June: the field then reads 30-06-2034
        // and the backend gets 2034-06-30.
        picker.updateDate(2034, 5, 30)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).clickAndIdle()
        assertEquals("30-06-2034", profile.text(R.id.passport_expiration))
        profile.findViewById<CompoundButton>(R.id.send_voya_newsletter).isChecked = false

        profile.clickToolbarAction()
        // The save is asynchronous; the test waits for the new passport number, then checks that
        // the untouched birth date and the unticked newsletter, stored as DENIED, went along.
        assertEquals("C02Y11U58", runUntil { anna.traveller.get("passportNumber").asString.takeIf { it == "C02Y11U58" } })
        assertEquals("2034-06-30", anna.traveller.get("passportValidity").asString)
        assertEquals("1988-04-12", anna.traveller.get("birthDate").asString)
        assertEquals("DENIED", anna.consents.single { it.name == "NEWSLETTER" }.status)
        // The screen is expected to close once the save has gone through.
        assertTrue(runUntil { profile.isFinishing.takeIf { it } } == true)
    }

    @Test
    fun formErrorsStopBeforeTheRequest() {
        val profile = openProfile()
        // Automatic check-in without an ID card needs the passport's data.
        profile.findViewById<EditText>(R.id.passport_issue_date).setText("")
        profile.clickToolbarAction()
        assertEquals(profile.getString(R.string.error_passport_issue_date), ShadowToast.getTextOfLatestToast())

        // Without automatic check-in the ID card is required.
        profile.findViewById<CompoundButton>(R.id.always_check_in).isChecked = false
        profile.clickToolbarAction()
        assertEquals(profile.getString(R.string.error_personal_id), ShadowToast.getTextOfLatestToast())

        // Calendar invitations need valid addresses.
        profile.findViewById<EditText>(R.id.personal_id).setText("L01X00T47")
        profile.findViewById<CompoundButton>(R.id.always_send_calendar_invites).isChecked = true
        // The address field is shown once calendar invites are ticked.
        assertEquals(View.VISIBLE, profile.findViewById<View>(R.id.calendar_email_til).visibility)
        // One valid and one invalid address in a comma-separated list is enough to fail the field.
        profile.findViewById<EditText>(R.id.calendar_email).setText("anna@example.com, not-an-address")
        profile.clickToolbarAction()
        assertEquals(profile.getString(R.string.traveler_profile_invalid_calendar_email), ShadowToast.getTextOfLatestToast())

        // The block yields nothing, so this only gives queued work a turn; the backend must still
        // hold the old issue date and no personal ID, showing none of the three submits reached
        // it.
        runUntil(1) { null }
        assertEquals("2020-02-01", anna.traveller.get("passportIssueDate").asString)
        assertTrue(anna.traveller.get("personalId") == null)
    }

    @Test
    fun leavingWithChangesAsksAndDiscardingKeepsTheServersProfile() {
        val profile = openProfile()
        profile.findViewById<EditText>(R.id.passport_number).setText("C02Y11U58")
        // Back with an unsaved edit asks first; the positive button discards the edit and closes,
        // leaving the server's number C01X00T47 as it was.
        profile.onBackPressed()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(profile.getString(R.string.traveler_profile_unsaved_data_message),
            dialog.findViewById<TextView>(android.R.id.message).text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).clickAndIdle()
        assertTrue(profile.isFinishing)
        assertEquals("C01X00T47", anna.traveller.get("passportNumber").asString)
    }

    @Test
    fun aPendingNewsletterConsentIsShownAndStaysPending() {
        // The pending consent is set in the backend before opening; ticking the box and saving
        // must leave it PENDING rather than switch it.
        anna.consents.single { it.name == "NEWSLETTER" }.status = "PENDING"
        val profile = openProfile()
        assertEquals(profile.getString(R.string.traveler_profile_newsletter_pending), profile.text(R.id.label_newsletter_confirmation))
        profile.findViewById<CompoundButton>(R.id.send_voya_newsletter).isChecked = true
        profile.findViewById<EditText>(R.id.passport_number).setText("C02Y11U58")
        profile.clickToolbarAction()
        assertEquals("C02Y11U58", runUntil { anna.traveller.get("passportNumber").asString.takeIf { it == "C02Y11U58" } })
        assertEquals("PENDING", anna.consents.single { it.name == "NEWSLETTER" }.status)
    }
}
