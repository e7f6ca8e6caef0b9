/*
 * Fills one leg row of a flight or train option card, writing text into child TextViews found by
 * ID under containerView. Both bind overloads handle dates, times and duration the same way: dates
 * use TimeUtils.refundable, times use TimeUtils.hoursMinutesFormat, null dates become empty text,
 * and duration goes to DurationFormatter. The flight overload shows ports and a stop-count
 * subtitle. The train overload shows port cities and the ticket type. Each bind also registers a
 * one-shot global layout listener that reads the on-screen rectangles of both time views.
 */
package com.teldano.android.chat.cells.options.list.base

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import com.teldano.android.R
import com.teldano.android.chat.cells.options.list.flight.VoyaFlightOptionModel
import com.teldano.android.chat.cells.options.list.train.VoyaTrainOptionModel
import com.teldano.android.utils.TimeUtils
import kotlinx.android.extensions.LayoutContainer

/**
 * containerView must contain every ID that bind looks up; if one is missing, findViewById returns
 * null and setting its text throws.
 */
class WidgetLeg(
    override val containerView: View
) : LayoutContainer {


    fun bind(leg: VoyaFlightOptionModel.FlightLeg) {
        // A null date sets an empty string rather than leaving text from an earlier bind in a
        // reused container.
        containerView.findViewById<TextView>(R.id.departure_date).text = leg.departureDate?.let {
            TimeUtils.refundable.format(it)
        } ?: ""

        containerView.findViewById<TextView>(R.id.arrival_date).text = leg.arrivalDate?.let {
            TimeUtils.refundable.format(it)
        } ?: ""


        containerView.findViewById<TextView>(R.id.departure_time).text = leg.departureDate?.let {
            TimeUtils.hoursMinutesFormat.format(it)
        } ?: ""

        containerView.findViewById<TextView>(R.id.arrival_time).text = leg.arrivalDate?.let {
            TimeUtils.hoursMinutesFormat.format(it)
        } ?: ""


        // Runs after the next layout pass, when the time views have real positions. Binding twice
        // before that pass registers two listeners.
        containerView.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                // Removing itself first keeps each registered listener to a single run.
                containerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val departureTimeRect = Rect()
                val arrivalTimeRect = Rect()
                containerView.findViewById<TextView>(R.id.departure_time).getGlobalVisibleRect(departureTimeRect)
                containerView.findViewById<TextView>(R.id.arrival_time).getGlobalVisibleRect(arrivalTimeRect)
            }
        })

        containerView.findViewById<TextView>(R.id.start_port).text = leg.startPort ?: ""
        containerView.findViewById<TextView>(R.id.stop_port).text = leg.stopPort ?: ""
        // Example: 0 stops gives the nonstop string plus a trailing space, 1 gives "1 " plus the
        // singular string, and 3 gives "3 " plus the plural string.
        containerView.findViewById<TextView>(R.id.upper_subtitle).text = run {
            // A null stop count is shown as nonstop.
            val stops = leg.stopsCount ?: 0
            val r = containerView.resources
            val nonStop = if (stops == 0) r.getString(R.string.flight_train_nonstop) else stops.toString()
            val stopsStr = if (stops == 0) "" else if (stops == 1) r.getString(R.string.flight_train_stop) else r.getString(R.string.flight_train_stops)
            nonStop + " " + stopsStr
        }
        // The nullable duration is passed on as is, so any null handling is left to
        // DurationFormatter.
        containerView.findViewById<TextView>(R.id.duration).text = DurationFormatter.format(leg.duration, containerView.resources)
    }

    fun bind(leg: VoyaTrainOptionModel.TrainLeg) {
        containerView.findViewById<TextView>(R.id.departure_date).text = leg.departureDate?.let {
            TimeUtils.refundable.format(it)
        } ?: ""

        containerView.findViewById<TextView>(R.id.arrival_date).text = leg.arrivalDate?.let {
            TimeUtils.refundable.format(it)
        } ?: ""


        containerView.findViewById<TextView>(R.id.departure_time).text = leg.departureDate?.let {
            TimeUtils.hoursMinutesFormat.format(it)
        } ?: ""

        containerView.findViewById<TextView>(R.id.arrival_time).text = leg.arrivalDate?.let {
            TimeUtils.hoursMinutesFormat.format(it)
        } ?: ""


        containerView.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                containerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val departureTimeRect = Rect()
                val arrivalTimeRect = Rect()
                containerView.findViewById<TextView>(R.id.departure_time).getGlobalVisibleRect(departureTimeRect)
                containerView.findViewById<TextView>(R.id.arrival_time).getGlobalVisibleRect(arrivalTimeRect)
            }
        })

        // Unlike the flight overload, these three fields have no empty-string fallback, and they
        // show cities rather than ports.
        containerView.findViewById<TextView>(R.id.start_port).text = leg.startPortCity
        containerView.findViewById<TextView>(R.id.stop_port).text = leg.stopPortCity
        containerView.findViewById<TextView>(R.id.upper_subtitle).text = leg.ticketType
        containerView.findViewById<TextView>(R.id.duration).text = DurationFormatter.format(leg.duration, containerView.resources)
    }
}
