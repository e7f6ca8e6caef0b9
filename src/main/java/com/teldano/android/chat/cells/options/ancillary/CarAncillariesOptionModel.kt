/*
 * Supplies the display texts for car upgrade offers tied to one car option: a localized title, the
 * car model or an empty string as booking title, and a pick-up to drop-off date range as subtitle.
 * Each value is a getter over the parent, so it is recomputed on every read.
 */
package com.teldano.android.chat.cells.options.ancillary

import com.teldano.android.R
import com.teldano.android.VoyaApp
import com.teldano.android.chat.cells.options.list.car.VoyaCarOptionModel
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CarAncillariesOptionModel(
    parent: VoyaCarOptionModel,
    ancillaries: List<VoyaAncillary>
) : AncillariesOptionModel<VoyaCarOptionModel>(parent, ancillaries) {

    override val title: String
        get() = VoyaApp.applicationContext().getString(R.string.ancillary_car_upgrade)

    override val bookingTitle: String
        get() = parent.carModel ?: ""

    override val bookingSubtitle: String
        get() = with(parent) {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            val pDate = format.parse(pickUpDateAndTime)
            val dDate = format.parse(dropOffDateAndTime)
            val formatter = DecimalFormat("00")
            // Calendar.MONTH is zero-based, hence the + 1 below. The day is left unpadded while
            // the month goes through the 00 formatter, so day 5 of month index 2 to day 9 of month
            // index 2 reads 5.03 - 9.03.
            val calendarPickZone = Calendar.getInstance()
            calendarPickZone.time = pDate
            val calendarDropZone = Calendar.getInstance()
            calendarDropZone.time = dDate
            "${calendarPickZone.get(Calendar.DAY_OF_MONTH)}" +
                    ".${formatter.format(calendarPickZone.get(Calendar.MONTH) + 1)} - " +
                    "${calendarDropZone.get(Calendar.DAY_OF_MONTH)}" +
                    ".${formatter.format(calendarDropZone.get(Calendar.MONTH) + 1)}"
        }
}
