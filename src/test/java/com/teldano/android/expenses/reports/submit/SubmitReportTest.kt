/*
 * Robolectric tests of ReportSummaryActivity, reached from a report's continue-to-summary button.
 * They fill the required cost center custom field, change the departure city through
 * SearchCityFragment, submit, and check the report's status and fields in the backend. Another
 * test makes the custom fields fail to load by changing the trip's uuid in the live backend state
 * under synchronized(backend.state); submit stays disabled until retry succeeds with the uuid
 * restored.
 */
package com.teldano.android.expenses.reports.submit

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.teldano.android.AppTestRunner
import com.teldano.android.BackendRule
import com.teldano.android.R
import com.teldano.android.expenses.TALL_SCREEN
import com.teldano.android.expenses.Report
import com.teldano.android.expenses.openExpensesTab
import com.teldano.android.expenses.openReport
import com.teldano.android.expenses.reports.details.ReportDetailsActivity
import com.teldano.android.expenses.row
import com.teldano.android.expenses.summary.city.search.SearchCityFragment
import com.teldano.android.expenses.textView
import com.teldano.android.instant_options.hotels.comesOnScreen
import com.teldano.android.itinerary.list.ItineraryActivity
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@Config(qualifiers = TALL_SCREEN)
@RunWith(AppTestRunner::class)
class SubmitReportTest {
    @get:Rule
    val rule = BackendRule("anna.traveller@example.com")
    private val backend get() = rule.backend

    private fun report(id: Int): JsonObject? = synchronized(backend.state) {
        backend.state.reports.map { it.asJsonObject }.firstOrNull { it.get("id").asInt == id }
    }

    /** ReportSummaryActivity as the report's "continue to summary" opens it. */
    private fun openSummary(details: ReportDetailsActivity): ReportSummaryActivity {
        details.findViewById<View>(R.id.continue_to_summary).performClick()
        val intent = nextStartedActivity()!!
        assertEquals(ReportSummaryActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(ReportSummaryActivity::class.java, intent).setup().get()
    }

    /**
     * Waits for the first custom field row, which these reports' trips show as Cost Center.
     */
    private fun costCenter(summary: ReportSummaryActivity): View =
        runUntil { summary.findViewById<RecyclerView>(R.id.custom_fields).row(0) }!!

    @Test
    fun theReportIsSubmittedWithItsCostCenterAndANewFromCity() {
        // The controller is kept so a later newIntent can be delivered to this same
        // ItineraryActivity.
        val itinerary: ActivityController<ItineraryActivity> = Robolectric.buildActivity(ItineraryActivity::class.java).setup()
        val summary = openSummary(openReport("Hamburg workshop", openExpensesTab(itinerary)))
        val field = costCenter(summary)
        // Only the required field the traveller fills in is asked for.
        assertEquals(1, summary.findViewById<RecyclerView>(R.id.custom_fields).adapter!!.itemCount)
        assertEquals("Cost Center", field.findViewById<TextInputLayout>(R.id.custom_field_text_input_layout).hint.toString())
        assertEquals("Munich", summary.findViewById<TextView>(R.id.departure).text.toString())
        assertEquals("Hamburg", summary.findViewById<TextView>(R.id.destination).text.toString())
        field.findViewById<EditText>(R.id.custom_field_edit_text).setText("CC-200")

        summary.findViewById<View>(R.id.change_from_city).performClick()
        // A wait with no condition, so the dialog fragment is added before it is looked up by tag.
        runUntil(1) { null }
        val search = summary.supportFragmentManager.findFragmentByTag("TAG_CITY_DIALOG") as SearchCityFragment
        // Typing "Ber" triggers the search; its first result must be Berlin.
        search.requireView().findViewById<EditText>(R.id.search_input).setText("Ber")
        val city = runUntil { search.requireView().findViewById<RecyclerView>(R.id.search_results).row(0) }!!
        assertEquals("Berlin", city.findViewById<TextView>(R.id.report_name).text.toString())
        // Tapping the result replaces the departure city on the summary.
        city.performClick()
        assertEquals("Berlin", summary.findViewById<TextView>(R.id.departure).text.toString())

        summary.findViewById<AppCompatButton>(R.id.submit_report).performClick()
        // Submitting starts ItineraryActivity, which is the intent checked next.
        val next = nextStartedActivity()!!
        assertEquals(ItineraryActivity::class.java.name, next.component?.className)
        assertEquals("TO_BE_SUBMITTED", report(301)!!.get("status").asString)
        // The entered value is stored on the custom field with id 71.
        val costCenter = report(301)!!.getAsJsonArray("customFields").map { it.asJsonObject }.first { it.get("id").asInt == 71 }
        assertEquals("CC-200", costCenter.get("value").asString)
        // The submitted Report is sent as a serializable extra, and its trip carries the changed
        // from city.
        val submitted = next.getSerializableExtra(ItineraryActivity.BUNDLE_NEW_INTENT_SUBMITTED_REPORT) as Report
        assertEquals("Berlin", submitted.trip!!.from)

        // Back on the overview, which tells the report was submitted.
        itinerary.newIntent(next)
        val popUp = itinerary.get().findViewById<View>(R.id.expense_created_pop_up)
        assertNotNull(runUntil { popUp.textView(itinerary.get().getString(R.string.expense_report_submitted)) })
    }

    @Test
    fun aReportWhoseTripHasNoCustomFieldsIsSubmittedWithNone() {
        val summary = openSummary(openReport("Frankfurt trade fair"))
        val departure = summary.findViewById<TextView>(R.id.departure)
        // Waits for the summary to load before submitting, since the departure only appears once
        // it has loaded.
        assertNotNull(runUntil { true.takeIf { departure.text.toString() == "Munich" } })
        summary.findViewById<AppCompatButton>(R.id.submit_report).performClick()
        assertEquals(ItineraryActivity::class.java.name, nextStartedActivity()!!.component?.className)
        assertEquals("TO_BE_SUBMITTED", report(302)!!.get("status").asString)
    }

    @Test
    fun withoutTheRequiredCostCenterTheReportStaysADraft() {
        val summary = openSummary(openReport("Hamburg workshop"))
        costCenter(summary)
        // The cost center is left empty, so submit shows default_error and the report stays DRAFT.
        summary.findViewById<AppCompatButton>(R.id.submit_report).performClick()

        val message = summary.getString(R.string.default_error)
        assertNotNull(runUntil { true.takeIf { ShadowToast.showedToast(message) } })
        assertEquals("DRAFT", report(301)!!.get("status").asString)
    }

    @Test
    fun whenTheCustomFieldsCannotBeLoadedSubmitStaysOffUntilRetrySucceeds() {
        val details = openReport("Hamburg workshop")
        val trip = report(301)!!.getAsJsonObject("trip")
        // Changes the live trip's uuid, so the summary's custom fields request fails.
        synchronized(backend.state) { trip.addProperty("uuid", "trip-moved") }
        val summary = openSummary(details)
        val error = summary.findViewById<View>(R.id.report_summary_error)
        assertNotNull(runUntil { true.takeIf { error.isShown } })
        assertFalse(summary.findViewById<View>(R.id.submit_report).isEnabled)
        val retry = error.findViewById<View>(R.id.retry)
        // The retry button must be reachable on screen while submit is off.
        assertTrue(retry.comesOnScreen())

        // Restores the trip's uuid, so the retry loads the fields.
        synchronized(backend.state) { trip.addProperty("uuid", "trip-0901") }
        retry.performClick()
        // The field row appearing shows that retry loaded the custom fields.
        costCenter(summary)
        assertFalse(error.isShown)
        assertEquals(true, summary.findViewById<View>(R.id.submit_report).isEnabled)
    }
}
