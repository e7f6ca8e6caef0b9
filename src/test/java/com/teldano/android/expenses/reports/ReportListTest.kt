/*
 * Robolectric tests of the reports overview on the expenses tab and of
 * ReportsListByStatusActivity. They cover the status headers, see-all navigation, paging, opening
 * a report and retrying after an error. Tests that change the backend add or remove reports under
 * synchronized(backend.state) before opening a screen, then poll the views with runUntil until the
 * loaded text appears.
 */
package com.teldano.android.expenses.reports

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.teldano.android.AppTestRunner
import com.teldano.android.BackendRule
import com.teldano.android.R
import com.teldano.android.expenses.TALL_SCREEN
import com.teldano.android.expenses.ReportStatus
import com.teldano.android.expenses.openExpensesTab
import com.teldano.android.expenses.openReport
import com.teldano.android.expenses.reports.load_more_reports.ReportsListByStatusActivity
import com.teldano.android.expenses.row
import com.teldano.android.expenses.textView
import com.teldano.android.expenses.texts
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
import org.robolectric.RuntimeEnvironment

@Config(qualifiers = TALL_SCREEN)
@RunWith(AppTestRunner::class)
class ReportListTest {
    @get:Rule
    val rule = BackendRule("anna.traveller@example.com")
    private val backend get() = rule.backend

    /** ReportsListByStatusActivity listing the reports of [status], as the overview's links open it. */
    private fun openByStatus(status: ReportStatus): ReportsListByStatusActivity {
        // Built directly with the status extra, without going through the overview.
        val intent = Intent(RuntimeEnvironment.getApplication(), ReportsListByStatusActivity::class.java)
            .putExtra(ReportsListByStatusActivity.BUNDLE_REPORT_STATUS, status)
        return Robolectric.buildActivity(ReportsListByStatusActivity::class.java, intent).setup().get()
    }

    @Test
    fun overviewShowsTheReportsByStatusAndSeeAllOpensAllReportsOfThatStatus() {
        val itinerary = openExpensesTab()
        val list = itinerary.findViewById<View>(R.id.report_list)
        // Waits for loading; the other texts are only read after a known title appears.
        assertNotNull(runUntil { list.textView("Frankfurt trade fair") })
        val shown = list.texts()
        // The plural is picked and formatted with 2, matching two unassigned receipts.
        assertTrue(shown.contains(itinerary.resources.getQuantityString(R.plurals.unassigned_receipts, 2, 2)))
        assertTrue(shown.containsAll(listOf(itinerary.getString(R.string.reports_rejected), "Cologne offsite",
            itinerary.getString(R.string.draft_reports), "Hamburg workshop")))
        assertFalse(shown.contains("Berlin board meeting"))

        // see_all is looked up inside the header's parent, so it belongs to the draft section.
        val draftHeader = list.textView(itinerary.getString(R.string.draft_reports))!!
        (draftHeader.parent as View).findViewById<View>(R.id.see_all).performClick()
        val intent = nextStartedActivity()!!
        assertEquals(ReportsListByStatusActivity::class.java.name, intent.component?.className)

        val byStatus = Robolectric.buildActivity(ReportsListByStatusActivity::class.java, intent).setup().get()
        val all = byStatus.findViewById<View>(R.id.report_container)
        assertNotNull(runUntil { all.textView("Frankfurt trade fair") })
        assertNotNull(all.textView("Hamburg workshop"))
        // The status list holds drafts only, not the rejected report.
        assertFalse(all.texts().contains("Cologne offsite"))
        assertNotNull(byStatus.findViewById<View>(R.id.toolbar_title).textView(byStatus.getString(R.string.draft_reports)))
    }

    @Test
    fun reportsOfOneStatusLoadPageByPageUntilTheLast() {
        // Adds 22 VALIDATED reports with ids 1001 to 1022. Higher n gives a later created date,
        // and %02d pads n to two digits, for example 3 becomes 03.
        synchronized(backend.state) {
            (1..22).forEach { n ->
                backend.state.reports.add(JsonObject().apply {
                    addProperty("id", 1000 + n)
                    addProperty("userId", 1)
                    addProperty("status", "VALIDATED")
                    addProperty("createdDate", "2021-01-%02dT09:00:00".format(n))
                    add("trip", JsonObject().apply {
                        addProperty("uuid", "trip-old-$n")
                        addProperty("description", "Old trip $n")
                        addProperty("startDate", "2021-01-%02d".format(n))
                        addProperty("endDate", "2021-01-%02d".format(n))
                    })
                })
            }
        }
        val byStatus = openByStatus(ReportStatus.VALIDATED)
        val list = byStatus.findViewById<RecyclerView>(R.id.report_container)

        // 23 validated reports, newest first: the first page holds 20 and ends with "load more".
        assertNotNull(runUntil { list.row(0)?.textView("Zurich client meeting") })
        // Row 20 is the 21st item: 20 reports and then the load-more footer.
        val footer = runUntil { list.row(20)?.findViewById<View>(R.id.load_more) }!!
        assertEquals(21, list.adapter!!.itemCount)
        footer.performClick()
        // After load more, 23 items means all 23 reports and no footer.
        assertNotNull(runUntil { true.takeIf { list.adapter!!.itemCount == 23 } })
        // Report n = 1 has the earliest date, so it comes last when newest is first.
        assertNotNull(runUntil { list.row(22)?.textView("Old trip 1") })
    }

    @Test
    fun aTapOnAReportOfOneStatusOpensItsDetails() {
        val byStatus = openByStatus(ReportStatus.VALIDATED)
        val details = openReport("Zurich client meeting", byStatus.findViewById<View>(R.id.report_container))
        assertNotNull(runUntil { details.findViewById<View>(R.id.expense_list).textView("Business meal") })
        assertEquals("€64.20", details.findViewById<TextView>(R.id.total_price).text.toString())
        // The trip_name view must show report_for formatted with the report's name.
        assertTrue(details.findViewById<View>(R.id.trip_name).texts().contains(details.getString(R.string.report_for, "Zurich client meeting")))
    }

    @Test
    fun aServerErrorShowsRetryWhichLoadsTheOverviewAgain() {
        // A JsonPrimitive among the reports, which are otherwise objects, makes the overview fail
        // to load, so the error view shows.
        val broken = JsonPrimitive("not a report")
        synchronized(backend.state) { backend.state.reports.add(broken) }
        val itinerary = openExpensesTab()
        val error = itinerary.findViewById<View>(R.id.error_view_report_list)
        assertNotNull(runUntil { true.takeIf { error.isShown } })

        // Removed under the same lock before retry, so the second load succeeds.
        synchronized(backend.state) { backend.state.reports.remove(broken) }
        error.findViewById<View>(R.id.retry).performClick()
        assertNotNull(runUntil { itinerary.findViewById<View>(R.id.report_list).textView("Frankfurt trade fair") })
        assertFalse(error.isShown)
    }
}
