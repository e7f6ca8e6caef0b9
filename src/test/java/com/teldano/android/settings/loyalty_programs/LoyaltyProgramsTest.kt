/*
 * Tests the loyalty-program list and its add/edit screen against the backend user's loyalties
 * array. The list is started through the side menu. openEditor performs a click on the list, takes
 * the started intent and builds the editor from it. Checks poll memberships, a fresh JsonObject
 * view of that array, and names, which waits for the list to show an exact number of program
 * names. After an edit, a test pauses and resumes the list before checking it again.
 */
package com.teldano.android.settings.loyalty_programs

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.teldano.android.AppTestRunner
import com.teldano.android.BackendRule
import com.teldano.android.R
import com.teldano.android.nextStartedActivity
import com.teldano.android.runUntil
import com.teldano.android.settings.clickAndIdle
import com.teldano.android.settings.clickToolbarAction
import com.teldano.android.settings.loyalty_programs.add_edit_loyalty_program.AddEditLoyaltyProgramActivity
import com.teldano.android.settings.openFromSideMenu
import com.teldano.android.settings.pickProgram
import com.teldano.android.settings.rows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class LoyaltyProgramsTest {
    @get:Rule
    val rule = BackendRule("anna.traveller@example.com")
    private val backend get() = rule.backend
    private val anna get() = backend.state.userByLogin("anna.traveller@example.com")!!
    /**
     * Rebuilt on each read, so polling sees entries that the screens add, change or remove.
     */
    private val memberships get() = anna.loyalties.map { it.asJsonObject }

    /**
     * Returns the controller rather than the activity, so a test can drive pause and resume later.
     */
    private fun openList(): ActivityController<LoyaltyProgramsListActivity> {
        val intent = openFromSideMenu(R.id.menu_loyalty_programs)
        assertEquals(LoyaltyProgramsListActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(LoyaltyProgramsListActivity::class.java, intent).setup()
    }

    /** The names the list shows, once it has shown [count] of them. */
    private fun LoyaltyProgramsListActivity.names(count: Int): List<String> {
        val list = findViewById<RecyclerView>(R.id.loyalty_programs_list)
        // Rows without a name view are skipped. The wait ends only when exactly count names show,
        // so a list still loading, or one with extra programs, keeps it waiting until the bound
        // runs out.
        return runUntil {
            list.rows().mapNotNull { it.findViewById<TextView?>(R.id.loyalty_program_list_name)?.text?.toString() }
                .takeIf { it.size == count }
        } ?: throw AssertionError("The list does not show $count programs")
    }

    /**
     * click is the action on the list that starts the editor: the toolbar add item for a new
     * program, or a row for an existing one.
     */
    private fun openEditor(list: LoyaltyProgramsListActivity, click: () -> Unit): AddEditLoyaltyProgramActivity {
        click()
        val intent = nextStartedActivity()!!
        assertEquals(AddEditLoyaltyProgramActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(AddEditLoyaltyProgramActivity::class.java, intent).setup().get()
    }

    @Test
    fun theListShowsTheUsersProgramsSortedByName() {
        // Adds a second membership for Anna before the list loads, beside the seeded Lufthansa
        // one.
        anna.loyalties.add(JsonObject().apply {
            addProperty("id", 40); addProperty("programId", 3); addProperty("name", "Bonvoy")
            addProperty("fullName", "Marriott Bonvoy"); addProperty("loyaltyNumber", "MB-1"); addProperty("validity", "2030-01-01")
        })
        val list = openList().get()
        // The list shows each program's full name, so Bonvoy appears as Marriott Bonvoy, and the
        // order follows those names.
        assertEquals(listOf("Lufthansa Miles & More", "Marriott Bonvoy"), list.names(2))
    }

    @Test
    fun addingAProgramWithItsNumberAndExpiryDate() {
        val controller = openList()
        val list = controller.get()
        // Waits for the seeded program so the list has loaded before add is tapped.
        list.names(1)
        val editor = openEditor(list) { list.clickToolbarAction(R.id.ic_add) }
        // A new program has no delete button.
        assertEquals(View.GONE, editor.findViewById<View>(R.id.delete_loyalty_program_btn).visibility)

        editor.pickProgram("Marriott Bonvoy")
        assertEquals("Marriott Bonvoy", editor.findViewById<EditText>(R.id.add_edit_loyalty_program_name).text.toString())
        editor.findViewById<EditText>(R.id.loyalty_program_number).setText("MB-55012")
        editor.findViewById<View>(R.id.loyalty_program_expiration_date).performClick()
        val picker = runUntil { (editor.supportFragmentManager.findFragmentByTag("ExpiryDatePicker") as DialogFragment?)?.dialog } as DatePickerDialog
        // DatePicker months count from zero, so month 2 is March and 31 March 2031 is picked.
        picker.updateDate(2031, 2, 31)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).clickAndIdle()
        // The field shows day-month-year; the backend stores year-month-day, as the checks after
        // the save show.
        assertEquals("31-03-2031", editor.findViewById<EditText>(R.id.loyalty_program_expiration_date).text.toString())

        editor.clickToolbarAction()
        // Matched by programId 3, the Marriott program picked above; the wait ends once the
        // backend has stored it.
        val added = runUntil { memberships.firstOrNull { it.get("programId").asInt == 3 } }!!
        assertEquals("MB-55012", added.get("loyaltyNumber").asString)
        assertEquals("2031-03-31", added.get("validity").asString)
        assertTrue(runUntil { editor.isFinishing.takeIf { it } } == true)

        // Back on the list, it shows the new program.
        controller.pause().resume()
        assertEquals(listOf("Lufthansa Miles & More", "Marriott Bonvoy"), list.names(2))
    }

    @Test
    fun editingAProgramFromTheList() {
        val list = openList().get()
        list.names(1)
        // names(1) saw one named row, and the row clicked here sits at index 1, so the row at
        // index 0 carries no program name.
        val row = list.findViewById<RecyclerView>(R.id.loyalty_programs_list).rows()[1]
        val editor = openEditor(list) { row.performClick() }
        assertEquals("Lufthansa Miles & More", editor.findViewById<EditText>(R.id.add_edit_loyalty_program_name).text.toString())
        // The number and expiry come from the seeded Lufthansa membership, with the date in the
        // field's day-month-year form.
        assertEquals("992004512345678", editor.findViewById<EditText>(R.id.loyalty_program_number).text.toString())
        assertEquals("31-12-2027", editor.findViewById<EditText>(R.id.loyalty_program_expiration_date).text.toString())

        editor.findViewById<EditText>(R.id.loyalty_program_number).setText("992004599999999")
        editor.clickToolbarAction()
        assertEquals("992004599999999", runUntil { memberships.single().get("loyaltyNumber").asString.takeIf { it == "992004599999999" } })
        // The id stays 11 and the validity is unchanged, so the edit updates the membership in
        // place.
        assertEquals(11, memberships.single().get("id").asInt)
        assertEquals("2027-12-31", memberships.single().get("validity").asString)
    }

    @Test
    fun deletingAProgramAfterConfirming() {
        val list = openList().get()
        list.names(1)
        val row = list.findViewById<RecyclerView>(R.id.loyalty_programs_list).rows()[1]
        val editor = openEditor(list) { row.performClick() }
        editor.findViewById<View>(R.id.delete_loyalty_program_btn).performClick()
        // The confirmation dialog is read without waiting; the delete reaches the backend only
        // after its positive button is pressed.
        val confirm = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).clickAndIdle()
        assertTrue(runUntil { anna.loyalties.isEmpty.takeIf { it } } == true)
        assertTrue(runUntil { editor.isFinishing.takeIf { it } } == true)
    }

    @Test
    fun aProgramMustBePickedAndOneTheUserHasIsRefused() {
        val list = openList().get()
        list.names(1)
        val editor = openEditor(list) { list.clickToolbarAction(R.id.ic_add) }
        editor.findViewById<EditText>(R.id.loyalty_program_number).setText("992004500000000")
        editor.clickToolbarAction()
        // With no program picked, the save is stopped on the device with this toast.
        assertEquals(editor.getString(R.string.loyalty_programs_program_name_is_empty), ShadowToast.getTextOfLatestToast())

        editor.pickProgram("Lufthansa Miles & More")
        editor.clickToolbarAction()
        val refused = "You are already a member of Lufthansa Miles & More"
        // Picking a program Anna already holds reaches the server, whose refusal is shown as the
        // toast. The wait matches the exact text, so the earlier toast does not end it.
        assertEquals(refused, runUntil { ShadowToast.getTextOfLatestToast().takeIf { it == refused } })
        assertEquals(listOf("992004512345678"), memberships.map { it.get("loyaltyNumber").asString })
    }

    @Test
    fun noProgramsShowTheEmptyView() {
        // Removes the only seeded membership, so the list loads empty.
        anna.loyalties.remove(0)
        val list = openList().get()
        assertEquals(View.VISIBLE, runUntil { list.findViewById<View>(R.id.empty_view).visibility.takeIf { it == View.VISIBLE } })
        assertEquals(list.getString(R.string.no_loyalty_program), list.findViewById<TextView>(R.id.empty_view_text).text.toString())
    }
}
