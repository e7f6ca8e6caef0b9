package com.teldano.android.chat

import android.view.View
import backend.Backend
import com.teldano.android.AppTestRunner
import com.teldano.android.R
import com.teldano.android.data.local.LocalDataSource
import com.teldano.android.data.remote.VoyaService
import com.teldano.android.login.LoginActivity
import com.teldano.android.nextStartedActivity
import com.teldano.android.runUntil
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
    private val backend = Backend()

    @Before
    fun start() {
        backend.start()
        System.setProperty("voya.server.url", backend.url)
        VoyaService.clearToken()
    }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("voya.server.url")
    }

    @Test
    fun logoutEndsTheSessionClearsTheStoreAndShowsLogin() {
        val anna = backend.state.userByLogin("anna.traveller@example.com")!!
        val token = backend.state.signIn(anna).token
        LocalDataSource.getInstance().saveToken(token).blockingGet()
        val chat = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
        runUntil(2) { null }
        chat.findViewById<View>(R.id.logout).performClick()

        assertEquals(LoginActivity::class.java.name, nextStartedActivity()?.component?.className)
        assertNull(backend.state.session(token))
        assertNotNull(runUntil { true.takeIf { LocalDataSource.getInstance().getToken().blockingFirst().toNullable() == null } })
    }
}
