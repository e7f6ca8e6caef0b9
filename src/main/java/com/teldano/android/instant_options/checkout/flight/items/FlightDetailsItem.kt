/*
 * Binds one flight part into a checkout list row: a header with carrier, duration and stops,
 * station codes, date and times, plus an expandable container holding one inflated row per leg.
 * createViewHolder inflates the layout and wraps it in ViewHolderFlightSelection, and
 * bindViewHolder then fills that holder. isExpanded is fixed for each item, and the row never
 * changes its own expansion. A click only reports the negated state and this item to a
 * FlightDetailsItemListener.
 */
package com.teldano.android.instant_options.checkout.flight.items

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.teldano.android.R
import com.teldano.android.base.toVisibility
import com.teldano.android.chat.cells.options.list.flight.VoyaFlightOptionModel
import com.teldano.android.instant_options.checkout.base.Item
import com.teldano.android.instant_options.flight.model.ResultFlightPart
import com.teldano.android.utils.TimeUtils

class FlightDetailsItem(val flightPart: ResultFlightPart, val isExpanded: Boolean) : Item {

    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_flight_part_checkout, parent, false)

        return ViewHolderFlightSelection(view)
    }

    override fun bindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        listener: Any,
        context: Context
    ) {
        // Any other holder type is ignored, so nothing is bound.
        if (viewHolder !is ViewHolderFlightSelection) return
        viewHolder.view.elevation =
            context.resources.getDimensionPixelOffset(R.dimen.elevation2).toFloat()
        // carriers must be non-null or the !! throws. An empty list leaves the text null.
        viewHolder.carrier.text = flightPart.carriers!!.firstOrNull()?.name

        // overlays must be non-null or the !! throws. Both branches give the overlay count, so two
        // overlays give stops = 2.
        val stops = if (flightPart.overlays!!.isEmpty()) 0 else flightPart.overlays.size

        // Zero stops uses the nonstop string instead of the plural. For 2 stops, the count is both
        // the plural quantity and its format argument.
        val stopsPlurals = if (stops == 0) {
            context.getString(R.string.flight_train_nonstop)
        } else
            context.resources.getQuantityString(
                R.plurals.duration_and_stops,
                stops,
                stops
            )

        val duration = TimeUtils.getDuration(flightPart.duration)
        viewHolder.flightDuration.text =
            String.format(context.getString(R.string.duration_layover), duration, stopsPlurals)
        viewHolder.departStation.text = flightPart.departureLocation.code
        viewHolder.arrivalStation.text = flightPart.destinationLocation.code
        // When this parse yields null, the date view is left with whatever text it already had.
        val date = TimeUtils.yearFirstFormat.parse(flightPart.departureDateTime.date)
        if (date != null)
            viewHolder.date.text = TimeUtils.flightCheckoutTime.format(date)
        val departureDate = TimeUtils.timeWithTimeZone.parse(flightPart.departureDateTime.dateTime)
        viewHolder.departureTime.text = TimeUtils.dayHourFormat.format(departureDate)
        val arrivalDate = TimeUtils.timeWithTimeZone.parse(flightPart.destinationDateTime.dateTime)
        viewHolder.arrivalTime.text = TimeUtils.dayHourFormat.format(arrivalDate)
        // The day difference fills next_day_indicator. The indicator is hidden unless days is
        // above 0.
        val days = TimeUtils.getDifferenceDays(departureDate, arrivalDate)
        viewHolder.nextDayIndicator.text =
            String.format(context.getString(R.string.next_day_indicator), days)
        viewHolder.nextDayIndicator.visibility = (days > 0).toVisibility()
        // The arrow drawable depends only on whether the part has any overlays.
        val arrowId =
            if (flightPart.overlays.isNotEmpty()) R.drawable.ic_arrow_route_overlays else R.drawable.ic_arrow_route
        viewHolder.arrow.setImageResource(arrowId)

        // Legs are inflated below even when the container is hidden, so expanding needs no extra
        // work beyond the visibility.
        viewHolder.expandContainer.visibility = isExpanded.toVisibility()
        val layoutInflater = LayoutInflater.from(context)
        // Rows from an earlier bind are cleared so the legs of this flight part are inflated
        viewHolder.expandContainer.removeAllViews()
        // Adds one row per leg to the container.
        flightPart.legs.forEach { leg ->
            val departureDate =
                TimeUtils.timeWithTimeZone.parse(leg.departureDateTime.dateTime)
            val arrivalDate =
                TimeUtils.timeWithTimeZone.parse(leg.destinationDateTime.dateTime)
            val view = layoutInflater.inflate(
                R.layout.layout_leg_fare_extension,
                viewHolder.expandContainer,
                false
            )
            view.findViewById<TextView>(R.id.depart_location).text = leg.departureLocation.city
            view.findViewById<TextView>(R.id.arrival_airport_leg).text =
                leg.destinationLocation.city
            view.findViewById<TextView>(R.id.start_time).text =
                TimeUtils.dayHourFormat.format(departureDate)
            view.findViewById<TextView>(R.id.arrival_time_leg).text =
                TimeUtils.dayHourFormat.format(arrivalDate)
            view.findViewById<TextView>(R.id.duration).text =
                String.format(
                    context.getString(R.string.flight_extended_duration),
                    leg.duration
                )
            view.findViewById<TextView>(R.id.flight_code).text =
                leg.carrier.flightNumber
            val carrierDrawable =
                VoyaFlightOptionModel.getDrawableByCarrierCode(
                    context,
                    leg.carrier.code
                )
            view.findViewById<ImageView>(R.id.carrier_logo)
                .setImageDrawable(carrierDrawable)
            // indexOf returns the first leg equal to this one. Overlay i is the wait after leg i,
            // so with 3 legs and 2 overlays, legs 0 and 1 show a layover and the last leg does
            // not.
            val legPosition = flightPart.legs.indexOf(leg)
            val hasWaitingTime = legPosition < flightPart.overlays.size
            if (hasWaitingTime) {
                view.findViewById<TextView>(R.id.layover_leg).text =
                    String.format(
                        context.getString(R.string.flight_duration_and_stop_city),
                        TimeUtils.getDuration(flightPart.overlays[legPosition].duration),
                        flightPart.overlays[legPosition].location.city
                    )
            }
            // The layover text and both dividers share the same visibility, so they all appear or
            // disappear together.
            view.findViewById<TextView>(R.id.layover_leg).visibility =
                hasWaitingTime.toVisibility()
            view.findViewById<View>(R.id.divider).visibility = hasWaitingTime.toVisibility()
            view.findViewById<View>(R.id.second_divider).visibility =
                hasWaitingTime.toVisibility()
            // Rows are appended in the order of legs.
            viewHolder.expandContainer.addView(view)
        }

        // The lambda captures this item. If the listener is not a FlightDetailsItemListener, a
        // click does nothing.
        viewHolder.view.setOnClickListener {
            if (listener is FlightDetailsItemListener) {
                listener.toggleFlightDetailsExpanded(!isExpanded, this@FlightDetailsItem)
            }
        }

    }

}
