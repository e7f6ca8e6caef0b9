/*
 * Decides from the calendar's selected dates whether the select button shows, and turns the first
 * and last dates into short strings plus a night count for the view. Construction registers the
 * presenter with the view.
 */
package com.teldano.android.instant_options.hotels.hotel_select_date

import com.teldano.android.utils.TimeUtils
import java.util.Date

class SelectHotelDatePresenter(val view: SelectHotelDateContract.View) : SelectHotelDateContract.Presenter {


    init {
        subscribe()
    }

    companion object {
        const val MINIMUM_SELECT_DATES = 2
    }

    override fun onSelectDates(dates: List<Date>) {

        if (dates.size >= MINIMUM_SELECT_DATES)
            view.onEnableSelectButton()
        else
            view.onDisableSelectButton()

        // With a single date, first and last are the same day, so the text shows that day as both
        // start and end.
        val noOfNights = TimeUtils.getDifferenceDays(dates.first(), dates.last())
        val startDateDay = TimeUtils.dayMonthFormatShort.format(dates.first())
        val endDateDay = TimeUtils.dayMonthFormatShort.format(dates.last())

        view.onFormatDate(startDateDay, endDateDay, noOfNights)

    }

    override fun subscribe() {
        view.setPresenter(this)
    }
}
