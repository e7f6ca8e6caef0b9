/*
 * Opens each kind of option widget and checks that the options screen hosts the matching page
 * fragment, toolbar title and price. It also checks paging between a widget's options, and that an
 * option within the policy shows no approvers. Every test goes through openWidget, which signs in,
 * starts the chat and builds the ExtendedOptionsActivity that the chat started. Assertions then
 * poll with runUntil until the views reach the expected state. Expected prices are read from the
 * backend's widget state rather than written into the test.
 */
package com.teldano.android.chat.cells.options.extended.base

import android.view.View
import android.widget.TextView
import com.teldano.android.AppTestRunner
import com.teldano.android.BackendRule
import com.teldano.android.R
import com.teldano.android.details.extended_ancillaries.AncillariesExtendedOptionsFragment
import com.teldano.android.details.extended_car_rental.CarRentalExtendedOptionFragment
import com.teldano.android.details.extended_flight.FlightExtendedOptionFragment
import com.teldano.android.details.extended_hotels.HotelExtendedOptionFragment
import com.teldano.android.details.extended_train.TrainExtendedOptionFragment
import com.teldano.android.isOnScreen
import com.teldano.android.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The option pages ExtendedOptionFactory makes for each kind of widget, the paging and the approvers' rule. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class ExtendedOptionPagesTest {
    /**
     * BackendRule supplies the backend whose state these tests both read and edit. The backend
     * property is a getter, so every use goes through the rule.
     */
    @get:Rule
    val rule = BackendRule()
    private val backend get() = rule.backend

    @Test
    fun eachKindOfWidgetOpensItsOwnPageWithTitleAndPrice() {
        // In openWidget, a flight widget whose first option has ancillaries becomes a single
        // upgrade model. That model's page is expected here under the title "Flight extras" rather
        // than "Option 1".
        val extras = checkPage("widget-flight-603", AncillariesExtendedOptionsFragment::class.java, "Flight extras")
        // The extras page shows the flight's leg below its header.
        assertTrue(runUntil { extras.findViewById<View>(R.id.departure_time) }!!.isOnScreen())
        checkPage("widget-train-604", TrainExtendedOptionFragment::class.java, "Option 1")
        checkPage("widget-car-605", CarRentalExtendedOptionFragment::class.java, "Option 1")
        // This hotel doesn't say whether it has wifi.
        synchronized(backend.state) {
            backend.state.widgets.map { it.asJsonObject }.first { it.get("id").asString == "widget-hotel-601" }
                .getAsJsonArray("options")[0].asJsonObject.getAsJsonObject("prismicInfo").remove("wlan")
        }
        checkPage("widget-hotel-601", HotelExtendedOptionFragment::class.java, "Option 1")
        checkPage("widget-flight-602", FlightExtendedOptionFragment::class.java, "Option 1")
    }

    /** Opens the widget's first option: its page is of type [page], titled [title], priced as the backend's option; the options screen. */
    private fun checkPage(widget: String, page: Class<*>, title: String): ExtendedOptionsActivity {
        val options = backend.openWidget(widget)
        val header = options.findViewById<TextView>(R.id.toolbarHeader)!!
        // runUntil only gets a non-null value once the toolbar shows the title. The widget id is
        // the assertion message, so a failure names the widget.
        assertNotNull(widget, runUntil { true.takeIf { header.text.toString() == title } })
        val content = options.supportFragmentManager.findFragmentById(R.id.contentFrame)!!
        // The contentFrame fragment is a container, and the page itself is its first child
        // fragment.
        assertEquals(widget, page, content.childFragmentManager.fragments.first().javaClass)
        val option = backend.state.widgets.map { it.asJsonObject }.first { it.get("id").asString == widget }
            .getAsJsonArray("options")[0].asJsonObject
        // An option carries either price or totalPrice, and price wins when both are present. For
        // example, totalPrice 89.5 alone is expected as "€89.50".
        val price = (option.get("price") ?: option.get("totalPrice")).asDouble
        assertEquals(widget, "€%.2f".format(price), options.findViewById<TextView>(R.id.price)!!.text.toString())
        return options
    }

    @Test
    fun nextAndPreviousMoveBetweenTheWidgetsOptions() {
        val options = backend.openWidget("widget-hotel-601")
        val previous = options.findViewById<View>(R.id.extended_options_previous)
        // On the first option, previous is hidden with INVISIBLE rather than GONE.
        assertNotNull(runUntil { true.takeIf { previous.visibility == View.INVISIBLE } })

        options.findViewById<View>(R.id.extended_options_next).performClick()
        // The block never yields a value, so this call only waits for the switch to the next page
        // before the header is read.
        runUntil(2) { null }
        assertEquals("Option 2", options.findViewById<TextView>(R.id.toolbarHeader).text.toString())
        assertEquals(View.VISIBLE, previous.visibility)
        // The second option is the widget's last: next is hidden and previous is shown again.
        assertEquals(View.INVISIBLE, options.findViewById<View>(R.id.extended_options_next).visibility)
    }

    @Test
    fun optionWithinThePolicyShowsNoApprovers() {
        // selectedIndex 1 opens the second option, which the test expects to be within the travel
        // policy.
        val options = backend.openWidget("widget-hotel-601", selectedIndex = 1)
        val content = options.supportFragmentManager.findFragmentById(R.id.contentFrame)!!
        // Pages are child fragments of contentFrame, and several views may exist at once. The page
        // for this option is therefore found by its hotel name.
        val page = runUntil {
            content.childFragmentManager.fragments.mapNotNull { it.view }.firstOrNull { "Budget Inn Mitte" in texts(it) }
        }!!
        // The first option needs approval: once its approvers are shown, this one still has none.
        assertNotNull(runUntil { true.takeIf { "Clara Approver" in texts(options.window.decorView) } })
        // Only the found page's view is searched: the approver does appear on the screen as a
        // whole, but not inside this option's page.
        assertFalse("Clara Approver" in texts(page))
        assertFalse("Outside the travel policy" in texts(page))
    }
}
