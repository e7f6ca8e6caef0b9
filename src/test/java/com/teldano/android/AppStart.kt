package com.teldano.android

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * The app's start here: the backend stand-in on this machine, then the launcher activity with the
 * app class under Robolectric. Each activity the app starts is followed; each screen reached is
 * printed (its activity and visible texts) and saved as a picture in app/target/screens.
 * Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val backend = Backend().apply { start() }
        System.setProperty("voya.server.url", backend.url)
        try {
            val app = RuntimeEnvironment.getApplication()
            var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            var screen = 0
            while (intent != null && screen < MAX_SCREENS) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<Activity>
                val activity = Robolectric.buildActivity(type, intent).setup().get()
                intent = waitForNextActivity()
                show(++screen, activity)
            }
        } finally {
            backend.stop()
            System.clearProperty("voya.server.url")
        }
    }

    /** Lets the screen run (its timers and its requests) until it starts another activity. */
    private fun waitForNextActivity(): Intent? {
        val application = shadowOf(RuntimeEnvironment.getApplication())
        repeat(WAIT_STEPS) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MILLIS))
            application.nextStartedActivity?.let { return it }
            Thread.sleep(STEP_MILLIS)
        }
        return null
    }

    private fun show(number: Int, activity: Activity) {
        val root = activity.window.decorView
        println("Screen $number: ${activity.javaClass.name}")
        texts(root).forEach { println("  $it") }
        println("  picture: ${saveScreen(activity, "%02d-%s".format(number, activity.javaClass.simpleName)).absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() }
            ?: view.hint?.toString()?.takeIf { it.isNotBlank() }?.let { "[$it]" })
        else -> emptyList()
    }

    companion object {
        private const val MAX_SCREENS = 10
        private const val WAIT_STEPS = 100
        private const val STEP_MILLIS = 50L
    }
}
