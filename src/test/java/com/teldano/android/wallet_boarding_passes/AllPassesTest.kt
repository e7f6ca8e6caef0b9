/*
 * Runs the wallet screens on passes stored as the chat would store them, in one JVM whose device
 * state is reset after each test. receivePass puts a boarding-pass message through the repository
 * and waits for its file in local storage. The tests open AllPassesActivity, read the visible
 * texts of list rows and follow the share and details intents caught by started(). The shared
 * file's bytes are compared with the downloaded ones. acceptPassShares registers a receiving app
 * so a share has a target.
 */
package com.teldano.android.wallet_boarding_passes

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.teldano.android.AppTestRunner
import com.teldano.android.BackendRule
import com.teldano.android.R
import com.teldano.android.chat.ChatActivity
import com.teldano.android.data.Injection
import com.teldano.android.data.local.LocalDataSource
import com.teldano.android.runUntil
import com.teldano.android.sendbird.room.SendBirdMessage
import com.teldano.android.wallet_boarding_passes.pass_details.BoardingPassDetailsActivity
import com.teldano.android.wallet_boarding_passes.pass_details.PkPass
import com.teldano.android.wallet_boarding_passes.wallet.AllPassesActivity
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The wallet: the passes stored from the chat, expanded, filtered, shared through the FileProvider, and a pass's back. */
@RunWith(AppTestRunner::class)
class AllPassesTest {
    @get:Rule
    val rule = BackendRule("anna.traveller@example.com")
    private val backend get() = rule.backend

    /**
     * Runs after every test, so stored passes and FileProvider's cache never carry into the next
     * one.
     */
    @After
    fun stop() = freshDevice()

    @Test
    fun walletListsTheStoredPassesSharesOneAndShowsItsBack() {
        receivePass(backend, 1, "LH2071-P3W8ZT")
        val received = receivePass(backend, 2, "LH2034-K7Q2XM")
        // Registered before sharing, so the chooser below has an app for pkpass.
        acceptPassShares()
        val chat = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
        shadowOf(chat).clickMenuItem(R.id.wallet_list)
        // The menu click only records the intent; started() takes it and the wallet is built from
        // it.
        val wallet = Robolectric.buildActivity(AllPassesActivity::class.java, started(AllPassesActivity::class.java)).setup().get()

        val list = wallet.findViewById<RecyclerView>(R.id.pass_list_recycler_view)
        assertNotNull(runUntil { list.adapter?.itemCount?.takeIf { it == 2 } })
        // The last pass starts expanded: its route, grid and barcode computed by the backend.
        val last = runUntil { list.findViewHolderForAdapterPosition(1)?.itemView }!!
        val shown = texts(last)
        assertTrue(shown.toString(), listOf("Gate", "G24", "Seat", "12A", "Berlin", "BER", "Munich", "MUC", "Passenger", "Anna Traveller", "LH 2034").all { it in shown })

        last.findViewById<View>(R.id.share).performClick()
        val chooser = started(Intent.ACTION_CHOOSER)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pkpass", share.type)
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(wallet.getString(R.string.file_provider_authority), uri.authority)
        // The shared URI must map back to a file holding exactly the bytes downloaded for the
        // message.
        assertArrayEquals(received.data, sharedFile(wallet, uri).readBytes())

        last.findViewById<View>(R.id.details).performClick()
        val backIntent = started(BoardingPassDetailsActivity::class.java)
        // The back fields travel in the intent as a serialized PkPass, so they are checked before
        // the details screen is built.
        val fields = (backIntent.getSerializableExtra("pk_pass_extra") as PkPass).boardingPass.backFields.map { it.value }
        assertTrue(fields.toString(), listOf("K7Q2XM", "220-2400012345", "1 x 23 kg").all { it in fields })
        val back = Robolectric.buildActivity(BoardingPassDetailsActivity::class.java, backIntent).setup().get()
        assertEquals(5, back.findViewById<RecyclerView>(R.id.recycler_view_pass_details).adapter!!.itemCount)
    }

    @Test
    fun theFilterHidesExpiredPassesAndShowsAllAgain() {
        receivePass(backend, 1, "LH2071-P3W8ZT")
        receivePass(backend, 2, "LH2034-K7Q2XM")
        val wallet = Robolectric.buildActivity(AllPassesActivity::class.java).setup().get()
        val list = wallet.findViewById<RecyclerView>(R.id.pass_list_recycler_view)
        runUntil { list.adapter?.itemCount?.takeIf { it == 2 } }

        wallet.findViewById<View>(R.id.filter_button).performClick()
        // With expired passes hidden, one pass is left, the Berlin one, and the button now offers
        // to show all; a second click restores both.
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(wallet.getString(R.string.display_all_passes), wallet.findViewById<TextView>(R.id.filter_button).text.toString())
        assertTrue("BER" in texts(runUntil { list.findViewHolderForAdapterPosition(0)?.itemView }!!))

        wallet.findViewById<View>(R.id.filter_button).performClick()
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(wallet.getString(R.string.hide_expired_passes), wallet.findViewById<TextView>(R.id.filter_button).text.toString())
    }

    @Test
    fun anEmptyWalletSaysSo() {
        val wallet = Robolectric.buildActivity(AllPassesActivity::class.java).setup().get()
        assertNotNull(runUntil { wallet.findViewById<View>(R.id.empty_list).takeIf { it.visibility == View.VISIBLE } })
        assertEquals(0, wallet.findViewById<RecyclerView>(R.id.pass_list_recycler_view).adapter!!.itemCount)
    }

    @Test
    fun sharingWithNoAppToTakeThePassSaysItFailed() {
        receivePass(backend, 2, "LH2034-K7Q2XM")
        val wallet = Robolectric.buildActivity(AllPassesActivity::class.java).setup().get()
        val list = wallet.findViewById<RecyclerView>(R.id.pass_list_recycler_view)
        runUntil { list.findViewHolderForAdapterPosition(0)?.itemView }!!.findViewById<View>(R.id.share).performClick()
        // No app takes pkpass shares here, since acceptPassShares is not called, so the share
        // reports failure.
        assertEquals(wallet.getString(R.string.wallet_failed_to_add), ShadowToast.getTextOfLatestToast())
    }
}

/**
 * A boarding-pass message arriving in the chat, as the app takes it in: the repository downloads
 * its file from the backend (downloadFile) and stores the message with it on the device.
 */
internal fun receivePass(backend: Backend, id: Long, passId: String): SendBirdMessage {
    // createdAt is derived from the id, so id 2 gives 2000; the URL points at the backend's
    // boarding-pass download for passId.
    val message = SendBirdMessage(messageId = id, channelUrl = "channel", customType = "PKPASS", createdAt = id * 1000,
        metadata = "", url = "${backend.url}/backend/api/boarding-passes/$passId")
    Injection.provideRepository().insertNewMessage(message).blockingGet()
    // Waits until some stored pass has exactly the message's data bytes; if none does, the test
    // fails naming the pass.
    runUntil { LocalDataSource.getInstance().getAllPasses().subscribeOn(Schedulers.io()).blockingGet()?.takeIf { stored -> stored.any { it.contentEquals(message.data) } } }
        ?: throw AssertionError("pass $passId was not stored")
    return message
}

/**
 * The tests of a class share one JVM, where a new process would start afresh: the stored messages
 * are cleared and FileProvider forgets the paths it read with this test's files directory.
 */
internal fun freshDevice() {
    // The removal blocks until done and runs on the io scheduler.
    LocalDataSource.getInstance().removeAll().subscribeOn(Schedulers.io()).blockingGet()
    // sCache is a private static field, so it is read through reflection with get(null).
    val cache = androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
    (cache.get(null) as MutableMap<*, *>).clear()
}

/** The file that a content URI of the app's FileProvider names (its one root: files/docs). */
internal fun sharedFile(context: android.content.Context, uri: Uri): java.io.File {
    assertEquals(context.getString(R.string.file_provider_authority), uri.authority)
    // The URI path is taken relative to filesDir, so /docs/name becomes filesDir/docs/name; this
    // relies on the root's name matching its folder.
    return java.io.File(context.filesDir, uri.path!!.removePrefix("/"))
}

/** Another app on the device that takes .pkpass shares, as a wallet app would. */
internal fun acceptPassShares() {
    val app = RuntimeEnvironment.getApplication()
    val share = Intent(Intent.ACTION_SEND).setType("application/pkpass")
    // The resolve info answers queries for this send intent, and addActivityIfNotPresent makes the
    // package manager know the component itself.
    shadowOf(app.packageManager).addResolveInfoForIntent(share, ResolveInfo().apply {
        activityInfo = ActivityInfo().apply { packageName = "org.example.wallet"; name = "org.example.wallet.AddPass" }
    })
    shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName("org.example.wallet", "org.example.wallet.AddPass"))
}

/**
 * Each poll takes the next started intent off Robolectric's queue, so intents for other activities
 * are dropped, not kept for later calls.
 */
internal fun <T> started(activity: Class<T>): Intent = runUntil {
    shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component?.className == activity.name }
} ?: throw AssertionError("${activity.simpleName} was not started")

/**
 * Same as above, but matched by the intent's action, as for the share chooser.
 */
internal fun started(action: String): Intent = runUntil {
    shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.action == action }
} ?: throw AssertionError("no $action was started")

/**
 * A view that is not visible adds nothing, and neither do its children, since the recursion stops
 * there; buttons count as TextViews.
 */
internal fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
