package com.teldano.android

import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Lets the app run, its main looper and the Rx io threads of its requests, until [check] gives a
 * value; null once [seconds] have passed.
 */
fun <T : Any> runUntil(seconds: Long = 10, check: () -> T?): T? {
    val end = System.currentTimeMillis() + seconds * 1000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        check()?.let { return it }
        if (System.currentTimeMillis() > end) return null
        Thread.sleep(20)
    }
}

/** The next activity the app starts, waiting for it as [runUntil] does. */
fun nextStartedActivity(seconds: Long = 10): Intent? =
    runUntil(seconds) { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
