package com.teldano.android.instant_options.train

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import backend.Backend
import com.squareup.timessquare.CalendarPickerView
import com.teldano.android.R
import com.teldano.android.instant_options.checkout.train.TrainCheckoutActivity
import com.teldano.android.instant_options.hotels.ANNA
import com.teldano.android.instant_options.hotels.comesOnScreen
import com.teldano.android.instant_options.hotels.confirmTravellers
import com.teldano.android.instant_options.hotels.openChat
import com.teldano.android.instant_options.hotels.row
import com.teldano.android.instant_options.hotels.start
import com.teldano.android.instant_options.train.container.ExpressTrainActivity
import com.teldano.android.instant_options.train.container.TrainPagerAdapter
import com.teldano.android.runUntil
import org.junit.Assert.assertTrue
import java.util.Date

// Steps through the express train screens as a user does, for the tests of this package.

/** Signs [login] in, opens the chat and starts the express train wizard from its express-options button. */
fun Backend.openExpressTrain(login: String = ANNA): ExpressTrainActivity {
    openChat(login).findViewById<View>(R.id.instant_option_train).performClick()
    return start(ExpressTrainActivity::class.java)
}

/** The wizard's page at [position] (0 from, 1 to, 2 dates, 3 travellers, 5 overview, 6 and 7 results, 8 fares). */
fun ExpressTrainActivity.page(position: Int): View =
    runUntil { ((findViewById<ViewPager>(R.id.instant_flight_pager).adapter as TrainPagerAdapter).getFragment(position) as Fragment?)?.view }!!

/** The page the wizard shows. */
val ExpressTrainActivity.currentPage get() = findViewById<ViewPager>(R.id.instant_flight_pager).currentItem

/** Types [text] into the station search of page [position] (0 or 1) and picks the station [pick]. */
fun ExpressTrainActivity.chooseStation(position: Int, text: String, pick: String) {
    val page = page(position)
    page.findViewById<EditText>(R.id.edit_text_search_hotel).setText(text)
    val list = page.findViewById<RecyclerView>(R.id.list_of_hotels)
    val row = runUntil {
        (0 until (list.adapter?.itemCount ?: 0)).map { list.row(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.train_station_name).text == pick }
    }!!
    row.performClick()
}

/** Selects the outbound and return days on the calendar and confirms them. */
fun ExpressTrainActivity.chooseDates(outbound: Date, back: Date) {
    val page = page(2)
    val calendar = page.findViewById<CalendarPickerView>(R.id.flight_calendar_view)
    calendar.selectDate(outbound)
    calendar.selectDate(back)
    page.findViewById<View>(R.id.confirm_date_selection).performClick()
}

/** From [from] to [to], out on [outbound] and back on [back], for the signed-in user alone: the overview then shows. */
fun ExpressTrainActivity.chooseTrip(from: String, to: String, outbound: Date, back: Date) {
    chooseStation(0, from.take(4), from)
    chooseStation(1, to.take(4), to)
    chooseDates(outbound, back)
    confirmTravellers()
    runUntil { currentPage.takeIf { it == 5 } }
}

/** The overview's rows of travellers with their loyalty program, once the loyalty check has answered. */
fun ExpressTrainActivity.loyaltyRows(): List<View> {
    val container = page(5).findViewById<LinearLayout>(R.id.traveler_and_loyalty_container)
    return runUntil {
        (0 until container.childCount).map { container.getChildAt(it) }
            .takeIf { rows -> rows.isNotEmpty() && rows.all { it.findViewById<View?>(R.id.selected_loyalty_program) != null } && container.alpha == 1f }
    }!!
}

/** The trains that results page [position] (6 outbound, 7 return) lists, as their rows, with each one's times and price on screen. */
fun ExpressTrainActivity.trainRows(position: Int, count: Int): List<View> {
    val list = page(position).findViewById<RecyclerView>(R.id.train_result_recycler_view)
    val first = if (position == 6) 1 else 3
    runUntil { list.adapter?.itemCount?.takeIf { it == first + count } }
    return (first until first + count).map { list.row(it) }
        .onEach { row -> listOf(R.id.start_time, R.id.stop_time, R.id.price).forEach { assertTrue(row.findViewById<View>(it).comesOnScreen()) } }
}

/**
 * From the overview: searches, takes the first train out and back with the fares at [outFare] and [backFare] (in the order
 * the fares page lists them) and gives the checkout, once its form shows its rows.
 */
fun ExpressTrainActivity.checkout(outFare: Int, backFare: Int): TrainCheckoutActivity {
    page(5).findViewById<View>(R.id.request_train_option_search).performClick()
    trainRows(6, 2)[0].performClick()
    trainRows(7, 1)[0].performClick()
    val fares = page(8)
    runUntil { currentPage.takeIf { it == 8 } }
    fun fare(segment: Int, index: Int) = fares.findViewById<View>(segment).findViewById<ViewGroup>(R.id.fare_container).getChildAt(index)
    fare(R.id.outbound_segment, outFare).findViewById<View>(R.id.select_fare).performClick()
    fare(R.id.inbound_segment, backFare).findViewById<View>(R.id.select_fare).performClick()
    runUntil { fares.findViewById<View>(R.id.confirm_selection).takeIf { it.isEnabled } }!!.performClick()
    val checkout = start(TrainCheckoutActivity::class.java)
    runUntil { checkout.findViewById<RecyclerView>(R.id.checkout_form).adapter?.itemCount?.takeIf { it > 8 } }
    return checkout
}
