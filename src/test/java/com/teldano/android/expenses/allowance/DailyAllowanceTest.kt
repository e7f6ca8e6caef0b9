/*
 * Tests the daily allowance flow for Anna's reports. A report's details screen opens
 * DailyAllowanceActivity, the departure time is changed through the date-time wizard, and the save
 * is checked in the backend's report JSON, in the result intent and on the details screen once
 * that result is handed back. A second test saves on a submitted report and expects an error toast
 * and no stored configuration.
 */
package com.teldano.android.expenses.allowance

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.teldano.android.AppTestRunner
import com.teldano.android.BackendRule
import com.teldano.android.R
import com.teldano.android.expenses.TALL_SCREEN
import com.teldano.android.expenses.Report
import com.teldano.android.expenses.allViews
import com.teldano.android.expenses.openReport
import com.teldano.android.expenses.reports.details.ReportDetailsActivity
import com.teldano.android.expenses.row
import com.teldano.android.nextStartedActivity
import com.teldano.android.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@Config(qualifiers = TALL_SCREEN)
@RunWith(AppTestRunner::class)
class DailyAllowanceTest {
    @get:Rule
    val rule = BackendRule("anna.traveller@example.com")
    private val backend get() = rule.backend

    /**
     * Reads under the state object's monitor, so the list is not read while other code
     * synchronized on it changes it; first throws if no report has the id.
     */
    private fun report(id: Int): JsonObject = synchronized(backend.state) {
        backend.state.reports.map { it.asJsonObject }.first { it.get("id").asInt == id }
    }

    /** DailyAllowanceActivity as the report's "set up daily allowance" opens it, with the allowance switched on. */
    private fun setUpAllowance(details: ReportDetailsActivity): DailyAllowanceActivity {
        // Polled until shown, as the entry is not visible right after the details screen is set
        // up.
        runUntil { details.findViewById<View>(R.id.setup_daily_allowance).takeIf { it.isShown } }!!.performClick()
        val intent = nextStartedActivity()!!
        assertEquals(DailyAllowanceActivity::class.java.name, intent.component?.className)
        // The started intent is replayed into a freshly built activity, since Robolectric records
        // started activities instead of launching them.
        val allowance = Robolectric.buildActivity(DailyAllowanceActivity::class.java, intent).setup().get()
        allowance.findViewById<SwitchCompat>(R.id.daily_allowance).performClick()
        return allowance
    }

    @Test
    fun theAllowanceWithAnEditedDepartureIsSavedAndItsClaimedMealsShowOnTheReport() {
        val details = openReport("Hamburg workshop")
        val allowance = setUpAllowance(details)
        // The trip's days, from midnight to midnight, until a time is chosen.
        assertEquals("18.09.2023 00:00", allowance.findViewById<TextView>(R.id.depart_date_time).text.toString())
        assertEquals("19.09.2023 00:00", allowance.findViewById<TextView>(R.id.return_date_time).text.toString())

        allowance.findViewById<View>(R.id.edit_departure).performClick()
        // Lets the wizard's fragment transaction run so findFragmentByTag below finds it.
        runUntil(1) { null }
        val wizard = allowance.supportFragmentManager.findFragmentByTag("WIZARD") as DateTimeWizardDialogFragment
        // Accepts the preset date, after which the wizard shows its list of hours.
        wizard.requireView().allViews().first { it.id == R.id.save_date }.performClick()
        runUntil(1) { null }
        val hours = wizard.requireView().allViews().first { it.id == R.id.category_recycler_view } as RecyclerView
        // Row 6 is the hour the backend and the screen later show as 06:00, moving the departure
        // from 00:00 to 06:00 on the same day.
        runUntil { hours.row(6) }!!.performClick()
        wizard.requireView().allViews().first { it.id == R.id.done_selection }.performClick()

        // The server works out the meals: on the way back (at midnight) none is claimable.
        assertNotNull(runUntil { true.takeIf { report(301).getAsJsonArray("allowances")?.size() == 6 } })
        assertEquals("2023-09-18T06:00:00", report(301).getAsJsonObject("allowanceConfiguration").get("startDateTime").asString)
        assertNotNull(runUntil { true.takeIf { allowance.findViewById<TextView>(R.id.depart_date_time).text.toString() == "18.09.2023 06:00" } })

        // Select all ends up claiming three of the six entries: breakfast, lunch and dinner of the
        // 18th.
        allowance.findViewById<View>(R.id.select_all).performClick()
        allowance.findViewById<View>(R.id.done_selection).performClick()

        assertNotNull(runUntil { true.takeIf { allowance.isFinishing } })
        val claimed = report(301).getAsJsonArray("allowances").map { it.asJsonObject }.filter { it.get("claimed").asBoolean }
        assertEquals(listOf("BREAKFAST", "LUNCH", "DINNER"), claimed.map { it.get("category").asString })
        assertEquals(setOf("2023-09-18"), claimed.map { it.get("date").asString }.toSet())

        // The updated Report goes back as a serializable extra, and its claimed count must match
        // the three stored in the backend.
        assertEquals(Activity.RESULT_OK, shadowOf(allowance).resultCode)
        val result = shadowOf(allowance).resultIntent
        assertEquals(3, (result.getSerializableExtra(DailyAllowanceFragment.BUNDLE_UPDATED_REPORT) as Report).allowances!!.count { it.claimed == true })
        // The two activities were built separately, so Robolectric does not route the result;
        // receiveResult hands it to the details screen, which then shows 3 meals.
        shadowOf(details).receiveResult(Intent(details, DailyAllowanceActivity::class.java), Activity.RESULT_OK, result)
        assertNotNull(runUntil { true.takeIf { details.findViewById<TextView>(R.id.meal_count).text.toString() == "3" } })
    }

    @Test
    fun theAllowanceOfASubmittedReportCannotBeSaved() {
        val allowance = setUpAllowance(openReport("Vienna conference"))
        allowance.findViewById<View>(R.id.done_selection).performClick()

        val message = allowance.getString(R.string.something_went_wrong_error_msg)
        assertNotNull(runUntil { true.takeIf { ShadowToast.showedToast(message) } })
        assertFalse(allowance.isFinishing)
        // has() stays false as long as the backend never stored an allowance setup for the report.
        assertFalse(report(303).has("allowanceConfiguration"))
    }
}
