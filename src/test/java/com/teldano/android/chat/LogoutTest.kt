/*
 * Checks logout from the chat. Clicking the logout view has to start LoginActivity, end the
 * backend session for the token that signIn returned, and clear the token from the local store.
 * The test uses BackendRule directly and builds ChatActivity itself instead of going through
 * ChatScreens.
 */
package com.teldano.android.chat

import android.view.View
import com.teldano.android.AppTestRunner
import com.teldano.android.BackendRule
import com.teldano.android.R
import com.teldano.android.data.local.LocalDataSource
import com.teldano.android.login.LoginActivity
import com.teldano.android.nextStartedActivity
import com.teldano.android.runUntil
import com.teldano.android.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AppTestRunner::class)
class LogoutTest {
    @get:Rule
    val rule = BackendRule()
    private val backend get() = rule.backend

    @Test
    fun logoutEndsTheSessionClearsTheStoreAndShowsLogin() {
        val token = backend.signIn("anna.traveller@example.com")
        val chat = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
        // Lets the screen's start-up work run before logging out.
        runUntil(2) { null }
        chat.findViewById<View>(R.id.logout).performClick()

        assertEquals(LoginActivity::class.java.name, nextStartedActivity()?.component?.className)
        // The session for that token is gone from the backend.
        assertNull(backend.state.session(token))
        // Polled until the stored token reads empty.
        assertNotNull(runUntil { true.takeIf { LocalDataSource.getInstance().getToken().blockingFirst().toNullable() == null } })
    }
}
