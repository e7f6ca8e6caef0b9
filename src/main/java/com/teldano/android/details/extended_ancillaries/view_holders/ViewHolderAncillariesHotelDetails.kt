/*
 * Fills a hotel row from a VoyaHotelOptionModel: name, star count and rating, then check-in and
 * check-out blocks. Each block shows a formatted date plus a day-and-time line. Every field is
 * nullable and is written only when present, so a missing value leaves the view's previous text in
 * place.
 */
package com.teldano.android.details.extended_ancillaries.view_holders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.teldano.android.R
import com.teldano.android.chat.cells.options.list.hotel.VoyaHotelOptionModel
import com.teldano.android.utils.TimeUtils

class ViewHolderAncillariesHotelDetails(private val containerView: View) :
    RecyclerView.ViewHolder(containerView) {

    fun bind(option: VoyaHotelOptionModel) {
        option.hotelInfo?.hotelName?.let { containerView.findViewById<TextView>(R.id.text_hotel_title).text = it }
        option.hotelInfo?.hotelStarts?.let {
            containerView.findViewById<TextView>(R.id.text_star_rating).text = it.toString()
        }
        option.hotelInfo?.hotelRating?.let {
            containerView.findViewById<TextView>(R.id.text_rating).text = it.toString()
        }

        // This weekday string is computed even when startDate is null. It is shown only inside the
        // startTime branch, where the day_time_travel string combines it with the time.
        val checkInDate =
            TimeUtils.formatDateStr(
                option.startDate,
                TimeUtils.yearFirstFormat,
                TimeUtils.dayOfWeekFormat
            )
        // The same start date is formatted again with dayMonthFormat for the date line itself.
        option.startDate?.let {
            containerView.findViewById<TextView>(R.id.text_check_in_date).text =
                TimeUtils.formatDateStr(it, TimeUtils.yearFirstFormat, TimeUtils.dayMonthFormat)
        }
        option.startTime?.let {
            containerView.findViewById<TextView>(R.id.text_check_in_day).text = String.format(
                containerView.context.getString(R.string.day_time_travel, checkInDate, it)
            )
        }

        // Check-out mirrors check-in, using stopDate and stopTime.
        val checkOutDate =
            TimeUtils.formatDateStr(
                option.stopDate,
                TimeUtils.yearFirstFormat,
                TimeUtils.dayOfWeekFormat
            )

        option.stopDate?.let {
            containerView.findViewById<TextView>(R.id.text_check_out_date).text =
                TimeUtils.formatDateStr(it, TimeUtils.yearFirstFormat, TimeUtils.dayMonthFormat)
        }
        option.stopTime?.let {
            containerView.findViewById<TextView>(R.id.text_check_out_day).text = String.format(
                containerView.context.getString(R.string.day_time_travel, checkOutDate, it)
            )
        }
    }
}
