/*
 * Maps a luggage type key to a string resource for display; getText returns R.string.not_available
 * for a null or unknown key.
 */
package com.teldano.android.itinerary

import androidx.annotation.StringRes
import com.teldano.android.R

enum class Luggage(val type: String, @StringRes val text: Int) {
	LUGGAGE_0("flight.leg.luggage.cabin.free", R.string.no),
	LUGGAGE_1("flight.leg.luggage.checked.1", R.string.one_bag),
	LUGGAGE_2("flight.leg.luggage.checked.2", R.string.two_bags),
	LUGGAGE_3("flight.leg.luggage.checked.3", R.string.three_bags),
	LUGGAGE_4("flight.leg.luggage.checked.4", R.string.four_bags),
	LUGGAGE_NONE("flight.leg.luggage.no", R.string.no);
	companion object {
		fun getText(type: String?): Int {
			if (type == null) {
				return R.string.not_available
			}
			// Exact key match over all constants; LUGGAGE_0 and LUGGAGE_NONE both give
			// R.string.no, while "flight.leg.luggage.checked.5" gives not_available.
			return values().firstOrNull { it.type == type }?.text ?: R.string.not_available
		}
	}
}
