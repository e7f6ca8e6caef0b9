package com.teldano.android.utils

class CodeThrottle {
  /**
   * Starting at 0 means the first call always runs.
   */
  private var lastEventTime: Long = 0

  /**
   * Calls the `code` function if **longer** than [MIN_INTERVAL]
   * milliseconds have passed since the last call.
   */
  fun throttle(code: () -> Unit) {
    val currentTime = System.currentTimeMillis()
    // The check is strict, so a call exactly 600 ms later is dropped. Dropped calls do not restart
    // the window.
    if (currentTime - lastEventTime > MIN_INTERVAL) {
      lastEventTime = currentTime
      code()
    }
  }

  companion object {
    const val MIN_INTERVAL = 600
  }
}
