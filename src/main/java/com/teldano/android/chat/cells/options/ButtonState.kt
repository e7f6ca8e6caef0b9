/*
 * Lists the states an option button can take. Each state holds the text that incoming state
 * strings are matched against, the label to display, and the background and text colours as hex
 * strings. getValue turns a state string into one of these states, and ButtonUpdater paints a
 * button from it.
 */
package com.teldano.android.chat.cells.options

import com.teldano.android.R
import com.teldano.android.VoyaApp

enum class ButtonState(
    val text: String,
    val displayText: String,
    val backgroundColorHex: String,
    val textColorHex: String
) {

    /**
     * Display labels are read from the application context once, when the enum is first
     * initialized, so that context must exist by then and later language changes are not picked
     * up.
     */
    SELECT(
        "SELECT",
        VoyaApp.applicationContext().getString(R.string.option_select_btn),
        "#0078c8",
        "#ffffff"
    ),
    ACTIVE(
        "ACTIVE",
        VoyaApp.applicationContext().getString(R.string.option_select_btn),
        "#0078c8",
        "#ffffff"
    ),
    PENDING(
        "PENDING",
        VoyaApp.applicationContext().getString(R.string.option_pending_btn),
        "#e5f2fa",
        "#66aede"
    ),
    SELECTED(
        "SELECTED",
        VoyaApp.applicationContext().getString(R.string.option_selected_btn),
        "#c9cacc",
        "#979799"
    ),
    RETRY(
        "RETRY",
        VoyaApp.applicationContext().getString(R.string.option_retry_btn),
        "#0078c8",
        "#ffffff"
    ),
    INACTIVE(
        "INACTIVE",
        VoyaApp.applicationContext().getString(R.string.option_ended_btn),
        "#e8eaef",
        "#72819c"
    ),
    BOOKED(
        "BOOKED",
        VoyaApp.applicationContext().getString(R.string.option_ended_btn),
        "#e8eaef",
        "#72819c"
    ),
    REBOOKED(
        "REBOOKED",
        VoyaApp.applicationContext().getString(R.string.option_ended_btn),
        "#e8eaef",
        "#72819c"
    ),
    CANCELED(
        "CANCELED",
        VoyaApp.applicationContext().getString(R.string.option_ended_btn),
        "#e8eaef",
        "#72819c"
    ),
    CHECKED_IN(
        "CHECKED_IN",
        VoyaApp.applicationContext().getString(R.string.option_ended_btn),
        "#e8eaef",
        "#72819c"
    ),
    DETAILS(
        "DETAILS",
        VoyaApp.applicationContext().getString(R.string.details),
        "#0078c8",
        "#ffffff"
    );


    companion object {
        /**
         * Matching ignores case, so "pending" gives PENDING; null or an unmatched string such as
         * "foo" falls back to INACTIVE.
         */
        fun getValue(buttonState: String?): ButtonState {
            return values().find { buttonState?.equals(it.text, true) == true }
                ?: ButtonState.INACTIVE
        }
    }
}
