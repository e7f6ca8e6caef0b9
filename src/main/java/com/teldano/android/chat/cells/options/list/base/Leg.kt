/*
 * Binds one flight or train leg to a row view: dates, times, cities, port codes, a route arrow,
 * and a line that combines duration with stop count. Text fields fall back to empty strings when a
 * value is null. After the first layout pass, a one-shot listener limits the width of the
 * departure city using the measured time views. The cap therefore reflects on-screen positions
 * rather than values known at bind time.
 */
package com.teldano.android.chat.cells.options.list.base

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import com.teldano.android.R
import com.teldano.android.utils.TimeUtils
import kotlinx.android.extensions.LayoutContainer

/**
 * Wraps a row that is already inflated; every view lookup goes through containerView.
 */
class Leg : LayoutContainer {

    override val containerView: View
    constructor(containerView: View) : super() {

        this.containerView = containerView
    }

    fun bind(leg: VoyaFlightOrTrainOptionModel.Leg) {


        // The date and time for each end come from the same value, formatted two different ways.
        containerView.findViewById<TextView>(R.id.departure_date).text = leg.departureDate?.let { TimeUtils.dayMonthFormat.format(it) }
                ?: ""
        containerView.findViewById<TextView>(R.id.arrival_date).text = leg.arrivalDate?.let { TimeUtils.dayMonthFormat.format(it) }
                ?: ""
        containerView.findViewById<TextView>(R.id.departure_time).text = leg.departureDate?.let { TimeUtils.hoursMinutesFormat.format(it) }
                ?: ""
        containerView.findViewById<TextView>(R.id.arrival_time).text = leg.arrivalDate?.let { TimeUtils.hoursMinutesFormat.format(it) }
                ?: ""
        containerView.findViewById<TextView>(R.id.start_port_city).text = leg.startPortCity ?: ""
        containerView.findViewById<TextView>(R.id.stop_port_city).text = leg.stopPortCity ?: ""

        // Once laid out, cap the departure city at half the span between the two times
        containerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first so the listener runs only once; each call to bind registers a new
                // one.
                containerView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val startTime = Rect()
                val stopTime = Rect()

                containerView.findViewById<TextView>(R.id.departure_time).getGlobalVisibleRect(startTime)
                containerView.findViewById<TextView>(R.id.arrival_time).getGlobalVisibleRect(stopTime)
                // Global rectangles put both views in screen coordinates; a departure time
                // starting at left 100 and an arrival time ending at right 500 give a cap of 200.
                val maxWidth = (stopTime.right - startTime.left) / 2

                containerView.findViewById<TextView>(R.id.start_port_city).maxWidth = maxWidth
            }
        })

        // As in the text below, a null stopsCount counts as nonstop here.
        containerView.findViewById<ImageView>(R.id.ic_arrow_route).setImageResource(if ((leg.stopsCount ?: 0) != 0)
            R.drawable.ic_arrow_route_overlays
        else
            R.drawable.ic_arrow_route
        )

        containerView.findViewById<TextView>(R.id.start_port).text = leg.startPort ?: ""
        containerView.findViewById<TextView>(R.id.stop_port).text = leg.stopPort ?: ""

        val textView = containerView.findViewById<TextView>(R.id.duration_and_number_of_stops)

        val stopCount = leg.stopsCount ?: 0

        val resources = containerView.resources
        val duration = DurationFormatter.format(leg.duration, resources)
        // Zero stops give the nonstop text and an empty stop word; 1 gives "1" with the singular
        // word, and 3 gives "3" with the plural word.
        val stopCountString = if (stopCount == 0) {
            resources.getString(R.string.flight_train_nonstop)
        } else {
            stopCount.toString()
        }
        val stopWordString = when (stopCount) {
            0 -> ""
            1 -> resources.getString(R.string.flight_train_stop)
            else -> resources.getString(R.string.flight_train_stops)
        }

        textView.text = resources.getString(R.string.flight_train_duration_and_stops, duration, stopCountString, stopWordString)
    }
}
