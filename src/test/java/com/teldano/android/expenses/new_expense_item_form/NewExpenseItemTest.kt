/*
 * Tests turning receipts into expense items against the fake backend. Receipts are picked on the
 * to-do page of the receipts screen, a report or trip is chosen in SelectReportActivity, and
 * ExpenseItemContainerActivity is filled one receipt at a time through its dialogs. The summary
 * screen's create action is then checked in the backend's report and receipt JSON. start() runs
 * before each test so the account details are stored locally. chooseReportFor, openForm and fill
 * are used in that order, each screen built from the intent the previous one started, since
 * Robolectric records activity starts instead of launching them.
 */
package com.teldano.android.expenses.new_expense_item_form

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.squareup.timessquare.CalendarCellView
import com.teldano.android.AppTestRunner
import com.teldano.android.BackendRule
import com.teldano.android.R
import com.teldano.android.expenses.TALL_SCREEN
import com.teldano.android.data.Injection
import com.teldano.android.expenses.allViews
import com.teldano.android.expenses.clickable
import com.teldano.android.expenses.openReceipts
import com.teldano.android.expenses.pages
import com.teldano.android.expenses.receiptImages
import com.teldano.android.expenses.ReportType
import com.teldano.android.expenses.SelectionReport
import com.teldano.android.expenses.receipts.details.ReceiptDetailsActivity
import com.teldano.android.expenses.report_selection.SelectReportActivity
import com.teldano.android.expenses.row
import com.teldano.android.expenses.showsReceipts
import com.teldano.android.expenses.summary.ExpenseItemSummaryActivity
import com.teldano.android.expenses.textView
import com.teldano.android.itinerary.list.ItineraryActivity
import com.teldano.android.nextStartedActivity
import com.teldano.android.runUntil
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Robolectric
import java.time.LocalDate

@Config(qualifiers = TALL_SCREEN)
@RunWith(AppTestRunner::class)
class NewExpenseItemTest {
    @get:Rule
    val rule = BackendRule("anna.traveller@example.com")
    private val backend get() = rule.backend

    @Before
    fun start() {
        // The account details the app keeps from its start (the splash screen fetches them).
        Injection.provideRepository().getAccountDetails().blockingGet()
        assertNotNull(runUntil {
            // runCatching turns a failing read into null, so runUntil keeps polling until the
            // stored account details can be read.
            runCatching { Injection.provideRepository().getLocalAccountDetails().subscribeOn(Schedulers.io()).blockingGet() }.getOrNull()
        })
    }

    /**
     * Returns null when no report belongs to the trip, which the tests use to show that no report
     * was created; reads under the state lock like receipt().
     */
    private fun report(tripId: String): JsonObject? = synchronized(backend.state) {
        backend.state.reports.map { it.asJsonObject }.firstOrNull { it.getAsJsonObject("trip")?.get("uuid")?.asString == tripId }
    }

    /**
     * first throws when no receipt has the id, failing the test at the lookup.
     */
    private fun receipt(id: Int): JsonObject = synchronized(backend.state) {
        backend.state.receipts.map { it.asJsonObject }.first { it.get("id").asInt == id }
    }

    /** SelectReportActivity as the receipts screen's "create expense item" opens it for the to-do receipts tapped in [order] (0 is the newest). */
    private fun chooseReportFor(vararg order: Int): SelectReportActivity {
        val receipts = openReceipts()
        val toDo = receipts.pages()[0]
        toDo.showsReceipts(2)
        val images = toDo.requireView().receiptImages()
        // The long click on the first chosen receipt starts the selection; then every index in
        // order, that first one included, gets a plain click.
        images[order[0]].performLongClick()
        runUntil(1) { null }
        order.forEach { images[it].performClick() }
        receipts.findViewById<View>(R.id.create_new_expense_item).performClick()
        val intent = nextStartedActivity()!!
        assertEquals(SelectReportActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(SelectReportActivity::class.java, intent).setup().get()
    }

    /** The expense form that SelectReportActivity opens for the report or trip shown as [name]. */
    private fun openForm(select: SelectReportActivity, name: String): ExpenseItemContainerActivity {
        // The name's TextView need not take clicks itself, so clickable() climbs to the ancestor
        // that does.
        runUntil { select.findViewById<View>(R.id.report_container).textView(name) }!!.clickable().performClick()
        select.findViewById<View>(R.id.create_new_expense).performClick()
        val intent = nextStartedActivity()!!
        assertEquals(ExpenseItemContainerActivity::class.java.name, intent.component?.className)
        val form = Robolectric.buildActivity(ExpenseItemContainerActivity::class.java, intent).setup().get()
        // The first item shows once the traveller is filled in as its attendee.
        assertNotNull(runUntil { form.findViewById<View>(R.id.attendees_list).textView("Anna Traveller") })
        return form
    }

    /**
     * Lets pending fragment transactions run once, then polls for the tagged fragment until its
     * view is created; !! fails the test if it never is.
     */
    private fun AppCompatActivity.dialog(tag: String): View {
        runUntil(1) { null }
        return runUntil { supportFragmentManager.findFragmentByTag(tag)?.view }!!
    }

    private fun View.pick(text: String) = runUntil { textView(text) }!!.clickable().performClick()

    /** Fills the form's current item through its fields and dialogs; [costs] go in through the VAT dialog when there are several. */
    private fun ExpenseItemContainerActivity.fill(category: String, currency: String, costs: List<String>, purpose: String, country: String) {
        findViewById<View>(R.id.category_edit_text).performClick()
        dialog("TAG_CATEGORY").apply { pick(category); findViewById<View>(R.id.done_selection).performClick() }

        findViewById<View>(R.id.receipt_edit_text).performClick()
        dialog("TAG_SELECT_DATE").apply {
            // Today's shown calendar cell is chosen, so every filled item is dated today, which
            // the first test compares with LocalDate.now().
            runUntil { allViews().filterIsInstance<CalendarCellView>().firstOrNull { it.isToday && it.isShown } }!!.performClick()
            findViewById<View>(R.id.save_date).performClick()
        }

        findViewById<View>(R.id.currency_edit_text).performClick()
        dialog("TAG_CURRENCY").apply { pick(currency); findViewById<View>(R.id.done_selection).performClick() }

        if (costs.size == 1) {
            findViewById<EditText>(R.id.amount_edit_text).setText(costs.single())
        } else {
            findViewById<View>(R.id.tax_rates).performClick()
            dialog("TAG_VAT").apply {
                val lines = findViewById<RecyclerView>(R.id.category_recycler_view)
                // With listOf("15", "5") the VAT dialog ends with two lines, 15 and 5, each at a
                // rate of 7%.
                costs.forEachIndexed { index, amount ->
                    if (index > 0) runUntil { lines.row(index) }!!.findViewById<View>(R.id.add_entry).performClick()
                    runUntil(1) { null }
                    val line = runUntil { lines.row(index) }!!
                    line.findViewById<EditText>(R.id.amount_edit_text).setText(amount)
                    // A rate typed as the keyboard does goes before the field's "%".
                    val rate = line.findViewById<EditText>(R.id.vat_edit_text)
                    rate.onCreateInputConnection(EditorInfo())!!.commitText("7", 1)
                    assertEquals("7%", rate.text.toString())
                }
                findViewById<View>(R.id.done_selection).performClick()
            }
        }
        findViewById<EditText>(R.id.purpose_edit_text).setText(purpose)

        findViewById<View>(R.id.country_edit_text).performClick()
        dialog("TAG_COUNTRY_DIALOG").apply {
            // Only the first four letters filter the country list, e.g. "Germ" for "Germany",
            // before the full name is picked from what remains.
            findViewById<EditText>(R.id.search_input).setText(country.take(4))
            pick(country)
        }
        // Lets the work queued by the country pick run before the caller goes on.
        runUntil(1) { null }
    }

    @Test
    fun twoReceiptsBecomeTheExpensesOfANewReportForTheUpcomingTrip() {
        // Parking (19 Sep) first, then the taxi (18 Sep).
        val select = chooseReportFor(0, 1)
        val list = select.findViewById<View>(R.id.report_container)
        // The upcoming trip without a report shows under its own name, existing reports through
        // report_for; the first lookup polls because the list fills in asynchronously.
        assertNotNull(runUntil { list.textView("Berlin customer visit") })
        assertNotNull(list.textView(select.getString(R.string.report_for, "Hamburg workshop")))
        assertNotNull(list.textView(select.getString(R.string.report_for, "Frankfurt trade fair")))

        val form = openForm(select, "Berlin customer visit")
        // Formatted with 1 and 2: the form is on the first of the two chosen receipts.
        assertEquals(form.getString(R.string.expense_item_count, 1, 2), form.findViewById<TextView>(R.id.expense_item_count).text.toString())
        form.fill("Parking", "USD", listOf("10"), "Parking at the office", "Germany")
        // The summary stays disabled while the second receipt is empty and turns on once both
        // items are filled.
        assertFalse(form.findViewById<View>(R.id.show_expense_summary).isEnabled)
        form.findViewById<View>(R.id.next_receipt).performClick()
        form.fill("Taxi", "EUR", listOf("15", "5"), "Taxi to the customer", "Germany")
        assertTrue(form.findViewById<View>(R.id.show_expense_summary).isEnabled)

        form.findViewById<View>(R.id.show_expense_summary).performClick()
        val intent = nextStartedActivity()!!
        assertEquals(ExpenseItemSummaryActivity::class.java.name, intent.component?.className)
        val summary = Robolectric.buildActivity(ExpenseItemSummaryActivity::class.java, intent).setup().get()
        // 10 USD at the server's rate of 0.92 and the taxi's first cost line of 15 EUR.
        assertNotNull(runUntil { summary.findViewById<View>(R.id.summary_container).textView("24.20 EUR") })

        // Creating goes back to ItineraryActivity; the new report is read without polling, so it
        // must already be in the backend by then.
        summary.findViewById<View>(R.id.create_report).performClick()
        assertEquals(ItineraryActivity::class.java.name, nextStartedActivity()?.component?.className)
        val created = report("trip-1001")!!
        assertEquals("DRAFT", created.get("status").asString)
        val expenses = created.getAsJsonArray("expenses").map { it.asJsonObject }
        // Expenses keep the form's order, parking from the first receipt and then the taxi; dates
        // are today because fill picks today's cell, and "Germany" is stored as DE.
        assertEquals(listOf("PARKING", "TAXI"), expenses.map { it.get("type").asString })
        assertEquals(LocalDate.now().toString(), expenses[0].get("date").asString)
        assertEquals("DE", expenses[0].get("country").asString)
        // 10 USD × 0.92 = 9.2, compared within 0.001; the taxi's two VAT lines of 15 and 5 keep
        // their amounts.
        assertEquals(9.2, expenses[0].getAsJsonArray("costs")[0].asJsonObject.get("convertedAmount").asDouble, 0.001)
        assertEquals(listOf(15.0, 5.0), expenses[1].getAsJsonArray("costs").map { it.asJsonObject.get("amount").asDouble })
        assertEquals(listOf("Anna Traveller"), expenses[1].getAsJsonArray("attendees").map { it.asString })
        // Both receipts chosen at the start are marked assigned once the report exists.
        assertEquals("ASSIGNED", receipt(503).get("status").asString)
        assertEquals("ASSIGNED", receipt(501).get("status").asString)
    }

    @Test
    fun theExpenseOfOneReceiptGoesIntoAnExistingDraftReport() {
        val receipts = openReceipts()
        // The receipt row is found through its date text; that TextView's parent holds the one
        // receipt image, whose click opens the receipt's details.
        val taxi = runUntil { receipts.pages()[0].view?.textView("Sep 18, 2023") }!!.parent as View
        taxi.receiptImages().single().performClick()
        val details = Robolectric.buildActivity(ReceiptDetailsActivity::class.java, nextStartedActivity()!!).setup().get()
        details.findViewById<View>(R.id.create_new_expense).performClick()
        val select = Robolectric.buildActivity(SelectReportActivity::class.java, nextStartedActivity()!!).setup().get()

        // Frankfurt trade fair already has a draft report, so it is listed through report_for and
        // the expense goes into that report.
        val form = openForm(select, select.getString(R.string.report_for, "Frankfurt trade fair"))
        form.fill("Business meal", "EUR", listOf("12.5"), "Dinner with the team", "Germany")
        form.findViewById<View>(R.id.show_expense_summary).performClick()
        val summary = Robolectric.buildActivity(ExpenseItemSummaryActivity::class.java, nextStartedActivity()!!).setup().get()
        // One currency: no conversion.
        assertNotNull(runUntil { summary.findViewById<View>(R.id.summary_container).textView("12.50 EUR") })
        summary.findViewById<View>(R.id.create_report).performClick()

        assertEquals(ItineraryActivity::class.java.name, nextStartedActivity()?.component?.className)
        // single() asserts the report holds exactly this one expense after the save.
        val expense = report("trip-0301")!!.getAsJsonArray("expenses").map { it.asJsonObject }.single()
        assertEquals("BUSINESS_MEAL", expense.get("type").asString)
        assertEquals("RECEIPT_ADDED", expense.get("status").asString)
        assertEquals("ASSIGNED", receipt(501).get("status").asString)
        // No report was created for the upcoming trip along the way.
        assertEquals(null, report("trip-1001"))
    }

    @Test
    fun theSecondReceiptCanBeFilledBeforeTheFirst() {
        val form = openForm(chooseReportFor(0, 1), "Berlin customer visit")
        // The form moves to the second receipt first and previous_receipt brings it back; the
        // summary turns on whichever item was filled first.
        form.findViewById<View>(R.id.next_receipt).performClick()
        form.fill("Taxi", "EUR", listOf("15"), "Taxi to the customer", "Germany")
        form.findViewById<View>(R.id.previous_receipt).performClick()
        form.fill("Parking", "EUR", listOf("10"), "Parking at the office", "Germany")
        assertTrue(form.findViewById<View>(R.id.show_expense_summary).isEnabled)
    }

    @Test
    fun aCurrencyTheServerHasNoRateForShowsRetryAndSavesNothing() {
        val form = openForm(chooseReportFor(0, 1), "Berlin customer visit")
        // Both items pass the form, so show_expense_summary opens and the failure shows only on
        // the summary screen.
        form.fill("Parking", "AUD", listOf("10"), "Parking at the office", "Germany")
        form.findViewById<View>(R.id.next_receipt).performClick()
        form.fill("Taxi", "EUR", listOf("15"), "Taxi to the customer", "Germany")
        form.findViewById<View>(R.id.show_expense_summary).performClick()
        val summary = Robolectric.buildActivity(ExpenseItemSummaryActivity::class.java, nextStartedActivity()!!).setup().get()

        val error = summary.findViewById<View>(R.id.expense_summary_error_view)
        assertNotNull(runUntil { true.takeIf { error.isShown } })
        assertFalse(summary.findViewById<View>(R.id.summary_container).isShown)
        // No report exists for the upcoming trip, since create_report was never reachable.
        assertEquals(null, report("trip-1001"))
    }

    @Test
    fun aPastTripIsChosenFromTheBottomSheet() {
        // One receipt is enough here; only the choice of trip is checked.
        val select = chooseReportFor(0)
        val list = select.findViewById<View>(R.id.report_container)
        // Hamburg workshop is picked here from the past-trips list, so what is passed on is its
        // trip rather than its report.
        runUntil { list.textView(select.getString(R.string.expenses_view_past_trips)) }!!.performClick()
        val pastTrips = select.findViewById<View>(R.id.past_trips_recyclerview)
        runUntil { pastTrips.textView("Hamburg workshop") }!!.clickable().performClick()
        select.findViewById<View>(R.id.select_past_trip).performClick()
        runUntil(1) { null }
        assertTrue(select.findViewById<View>(R.id.create_new_expense).isEnabled)

        select.findViewById<View>(R.id.create_new_expense).performClick()
        val intent = nextStartedActivity()!!
        // The form gets the choice as a serializable SelectionReport in its intent; only the
        // intent is checked, and no form is built.
        val chosen = intent.getSerializableExtra(ExpenseItemContainerActivity.BUNDLE_SELECTED_TRIP_OR_REPORT) as SelectionReport
        assertEquals(ReportType.TRIP, chosen.type)
        assertEquals("trip-0901", chosen.trip!!.uuid)
        assertEquals("Hamburg", chosen.trip!!.from)
    }
}
