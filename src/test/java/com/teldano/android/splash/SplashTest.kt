/*
 * Checks where the splash sends the user. With no session it goes to login, and with a session to
 * chat. A minimum version above the app's gets an update prompt in place. A stored token the
 * backend rejects, or ben's account, leads back to login.
 */
package com.teldano.android.splash

import android.view.View
import com.teldano.android.AppTestRunner
import com.teldano.android.BackendRule
import com.teldano.android.R
import com.teldano.android.chat.ChatActivity
import com.teldano.android.data.local.LocalDataSource
import com.teldano.android.data.remote.VoyaService
import com.teldano.android.login.LoginActivity
import com.teldano.android.nextStartedActivity
import com.teldano.android.runUntil
import com.teldano.android.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AppTestRunner::class)
class SplashTest {
    @get:Rule
    val rule = BackendRule()
    private val backend get() = rule.backend

    /** Starts the splash and returns the screen it routes to; the splash then pauses as it does once finished. */
    private fun route(): String? {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val next = nextStartedActivity()?.component?.className
        // The splash is taken through pause, stop and destroy before returning, so each call works
        // with a new instance.
        splash.pause().stop().destroy()
        return next
    }

    private fun storeSessionOf(login: String) {
        backend.signIn(login)
    }

    @Test
    fun routesToLoginChatOrUpdate() {
        assertEquals(LoginActivity::class.java.name, route())

        storeSessionOf("anna.traveller@example.com")
        assertEquals(ChatActivity::class.java.name, route())

        // 99.0.0 is above the app's version, so the splash shows update_now and starts nothing:
        // nextStartedActivity(1) stays null.
        backend.state.minimumVersion = "99.0.0"
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val update = runUntil { splash.findViewById<View>(R.id.update_now).takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.VISIBLE, update?.visibility)
        assertNull(nextStartedActivity(1))
    }

    @Test
    fun storedAccountGoesToLoginWhenItsSessionIsGoneOrItsPasswordIsGenerated() {
        // A stored token the backend does not know still leads to login.
        LocalDataSource.getInstance().saveToken("expired-token").blockingGet()
        assertEquals(LoginActivity::class.java.name, route())

        // The stored token is cleared before ben signs in, so the second check sees only ben's
        // session.
        VoyaService.clearToken()
        storeSessionOf("ben.newhire@example.com")
        assertEquals(LoginActivity::class.java.name, route())
    }
}
