/*
 * Supplies the display texts for hotel upgrade offers: a localized title, the hotel name or an
 * empty string, and a start to stop day range. The range is parsed from the parent's model strings
 * and laid out like the car variant, as the day followed by a two-digit month.
 */
package com.teldano.android.chat.cells.options.ancillary

import com.teldano.android.R
import com.teldano.android.VoyaApp
import com.teldano.android.chat.cells.options.list.hotel.VoyaHotelOptionModel
import com.teldano.android.utils.TimeUtils
import java.text.DecimalFormat
import java.util.Calendar

class HotelAncillariesOptionModel(
    parent: VoyaHotelOptionModel,
    ancillaries: List<VoyaAncillary>
) : AncillariesOptionModel<VoyaHotelOptionModel>(parent, ancillaries) {

    override val title: String
        get() = VoyaApp.applicationContext().getString(R.string.ancillary_hotel_upgrade)

    override val bookingTitle: String
        get() = parent.hotelInfo?.hotelName ?: ""

    override val bookingSubtitle: String
        get() = with(parent) {
            val formatter = DecimalFormat("00")
            // The range comes from the model's temp start and stop strings, not from the hotel
            // info. Both dates are required. If either is missing, the subtitle is empty.
            val startDate = model.tempStartDate?.let { TimeUtils.yearFirstFormat.parse(it) }
            val stopDate = model.tempStopDate?.let { TimeUtils.yearFirstFormat.parse(it) }
            // return@with leaves only the with block, which makes the empty string the getter's
            // result.
            if (startDate == null || stopDate == null) return@with ""
            // MONTH is zero-based, hence the + 1. A start on day 28 of month index 11 and a stop
            // on day 2 of month index 0 read 28.12 - 2.01.
            val calendarPickZone = Calendar.getInstance()
            calendarPickZone.time = startDate
            val calendarDropZone = Calendar.getInstance()
            calendarDropZone.time = stopDate
            "${calendarPickZone.get(Calendar.DAY_OF_MONTH)}" +
                    ".${formatter.format(calendarPickZone.get(Calendar.MONTH) + 1)} - " +
                    "${calendarDropZone.get(Calendar.DAY_OF_MONTH)}" +
                    ".${formatter.format(calendarDropZone.get(Calendar.MONTH) + 1)}"
        }
}
