/*
 * Tests the personal and business address screens, which share BaseAddressActivity. The generic
 * open helper checks that a side-menu entry leads to the given screen class and waits until the
 * street field has been filled from the backend. Each test edits fields and taps the toolbar save.
 * It then polls the matching address object on the backend user, or the toast, to see what was
 * stored.
 */
package com.teldano.android.settings.address

import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.AppTestRunner
import com.teldano.android.BackendRule
import com.teldano.android.R
import com.teldano.android.runUntil
import com.teldano.android.settings.clickAndIdle
import com.teldano.android.settings.clickToolbarAction
import com.teldano.android.settings.openFromSideMenu
import com.teldano.android.settings.rows
import com.teldano.android.settings.startScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class AddressTest {
    @get:Rule
    val rule = BackendRule("anna.traveller@example.com")
    private val backend get() = rule.backend
    private val anna get() = backend.state.userByLogin("anna.traveller@example.com")!!

    /**
     * T is bounded by BaseAddressActivity, so both screens share this helper and its readiness
     * check on the street field.
     */
    private fun <T : BaseAddressActivity> open(menuEntry: Int, screen: Class<T>): T {
        val intent = openFromSideMenu(menuEntry)
        assertEquals(screen.name, intent.component?.className)
        return startScreen(screen, intent) { findViewById<EditText>(R.id.street).text.toString().ifEmpty { null } }
    }

    private fun BaseAddressActivity.text(id: Int) = findViewById<EditText>(id).text.toString()

    @Test
    fun personalAddressShowsAndSavesWithAPickedCountry() {
        val screen = open(R.id.menu_personal_address, PersonalAddressActivity::class.java)
        assertEquals("Gabelsbergerstraße 5", screen.text(R.id.street))
        assertEquals("80333", screen.text(R.id.zip_code))
        assertEquals("Germany", screen.text(R.id.country))
        // The name field is hidden on the personal screen; the business screen shows it.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.name_til).visibility)

        screen.findViewById<EditText>(R.id.street).setText("Mariahilfer Straße 1")
        screen.findViewById<EditText>(R.id.zip_code).setText("1060")
        screen.findViewById<EditText>(R.id.city).setText("Vienna")
        screen.findViewById<View>(R.id.country).performClick()
        val countries = runUntil { screen.supportFragmentManager.findFragmentByTag("TAG_COUNTRY_DIALOG") as DialogFragment? }!!
        countries.requireView().findViewById<EditText>(R.id.search_input).setText("Austria")
        val list = countries.requireView().findViewById<RecyclerView>(R.id.search_results)
        // Picking the first result from the country search sets the country field to the country's
        // name.
        runUntil { list.rows().firstOrNull() }!!.clickAndIdle()
        assertEquals("Austria", screen.text(R.id.country))

        screen.clickToolbarAction()
        // The wait filters on the new city, so it ends only after this save is stored, not on the
        // seeded address.
        val saved = runUntil { anna.personalAddress?.takeIf { it.get("city").asString == "Vienna" } }!!
        assertEquals("Mariahilfer Straße 1", saved.get("street").asString)
        assertEquals("1060", saved.get("zip").asString)
        // The screen shows the country's name but sends its code, so Austria is stored as AT.
        assertEquals("AT", saved.get("country").asString)
        assertEquals(screen.getString(R.string.setting_saved_successfully), runUntil { ShadowToast.getTextOfLatestToast() })
    }

    @Test
    fun businessAddressShowsTheCompanyAndKeepsTheCountryNotPickedAgain() {
        val screen = open(R.id.menu_business_address, BusinessAddressActivity::class.java)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.name_til).visibility)
        assertEquals("Example Consulting GmbH", screen.text(R.id.business_name))

        screen.findViewById<EditText>(R.id.business_name).setText("Example Consulting AG")
        screen.clickToolbarAction()
        // Only the company name was changed. The street and DE country stored with it come from
        // the loaded address, not from a new pick.
        val saved = runUntil { anna.businessAddress?.takeIf { it.get("name").asString == "Example Consulting AG" } }!!
        assertEquals("Leopoldstraße 10", saved.get("street").asString)
        assertEquals("DE", saved.get("country").asString)
    }

    @Test
    fun anAddressTheServerRefusesShowsItsMessageAndStaysUnchanged() {
        val screen = open(R.id.menu_personal_address, PersonalAddressActivity::class.java)
        // An empty street is not refused on the device; the save goes out and the server refuses
        // it.
        screen.findViewById<EditText>(R.id.street).setText("")
        screen.clickToolbarAction()
        assertEquals("The address needs a street", runUntil { ShadowToast.getTextOfLatestToast() })
        assertEquals("Gabelsbergerstraße 5", anna.personalAddress!!.get("street").asString)
        // The screen stays open after a refused save.
        assertFalse(screen.isFinishing)
        // Save can be tapped again.
        runUntil { screen.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.findItem(R.id.ic_save)?.isEnabled?.takeIf { it } }!!
    }
}
