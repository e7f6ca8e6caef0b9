/*
 * Checks the pending and history pages of ApprovalListActivity against the approvals in
 * BackendRule's state. It covers which requests appear on which page, their order, refresh after
 * the state changes, the end of paging, the empty text, and the error shown when the server
 * refuses. Each test signs in through backend.signIn before any screen opens. Rendered text is
 * read with texts and findText, and runUntil waits for it. The helpers started, fragment, texts
 * and findText live here, and ApprovalDetailsTest uses them as well.
 */
package com.teldano.android.approvals

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonObject
import com.teldano.android.AppTestRunner
import com.teldano.android.BackendRule
import com.teldano.android.R
import com.teldano.android.approvals.list.ApprovalListActivity
import com.teldano.android.approvals.list.history.ApprovalHistoryFragment
import com.teldano.android.approvals.list.pending.ApprovalListFragment
import com.teldano.android.chat.ChatActivity
import com.teldano.android.runUntil
import com.teldano.android.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The approver's pending and history tabs: what the backend stand-in pages out, refresh, paging end and errors. */
@RunWith(AppTestRunner::class)
class ApprovalListTest {
    @get:Rule
    val rule = BackendRule()
    private val backend get() = rule.backend

    @Test
    fun sideMenuOpensPendingAndHistoryComputedByTheBackend() {
        // The rule here has no account, so signing in has to come before any screen opens.
        backend.signIn("clara.approver@example.com")
        val chat = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
        // The test waits until the chat shows its approvals container before it uses the side menu
        // entry.
        val entry = runUntil { chat.findViewById<View>(R.id.approval_container).takeIf { it.visibility == View.VISIBLE } }
        assertNotNull(entry)
        chat.findViewById<View>(R.id.menu_approval_list).performClick()
        val list = Robolectric.buildActivity(ApprovalListActivity::class.java, started(ApprovalListActivity::class.java)).setup().get()

        val pending = pageTexts(list, ApprovalListFragment::class.java, "Hotel in Munich, 3 nights")
        // Newest first, as the list asks (sort=createdDate,desc); the decided request is not pending.
        assertTrue(pending.indexOf("Hotel in Berlin, 2 nights") in 0 until pending.indexOf("Hotel in Munich, 3 nights"))
        assertFalse("Hotel in Hamburg, 1 night" in pending)

        // Switching tabs moves the underline from pending to history.
        list.findViewById<View>(R.id.history_button).performClick()
        val history = pageTexts(list, ApprovalHistoryFragment::class.java, "Hotel in Hamburg, 1 night")
        assertTrue(list.getString(R.string.approved) in history)
        assertFalse("Hotel in Berlin, 2 nights" in history)
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.history_underline).visibility)
        assertEquals(View.GONE, list.findViewById<View>(R.id.pending_underline).visibility)
    }

    @Test
    fun refreshShowsWhatTheBackendDecidedMeanwhile() {
        backend.signIn("clara.approver@example.com")
        val list = open()
        pageTexts(list, ApprovalHistoryFragment::class.java, "Hotel in Hamburg, 1 night")
        // The backend state changes without the list knowing about it.
        task(9001).getAsJsonObject("approvalInfo").addProperty("status", "DENIED")

        // Calls onRefresh as a swipe would; the refreshed history then includes the Berlin request
        // with the rejected label.
        fragment(list, ApprovalHistoryFragment::class.java).onRefresh()
        val history = pageTexts(list, ApprovalHistoryFragment::class.java, "Hotel in Berlin, 2 nights")
        assertTrue(list.getString(R.string.rejected) in history)
    }

    @Test
    fun loadingPastTheLastPageSaysThereAreNoMore() {
        backend.signIn("clara.approver@example.com")
        val list = open()
        val pending = fragment(list, ApprovalListFragment::class.java)
        pageTexts(list, ApprovalListFragment::class.java, "Hotel in Munich, 3 nights")
        // The footer shows the load-more text, so waiting for it also means the first page has
        // loaded.
        val footer = runUntil { findText(pending.requireView(), list.getString(R.string.load_more_approvals)) }!!
        footer.performClick()

        assertEquals(list.getString(R.string.no_more_approvals_to_load), runUntil { ShadowToast.getTextOfLatestToast() })
        // itemCount includes the footer row; minus one leaves the two pending requests.
        assertEquals(2, pending.requireView().findViewById<RecyclerView>(R.id.approval_list).adapter!!.itemCount - 1)

        // A refresh starts again from the first page.
        task(9001).getAsJsonObject("approvalInfo").addProperty("status", "APPROVED")
        pending.onRefresh()
        assertEquals(listOf("Hotel in Munich, 3 nights"), runUntil {
            texts(pending.requireView()).filter { it.startsWith("Hotel in") }.takeIf { "Hotel in Berlin, 2 nights" !in it }
        })
    }

    @Test
    fun noOpenRequestsShowsTheEmptyText() {
        backend.signIn("clara.approver@example.com")
        // Every task is marked approved, so nothing is left pending.
        backend.state.approvals.forEach { it.asJsonObject.getAsJsonObject("approvalInfo").addProperty("status", "APPROVED") }
        val list = open()
        val error = errorText(list, ApprovalListFragment::class.java)
        assertEquals(list.getString(R.string.you_have_no_pending_approvals), error)
    }

    @Test
    fun aServerRefusalShowsTheApprovalError() {
        // Anna is no approver: the server answers 403 to her list requests.
        backend.signIn("anna.traveller@example.com")
        val list = open()
        assertEquals(list.getString(R.string.approval_error), errorText(list, ApprovalListFragment::class.java))
        assertEquals(list.getString(R.string.approval_error), errorText(list, ApprovalHistoryFragment::class.java))
        // The refresh spinner must not keep turning after the error is shown.
        assertFalse(fragment(list, ApprovalListFragment::class.java).requireView()
            .findViewById<SwipeRefreshLayout>(R.id.approval_refresh).isRefreshing)
    }

    private fun open(): ApprovalListActivity =
        Robolectric.buildActivity(ApprovalListActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ApprovalListActivity::class.java))
            .setup().get()

    private fun task(id: Long): JsonObject = backend.state.approvals.map { it.asJsonObject }.single { it.get("id").asLong == id }

    /**
     * Yields the text only once the page view exists and its error view is visible.
     */
    private fun <T : Fragment> errorText(list: ApprovalListActivity, page: Class<T>): String? = runUntil {
        fragment(list, page).view?.findViewById<TextView>(R.id.approval_error)
            ?.takeIf { it.visibility == View.VISIBLE }?.text?.toString()
    }

    /**
     * Waits until waitFor is among the page's texts, then returns all of them; on failure, the
     * message lists what was shown.
     */
    private fun <T : Fragment> pageTexts(list: ApprovalListActivity, page: Class<T>, waitFor: String): List<String> = runUntil {
        fragment(list, page).view?.let { texts(it) }?.takeIf { waitFor in it }
    } ?: throw AssertionError("$waitFor not shown: ${fragment(list, page).view?.let { texts(it) }}")
}

/**
 * Each poll takes the next recorded start and drops it if it is for another class, so checks must
 * follow the order in which screens were started.
 */
internal fun <T> started(activity: Class<T>): Intent = runUntil {
    shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component?.className == activity.name }
} ?: throw AssertionError("${activity.simpleName} was not started")

/**
 * first() throws when no fragment of the type is attached; the cast is safe because isInstance has
 * already checked it.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T : Fragment> fragment(activity: androidx.fragment.app.FragmentActivity, type: Class<T>): T =
    activity.supportFragmentManager.fragments.first { type.isInstance(it) } as T

/** The shown texts under view, depth first. */
internal fun texts(view: View): List<String> = when {
    // A hidden view hides its whole subtree.
    view.visibility != View.VISIBLE -> emptyList()
    // EditText and Button extend TextView, so their texts are collected too.
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

internal fun findText(view: View, text: String): View? = when {
    view.visibility != View.VISIBLE -> null
    view is TextView && view.text.toString() == text -> view
    // Searches depth first and stops at the first visible TextView whose text is exactly equal.
    view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findText(view.getChildAt(it), text) }.firstOrNull()
    else -> null
}
