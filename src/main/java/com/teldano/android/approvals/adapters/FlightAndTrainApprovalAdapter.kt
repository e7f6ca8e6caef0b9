/*
 * Builds the rows of a RecyclerView approval screen for a flight or train request, on top of
 * BaseApprovalAdapter. getItemCount sizes the list from the number of alternative options and from
 * which reason fields are filled. getItemViewType maps each position to a view type.
 * onBindViewHolder lets the base class bind first, then fills the icon, request, info and
 * flight-card rows handled here. Each flight card is built by loadHeader, which sets colours,
 * price and the click callback, and by loadFlightSegments, which rebuilds one leg view per
 * segment; selectedOption is cast to FlightOrTrainSelection throughout.
 */
package com.teldano.android.approvals.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.teldano.android.R
import com.teldano.android.approvals.data.ApprovalData
import com.teldano.android.approvals.data.FlightOrTrainSelection
import com.teldano.android.approvals.data.Segment
import com.teldano.android.approvals.data.TypeSelection
import com.teldano.android.chat.cells.options.FormatPrice
import com.teldano.android.chat.cells.options.list.base.Airlines
import com.teldano.android.chat.cells.options.list.base.DurationFormatter
import com.teldano.android.chat.cells.options.list.flight.VoyaFlightOptionModel
import com.teldano.android.utils.TimeUtils

class FlightAndTrainApprovalAdapter(
    override val context: Context,
    override var approvalData: ApprovalData,
    override var listener: BaseApprovalAdapter.OnItemClickListener
):BaseApprovalAdapter(context, approvalData, listener) {

    init {
        // Assigns the inherited picasso field the shared instance returned by Picasso.get().
        picasso = Picasso.get()
    }


    /**
     * Row count grows with the alternatives. With no notSelectedOptions it starts at 9; otherwise
     * it is the number of options plus 10. One row is dropped when approvalReason and rejectReason
     * are both empty, and one is added when the selected option has approvalReasons. For example,
     * 2 options with both reasons empty and non-empty approvalReasons give 2 + 10 - 1 + 1 = 12.
     */
    override fun getItemCount(): Int {
        val notSelectedOptions = approvalData.notSelectedOptions

        var count =
            if (notSelectedOptions.isNullOrEmpty()) MIN_ITEM_COUNT
            else notSelectedOptions.size + MAX_ITEM_COUNT

        // Both reasons must be empty to drop the row; if either one has text, the reason row stays
        // in the count.
        if(approvalData.approvalInfo.approvalReason.isNullOrEmpty() &&
            approvalData.approvalInfo.rejectReason.isNullOrEmpty())
            count -= 1

        // The cast throws ClassCastException if selectedOption is not a FlightOrTrainSelection, so
        // the adapter must only be given flight or train approvals.
        if((approvalData.selectedOption as FlightOrTrainSelection).approvalReasons.isNullOrEmpty())
        {
            return count
        }

        return count + 1
    }


    /**
     * Fixed positions map to fixed types: 0 is the icon, 1 to 4 are label and value rows, 5 is the
     * request row, 7 is the selected option's card. Positions 9 and 10 shift by one type when both
     * reasons are empty, because the reason row (type 3) is left out. Every position past 10 is
     * type 7, an alternative option card.
     */
    override fun getItemViewType(position: Int): Int {
        when(position)
        {
            0 -> return 0
            // These constants are the positions 1 to 4, so all four share one info-row type and
            // are told apart again by position in onBindViewHolder.
            FROM_LABEL_INDEX ,
            TO_LABEL_INDEX,
            DATES_LABEL_INDEX,
            TRAVELERS_LABEL_INDEX -> return 1
            5 -> return 4
            6 -> return 5
            7 -> return 2
            8 -> return 8
            9 -> return when {
                approvalData.approvalInfo.approvalReason.isNullOrEmpty() &&
                        approvalData.approvalInfo.rejectReason.isNullOrEmpty() -> 6
                else -> 3
            }
            10 -> return when {
                approvalData.approvalInfo.approvalReason.isNullOrEmpty() &&
                        approvalData.approvalInfo.rejectReason.isNullOrEmpty() -> 7
                else -> 6
            }

            else -> return 7
        }
    }

    /**
     * Only types 2 and 7 are inflated here, both from the same selected-option layout. Any other
     * type passed to this method throws.
     */
    override fun checkViewType(
        viewType: Int,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        when(viewType)
        {
            2, 7 -> {
                return ViewHolderFlight(
                    LayoutInflater.from(context).inflate(
                        R.layout.item_approval_flight_selected_option,
                        parent,
                        false
                    )
                )
            }
            else -> throw Exception("viewType $viewType not supported")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The base class binds first, so the branches below override whatever it set for the same
        // view types.
        super.onBindViewHolder(holder, position)
        // Read once per bind and shared by the icon, request, info and selected-card branches.
        val selectedFlightOrTrain = approvalData.selectedOption as FlightOrTrainSelection

        when(holder.itemViewType)
        {
            0 -> {
                // Only "train" and "flight" set an icon; any other type string leaves the image
                // view unchanged.
                when(approvalData.type)
                {
                    "train" -> {
                        val view = (holder as ViewHolderIcon).icon
                        view.setImageResource(R.drawable.ic_train_approval)
                    }
                    "flight" -> {
                        val view = (holder as ViewHolderIcon).icon
                        view.setImageResource(R.drawable.ic_flight)
                    }
                }
            }

            4 -> {
                val viewHolder = holder as ViewHolderRequest
                viewHolder.whoRequested.text = approvalData.customerName
                // Shows the time elapsed since the selected option's selectedDate, formatted by
                // TimeUtils against the context.
                viewHolder.whenRequestWasMade.text = TimeUtils.elapseTime(
                    context,
                    selectedFlightOrTrain.selectedDate
                )
            }

            1 -> {
                when (position) {
                    FROM_LABEL_INDEX -> {
                        val viewHolder = holder as ViewHolderInfo
                        viewHolder.label.text = context.resources.getString(R.string.from)
                        viewHolder.info.text = selectedFlightOrTrain.startLocation
                    }
                    TO_LABEL_INDEX -> {
                        val viewHolder = holder as ViewHolderInfo
                        viewHolder.label.text = context.resources.getString(R.string.to)
                        viewHolder.info.text = selectedFlightOrTrain.destination
                    }

                    DATES_LABEL_INDEX -> {
                        val viewHolder = holder as ViewHolderInfo
                        viewHolder.label.text = context.resources.getString(R.string.dates)
                        viewHolder.info.text = TimeUtils.getHotelApprovalTimeHotel(
                            selectedFlightOrTrain.startDate,
                            selectedFlightOrTrain.stopDate
                        )
                    }
                    TRAVELERS_LABEL_INDEX -> {
                        // The plural label counts every traveller, including those without a name,
                        // while the list below shows only named ones.
                        val travellersCount = approvalData.travellers.size
                        val viewHolder = holder as ViewHolderInfo
                        viewHolder.label.text = context.resources.getQuantityString(
                            R.plurals.traveler_number, travellersCount,
                            travellersCount
                        )
                        // Travellers with a null fullName are filtered out first, so the !! cannot
                        // fail here. The remaining names are joined one per line.
                        viewHolder.info.text = approvalData.travellers.filter { it.fullName != null }
                            .joinToString(separator = "\n") { it.fullName!! }
                    }
                }
            }

            2 -> {
                val viewHolder = holder as ViewHolderFlight

                // The header uses the first segment only, and first() throws
                // NoSuchElementException when segments is empty.
                loadHeader(
                    viewHolder,
                    selectedFlightOrTrain.segments.first(),
                    selectedFlightOrTrain.price.toDouble(),
                    approvalData.type,
                    approvalData.selectedOption
                )

                loadFlightSegments(viewHolder, selectedFlightOrTrain.segments as ArrayList<Segment>)
            }

            7 -> {
                // Not-selected options occupy the last rows of the list
                val flightOrTrain = approvalData.notSelectedOptions[
                        approvalData.notSelectedOptions.size - itemCount + position] as FlightOrTrainSelection

                val viewHolder = holder as ViewHolderFlight

                loadHeader(
                    viewHolder,
                    flightOrTrain.segments.first(),
                    flightOrTrain.price.toDouble(),
                    approvalData.type,
                    flightOrTrain
                )

                loadFlightSegments(viewHolder, flightOrTrain.segments as ArrayList<Segment>)
            }
        }
    }

    /**
     * Fills the card's container with one inflated leg view per segment, in list order.
     */
    private fun loadFlightSegments(
        viewHolder: ViewHolderFlight,
        segments: ArrayList<Segment>
    ) {

        // Holders are recycled, so the container may still hold legs from an earlier bind. Without
        // this call, legs would pile up across binds.
        viewHolder.container.removeAllViews()
        segments.forEach {
            // attachToRoot is false so the container supplies layout params, and the view is added
            // explicitly at the end of the loop.
            val item =  LayoutInflater.from(context)
                .inflate(R.layout.flight_or_train_leg, viewHolder.container, false)

            item.findViewById<TextView>(R.id.start_port).text = it.startPort
            item.findViewById<TextView>(R.id.stop_port).text = it.stopPort

            item.findViewById<TextView>(R.id.start_port_city).text = it.startPortCity
            item.findViewById<TextView>(R.id.stop_port_city).text = it.stopPortCity

            // Times are re-formatted from the hour-minute-second pattern to hours and minutes;
            // dates below go from a year-first pattern to day and month.
            item.findViewById<TextView>(R.id.departure_time).text =
                TimeUtils.formatDateStr(
                    it.startTime,
                    TimeUtils.hourMinSecFormat,
                    TimeUtils.hoursMinutesFormat
                )
            item.findViewById<TextView>(R.id.arrival_time).text =
                TimeUtils.formatDateStr(
                    it.stopTime,
                    TimeUtils.hourMinSecFormat,
                    TimeUtils.hoursMinutesFormat
                )

            item.findViewById<TextView>(R.id.departure_date).text =
                TimeUtils.formatDateStr(
                    it.startDate,
                    TimeUtils.yearFirstFormat,
                    TimeUtils.daysMonthsFormat
                )
            item.findViewById<TextView>(R.id.arrival_date).text =
                TimeUtils.formatDateStr(
                    it.stopDate,
                    TimeUtils.yearFirstFormat,
                    TimeUtils.daysMonthsFormat
                )

            val totalDuration =
                DurationFormatter.format(it.duration, context.resources)
            // The stops count selects both the plural form and the number shown in it.
            val numberOfStops = context.resources.getQuantityString(
                R.plurals.duration_and_stops, it.stops, it.stops
            )

            // Duration text and stops text are inserted into the two placeholders of
            // duration_and_stops_time.
            item.findViewById<TextView>(R.id.duration_and_number_of_stops).text =
                String.format(context.resources.getString(R.string.duration_and_stops_time), totalDuration, numberOfStops)

            viewHolder.container.addView(item)
        }
    }

    /**
     * Fills the coloured header of one card and makes the whole card report flightOption to the
     * listener on click.
     */
    private fun loadHeader(
        holder: ViewHolderFlight,
        segment: Segment,
        price: Double,
        type: String,
        flightOption: TypeSelection
    ) {

        // The carrier logo is looked up from airlineLabel and shown only for flights; for trains
        // the icon view is not touched here.
        if(type == "flight") {
            holder.companyIcon.setImageDrawable(
                VoyaFlightOptionModel.getDrawableByCarrierCode(context, segment.airlineLabel)
            )
            holder.companyIcon.visibility = View.VISIBLE
        }

        holder.companyName.text = "${segment.airlineName} ${segment.airline}"

        holder.bookingClass.text = segment.bookingClass

        // Airlines.getColorStrings supplies a background and text colour pair keyed by
        // airlineName. Color.parseColor throws IllegalArgumentException if either string is not a
        // colour it can parse.
        val (backgroundColorStr, textColorStr) =
            Airlines.getColorStrings(segment.airlineName)

        holder.header.background = GradientDrawable().apply {
            setColor(Color.parseColor(backgroundColorStr))
        }

        val textColor = Color.parseColor(textColorStr)
        // The same text colour goes on all three header labels so they stay readable on the
        // airline's background.
        listOf(
            holder.companyName,
            holder.bookingClass,
            holder.passengerCount
        ).forEach {
            it.setTextColor(textColor)
        }

        // The passenger count is the total number of travellers on the approval, not a per-option
        // value.
        holder.passengerCount.text =
            context.resources.getQuantityString(
                R.plurals.traveler_count,
                approvalData.travellers.size,
                approvalData.travellers.size
            )

        holder.price.text =
            FormatPrice.format(context.resources, price)

        // A new listener replaces any earlier one on a recycled view, so each click reports the
        // option last bound.
        holder.itemView.setOnClickListener { listener.onItemClick(flightOption) }
    }

    /**
     * Looks up the card's views once when the holder is created, so binding does not search the
     * view tree again.
     */
    class ViewHolderFlight(view: View):RecyclerView.ViewHolder(view)
    {
        val companyIcon: ImageView = view.findViewById(R.id.company_ic)
        val companyName: TextView = view.findViewById(R.id.company_label)
        val bookingClass: TextView = view.findViewById(R.id.bookingClass)
        val passengerCount: TextView = view.findViewById(R.id.passengerCount)
        val header: LinearLayout = view.findViewById(R.id.header)
        var price: TextView = view.findViewById(R.id.flight_price)
        val container: LinearLayout = view.findViewById(R.id.segments_container)
    }

    companion object
    {
        // Base row count with no alternative options. With options, MAX_ITEM_COUNT is added to the
        // option count instead.
        const val MIN_ITEM_COUNT = 9
        const val MAX_ITEM_COUNT = 10
        // Positions of the four label and value rows, used by both getItemViewType and
        // onBindViewHolder.
        const val FROM_LABEL_INDEX = 1
        const val TO_LABEL_INDEX = 2
        const val DATES_LABEL_INDEX = 3
        const val TRAVELERS_LABEL_INDEX = 4
    }
}
