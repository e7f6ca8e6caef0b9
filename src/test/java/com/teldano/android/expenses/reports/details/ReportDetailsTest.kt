/*
 * Robolectric tests of ReportDetailsActivity: the expense list and total, deleting a draft report,
 * refusing to delete a submitted one, opening with no allowances, and the receipt picker. report
 * returns the live JsonObject from the backend, so a test can change a report in place under
 * synchronized(backend.state) before opening it. Deleting is checked three ways: in the backend,
 * in the activity's result, and on the overview after that result is delivered back.
 */
package com.teldano.android.expenses.reports.details

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.teldano.android.AppTestRunner
import com.teldano.android.BackendRule
import com.teldano.android.R
import com.teldano.android.expenses.TALL_SCREEN
import com.teldano.android.expenses.allViews
import com.teldano.android.expenses.openExpensesTab
import com.teldano.android.expenses.openReport
import com.teldano.android.expenses.receipts.selection.SelectReceiptFragment
import com.teldano.android.expenses.textView
import com.teldano.android.expenses.texts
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@Config(qualifiers = TALL_SCREEN)
@RunWith(AppTestRunner::class)
class ReportDetailsTest {
    @get:Rule
    val rule = BackendRule("anna.traveller@example.com")
    private val backend get() = rule.backend

    /**
     * asJsonObject returns the stored object itself, so changes made to the result change the
     * backend; a non-object in reports would throw here.
     */
    private fun report(id: Int): JsonObject? = synchronized(backend.state) {
        backend.state.reports.map { it.asJsonObject }.firstOrNull { it.get("id").asInt == id }
    }

    @Test
    fun detailsListTheExpensesByCategoryAndDeleteRemovesTheReport() {
        val itinerary = openExpensesTab()
        val details = openReport("Hamburg workshop", itinerary)
        val expenses = details.findViewById<RecyclerView>(R.id.expense_list)
        assertNotNull(runUntil { expenses.textView("Business meal") })
        assertNotNull(expenses.textView("Taxi"))
        // The total is the sum of the items' converted amounts, as on the overview: 42.50 + 18.00.
        assertEquals("€60.50", details.findViewById<TextView>(R.id.total_price).text.toString())
        assertTrue(details.findViewById<View>(R.id.trip_name).texts().contains(details.getString(R.string.report_for, "Hamburg workshop")))
        // expense_items_count is formatted for two items.
        assertTrue(details.findViewById<View>(R.id.expense_item_count).texts()
            .contains(details.resources.getQuantityString(R.plurals.expense_items_count, 2, 2)))

        details.findViewById<View>(R.id.delete_report).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete).performClick()

        assertNotNull(runUntil { true.takeIf { details.isFinishing } })
        assertNull(report(301))
        assertEquals(Activity.RESULT_OK, shadowOf(details).resultCode)
        // The deleted id travels in the result under this key; -1 is the value returned if it is
        // missing.
        assertEquals(301, shadowOf(details).resultIntent.getIntExtra("bundle_deleted_report_id", -1))
        // Back on the overview, the report is gone.
        shadowOf(itinerary).receiveResult(Intent(itinerary, ReportDetailsActivity::class.java), Activity.RESULT_OK, shadowOf(details).resultIntent)
        val overview = itinerary.findViewById<View>(R.id.report_list)
        assertNotNull(runUntil { true.takeIf { overview.textView("Hamburg workshop") == null } })
        assertNotNull(overview.textView("Frankfurt trade fair"))
        // Its receipt is a to-do receipt again.
        val receipt = synchronized(backend.state) { backend.state.receipts.map { it.asJsonObject }.first { it.get("id").asInt == 502 } }
        assertEquals("UNASSIGNED", receipt.get("status").asString)
    }

    @Test
    fun aSubmittedReportCannotBeDeleted() {
        val details = openReport("Vienna conference")
        details.findViewById<View>(R.id.delete_report).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete).performClick()

        val message = details.getString(R.string.something_went_wrong_error_msg)
        assertNotNull(runUntil { true.takeIf { ShadowToast.showedToast(message) } })
        // The failed delete leaves the screen open and the report SUBMITTED.
        assertFalse(details.isFinishing)
        assertEquals("SUBMITTED", report(303)!!.get("status").asString)
    }

    @Test
    fun aReportWithTheAllowanceOnButNoAllowancesYetOpens() {
        // Removes the allowances from the live report before the screen loads it.
        synchronized(backend.state) { report(302)!!.remove("allowances") }
        val details = openReport("Frankfurt trade fair")
        // Polls until the daily allowance view becomes VISIBLE.
        assertNotNull(runUntil { details.findViewById<View>(R.id.vertical_daily_allowance).takeIf { it.visibility == View.VISIBLE } })
    }

    @Test
    fun theReceiptPickerListsTheToDoReceiptsAndClosesWithTheChosenOne() {
        val details = openReport("Hamburg workshop")
        details.findViewById<View>(R.id.add_receipt).performClick()
        // add_receipt opens the choice, and receipts_button opens the picker fragment tagged
        // ReceiptPicker.
        details.findViewById<View>(R.id.receipts_button).performClick()
        // A wait with no condition, so the fragment transaction can run before the lookup.
        runUntil(1) { null }
        val picker = details.supportFragmentManager.findFragmentByTag("ReceiptPicker") as SelectReceiptFragment
        val pickerView = picker.requireView()
        // One section per day of the to-do receipts (parking on 19 Sep, taxi on 18 Sep); the
        // assigned dinner receipt is not offered.
        assertNotNull(runUntil { pickerView.textView("Sep 19, 2023") })
        assertNotNull(pickerView.textView("Sep 18, 2023"))
        val images = pickerView.allReceiptImages()
        // Only the two to-do receipts, counted as receipt images that are shown.
        assertEquals(2, images.size)

        images.first().performClick()
        // Choosing one dismisses the picker, so its tag no longer finds a fragment.
        assertNotNull(runUntil { true.takeIf { details.supportFragmentManager.findFragmentByTag("ReceiptPicker") == null } })
        assertFalse((picker as DialogFragment).isAdded)
    }

    /**
     * Keeps only receipt images that are shown, so hidden recycled views are not counted.
     */
    private fun View.allReceiptImages(): List<View> = allViews().filter { it.id == R.id.receipt_image && it.isShown }
}
