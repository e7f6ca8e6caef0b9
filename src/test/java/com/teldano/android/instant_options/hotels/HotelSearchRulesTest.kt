/*
 * Drives the express hotel wizard against the test backend to fix single search rules: a hotel
 * picked as the destination, a place nothing matches, paging past the end, the review and approval
 * filters, and a hotel gone from the server. Each test opens a fresh wizard and waits on the
 * screen with runUntil blocks that yield null until the expected state shows.
 */
package com.teldano.android.instant_options.hotels

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.AppTestRunner
import com.teldano.android.BackendRule
import com.teldano.android.R
import com.teldano.android.instant_options.hotels.details.hotel.HotelDetailsActivity
import com.teldano.android.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The rules the hotel search rests on: what a destination, the filters and paging give, and the errors. */
@RunWith(AppTestRunner::class)
@Config(shadows = [PlacesGeocoder::class])
class HotelSearchRulesTest {
    @get:Rule
    val rule = BackendRule()
    /**
     * A getter, so every use reads the backend the rule holds at that moment rather than one
     * captured when the test object is built.
     */
    private val backend get() = rule.backend

    @Test
    fun aHotelChosenAsTheDestinationIsTheOnlyResult() {
        val wizard = backend.openExpressHotel()
        wizard.chooseDestination("Spree", "Hotel Spreeblick, Berlin")
        wizard.chooseDates(daysAhead(10), daysAhead(11))
        wizard.confirmTravellers()
        wizard.findViewById<View>(R.id.request_hotel).performClick()
        // The block yields null while the list is empty, so the assertion sees the first non-empty
        // result, which must hold the chosen hotel alone.
        assertEquals(listOf("Hotel Spreeblick"), runUntil { wizard.resultNames().takeIf { it.isNotEmpty() } })
    }

    @Test
    fun aDestinationNothingMatchesShowsTheEmptyView() {
        val wizard = backend.openExpressHotel()
        // Only text is typed and no suggestion is picked, so the empty view has to come from the
        // search on that text.
        wizard.findViewById<EditText>(R.id.edit_text_search_hotel).setText("Atlantis")
        assertNotNull(runUntil { wizard.findViewById<View>(R.id.empty_view).takeIf { it.visibility == View.VISIBLE } })
        assertEquals(0, wizard.findViewById<RecyclerView>(R.id.list_of_hotels).adapter?.itemCount)
    }

    @Test
    fun loadingPastTheLastPageSaysThereAreNoMoreHotels() {
        val wizard = backend.openExpressHotel()
        wizard.searchAlone("Berlin", daysAhead(30), daysAhead(31))
        runUntil { wizard.resultNames().takeIf { it.size == 5 } }
        val results = wizard.findViewById<RecyclerView>(R.id.hotel_results)
        // With five results shown, row 5 is the one after the last hotel, the load-more row; once
        // a sixth hotel arrives it moves to row 6.
        results.row(5).findViewById<View>(R.id.load_more).performClick()
        runUntil { wizard.resultNames().takeIf { it.size == 6 } }
        results.row(6).findViewById<View>(R.id.load_more).performClick()
        assertEquals(wizard.getString(R.string.no_more_hotels_to_load), runUntil { ShadowToast.getTextOfLatestToast() })
        // The second load adds nothing: the toast is the answer and the count stays at six.
        assertEquals(6, wizard.resultNames().size)
    }

    @Test
    fun theReviewAndApprovalFiltersNarrowTheResults() {
        val wizard = backend.openExpressHotel()
        wizard.searchAlone("Berlin", daysAhead(30), daysAhead(31))
        runUntil { wizard.resultNames().takeIf { it.size == 5 } }
        wizard.findViewById<View>(R.id.button_filter).performClick()
        // The block never yields a value, so this call only waits and its null result is dropped
        // before the filter controls are used.
        runUntil(2) { null }
        wizard.findViewById<View>(R.id.wonderful_filter).performClick()
        wizard.findViewById<View>(R.id.apply_filter).performClick()
        assertEquals(listOf("Pension am Kanal"), runUntil { wizard.resultNames().takeIf { it.size == 1 } })

        // Budget Inn Mitte always needs an approval, so only rooms without one leave it out.
        wizard.findViewById<View>(R.id.button_filter).performClick()
        // Reset clears the review filter set above, so the approval filter is judged on its own.
        wizard.findViewById<View>(R.id.reset).performClick()
        wizard.findViewById<View>(R.id.approval_filter).performClick()
        wizard.findViewById<View>(R.id.apply_filter).performClick()
        assertEquals(listOf("Pension am Kanal"), runUntil(3) { wizard.resultNames().takeIf { it.size == 1 } })
        wizard.findViewById<View>(R.id.button_filter).performClick()
        wizard.findViewById<View>(R.id.approval_filter).performClick()
        wizard.findViewById<View>(R.id.apply_filter).performClick()
        // A second tap on the approval control, without a reset, brings the hotel that the first
        // tap left out back into the list.
        assertEquals(listOf("Pension am Kanal", "Budget Inn Mitte"), runUntil { wizard.resultNames().takeIf { it.size == 2 } })
    }

    @Test
    fun detailsOfAHotelTheServerNoLongerHasCloseAgain() {
        val wizard = backend.openExpressHotel()
        wizard.searchAlone("Berlin", daysAhead(30), daysAhead(31))
        runUntil { wizard.resultNames().takeIf { it.size == 5 } }
        // The offer is removed under the state's lock while the list on screen stays as it was, so
        // the tap below asks for a hotel the server no longer has.
        synchronized(backend.state) { backend.state.hotelOffers.remove(0) }
        wizard.findViewById<RecyclerView>(R.id.hotel_results).row(2).findViewById<View>(R.id.display_rooms).performClick()
        val details = start(HotelDetailsActivity::class.java)
        // The details screen has to close itself; the block yields true only once it is finishing.
        assertNotNull(runUntil { true.takeIf { details.isFinishing } })
    }
}
