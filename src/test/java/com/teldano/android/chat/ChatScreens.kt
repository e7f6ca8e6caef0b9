package com.teldano.android.chat

import android.view.View
import com.teldano.android.R
import com.teldano.android.runUntil
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/**
 * The chat screens a test opens; [closeAll] after the test, so that nothing of theirs (frames,
 * listeners) runs on into the next test.
 */
class ChatScreens {
    private val controllers = mutableListOf<ActivityController<ChatActivity>>()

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

    fun closeAll() {
        controllers.forEach { it.pause().stop().destroy() }
        controllers.clear()
        runUntil(1) { null }
    }
}
