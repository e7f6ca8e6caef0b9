/*
 * Binds each ResultFlightPart of the given list to a row inflated from item_flight_part. Each row
 * shows the carrier, stations, times, duration with stop count, lowest price, a next-day marker
 * and an approval tag. The list is held by reference and read in getItemCount and
 * onBindViewHolder, so changes to it show only after the usual adapter notify calls. Tapping a row
 * passes its flight to the OnOutboundClickListener given at construction.
 */
package com.teldano.android.instant_options.flight.flight_selection.outbound

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.base.toVisibility
import com.teldano.android.chat.cells.options.FormatPrice
import com.teldano.android.chat.cells.options.list.flight.VoyaFlightOptionModel
import com.teldano.android.instant_options.flight.model.ResultFlightPart
import com.teldano.android.utils.TimeUtils

class FlightOutboundAdapter(
        val context: Context,
        private val listOfFlights: ArrayList<ResultFlightPart>,
        private val listener: OnOutboundClickListener
) : RecyclerView.Adapter<FlightOutboundAdapter.ViewHolderOutbound>() {

    /**
     * Looks up every row view once, when the holder is created, so rebinding a recycled row only
     * sets values.
     */
    class ViewHolderOutbound(val view: View) : RecyclerView.ViewHolder(view) {
        val carrier: TextView = view.findViewById(R.id.carrier)
        val flightDuration: TextView = view.findViewById(R.id.flight_duration)
        val departStation: TextView = view.findViewById(R.id.depart_station)
        val carrierIcon: ImageView = view.findViewById(R.id.iv_carrier_icon)
        val arrivalStation: TextView = view.findViewById(R.id.arrival_station)
        val departureTime: TextView = view.findViewById(R.id.departure_time)
        val arrivalTime: TextView = view.findViewById(R.id.arrival_time)
        val price: TextView = view.findViewById(R.id.flight_price)
        val approval: TextView = view.findViewById(R.id.approval_tag)
        val arrow: ImageView = view.findViewById(R.id.arrow)
        val nextDayIndicator : TextView = view.findViewById(R.id.next_day_indicator)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderOutbound {
        val view = LayoutInflater.from(context).inflate(R.layout.item_flight_part, parent, false)
        return ViewHolderOutbound(view)
    }

    override fun getItemCount(): Int {
        return listOfFlights.size
    }

    override fun onBindViewHolder(holder: ViewHolderOutbound, position: Int) {
        val item = listOfFlights[position]
        // Binding requires carriers to be non-null and non-empty, because the first carrier
        // supplies both the name here and the icon code below.
        holder.carrier.text = item.carriers!!.first().name
        setFlightDurationText(item, holder)
        holder.departStation.text = item.departureLocation.code
        holder.arrivalStation.text = item.destinationLocation.code
        holder.price.text = context.getString(R.string.price_from).format(FormatPrice.format(context.resources, item.lowestPrice))
        val newDrawable = VoyaFlightOptionModel.getDrawableByCarrierCode(context, item.carriers.first().code)
        // Both date-time strings must be non-null and must parse with TimeUtils.timeWithTimeZone,
        // because the parsed dates feed the day difference and the displayed times.
        val departureDate = TimeUtils.timeWithTimeZone.parse(item.departureDateTime.dateTime!!)!!
        val arrivalDate = TimeUtils.timeWithTimeZone.parse(item.destinationDateTime.dateTime!!)!!
        val differenceDays = TimeUtils.getDifferenceDays(departureDate, arrivalDate)
        // The day difference fills the next-day string format and also sets the indicator's
        // visibility through toVisibility.
        holder.nextDayIndicator.text = context.getString(R.string.next_day_indicator).format(differenceDays)
        holder.nextDayIndicator.visibility = differenceDays.toVisibility()
        holder.departureTime.text = TimeUtils.dayHourFormat.format(departureDate)
        holder.arrivalTime.text = TimeUtils.dayHourFormat.format(arrivalDate)
        holder.carrierIcon.setImageDrawable(newDrawable)
        // Any stopover switches the route arrow to the overlays variant, while a null or empty
        // overlays list keeps the plain arrow.
        holder.arrow.setImageResource(if (item.overlays?.isNotEmpty() == true) R.drawable.ic_arrow_route_overlays else R.drawable.ic_arrow_route)
        holder.approval.visibility = item.approvalNeeded.toVisibility()
        // A new listener is set on every bind and replaces the one left by the row's previous
        // item, so the callback receives the item currently shown.
        holder.view.setOnClickListener {
            listener.onOutboundSelect(item)
        }
    }


    interface OnOutboundClickListener {
        fun onOutboundSelect(outbound: ResultFlightPart)
    }

    private fun setFlightDurationText(item: ResultFlightPart, holder: ViewHolderOutbound) {
        // With no overlays the row reads nonstop. Otherwise the plural resource gets the stop
        // count as both quantity and argument, so 2 overlays picks the plural form for 2 and
        // formats it with 2.
        val stopsText = if (item.overlays!!.isEmpty()) context.getString(R.string.flight_train_nonstop) else context.resources.getQuantityString(R.plurals.duration_and_stops, item.overlays.size, item.overlays.size)
        val durationText = context.getString(R.string.duration_layover).format(TimeUtils.getDuration(item.duration), stopsText)
        holder.flightDuration.text = durationText
    }


}
