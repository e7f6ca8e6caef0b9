/*
 * Maps fare-condition label keys to a display string resource and a yes/no flag, so fare details
 * can be shown as text rows with a checked or unchecked state.
 */
package com.teldano.android.instant_options.flight.fare_selection

import android.content.Context
import com.teldano.android.R

enum class FlightLabels(val label: String, val resourceId: Int, val isChecked: Boolean) {

    REBOOKABLE_FREE("flight.leg.rebookable.yes.free", R.string.rebooking, true),
    REBOOKABLE_FARE_DIFFERENCE("flight.leg.rebookable.yes.free.fare.difference", R.string.rebooking, true),
    REBOOKABLE_WITH_FEE_DIFFERENCE("flight.leg.rebookable.yes.fee.fare.difference", R.string.rebooking_with_fee, true),
    REBOOKABLE_WITH_FEE("flight.leg.rebookable.yes.fee", R.string.rebooking_with_fee, true),
    /**
     * Entries share resource ids and can differ only in the flag, so NON_REBOOKABLE shows the same
     * rebooking text as REBOOKABLE_FREE but unchecked.
     */
    NON_REBOOKABLE("flight.leg.rebookable.no", R.string.rebooking, false),
    NOT_CANCELABLE("flight.leg.cancellable.no", R.string.refundable, false),
    FREE_CANCELABLE("flight.leg.cancellable.yes.free", R.string.refundable, true),
    CANCELABLE_WITH_FEE("flight.leg.cancellable.yes.fee", R.string.refundable_with_fee, true),
    CHECKIN_LUGGAGE("flight.leg.luggage.cabin.free", R.string.checkin_luggage, false),
    CHECKIN_LUGGAGE_1("flight.leg.luggage.checked.1", R.string.checkin_luggage, true),
    CHECKIN_LUGGAGE_2("flight.leg.luggage.checked.2", R.string.checkin_luggage, true),
    CHECKIN_LUGGAGE_3("flight.leg.luggage.checked.3", R.string.checkin_luggage, true),
    CHECKIN_LUGGAGE_4("flight.leg.luggage.checked.4", R.string.checkin_luggage, true),
    NO_CHECKIN_LUGGAGE("flight.leg.luggage.no", R.string.checkin_luggage, false);

    companion object {
        /**
         * Returns the resource id and flag of the first entry whose label equals the key; e.g.
         * "flight.leg.luggage.checked.2" gives R.string.checkin_luggage with true.
         */
        fun getTextAndValue(label: String?): Pair<Int, Boolean>? {
            label?.let {
                // A null label returns null. A non-null label matching no entry also returns null.
                return values().firstOrNull { it.label == label }?.let { Pair(it.resourceId, it.isChecked) }
            }

            return null
        }

        /**
         * Shows only the flag, as localized yes or no text; the resource id is not used here.
         */
        fun getText(context: Context, label: String?) =
                label?.let {
                    // Unknown labels and a null label fall back to the
                    // not-available text.
                    val result = values().firstOrNull { it.label == label }?.isChecked ?: return@let null
                    if (result) context.getString(R.string.yes) else context.getString(R.string.no)
                } ?: context.getString(R.string.not_available)
    }
}
