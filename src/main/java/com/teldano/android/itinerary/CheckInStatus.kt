/*
 * Maps each check-in state to a label string resource and to text and background color resources,
 * so a single enum value carries everything needed to show that status.
 */
package com.teldano.android.itinerary

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.teldano.android.R

enum class CheckInStatus(
        @StringRes val text: Int,
        @ColorRes val textColor: Int,
        @ColorRes val textBackground: Int
) {
    WAITING_FOR_CHECK_IN(
            R.string.status_not_open,
            R.color.colorDarkBlue110,
            R.color.colorDarkBlue10),
    ELIGIBLE_FOR_CHECK_IN(
            R.string.status_in_progress,
            R.color.colorWarning110,
            R.color.colorWarning10),
    CHECKED_IN(
            R.string.done,
            R.color.colorSuccess100,
            R.color.colorSuccess10),
    CHECK_IN_TIME_EXPIRED(
            R.string.status_expired,
            R.color.colorDestructive110,
            R.color.colorDestructive10);

    companion object {
        fun getStatus(status: String?): CheckInStatus {
            // A null status counts as not yet open; any other string must match a constant name
            // exactly, because valueOf throws IllegalArgumentException otherwise (for example
            // "checked_in").
            status ?: return CheckInStatus.WAITING_FOR_CHECK_IN
            return CheckInStatus.valueOf(status)
        }
    }
}
