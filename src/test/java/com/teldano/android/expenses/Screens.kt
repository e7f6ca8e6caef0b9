package com.teldano.android.expenses

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.teldano.android.R
import com.teldano.android.expenses.receipts.all.ReceiptsActivity
import com.teldano.android.expenses.receipts.all.page.ReceiptsPageFragment
import com.teldano.android.expenses.reports.details.ReportDetailsActivity
import com.teldano.android.expenses.service.UploadService
import com.teldano.android.itinerary.list.ItineraryActivity
import com.teldano.android.nextStartedActivity
import com.teldano.android.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The screen the expense tests run on: a phone tall enough for the lists to lay out all their rows. */
const val TALL_SCREEN = "w411dp-h1600dp"

/** This view and every view under it, depth first. */
fun View.allViews(): List<View> =
    if (this is ViewGroup) listOf(this) + (0 until childCount).flatMap { getChildAt(it).allViews() } else listOf(this)

/** The shown TextView under this view whose text is [text], or null. */
fun View.textView(text: String): TextView? =
    allViews().filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }

/** The texts of the shown TextViews under this view. */
fun View.texts(): List<String> = allViews().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

/** This view or its nearest ancestor that reacts to a click. */
fun View.clickable(): View {
    var view: View = this
    while (!view.hasOnClickListeners()) view = view.parent as View
    return view
}

/** The row view at [position] of the list, scrolled into view; null until the list has it. */
fun RecyclerView.row(position: Int): View? {
    if (adapter == null || adapter!!.itemCount <= position) return null
    scrollToPosition(position)
    return findViewHolderForAdapterPosition(position)?.itemView
}

/** ItineraryActivity as the chat's menu opens it, on its Expenses tab. */
fun openExpensesTab(
    controller: ActivityController<ItineraryActivity> = Robolectric.buildActivity(ItineraryActivity::class.java).setup()
): ItineraryActivity {
    val itinerary = controller.get()
    itinerary.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
    runUntil(1) { null }
    return itinerary
}

/** The details of the report called [name], opened by a tap on it in the expenses overview of [itinerary]. */
fun openReport(name: String, itinerary: ItineraryActivity = openExpensesTab()): ReportDetailsActivity =
    openReport(name, itinerary.findViewById<View>(R.id.report_list))

/** The details of the report called [name], opened by a tap on it in [list]. */
fun openReport(name: String, list: View): ReportDetailsActivity {
    runUntil { list.textView(name) }!!.clickable().performClick()
    val intent = nextStartedActivity()!!
    assertEquals(ReportDetailsActivity::class.java.name, intent.component?.className)
    return Robolectric.buildActivity(ReportDetailsActivity::class.java, intent).setup().get()
}

/** The receipt images shown under this view. */
fun View.receiptImages(): List<View> = allViews().filter { it.id == R.id.receipt_image && it.isShown }

/**
 * The app's UploadService run as Android runs a started service: one instance gets every start
 * the app asks for ([deliver]); Robolectric itself only records them.
 */
class StartedUploadService {
    private val service = Robolectric.buildService(UploadService::class.java).create().get()
    private var startId = 0

    fun deliver() {
        val application = RuntimeEnvironment.getApplication()
        while (true) {
            val intent = shadowOf(application).nextStartedService ?: return
            if (intent.component?.className == UploadService::class.java.name) service.onStartCommand(intent, 0, ++startId)
        }
    }
}

/** The receipts screen as the expenses overview's unassigned receipts card opens it. */
fun openReceipts(): ReceiptsActivity {
    val itinerary = openExpensesTab()
    val count = itinerary.resources.getQuantityString(R.plurals.unassigned_receipts, 2, 2)
    runUntil { itinerary.findViewById<View>(R.id.report_list).textView(count) }!!.clickable().performClick()
    val intent = nextStartedActivity()!!
    assertEquals(ReceiptsActivity::class.java.name, intent.component?.className)
    return Robolectric.buildActivity(ReceiptsActivity::class.java, intent).setup().get()
}

/** The to-do (0) and all (1) pages of the receipts screen. */
fun ReceiptsActivity.pages(): List<ReceiptsPageFragment> = supportFragmentManager.fragments.filterIsInstance<ReceiptsPageFragment>()

/** Waits until the page shows [count] receipts. */
fun ReceiptsPageFragment.showsReceipts(count: Int) =
    assertNotNull(runUntil { true.takeIf { view?.receiptImages()?.size == count } })
