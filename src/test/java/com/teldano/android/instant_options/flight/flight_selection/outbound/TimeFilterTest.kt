/*
 * Drives DisplayOutboundPresenter's time filter with dynamic-proxy fakes in place of its
 * collaborators. Every call the presenter makes on a fake is recorded by method name and
 * arguments, so the test reads what the presenter told its view through last(). filterByTime
 * writes its window into the request's first flight part in place, so the test reads the result
 * straight from the same request object. The later assertions depend on storeFlightRequest having
 * been called first.
 */
package com.teldano.android.instant_options.flight.flight_selection.outbound

import com.teldano.android.data.BaseSchedulerProvider
import com.teldano.android.data.DataSource
import com.teldano.android.data.models.Airport
import com.teldano.android.instant_options.flight.filters.FlightFilterPresenter.FilterType
import com.teldano.android.instant_options.flight.model.DepartureDateTime
import com.teldano.android.instant_options.flight.model.FlightFilters
import com.teldano.android.instant_options.flight.model.FlightPart
import com.teldano.android.instant_options.flight.model.FlightRequest
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.lang.reflect.Proxy

/** The outbound results' time filter: the slots chosen make one window, on the departure or the arrival side. */
class TimeFilterTest {
    /**
     * Calls in the order they were made; a method called without arguments is stored with an empty
     * list.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    /**
     * Only works for interfaces, as java.lang.reflect.Proxy requires. Each call is recorded, then
     * answered with whatever answer returns for the method's return type; by default that is null.
     */
    private inline fun <reified T> fake(noinline answer: (Class<*>) -> Any? = { null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            calls += method.name to (args?.toList() ?: emptyList())
            answer(method.returnType)
        } as T

    /**
     * The trampoline scheduler runs Rx work on the calling thread, so the results are there as
     * soon as each call returns. Methods that return Single give Single.never(), which keeps
     * searches pending so that no result callbacks interfere.
     */
    private val presenter = DisplayOutboundPresenter(
        fake<BaseSchedulerProvider> { Schedulers.trampoline() },
        fake(),
        // The searches that the filters start never answer here.
        fake<DataSource> { type -> if (type == Single::class.java) Single.never<Any>() else null }
    )

    /**
     * A one-way trip with a single part whose departure window covers the whole day, from 00:00 to
     * 23:59.
     */
    private val request = FlightRequest(
        "anna.traveller@example.com",
        filter = FlightFilters(overlayPreference = "ANY", travelClasses = listOf("ECONOMY")),
        flightParts = listOf(
            FlightPart(Airport("BER", city = "Berlin"), Airport("MUC", city = "Munich"),
                DepartureDateTime("2026-12-20", departFromDateTime = "2026-12-20T00:00", departUntilDateTime = "2026-12-20T23:59"))
        ),
        searchType = "one-way",
        travellers = listOf()
    )

    /**
     * Throws NoSuchElementException if the method was never called.
     */
    private fun last(name: String) = calls.last { it.first == name }.second

    @Test
    fun slotsMakeOneWindowOnTheSideChosenAndNoSlotIsTheWholeDay() {
        // Storing a request with a whole-day window unchecks the TIME filter.
        presenter.storeFlightRequest(request)
        assertEquals(listOf(FilterType.TIME), last("uncheckFilter"))

        // Landing in the afternoon or evening: the arrival bounds, 14:00 to 23:59; reopened, the same slots.
        presenter.filterByTime(true, arrayListOf(false, false, true, true), null, null)
        // This is the same DepartureDateTime held by the request, which filterByTime changed.
        val window = request.flightParts.first().departureDateTime
        // With the first argument true, slots 2 and 3 set the arrival bounds from 14:00 to 23:59,
        // and the departure bound is cleared.
        assertEquals("2026-12-20T14:00" to "2026-12-20T23:59", window.arriveFromDateTime to window.arriveUntilDateTime)
        assertNull(window.departFromDateTime)
        assertEquals(listOf(FilterType.TIME), last("checkFilter"))
        presenter.openTimeFilter()
        // The view gets the side flag and the slot list exactly as they were stored.
        assertEquals(listOf(true, arrayListOf(false, false, true, true), true, null, null), last("onOpenTimeFilter"))
        // convertTime reorders the date to day/month/year and adds seconds, so 14:00 becomes
        // 14:00:00.
        assertEquals("20/12/2026-14:00:00", presenter.convertTime(window).arriveFrom)

        // No slot: departing any time of the day, which is no time filter.
        calls.clear()
        // With no slot chosen on the departure side, the window reverts to the whole day.
        presenter.filterByTime(false, arrayListOf(false, false, false, false), null, null)
        val day = request.flightParts.first().departureDateTime
        assertEquals("2026-12-20T00:00" to "2026-12-20T23:59", day.departFromDateTime to day.departUntilDateTime)
        assertEquals(listOf(FilterType.TIME), last("uncheckFilter"))
        presenter.openTimeFilter()
        assertEquals(listOf(false, arrayListOf(false, false, false, false), true, null, null), last("onOpenTimeFilter"))
    }
}
