package com.teldano.android

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import backend.Backend
import com.teldano.android.data.local.LocalDataSource
import com.teldano.android.data.remote.VoyaService
import com.teldano.android.login.LoginActivity
import com.teldano.android.sendbird.room.ChatConfiguration
import io.reactivex.schedulers.Schedulers
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Lets the app run, its main looper and the Rx io threads of its requests, until [check] gives a
 * value; null once [seconds] have passed.
 */
fun <T : Any> runUntil(seconds: Long = 30, check: () -> T?): T? {
    val end = System.currentTimeMillis() + seconds * 1000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        check()?.let { return it }
        if (System.currentTimeMillis() > end) return null
        Thread.sleep(20)
    }
}

/** The next activity the app starts, waiting for it as [runUntil] does. */
fun nextStartedActivity(seconds: Long = 30): Intent? =
    runUntil(seconds) { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }

/**
 * LoginActivity, once its start has cleared the device (LoginFragment.onResume: the tables, then the
 * token), so that the test's login does not race that clearing.
 */
fun startLogin(): LoginActivity {
    val store = LocalDataSource.getInstance()
    store.storeChatConfiguration(ChatConfiguration("left-over", "left-over", "left-over")).subscribeOn(Schedulers.io()).blockingAwait()
    store.saveToken("left-over").blockingGet()
    val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    runUntil {
        true.takeIf {
            store.getChatConfiguration().subscribeOn(Schedulers.io()).blockingGet() == null &&
                store.getToken().blockingFirst().toNullable() == null
        }
    }
    return activity
}

/**
 * Starts the backend stand-in and points the app at it, with no session token cached or stored (as
 * on a fresh device: the stores outlive a test in its JVM); [stopBackend] after the test.
 */
fun startBackend(): Backend = Backend().apply {
    start()
    System.setProperty("voya.server.url", url)
    VoyaService.clearToken()
    LocalDataSource.getInstance().removeToken().blockingGet()
}

/** A test's rule: the backend stand-in started before the test as by [startBackend], with [login] signed in, and stopped after it. */
open class BackendRule(private val login: String? = null) : ExternalResource() {
    lateinit var backend: Backend

    override fun before() {
        backend = startBackend()
        login?.let { backend.signIn(it) }
    }

    override fun after() = backend.stopBackend()
}

fun Backend.stopBackend() {
    stop()
    System.clearProperty("voya.server.url")
}

/** Signs [login] in at the backend and keeps its token on the device, as after LoginActivity; the token. */
fun Backend.signIn(login: String): String {
    val token = state.signIn(state.userByLogin(login)!!).token
    LocalDataSource.getInstance().saveToken(token).blockingGet()
    return token
}

/**
 * Draws the activity's window as the screen shows it (with @GraphicsMode(NATIVE)) into
 * target/screens/[name].png; the file.
 */
fun saveScreen(activity: Activity, name: String): File {
    val root = activity.window.decorView
    val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    val file = File("target/screens/$name.png")
    file.parentFile!!.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file
}

/**
 * Whether the view can be seen and reached on its screen: shown, laid out with a size, inside its
 * window, not cut off by its parents (a scrolled list, say), and overlapped by no other shown view
 * without children that draws (a text, field, button, image, or a plain view with a background) and
 * is not inside it, as far as that view's parents leave it visible. Views piled in one corner, or a
 * field under a button, overlap.
 */
fun View.isOnScreen(): Boolean {
    val bounds = windowBounds()
    if (!isShown || bounds.isEmpty || !Rect(0, 0, rootView.width, rootView.height).contains(bounds) || visibleBounds() != bounds) return false
    fun leaves(view: View): List<View> = when {
        !view.isShown || view.width == 0 || view.height == 0 || (view.javaClass == View::class.java && view.background == null) -> emptyList()
        view is ViewGroup && view.childCount > 0 -> (0 until view.childCount).flatMap { leaves(view.getChildAt(it)) }
        else -> listOf(view)
    }
    fun inside(view: View): Boolean = view === this || (view.parent as? View)?.let { inside(it) } == true
    return leaves(rootView).none { leaf -> !inside(leaf) && leaf.visibleBounds()?.let { Rect.intersects(bounds, it) } == true }
}

/** The part of the view that its parents leave visible, in window coordinates; null if none. */
private fun View.visibleBounds(): Rect? = Rect().takeIf { getLocalVisibleRect(it) }?.apply { windowBounds().let { offset(it.left, it.top) } }

/** The view's bounds in its window. */
fun View.windowBounds(): Rect {
    val at = IntArray(2).also { getLocationInWindow(it) }
    return Rect(at[0], at[1], at[0] + width, at[1] + height)
}
