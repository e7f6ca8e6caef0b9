/*
 * Builds flight and train option models from small inputs, binds each leg to a freshly inflated
 * flight_or_train_leg_widget row through WidgetLeg, and reads back the row's texts. Train data is
 * written as JSON and parsed with Gson. Flight legs are constructed directly, so single fields
 * such as the stop list can be varied. Each bind gets its own inflated view, so texts from one
 * case cannot carry over into another.
 */
package com.teldano.android.chat.cells.options.list.base

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.gson.Gson
import com.teldano.android.R
import com.teldano.android.chat.cells.options.list.flight.Destination
import com.teldano.android.chat.cells.options.list.flight.Origin
import com.teldano.android.chat.cells.options.list.flight.VoyaFlightLeg
import com.teldano.android.chat.cells.options.list.flight.VoyaFlightOptionModel
import com.teldano.android.chat.cells.options.list.flight.VoyaFlightSegment
import com.teldano.android.chat.cells.options.list.train.VoyaTrain
import com.teldano.android.chat.cells.options.list.train.VoyaTrainOptionModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.teldano.android.AppTestRunner
import org.robolectric.RuntimeEnvironment

/** The leg rows of the chat's flight and train widgets, filled from the option models. */
@RunWith(AppTestRunner::class)
class WidgetLegTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * A throwaway FrameLayout serves as parent so the row's layout params are resolved, while
     * attachToRoot false keeps the row unattached.
     */
    private fun inflateLeg(): View =
        LayoutInflater.from(context).inflate(R.layout.flight_or_train_leg_widget, FrameLayout(context), false)

    /**
     * Throws if the row has no view with that id, since the text is read without a null check.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Builds one train segment's JSON. When customTicketType is null, the key is left out entirely
     * rather than written as null. Every segment runs from 08:15 to 12:30 on the same day, with
     * duration 135.0 and booking class "2".
     */
    private fun trainSegment(ticketType: String, customTicketType: String?, start: String, stop: String) = """
        {"ticketType": {"label": "$ticketType"}, ${customTicketType?.let { "\"customTicketType\": \"$it\"," } ?: ""}
         "bookingClass": "2", "start": "$start", "stop": "$stop", "duration": 135.0, "stops": 0,
         "startDate": "2024-05-03", "startTime": "08:15:00", "stopDate": "2024-05-03", "stopTime": "12:30:00"}
    """

    @Test
    fun trainLegsShowStationsAndTheNormalisedTicketType() {
        // The three segments chain Berlin Hbf to Leipzig Hbf to München Hbf and back to Berlin
        // Hbf.
        val json = """{"id": 7, "approvalNeeded": false, "approvalReasons": [], "segments": [
            ${trainSegment("Other", "Flex Plus", "Berlin Hbf", "Leipzig Hbf")},
            ${trainSegment("OTHER", null, "Leipzig Hbf", "München Hbf")},
            ${trainSegment("Sparpreis", "Flex Plus", "München Hbf", "Berlin Hbf")}]}"""
        val model = VoyaTrainOptionModel(Gson().fromJson(json, VoyaTrain::class.java))
        assertFalse(model.isOneWay)
        // All three segments have booking class "2", yet the list holds it once, so repeated
        // classes collapse.
        assertEquals(listOf("2"), model.bookingClasses)

        // Every leg binds onto its own freshly inflated row.
        val legs = model.legs!!.map { leg -> inflateLeg().also { WidgetLeg(it).bind(leg) } }
        // "other" in any case is replaced by the custom label, when there is one
        assertEquals("Flex Plus", legs[0].text(R.id.upper_subtitle))
        // This segment's label is "OTHER" but it has no custom label, so the raw label stays.
        assertEquals("OTHER", legs[1].text(R.id.upper_subtitle))
        // A label other than "other" keeps its own text even when a custom label is set.
        assertEquals("Sparpreis", legs[2].text(R.id.upper_subtitle))
        assertEquals("Berlin Hbf", legs[0].text(R.id.start_port))
        assertEquals("Leipzig Hbf", legs[0].text(R.id.stop_port))
        assertEquals("08:15", legs[0].text(R.id.departure_time))
        assertEquals("12:30", legs[0].text(R.id.arrival_time))
        // The 135.0-minute duration shows as 2h 15min, split into hours and minutes.
        assertEquals("2h 15min", legs[0].text(R.id.duration))
        // every leg carries all of the train's segments
        assertEquals(3, model.legs!![2].segments!!.size)
    }

    @Test
    fun flightLegsShowPortCodesAndTheStopCount() {
        val stop = VoyaFlightSegment.Stop(45, null)
        // Builds legs that differ only in their stop list. The start date string carries the time
        // after the dash, and the stop date is null.
        fun leg(stops: List<VoyaFlightSegment.Stop>?) = VoyaFlightOptionModel.FlightLeg(
            VoyaFlightLeg(
                duration = 95,
                origin = Origin("TXL", "Berlin"),
                destination = Destination("MUC", "Munich", "DE"),
                segments = null,
                tempStopsArray = stops,
                tempStartDate = "03/05/2024-07:05",
                tempStopDate = null,
                checkInStatus = null
            )
        )

        val direct = inflateLeg().also { WidgetLeg(it).bind(leg(emptyList())) }
        assertEquals("TXL", direct.text(R.id.start_port))
        assertEquals("MUC", direct.text(R.id.stop_port))
        assertEquals("07:05", direct.text(R.id.departure_time))
        // With tempStopDate null, the arrival time and date are empty strings rather than
        // placeholders.
        assertEquals("", direct.text(R.id.arrival_time))
        assertEquals("", direct.text(R.id.arrival_date))
        // Duration 95 gives 95 / 60 = 1 hour and 95 % 60 = 35 minutes.
        assertEquals("1h 35min", direct.text(R.id.duration))
        // Note the trailing space in "Direct ". An empty list and a null list both give it; one
        // stop reads "1 stop", two read "2 stops".
        assertEquals("Direct ", direct.text(R.id.upper_subtitle))
        // a missing stop list counts as direct too
        assertEquals("Direct ", inflateLeg().also { WidgetLeg(it).bind(leg(null)) }.text(R.id.upper_subtitle))
        assertEquals("1 stop", inflateLeg().also { WidgetLeg(it).bind(leg(listOf(stop))) }.text(R.id.upper_subtitle))
        assertEquals("2 stops", inflateLeg().also { WidgetLeg(it).bind(leg(listOf(stop, stop))) }.text(R.id.upper_subtitle))
        // Only non-empty is checked, so the departure date's format is not pinned down here.
        assertTrue(direct.text(R.id.departure_date).isNotEmpty())
    }
}
