/*
 * Opens the trips and expenses screen from each side-menu entry of the chat and checks the
 * selected tab and the page fragment on screen. shownPage looks inside the fragments the activity
 * hosts, because the pager's pages sit in their child fragment managers. There it picks the
 * resumed, shown page whose tag matches the pager's current item.
 */
package com.teldano.android.trip_and_expense.view.ui

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.teldano.android.AppTestRunner
import com.teldano.android.BackendRule
import com.teldano.android.R
import com.teldano.android.chat.ChatActivity
import com.teldano.android.nextStartedActivity
import com.teldano.android.runUntil
import com.teldano.android.trip_and_expense.view.ui.expense.ExpenseFragment
import com.teldano.android.trip_and_expense.view.ui.trip.ActiveTripFragment
import com.teldano.android.trip_and_expense.view.ui.trip.PastTripFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** My trips from the side menu: each entry opens the screen on its own tab. */
@RunWith(AppTestRunner::class)
class TripAndExpenseTest {
    @get:Rule
    val rule = BackendRule("anna.traveller@example.com")
    private val backend get() = rule.backend

    @Test
    fun pastTripsEntryOpensMyTripsOnThePastTab() {
        val screen = openFromSideMenu(R.id.menu_past_trip)

        assertEquals(screen.getString(R.string.my_trips), screen.findViewById<TextView>(R.id.toolbar_header).text.toString())
        val tabs = screen.findViewById<TabLayout>(R.id.tab_layout)
        // Tabs are Active, Past, Expense in that order, so the past entry must select position 1.
        assertEquals(listOf(R.string.active, R.string.past, R.string.expense).map(screen::getString),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(1, tabs.selectedTabPosition)
        assertEquals(PastTripFragment::class.java, runUntil { screen.shownPage() })
    }

    @Test
    fun eachEntryAndTabShowsItsOwnPage() {
        val active = openFromSideMenu(R.id.menu_active_trip)
        assertEquals(ActiveTripFragment::class.java, runUntil { active.shownPage() })
        val expense = openFromSideMenu(R.id.menu_expense)
        assertEquals(ExpenseFragment::class.java, runUntil { expense.shownPage() })

        expense.findViewById<TabLayout>(R.id.tab_layout).getTabAt(0)!!.select()
        // Selecting tab 0 should bring the active trips page back; takeIf keeps waiting while the
        // expense page is still shown.
        assertEquals(ActiveTripFragment::class.java, runUntil { expense.shownPage()?.takeIf { it == ActiveTripFragment::class.java } })
    }

    private fun openFromSideMenu(entry: Int): TripAndExpenseActivity {
        // Every call sets up a new chat and replays the intent its menu click starts.
        val chat = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
        chat.findViewById<View>(entry).performClick()
        return Robolectric.buildActivity(TripAndExpenseActivity::class.java, nextStartedActivity()).setup().get()
    }

    /** The class of the page the pager shows, once it is on screen. */
    private fun TripAndExpenseActivity.shownPage(): Class<out Fragment>? {
        val pager = findViewById<ViewPager2>(R.id.pager)
        // Pages that are built but off screen exist too, so isResumed and isShown rule them out;
        // the tag f plus the current item, such as f2 for expense, picks the pager's page.
        return supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .firstOrNull { it.isResumed && it.view?.isShown == true && it.tag == "f${pager.currentItem}" }?.javaClass
    }
}
