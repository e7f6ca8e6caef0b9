/*
 * Checks ViewFarePresenter without Android: a java.lang.reflect.Proxy implements the view and
 * records every call by method name with its arguments, and the tests compare those records with
 * what the presenter should send. setUp fills the presenter with a two-leg outbound and a one-leg
 * return for 2 travellers at a seat cost of 5.0; the tests then drive price changes and read the
 * calls back.
 */
package com.teldano.android.instant_options.train.segment

import com.teldano.android.R
import com.teldano.android.instant_options.train.selection.TrainFare
import com.teldano.android.instant_options.train.selection.TrainLeg
import com.teldano.android.instant_options.train.selection.TrainSegment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import java.lang.reflect.Proxy

/** The train fare screen: segment and leg texts, and the price with seat reservations. */
class ViewFarePresenterTest {
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    /**
     * Every call on the view is recorded and answers null, so view methods are only observed here.
     */
    private val view = Proxy.newProxyInstance(
        ViewFareContract.View::class.java.classLoader, arrayOf(ViewFareContract.View::class.java)
    ) { _, method, args -> calls += method.name to (args?.toList() ?: emptyList()); null } as ViewFareContract.View
    private val presenter = ViewFarePresenter(view, "Depart on %s", "Return on %s", "no layover", "Ticket: %s")

    private fun leg(departure: String, arrival: String) =
        TrainLeg("A", "Berlin", departure, "B", "Hamburg", arrival, "42", "ICE", null, "leg")

    private fun fare(total: Float) = TrainFare(title = "Flex", fareTotal = total, approvalNeeded = false)

    /**
     * A segment runs from its first leg's departure to its last leg's arrival.
     */
    private fun segment(fare: TrainFare, vararg legs: TrainLeg) = TrainSegment(
        listOf(fare), "A", "Berlin", legs.first().departureTime, "B", "Hamburg", legs.last().arrivalTime, "DB", "id", legs.toList()
    )

    private fun args(name: String) = calls.filter { it.first == name }.map { it.second }

    private val outboundFare = fare(40f)
    private val inboundFare = fare(30f)

    @Before
    fun setUp() {
        val outbound = segment(
            outboundFare,
            leg("2024-03-01T10:00:00", "2024-03-01T11:05:00"),
            leg("2024-03-01T11:40:00", "2024-03-01T12:30:00")
        )
        val inbound = segment(inboundFare, leg("2024-03-03T18:00:00", "2024-03-03T19:00:00"))
        presenter.populateViews("1 Mar", outbound, "3 Mar", inbound, true, 2, 5.0)
    }

    @Test
    fun segmentsShowTimesDurationStopsAndLayovers() {
        // 10:00 to 12:30 is 2h 30min, and two legs make one stop; the date goes into the outbound
        // format.
        assertEquals(
            listOf("Depart on 1 Mar", "10:00", "12:30", "2h 30min", R.drawable.ic_train, "DB", 1),
            args("showOutboundSegment").single()
        )
        // Only a leg followed by another one gets a layover, up to that leg's departure.
        assertEquals(listOf("35min", null), args("showOutboundLegs").map { it[6] })
        assertEquals(listOf("ICE 42", "ICE 42"), args("showOutboundLegs").map { it[5] })
        // The fare title goes into the ticket format; the Float 40f comes out as the Double 40.0.
        assertEquals(listOf("Ticket: Flex", false, 40.0, outboundFare), args("showOutboundFares").single())
        assertEquals(listOf(true), args("showInboundViews").single())
    }

    @Test
    fun roundTripPriceAddsOneSeatCostPerCheckedDirection() {
        calls.clear()
        presenter.onAnimationEnd(true, true, outboundFare, inboundFare)
        presenter.onAnimationEnd(true, false, outboundFare, inboundFare)
        presenter.onSeatReservationChange(false, false, outboundFare, inboundFare)
        // Seat cost is 5.0 for each of the 2 travellers.
        assertEquals(listOf(listOf(90.0), listOf(80.0), listOf(70.0)), args("showFullPrice"))
        // Only the two onAnimationEnd calls enable confirm; the seat change doesn't call it.
        assertEquals(listOf(listOf(true), listOf(true)), args("enableConfirmSelectionButton"))

        calls.clear()
        // Without an inbound fare no price is shown and confirm is turned off.
        presenter.onAnimationEnd(true, true, outboundFare, null)
        assertEquals(emptyList<Any>(), args("showFullPrice"))
        assertEquals(listOf(listOf(false)), args("enableConfirmSelectionButton"))
        assertEquals(listOf(listOf(false)), args("enablePriceShown"))
    }

    @Test
    fun oneWayPriceAndDisabledSeatReservation() {
        // Departure equals arrival, so the segment lasts no time.
        val oneWay = segment(outboundFare, leg("2024-03-01T10:00:00", "2024-03-01T10:00:00"))
        presenter.populateViews("1 Mar", oneWay, null, null, true, 2, 5.0)
        // The duration slot, index 3, shows the "no layover" text for a zero-length segment.
        assertEquals("no layover", args("showOutboundSegment").last()[3])
        calls.clear()
        // One way: 40 plus one checked direction at 2 × 5.0 gives 50; with the check off, 40.
        presenter.onAnimationEnd(true, false, outboundFare, null)
        presenter.onSeatReservationChange(false, false, outboundFare, null)

        // Refilled with seat reservation off, a checked seat adds nothing and the price stays 40,
        // and the outbound seat control gets false, 0.5f and the cost 5.0.
        presenter.populateViews("1 Mar", oneWay, null, null, false, 2, 5.0)
        presenter.onSeatReservationChange(true, false, outboundFare, null)
        assertEquals(listOf(listOf(50.0), listOf(40.0), listOf(40.0)), args("showFullPrice"))
        assertEquals(listOf(false, 0.5f, 5.0), args("enableOutboundSeatReservation").last())
    }
}
