/*
 * Pairs a date-picking view with its presenter: the presenter gets the picked dates and drives the
 * view's select button and range text.
 */
package com.teldano.android.instant_options.hotels.hotel_select_date

import java.util.Date

class SelectHotelDateContract {

    interface View {
        fun onEnableSelectButton()
        fun onDisableSelectButton()
        fun onFormatDate(startDate: String, endDate: String, noOfDays: Int)
        fun setPresenter(presenter: Presenter)
    }

    interface Presenter {
        fun onSelectDates(dates: List<Date>)
        fun subscribe()
    }
}
