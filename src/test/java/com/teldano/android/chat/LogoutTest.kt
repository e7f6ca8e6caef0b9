package com.teldano.android.chat

import android.view.View
import backend.Backend
import com.teldano.android.AppTestRunner
import com.teldano.android.R
import com.teldano.android.data.local.LocalDataSource
import com.teldano.android.login.LoginActivity
import com.teldano.android.nextStartedActivity
import com.teldano.android.runUntil
import com.teldano.android.signIn
import com.teldano.android.startBackend
import com.teldano.android.stopBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AppTestRunner::class)
class LogoutTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = startBackend()
    }

    @After
    fun stop() = backend.stopBackend()

    @Test
    fun logoutEndsTheSessionClearsTheStoreAndShowsLogin() {
        val token = backend.signIn("anna.traveller@example.com")
        val chat = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
        runUntil(2) { null }
        chat.findViewById<View>(R.id.logout).performClick()

        assertEquals(LoginActivity::class.java.name, nextStartedActivity()?.component?.className)
        assertNull(backend.state.session(token))
        assertNotNull(runUntil { true.takeIf { LocalDataSource.getInstance().getToken().blockingFirst().toNullable() == null } })
    }
}
