/*
 * Shows a fare-selection list for a chosen flight. The list has a date header and a flight summary
 * cell for the outbound part, the same pair for the inbound part when there is one, a "select
 * fare" header, then one row per UpsellResponse. getItemViewType and onBindViewHolder both work
 * out each row's kind from its position and from whether inbound is null, so the holder casts fail
 * if they disagree. Flight cells keep their expanded state in two adapter fields, while fare rows
 * keep it on each UpsellResponse.isExpanded. Taps and refreshed prices go to OnFareClickListener,
 * and updateUpsell writes a new response back into the list.
 */
package com.teldano.android.instant_options.flight.fare_selection

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.base.toInvisible
import com.teldano.android.base.toVisibility
import com.teldano.android.chat.cells.options.FormatPrice
import com.teldano.android.chat.cells.options.list.flight.VoyaFlightOptionModel
import com.teldano.android.instant_options.flight.model.ResultFlightPart
import com.teldano.android.instant_options.flight.model.UpsellResponse
import com.teldano.android.utils.TimeUtils
import java.util.Date

/**
 * list is a mutable ArrayList because fare rows toggle isExpanded on its elements and updateUpsell
 * replaces elements in place. outbound is always shown, and whether inbound is null switches the
 * layout between one way and round trip.
 */
class SelectFareAdapter(val context: Context,
                        val outbound: ResultFlightPart,
                        val inbound: ResultFlightPart?,
                        val list: ArrayList<UpsellResponse>,
                        val listener: OnFareClickListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Expanded state of the outbound flight cell, held here so it survives rebinding and recycling
     * of holders; it changes only through the OnExpandClickListener passed to populateCell.
     */
    private var isOutboundExpanded = false
    /**
     * Same for the inbound flight cell; it is never read while inbound is null.
     */
    private var isInboundExpanded = false

    companion object {
        /**
         * Fixed rows before the fares on a round trip: outbound header, outbound cell, return
         * header, inbound cell and fare header, so the fare at list index i sits at adapter
         * position i + 5.
         */
        private const val ROUND_TRIP_ITEM_COUNT = 5
        /**
         * Fixed rows on a one-way trip: header, outbound cell and fare header, so list index i
         * sits at position i + 3.
         */
        private const val ONE_WAY_ITEM_COUNT = 3

        private const val HEADER_VIEW_TYPE = 0
        private const val FLIGHT_SELECTION_VIEW_TYPE = 1
        private const val FARE_VIEW_TYPE = 2
    }

    /**
     * onFareClick receives the adapter position, not the list index. It is sent when a collapsed
     * fare is tapped and when an error overlay is tapped. onFareSelection comes only from
     * updateUpsell.
     */
    interface OnFareClickListener {
        fun onFareClick(upsell: UpsellResponse, position: Int)
        fun onDeselectFare()
        fun onFareSelection(upsell: UpsellResponse)
        fun onChangeOutbound()
        fun onChangeInbound()
    }

    /**
     * Links a flight summary cell to this adapter: onExpandCell stores the new state in the
     * matching field, and onChangeSelection forwards to onChangeOutbound or onChangeInbound.
     */
    interface OnExpandClickListener {
        fun onExpandCell(expand: Boolean)
        fun onChangeSelection()
    }

    /**
     * Inflates one of three layouts for the type chosen by getItemViewType; any other value throws
     * an Exception that names the type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            HEADER_VIEW_TYPE -> {
                val v = LayoutInflater.from(context).inflate(R.layout.item_header, parent, false)
                ViewHolderHeader(v)
            }
            FLIGHT_SELECTION_VIEW_TYPE -> {
                val v = LayoutInflater.from(context).inflate(R.layout.layout_extendable_flight_option, parent, false)
                ViewHolderFlightSelection(v)
            }
            FARE_VIEW_TYPE -> {
                val v = LayoutInflater.from(context).inflate(R.layout.layout_fare_selection, parent, false)
                ViewHolderFare(v)
            }
            else -> throw Exception(SelectFareAdapter::class.java.toString() + " + onCreateViewHolder " + " + $viewType")
        }
    }

    /**
     * Example: a round trip with 4 fares gives 4 + 5 = 9 rows, and a one-way trip with 4 fares
     * gives 7. An empty list still shows the header and flight rows.
     */
    override fun getItemCount(): Int {
        return when (inbound) {
            null -> list.size + ONE_WAY_ITEM_COUNT
            else -> list.size + ROUND_TRIP_ITEM_COUNT
        }
    }

    /**
     * Each branch casts the holder to the type that getItemViewType gave for the same position, so
     * the two mappings must change together. Fare rows map back to list[position - 3] on a one-way
     * trip or list[position - 5] on a round trip.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(position) {
            0 -> {
                // The departure date is reformatted from the year-first form to day-month before
                // it goes into the departure_on string.
                val formattedDateStr = TimeUtils.formatDateStr(outbound.departureDateTime.date, TimeUtils.yearFirstFormat, TimeUtils.dayMonthFormat)
                val headerStr = String.format(context.getString(R.string.departure_on), formattedDateStr)
                populateHeaderCell(headerStr, position, holder as ViewHolderHeader)
            }
            1 -> {
                // The anonymous listener writes back into isOutboundExpanded, so the next bind of
                // position 1 reads the new state.
                populateCell(outbound, holder as ViewHolderFlightSelection, isOutboundExpanded, object : OnExpandClickListener {
                    override fun onExpandCell(expand: Boolean) {
                        isOutboundExpanded = expand
                    }

                    override fun onChangeSelection() {
                        listener.onChangeOutbound()
                    }
                }, position)

            }
            2 -> {
                // Position 2 is the fare header on a one-way trip, or the return-date header on a
                // round trip.
                when(inbound) {
                    null -> {
                        populateHeaderCell(context.getString(R.string.select_fare), position, holder as ViewHolderHeader)
                    }
                    else -> {
                        val formattedDateStr = TimeUtils.formatDateStr(inbound.departureDateTime.date, TimeUtils.yearFirstFormat, TimeUtils.dayMonthFormat)
                        val headerStr = String.format(context.getString(R.string.return_on), formattedDateStr)
                        val headerText = String.format(headerStr, formattedDateStr)
                        populateHeaderCell(headerText, position, holder as ViewHolderHeader)
                    }
                }
            }
            3 -> {
                // Position 3 is the first fare, list[0], on a one-way trip, or the inbound flight
                // cell on a round trip.
                when(inbound) {
                    null -> {
                        holder as ViewHolderFare
                        populateFareCell(list[position - 3], holder, position)
                    }
                    else -> {
                        populateCell(inbound, holder as ViewHolderFlightSelection, isInboundExpanded, object : OnExpandClickListener {
                            override fun onExpandCell(expand: Boolean) {
                                isInboundExpanded = expand
                            }

                            override fun onChangeSelection() {
                                listener.onChangeInbound()
                            }
                        }, position)
                    }
                }
            }
            4 -> {
                // Position 4 is the second fare, list[1], on a one-way trip, or the fare header on
                // a round trip.
                when(inbound) {
                    null -> {
                        holder as ViewHolderFare
                        populateFareCell(list[position - 3], holder, position)
                    }
                    else -> {
                        populateHeaderCell(context.getString(R.string.select_fare), position, holder as ViewHolderHeader)
                    }
                }
            }
            else -> {
                holder as ViewHolderFare
                // Example: on a round trip position 7 gives list[2]; on a one-way trip position 7
                // gives list[4].
                val index = if (inbound != null) 5 else 3
                populateFareCell(list[position - index], holder, position)
            }
        }
    }

    /**
     * Only the first header, at position 0, uses padding_start as its top padding; later headers
     * use padding_top_fare_selection instead. Padding is set on every bind because header holders
     * are reused across positions.
     */
    private fun populateHeaderCell(headerStr: String, position: Int, holder: ViewHolderHeader) {
        holder.header.text = headerStr
        if (position == 0) {
            holder.header.setPadding(context.resources.getDimensionPixelSize(R.dimen.padding_start),
                    context.resources.getDimensionPixelSize(R.dimen.padding_start),
                    0, context.resources.getDimensionPixelSize(R.dimen.spacing_flight_fare))
        } else {
            holder.header.setPadding(context.resources.getDimensionPixelSize(R.dimen.padding_start),
                    context.resources.getDimensionPixelSize(R.dimen.padding_top_fare_selection),
                    0, context.resources.getDimensionPixelSize(R.dimen.spacing_flight_fare))
        }
    }

    fun updateUpsell(newUpsell: UpsellResponse) {
        // The stored entry is matched on both inboundUpsellKey and outboundUpsellKey, and first
        // throws NoSuchElementException if no entry matches.
        val upsell: UpsellResponse = list.first { upsell -> upsell.inboundUpsellKey == newUpsell.inboundUpsellKey && upsell.outboundUpsellKey == newUpsell.outboundUpsellKey }
        val index = list.indexOf(upsell)
        // A fresh priced response for the expanded fare is reported as the selection. An unpriced
        // or failed response or a collapsed entry is not reported.
        if (list[index].isExpanded && newUpsell.price != null && !newUpsell.isError) {
            listener.onFareSelection(newUpsell)
        }
        // Copied before the replacement; otherwise the row's expanded state would follow whatever
        // flag the incoming object carried rather than the user's choice.
        newUpsell.isExpanded = list[index].isExpanded
        list[index] = newUpsell
        // Only the replaced row is redrawn. Example: index 2 redraws position 5 on a one-way trip
        // or position 7 on a round trip.
        when(inbound) {
            null -> {
                notifyItemChanged(index + 3)
            }
            else -> {
                notifyItemChanged(index +5)
            }
        }
    }

    /**
     * flightLabels and its label must be non-null, or the !! throws. The price shows empty while
     * upsell.price is null. The loading overlay, progress bar and error overlay appear only on an
     * expanded row, so a collapsed row never shows them.
     */
    private fun populateFareCell(upsell: UpsellResponse, holder: ViewHolderFare, position: Int) {
        val flightLabels = upsell.flightLabels
        // Example: a label "ECONOMY" becomes "Economy".
        holder.name.text = flightLabels?.label!!.toLowerCase().capitalize()
        holder.price.text = upsell.price?.let {
            FormatPrice.format(context.resources, it.amount.toDouble())
        } ?: ""
        holder.approvalTag.visibility = upsell.approvalNeeded.toInvisible()
        holder.errorOverlay.visibility = (upsell.isError && upsell.isExpanded).toVisibility()
        holder.overlay.visibility = (upsell.isExpanded && upsell.isDownloading).toVisibility()
        holder.progressBar.visibility = (upsell.isExpanded && upsell.isDownloading).toVisibility()
        // Tapping the error overlay sends onFareClick again for the same fare without changing its
        // expansion.
        holder.errorOverlay.setOnClickListener {
            listener.onFareClick(upsell, position)
        }
        // A tap on a collapsed fare first collapses every other expanded fare and redraws those
        // rows, then reports onFareClick. A tap on the expanded fare reports onDeselectFare.
        // Either way the flag is flipped afterwards and this row is redrawn with the new state.
        holder.view.setOnClickListener {
            when(upsell.isExpanded) {
                false -> {
                    list.forEachIndexed{ index, response ->
                        if (response.isExpanded) {
                            list[index].isExpanded = false

                            when(inbound) {
                                null -> notifyItemChanged(index + 3)
                                else -> notifyItemChanged(index +5)
                            }
                        }
                    }
                    // The listener still sees this upsell as collapsed; isExpanded becomes true
                    // only after the call returns.
                    listener.onFareClick(upsell, position)
                }
                else -> {
                    listener.onDeselectFare()
                }
            }
            upsell.isExpanded = !upsell.isExpanded
            notifyItemChanged(position)
        }
        // getTextAndValue gives a string resource and a checked value, or null when the label has
        // no mapping; a null hides the checkbox.
        val cancellableInfo = FlightLabels.getTextAndValue(flightLabels?.cancellable)
        if (cancellableInfo != null) {
            holder.cancelable.text = context.getString(cancellableInfo.first)
            holder.cancelable.isChecked = cancellableInfo.second
        } else {
            holder.cancelable.visibility = View.GONE
        }
        val rebookableInfo = FlightLabels.getTextAndValue(flightLabels?.rebookable)
        if (rebookableInfo != null) {
            holder.rebookable.text = context.getString(rebookableInfo.first)
            holder.rebookable.isChecked = rebookableInfo.second
        } else {
            holder.rebookable.visibility = View.GONE
        }
        holder.carryOnBag.text = context.getString(R.string.carry_on)
        // Carry-on is checked unless the luggage label equals the label of NO_CHECKIN_LUGGAGE.
        holder.carryOnBag.isChecked = flightLabels?.luggage != FlightLabels.NO_CHECKIN_LUGGAGE.label
        val checkInLuggageInfo = FlightLabels.getTextAndValue(flightLabels?.luggage)
        if (checkInLuggageInfo != null) {
            holder.checkInLuggage.text = context.getString(checkInLuggageInfo.first)
            holder.checkInLuggage.isChecked = checkInLuggageInfo.second
        } else {
            holder.checkInLuggage.visibility = View.GONE
        }
        // These lines override the GONE set above on every bind. A recycled holder whose checkbox
        // was hidden for another fare shows it again when this fare has the info, and each feature
        // checkbox is visible only while the fare is expanded.
        holder.cancelable.visibility = if (cancellableInfo != null) upsell.isExpanded.toVisibility() else View.GONE
        holder.checkInLuggage.visibility = if (checkInLuggageInfo != null) upsell.isExpanded.toVisibility() else View.GONE
        holder.rebookable.visibility = if (rebookableInfo != null) upsell.isExpanded.toVisibility() else View.GONE
        holder.carryOnBag.visibility = upsell.isExpanded.toVisibility()
    }

    /**
     * carriers must be non-null and non-empty, and every dateTime string must be present and parse
     * with timeWithTimeZone, or binding throws. The change button and the leg details are shown
     * only while isExpanded is true.
     */
    private fun populateCell(item: ResultFlightPart, holder: ViewHolderFlightSelection, isExpanded: Boolean, listener: OnExpandClickListener, position: Int) {
        holder.carrier.text =  item.carriers!!.first().name
        holder.departStation.text = item.departureLocation.code
        holder.arrivalStation.text = item.destinationLocation.code

        val image: Drawable = VoyaFlightOptionModel.getDrawableByCarrierCode(
                context,
                item.carriers!!.first().code)

        val originDate: Date = TimeUtils.timeWithTimeZone.parse(item.departureDateTime.dateTime!!)
        val destinationDate: Date = TimeUtils.timeWithTimeZone.parse(item.destinationDateTime.dateTime!!)

        holder.departureTime.text = TimeUtils.dayHourFormat.format(originDate)
        holder.arrivalTime.text = TimeUtils.dayHourFormat.format(destinationDate)

        holder.change.setOnClickListener { listener.onChangeSelection() }

        holder.carrierIcon.setImageDrawable(image)
        holder.expandContainer.visibility = isExpanded.toVisibility()
        holder.change.visibility = isExpanded.toVisibility()

        // The container's tag holds the flight it was filled for. A holder recycled to a different
        // flight is cleared, while a rebind of the same flight, such as after an expand toggle,
        // keeps the leg views already inflated.
        if (holder.expandContainer.tag !== item) {
            holder.expandContainer.removeAllViews()
            holder.expandContainer.tag = item
        }
        if (holder.expandContainer.childCount == 0) {
            // Each entry of legs gets one leg row with its own cities, times, duration, carrier
            // logo and flight number.
            item.legs.forEach { itn ->
                val view = LayoutInflater.from(context).inflate(R.layout.layout_leg_fare_extension, holder.expandContainer, false)
                val leftDate: Date = TimeUtils.timeWithTimeZone.parse(itn.departureDateTime.dateTime!!)
                val arrivalDate: Date = TimeUtils.timeWithTimeZone.parse(itn.destinationDateTime.dateTime!!)

                view.findViewById<TextView>(R.id.depart_location).text = itn.departureLocation.city
                view.findViewById<TextView>(R.id.arrival_airport_leg).text = itn.destinationLocation.city
                view.findViewById<TextView>(R.id.start_time).text = TimeUtils.dayHourFormat.format(leftDate)
                view.findViewById<TextView>(R.id.arrival_time_leg).text = TimeUtils.dayHourFormat.format(arrivalDate)
                view.findViewById<TextView>(R.id.duration).text = String.format(context.getString(R.string.flight_extended_duration), TimeUtils.getDuration(itn.duration))
                val drawable = VoyaFlightOptionModel.getDrawableByCarrierCode(context, itn.carrier.code)
                view.findViewById<ImageView>(R.id.carrier_logo).setImageDrawable(drawable)
                view.findViewById<TextView>(R.id.flight_code).text = itn.carrier.flightNumber

                // The layover after leg i is overlays[i], shown with its dividers only when that
                // index exists. Example: 3 legs and 2 overlays give layovers under the first two
                // legs and none under the last.
                val indexOfOverlay = item.legs.indexOf(itn)
                val overlays = item.overlays
                if (overlays != null && overlays.size > indexOfOverlay) {
                    view.findViewById<TextView>(R.id.layover_leg).text = String.format(context.getString(R.string.flight_duration_and_stop_city),
                            TimeUtils.getDuration(overlays[indexOfOverlay].duration), overlays[indexOfOverlay].location.city)
                    view.findViewById<TextView>(R.id.layover_leg).visibility = View.VISIBLE
                    view.findViewById<View>(R.id.divider).visibility = View.VISIBLE
                    view.findViewById<View>(R.id.second_divider).visibility = View.VISIBLE
                } else {
                    view.findViewById<TextView>(R.id.layover_leg).visibility = View.GONE
                    view.findViewById<View>(R.id.divider).visibility = View.GONE
                    view.findViewById<View>(R.id.second_divider).visibility = View.GONE
                }

                holder.expandContainer.addView(view)
            }
        }

        // The click uses isExpanded as it was at bind time. It stores the opposite value through
        // the listener, turns the expand arrow to 180 or back to 0 degrees over 250 ms, and
        // redraws this position so the new state and a fresh click handler are bound.
        holder.expand.setOnClickListener {
            listener.onExpandCell(!isExpanded)
            if (!isExpanded) {
                holder.expand.animate().setDuration(250).rotation(180f)
            } else {
                holder.expand.animate().setDuration(250).rotation(0f)
            }
            notifyItemChanged(position)
        }

        // The route arrow icon shows whether the flight has any layovers.
        if (!item.overlays.isNullOrEmpty()) {
            holder.arrow.setImageResource(R.drawable.ic_arrow_route_overlays)
        } else {
            holder.arrow.setImageResource(R.drawable.ic_arrow_route)
        }
    }

    /**
     * Must mirror onBindViewHolder. One way: 0 header, 1 flight, 2 header, then fares from 3 on.
     * Round trip: 0 header, 1 outbound, 2 header, 3 inbound, 4 header, then fares from 5 on.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> HEADER_VIEW_TYPE
            position == 1 -> FLIGHT_SELECTION_VIEW_TYPE
            position == 2 -> HEADER_VIEW_TYPE
            position == 3 -> {
                when(inbound) {
                    null -> FARE_VIEW_TYPE
                    else -> FLIGHT_SELECTION_VIEW_TYPE
                }
            }
            position == 4 && inbound != null -> HEADER_VIEW_TYPE
            else -> FARE_VIEW_TYPE
        }
    }

    /**
     * Holds the single text view of a date header or of the fare header.
     */
    class ViewHolderHeader(val view: View): RecyclerView.ViewHolder(view) {
        val header: TextView = view.findViewById(R.id.header)
    }

    /**
     * expandContainer receives the inflated leg rows, and its tag records which flight filled it.
     */
    class ViewHolderFlightSelection(val view: View): RecyclerView.ViewHolder(view) {
        val carrier: TextView = view.findViewById(R.id.carrier)
        val departStation: TextView = view.findViewById(R.id.depart_station)
        val carrierIcon: ImageView = view.findViewById(R.id.iv_carrier_icon)
        val arrivalStation: TextView = view.findViewById(R.id.arrival_station)
        val departureTime: TextView = view.findViewById(R.id.departure_time)
        val arrivalTime: TextView = view.findViewById(R.id.arrival_time)
        val approval: TextView = view.findViewById(R.id.approval_tag)
        val expand: ImageView = view.findViewById(R.id.expand)
        val arrow: ImageView = view.findViewById(R.id.arrow_outbound)
        val expandContainer: LinearLayout = view.findViewById(R.id.fare_extension_container)
        val change: Button = view.findViewById(R.id.change)
    }

    /**
     * Holds a fare row's name, price, approval tag, four feature checkboxes and the overlays shown
     * while loading or after an error.
     */
    class ViewHolderFare(val view: View): RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.fare_name)
        val price: TextView = view.findViewById(R.id.fare_price)
        val approvalTag: TextView = view.findViewById(R.id.fare_approval_tag)
        val carryOnBag: CheckBox = view.findViewById(R.id.carry_on_bag)
        val checkInLuggage: CheckBox = view.findViewById(R.id.check_in_luggage)
        val rebookable: CheckBox = view.findViewById(R.id.rebookable)
        val cancelable: CheckBox = view.findViewById(R.id.cancelable)
        val progressBar: ProgressBar = view.findViewById(R.id.progress_bar)
        val overlay: View = view.findViewById(R.id.white_overlay)
        val errorOverlay: LinearLayout = view.findViewById(R.id.error_loading_fare_view)
    }

}
