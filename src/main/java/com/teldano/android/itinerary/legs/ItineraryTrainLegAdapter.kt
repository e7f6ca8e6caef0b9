/*
 * Renders each train leg as a departure and arrival row. Times are reformatted from a pattern with
 * time zone and seconds to hours and minutes, and the duration becomes text. Terminal and gate
 * fields stay hidden. Every row except the last also shows a divider and the layover between that
 * leg's arrival and the next leg's departure, so legList must be in travel order.
 */
package com.teldano.android.itinerary.legs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.instant_options.train.selection.TrainLeg
import com.teldano.android.utils.TimeUtils

class ItineraryTrainLegAdapter(
    private val context: Context,
    private val legList: List<TrainLeg>
) : RecyclerView.Adapter<ItineraryTrainLegAdapter.LegViewHolder>() {

    class LegViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val departureTimeLabel: TextView = view.findViewById(R.id.departure_time_label)
        val arrivalTimeLabel: TextView = view.findViewById(R.id.arrival_time_label)
        val departureStationLabel: TextView = view.findViewById(R.id.departure_station_label)
        val timeLabel: TextView = view.findViewById(R.id.time_label)
        val terminalLabel: TextView = view.findViewById(R.id.terminal_label)
        val terminalText: TextView = view.findViewById(R.id.terminal_text)
        val gateLabel: TextView = view.findViewById(R.id.gate_label)
        val gateText: TextView = view.findViewById(R.id.gate_text)
        val arrivalStationLabel: TextView = view.findViewById(R.id.arrival_station_label)
        val layoverLabel: TextView = view.findViewById(R.id.layover_time)
        val divider: View = view.findViewById(R.id.layover_divider)
        val layoverContainer: LinearLayout = view.findViewById(R.id.layover_container)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LegViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_itinerary_detailed_depart_arrival, parent, false)
        return LegViewHolder(view)
    }

    override fun getItemCount(): Int = legList.size

    override fun onBindViewHolder(holder: LegViewHolder, position: Int) {
        val train = legList[position]

        holder.departureTimeLabel.text = TimeUtils.formatDateStr(
            train.departureTime,
            TimeUtils.timeWithTimeZoneAndSeconds,
            TimeUtils.hoursMinutesFormat
        )
        holder.arrivalTimeLabel.text = TimeUtils.formatDateStr(
            train.arrivalTime,
            TimeUtils.timeWithTimeZoneAndSeconds,
            TimeUtils.hoursMinutesFormat
        )
        holder.departureStationLabel.text = train.departureStationName
        // The `!!` throws if a leg has no duration, and the value is converted to Int before
        // getDuration formats it.
        holder.timeLabel.text = TimeUtils.getDuration(train.duration!!.toInt())
        holder.arrivalStationLabel.text = train.arrivalStationName

        // Hide unused labels
        holder.terminalLabel.visibility = View.INVISIBLE
        // INVISIBLE rather than GONE keeps the space of these views in the row layout.
        holder.terminalText.visibility = View.INVISIBLE
        holder.gateLabel.visibility = View.INVISIBLE
        holder.gateText.visibility = View.INVISIBLE

        val legsLength = legList.size

        // With 3 legs, positions 0 and 1 show a layover (to legs 1 and 2) and position 2 hides it.
        // A single leg never shows one.
        if (position < legsLength - 1) {
            holder.divider.visibility = View.VISIBLE
            holder.layoverContainer.visibility = View.VISIBLE
            val nextLeg = legList[position + 1]
            // The layover is measured from this leg's arrival to the following leg's departure.
            holder.layoverLabel.text =
                TimeUtils.getTime(context, train.arrivalTime, nextLeg.departureTime)
        } else {
            // Both views are reset in each branch because a recycled holder may still be VISIBLE
            // from an earlier row that was not the last.
            holder.divider.visibility = View.GONE
            holder.layoverContainer.visibility = View.GONE
        }
    }
}
