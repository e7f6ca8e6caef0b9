/*
 * Tests LoginActivity against the test backend. Good credentials open ChatActivity and store a
 * token that names a backend session. A wrong password or an unreachable server shows a toast, and
 * an empty email keeps login disabled. slowTokenStore replaces the repository with one whose token
 * save waits for the server's answer, and the After method drops that repository so the next test
 * starts with a fresh one.
 */
package com.teldano.android.login

import android.widget.EditText
import com.teldano.android.AppTestRunner
import com.teldano.android.BackendRule
import com.teldano.android.R
import com.teldano.android.chat.ChatActivity
import com.teldano.android.data.DataSource
import com.teldano.android.data.VoyaRepository
import com.teldano.android.data.local.LocalDataSource
import com.teldano.android.data.models.Credentials
import com.teldano.android.data.remote.RemoteDataSource
import com.teldano.android.nextStartedActivity
import com.teldano.android.runUntil
import com.teldano.android.startLogin
import io.reactivex.subjects.CompletableSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class LoginTest {
    @get:Rule
    val rule = BackendRule()
    private val backend get() = rule.backend

    /**
     * Starts the login screen, fills both fields and taps login. The results arrive
     * asynchronously, and the caller awaits them.
     */
    private fun login(email: String, password: String): LoginActivity {
        val activity = startLogin()
        activity.findViewById<EditText>(R.id.email).setText(email)
        activity.findViewById<EditText>(R.id.password).setText(password)
        activity.findViewById<android.view.View>(R.id.login).performClick()
        return activity
    }

    /**
     * The app's repository with a device store that saves slowly: a token's save starts only once
     * the server's answer has handed the token on, so a request sent on the token's arrival,
     * before its save, would go without it.
     */
    private fun slowTokenStore() {
        val handedOn = CompletableSubject.create()
        val remote = RemoteDataSource.getInstance()
        val local = LocalDataSource.getInstance()
        // The singleton is destroyed first so that getInstance builds a new one from the sources
        // below.
        VoyaRepository.destroyInstance()
        VoyaRepository.getInstance(
            object : DataSource by remote {
                // doAfterNext completes handedOn only after the token has gone downstream, so the
                // delayed save below cannot start earlier.
                override fun authorize(credentials: Credentials) = remote.authorize(credentials).doAfterNext { handedOn.onComplete() }
            },
            object : DataSource by local {
                // delaySubscription holds the save until handedOn completes; every other call is
                // delegated to the real source through by.
                override fun saveToken(token: String) = local.saveToken(token).delaySubscription(handedOn)
            })
    }

    @After
    fun dropSlowStore() = VoyaRepository.destroyInstance()

    @Test
    fun logsInToChatAndKeepsTheSessionToken() {
        slowTokenStore()
        login("anna.traveller@example.com", "Travel-2024")
        assertEquals(ChatActivity::class.java.name, nextStartedActivity()?.component?.className)
        // toNullable gives null while no token is stored, so runUntil waits for the save to
        // finish.
        val token = runUntil { LocalDataSource.getInstance().getToken().blockingFirst().toNullable() }
        // The stored token must name a backend session of Anna's, which shows that the saved token
        // is the one the server issued.
        assertTrue(backend.state.session(token)?.user?.login == "anna.traveller@example.com")
    }

    @Test
    fun wrongPasswordShowsBadCredentials() {
        val activity = login("anna.traveller@example.com", "wrong")
        val shown = runUntil { ShadowToast.getTextOfLatestToast() }
        assertEquals(activity.getString(R.string.error_bad_credentials), shown)
        assertEquals(activity.getString(R.string.edit_text_error_tag), activity.findViewById<EditText>(R.id.password).tag)
        // A refused login leaves the backend with no session at all.
        assertTrue(backend.state.sessions.isEmpty())
    }

    @Test
    fun unreachableServerShowsTheNetworkError() {
        // Port 1 on loopback is expected to refuse the connection, so the login ends in the
        // network error toast.
        System.setProperty("voya.server.url", "http://127.0.0.1:1")
        val activity = login("anna.traveller@example.com", "Travel-2024")
        assertEquals(activity.getString(R.string.network_error), runUntil { ShadowToast.getTextOfLatestToast() })
    }

    @Test
    fun emptyEmailIsFlaggedAndLoginStaysDisabled() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val email = activity.findViewById<EditText>(R.id.email)
        activity.findViewById<EditText>(R.id.password).setText("Travel-2024")
        // Moving focus from the empty email to the password is what flags the email: it gets the
        // error tag, and login stays disabled.
        email.requestFocus()
        activity.findViewById<EditText>(R.id.password).requestFocus()
        assertEquals(activity.getString(R.string.edit_text_error_tag), email.tag)
        assertFalse(activity.findViewById<android.view.View>(R.id.login).isEnabled)
    }
}
