/*
 * Robolectric tests of ReceiptDetailsActivity, opened by tapping the single receipt under a day
 * heading on a page of the receipts screen. They check which views are shown for a to-do receipt
 * and for a receipt in a report. They also check what delete does to the backend and to the
 * activity's result. Backend state is read under synchronized(backend.state).
 */
package com.teldano.android.expenses.receipts.details

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.gson.JsonObject
import com.teldano.android.AppTestRunner
import com.teldano.android.BackendRule
import com.teldano.android.R
import com.teldano.android.expenses.TALL_SCREEN
import com.teldano.android.expenses.openReceipts
import com.teldano.android.expenses.pages
import com.teldano.android.expenses.receiptImages
import com.teldano.android.expenses.receipts.all.ReceiptsActivity
import com.teldano.android.expenses.textView
import com.teldano.android.nextStartedActivity
import com.teldano.android.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@Config(qualifiers = TALL_SCREEN)
@RunWith(AppTestRunner::class)
class ReceiptDetailsTest {
    @get:Rule
    val rule = BackendRule("anna.traveller@example.com")
    private val backend get() = rule.backend

    /**
     * Returns null when no receipt has the id, which is how a deletion is checked.
     */
    private fun receipt(id: Int): JsonObject? = synchronized(backend.state) {
        backend.state.receipts.map { it.asJsonObject }.firstOrNull { it.get("id").asInt == id }
    }

    /** The details of the only receipt on [page] (0 to-do, 1 all) of the day [day], opened by a tap on it. */
    private fun openDetails(receipts: ReceiptsActivity, page: Int, day: String): ReceiptDetailsActivity {
        val fragment = receipts.pages()[page]
        // fragment.view can be null until the page is created, so runUntil keeps looking until the
        // heading exists.
        val section = runUntil { fragment.view?.textView(day) }!!.parent as View
        section.receiptImages().single().performClick()
        val intent = nextStartedActivity()!!
        assertEquals(ReceiptDetailsActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(ReceiptDetailsActivity::class.java, intent).setup().get()
    }

    /**
     * The delete view opens a dialog, and its delete button confirms.
     */
    private fun delete(details: ReceiptDetailsActivity) {
        details.findViewById<View>(R.id.delete_expense).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete).performClick()
    }

    @Test
    fun aToDoReceiptCanBeDeletedFromItsDetails() {
        val receipts = openReceipts()
        val details = openDetails(receipts, 0, "Sep 18, 2023")
        // A to-do receipt offers creating an expense and shows no report information.
        assertTrue(details.findViewById<View>(R.id.create_new_expense).isShown)
        assertFalse(details.findViewById<View>(R.id.report_info_container).isShown)

        delete(details)
        assertNotNull(runUntil { true.takeIf { details.isFinishing } })
        assertEquals(null, receipt(501))
        // The activity reports RESULT_OK, and its result intent is handed back to the list below.
        assertEquals(Activity.RESULT_OK, shadowOf(details).resultCode)

        // Delivers the details' result to the receipts screen as its activity result, using a
        // fresh request intent.
        shadowOf(receipts).receiveResult(Intent(receipts, ReceiptDetailsActivity::class.java), Activity.RESULT_OK, shadowOf(details).resultIntent)
        val toDo = receipts.pages()[0]
        // Two to-do receipts minus the deleted one.
        assertNotNull(runUntil { true.takeIf { toDo.requireView().receiptImages().size == 1 } })
    }

    @Test
    fun aReceiptInAReportShowsTheReportAndCannotBeDeleted() {
        // Page 1 is the all tab, where the receipt in a report is listed.
        val details = openDetails(openReceipts(), 1, "Sep 18, 2023")
        val report = details.findViewById<View>(R.id.report_info_container)
        assertTrue(report.isShown)
        assertNotNull(report.textView("Hamburg workshop"))
        assertNotNull(report.textView(details.getString(R.string.draft)))
        assertFalse(details.findViewById<View>(R.id.create_new_expense).isShown)

        delete(details)
        // A wait with no condition; afterwards the screen must still be open and the receipt still
        // ASSIGNED.
        runUntil(2) { null }
        assertFalse(details.isFinishing)
        assertEquals("ASSIGNED", receipt(502)!!.get("status").asString)
    }
}
