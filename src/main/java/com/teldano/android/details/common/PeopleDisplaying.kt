/*
 * Fills a guest field from the passengers parsed out of an option model. One passenger shows a
 * name, several show a count that opens the list on click, and a null list shows the unavailable
 * text.
 */
package com.teldano.android.details.common

import android.content.Context

import com.teldano.android.R
import com.teldano.android.chat.cells.options.list.base.OptionModel
import com.teldano.android.data.models.InstantOptions
import com.teldano.android.details.extended_hotels.CustomFieldLayout
import com.teldano.android.utils.ParserUtils

object PeopleDisplaying {

    fun configure(
        context: Context,
        model: OptionModel,
        guestView: CustomFieldLayout,
        onScreenStart: (passengers: List<InstantOptions.Travelers>?) -> Unit,
        onTravelerIds: (passengers: List<Long>) -> Unit
    ) {
        val parser = ParserUtils.parseTaskTraceFromModel(model)
        val travellers: List<InstantOptions.Travelers>? = parser?.passengers
        if (travellers != null) {
            // An empty list goes to the else branch and shows a count of 0.
            if (travellers.size == 1) {
                val passenger = travellers.firstOrNull()
                guestView.setData(infoLeft = passenger?.fullName, infoRight = null)
            } else {
                guestView.enableViewList().setData(infoLeft = String.format(context.getString(R.string.no_of_guests), travellers.size), infoRight = null)
                guestView.setOnClickListener {
                    onScreenStart.invoke(travellers)
                }
            }
            // This runs for any non-null list. Entries without an id are dropped, so three
            // passengers with one missing id give two ids.
            onTravelerIds.invoke(travellers.filter { it.id != null }.map { it.id!! })
        } else {
            guestView.setData(infoLeft = context.getString(R.string.unavailable), infoRight = null)
        }
    }

}
