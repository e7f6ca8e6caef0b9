/*
 * Formats a whole-number duration as hours and minutes text built from string resources, and falls
 * back to a zero-duration string.
 */
package com.teldano.android.chat.cells.options.list.base

import android.content.res.Resources
import com.teldano.android.R

object DurationFormatter {
  fun format(durationInSeconds: Int?, resources: Resources): String {
    val duration = durationInSeconds?.takeIf { it != 0 }?.let {
      // The value is split by 60, so 135 gives 2 hours and 15 minutes, and 60 gives only the hours
      // text.
      val hours = it / 60
      val hoursString = if (hours > 0) {
        resources.getString(R.string.flight_train_duration_hours, hours)
      } else {
        ""
      }
      val minutes = it % 60
      val minutesString = if (minutes != 0) {
        resources.getString(R.string.flight_train_duration_minutes, minutes)
      } else {
        ""
      }
      when {
        hoursString.isNotEmpty() && minutesString.isNotEmpty() -> "$hoursString $minutesString"
        hoursString.isEmpty() -> minutesString
        minutesString.isEmpty() -> hoursString
        else -> ""
      }
    }
    // Both null and 0 reach this fallback.
    return duration ?: resources.getString(R.string.flight_train_zero_duration)
  }
}
