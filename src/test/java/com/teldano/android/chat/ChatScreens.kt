package com.teldano.android.chat

import android.view.View
import com.teldano.android.BackendRule
import com.teldano.android.R
import com.teldano.android.data.local.LocalDataSource
import com.teldano.android.runUntil
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/**
 * A chat test's rule: the backend stand-in for the test, and the chat screens it opens, closed
 * after the test so that nothing of theirs (frames, listeners) runs on into the next test.
 */
class ChatScreens : BackendRule() {
    private val controllers = mutableListOf<ActivityController<ChatActivity>>()

    override fun after() {
        closeAll()
        // The chat's store outlives the test in its JVM: cleared as on a fresh device, so that the
        // next test's backend, which numbers its messages alike, finds no stale copy of them.
        LocalDataSource.getInstance().removeAll().subscribeOn(Schedulers.io()).blockingGet()
        super.after()
    }

    /** ChatActivity for the signed-in user; with [connected], once its chat is connected. */
    fun open(connected: Boolean = true): ChatActivity {
        val controller = Robolectric.buildActivity(ChatActivity::class.java).setup()
        controllers += controller
        val chat = controller.get()
        if (connected) {
            assertNotNull(runUntil { true.takeIf { chat.findViewById<View>(R.id.message_composer).visibility == View.VISIBLE } })
        }
        return chat
    }

    private fun closeAll() {
        controllers.forEach { it.pause().stop().destroy() }
        controllers.clear()
        runUntil(1) { null }
    }
}
