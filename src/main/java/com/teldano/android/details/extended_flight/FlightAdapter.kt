/*
 * Builds the list for a flight option detail screen. Shared row handling comes from BaseAdapter,
 * and this class adds the flight model type, the return-leg title and a summary header. The header
 * reads the model's legs. It takes the route from the first leg and the time span from the first
 * leg's departure to the last leg's arrival, so one row covers a multi-leg trip.
 */
package com.teldano.android.details.extended_flight

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.chat.cells.options.Model
import com.teldano.android.chat.cells.options.list.flight.VoyaFlightOptionModel
import com.teldano.android.details.common.BaseAdapter
import com.teldano.android.details.common.OnItemClickListener
import com.teldano.android.utils.TimeUtils
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_flight_header.*

class FlightAdapter(
    val voyaFlight: VoyaFlightOptionModel,
    context: Context,
    listener: OnItemClickListener
) : BaseAdapter(voyaFlight, context, listener) {

    // Passed to BaseAdapter to mark these rows as flight content.
    override val modelType = Model.FLIGHT

    // String resource used as the title for the return leg's section.
    override val returnLegTitle = R.string.flight_extended_return

    inner class ViewHolderHeader(override val containerView: View) : RecyclerView.ViewHolder(containerView),
        LayoutContainer {
        /**
         * Binds once, when the holder is created, because the header shows the same model every
         * time. The synthetic view references are resolved against containerView through
         * LayoutContainer.
         */
        init {
            val isOneWay = voyaFlight.isOneWay
            flight_extended_flight_type.text =
                containerView.resources.getString(
                    if (isOneWay) R.string.flight_extended_flight_type_one_way else R.string.flight_extended_flight_type_roundtrip)
            // If legs is non-null it must also be non-empty, because first() throws on an empty
            // list. If legs is null, every field is blank.
            val leg = voyaFlight.legs?.first()
            flight_extended_start_port.text = leg?.startPort ?: ""
            flight_extended_start_port_city.text = leg?.startPortCity ?: ""
            flight_extended_stop_port.text = leg?.stopPort ?: ""
            flight_extended_stop_port_city.text = leg?.stopPortCity ?: ""
            val departureTime = leg?.departureDate?.let { TimeUtils.trainTime.format(it) } ?: ""
            // For a roundtrip this arrival comes from the return leg, so the header spans the
            // whole trip. For a single leg it is that leg's own arrival.
            val arrivalTime = voyaFlight.legs?.last()?.arrivalDate?.let { TimeUtils.trainTime.format(it) } ?: ""
            // A one-way trip shows only the departure time. Otherwise the text reads "A - B", and
            // with a missing arrival it becomes "A - ".
            flight_extended_date.text = if (isOneWay) departureTime else "$departureTime - $arrivalTime"
        }
    }

    override fun getViewHolderHeader(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        // Inflates against viewGroup without attaching it, so the RecyclerView sets the layout
        // params and adds the view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_flight_header, viewGroup, false)
        return ViewHolderHeader(view)
    }
}
