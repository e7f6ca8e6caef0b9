/*
 * Shows train search results in a RecyclerView, optionally preceded by an already chosen outbound
 * segment, and supplies section titles to StickyHeaderItemDecorator. The row layout depends only
 * on whether selectedOutboundTrainSegment is null. With it, the rows are header, outbound card,
 * header, then the results; without it, a header and then the results. getItemViewType,
 * getItemCount, onBindViewHolder and getHeaderPositionForItem each encode that offset of 3 or 1,
 * so they must change together. Tapping a result row hands its segment to the listener, and the
 * outbound card's expanded state lives in isExpanded and changes through a rebind of row 1.
 */
package com.teldano.android.instant_options.train.results

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.base.toVisibility
import com.teldano.android.chat.cells.options.FormatPrice
import com.teldano.android.data.models.realm.TrainProvider
import com.teldano.android.instant_options.flight.flight_selection.inbound.StickyHeaderItemDecorator
import com.teldano.android.instant_options.train.selection.TrainLeg
import com.teldano.android.instant_options.train.selection.TrainSegment
import com.teldano.android.utils.TimeUtils
import com.teldano.android.utils.TimeUtils.formatDateStr
import com.teldano.android.utils.TimeUtils.dayHourFormat
import com.teldano.android.utils.TimeUtils.timeWithTimeZoneAndSeconds

/**
 * noOfTravelers only feeds the plural "price for N travelers" suffix on both card types;
 * selectedOutboundTrainSegment decides the row layout described below.
 */
class TrainSearchAdapter(
    val context: Context,
    private var selectedOutboundTrainSegment: TrainSegment?,
    private var segments: List<TrainSegment>,
    private val noOfTravelers: Int,
    private val listener: OnTrainOptionSelectionListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderItemDecorator.StickyHeaderInterface {

    /**
     * A single flag is enough because at most one outbound card exists, always at position 1. It
     * starts collapsed and is flipped only by that card's expand button.
     */
    private var isExpanded: Boolean = false

    /**
     * getItemViewType only returns the three constants, so the throwing branch is reached only if
     * a caller passes some other view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_SELECTED_OUTBOUND -> {
                SelectedOutboundViewHolder(
                    LayoutInflater.from(context).inflate(
                        R.layout.layout_selected_outbound_trains,
                        parent,
                        false
                    )
                )
            }
            ITEM_HEADER -> {
                TrainHeaderViewHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_train_sticky_header, parent, false)
                )
            }
            ITEM_INBOUND_SELECTION -> {
                TrainViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.layout_train_search, parent, false)
                )
            }
            else -> throw Exception()
        }
    }

    /**
     * Only the results are dropped. getItemCount still adds 1 or 3 rows, so the headers, and the
     * outbound card when one is set, remain after the full refresh.
     */
    fun clearData() {
        this.segments = emptyList()
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {

        // With a selected outbound: header, selected outbound, header, then the results;
        // otherwise: header, then the results.
        val viewType = when (position) {
            0 -> ITEM_HEADER
            1 -> {
                if (selectedOutboundTrainSegment !== null) {
                    ITEM_SELECTED_OUTBOUND
                } else {
                    ITEM_INBOUND_SELECTION
                }
            }
            // Position 2 is the second header only when an outbound is shown. Without one, it is
            // simply the second result row, for example segments[1].
            2 -> {
                when (selectedOutboundTrainSegment === null) {
                    true -> ITEM_INBOUND_SELECTION
                    else -> ITEM_HEADER
                }
            }
            else -> ITEM_INBOUND_SELECTION
        }

        return viewType
    }

    /**
     * For example, 5 segments give 8 rows with an outbound selected (two headers plus the card)
     * and 6 without (one header). An empty list still yields 3 or 1 rows.
     */
    override fun getItemCount(): Int {
        return when (selectedOutboundTrainSegment === null) {
            true -> segments.size + 1
            false -> segments.size + 3
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        when (getItemViewType(position = position)) {
            ITEM_INBOUND_SELECTION -> {
                // Subtracts the rows placed before the results. With an outbound, position 3 maps
                // to segments[0]; without one, position 1 does.
                val index = position - (if (selectedOutboundTrainSegment === null) 1 else 3)
                val segment = segments[index]
                val holder = viewHolder as TrainViewHolder
                holder.startTime.text = formatDateStr(
                    segment.departureTime,
                    timeWithTimeZoneAndSeconds,
                    dayHourFormat
                )
                holder.stopTime.text = formatDateStr(
                    segment.arrivalTime,
                    timeWithTimeZoneAndSeconds,
                    dayHourFormat
                )
                // The cheapest fare drives both price and ticket type. The call throws if any
                // fareTotal is null, and fare is null when the segment has no fares, in which case
                // null is passed on to the price formatter and the title.
                val fare = segment.fares.minByOrNull { it.fareTotal!! }
                holder.price.text = "${
                    FormatPrice.format(context.resources, fare?.fareTotal?.toDouble())
                } ${context.resources.getQuantityString(
                    R.plurals.price_for_traveler_count,
                    noOfTravelers,
                    noOfTravelers
                )}"

                holder.ticketType.text = fare?.title
                holder.totalTime.text = TimeUtils.getTime(
                    context,
                    segment.departureTime,
                    segment.arrivalTime
                )

                // Stops are legs minus one. A single leg shows the nonstop string, while 3 legs
                // pass 2 as both the plural quantity and the format argument.
                holder.noOfStops.text =
                    if ((segment.legs.size - 1) == 0) {
                        context.resources.getString(R.string.flight_train_nonstop)
                    } else {
                        context.resources.getQuantityString(
                            R.plurals.duration_and_stops,
                            segment.legs.size - 1,
                            (segment.legs.size - 1)
                        )
                    }

                // Repeated train types are shown once and in first-seen order, so legs typed A, A,
                // B produce "A B".
                holder.provider.text = segment.legs.distinctBy { it.trainType }
                    .joinToString(" ") { it.trainType }
                holder.providerLogo.setImageResource(TrainProvider.getIconFromProvider(segment.supplier))

                holder.containerView.setOnClickListener {
                    listener.onTrainOptionSelected(segment)
                }


                // The label is visible only when every fare needs approval; for example, 2 of 3
                // hides it. A null approvalNeeded throws, and a segment with no fares compares 0
                // with 0 and shows the label.
                val approvalTickets = segment.fares.filter { it.approvalNeeded!! }
                holder.approvalLabel.visibility = (approvalTickets.size == segment.fares.size).toVisibility()

            }
            // Both route headers take their station names from the first result only; position 0
            // with an outbound shows the fixed selected-outbound title. Any other position matches
            // no branch and leaves the holder untouched.
            ITEM_HEADER ->
                when {
                    (selectedOutboundTrainSegment === null && position == 0) -> {
                        val holder = viewHolder as TrainHeaderViewHolder
                        holder.title.text = String.format(
                            context.getString(R.string.from_to),
                            segments.firstOrNull()?.departureStationName,
                            segments.firstOrNull()?.arrivalStationName
                        )
                    }
                    (selectedOutboundTrainSegment !== null && position == 0) -> {
                        val holder = viewHolder as TrainHeaderViewHolder
                        holder.title.text = context.getString(R.string.selected_outbound)
                    }
                    (selectedOutboundTrainSegment !== null && position == 2) -> {
                        val holder = viewHolder as TrainHeaderViewHolder
                        holder.title.text = String.format(
                            context.getString(R.string.from_to),
                            segments.firstOrNull()?.departureStationName,
                            segments.firstOrNull()?.arrivalStationName
                        )
                    }
                }
            // Reached only at position 1 when selectedOutboundTrainSegment is non-null, which is
            // why the repeated non-null assertions below hold.
            ITEM_SELECTED_OUTBOUND -> {
                val holder = viewHolder as SelectedOutboundViewHolder

                holder.startTime.text = formatDateStr(
                    selectedOutboundTrainSegment!!.departureTime,
                    timeWithTimeZoneAndSeconds,
                    dayHourFormat
                )
                holder.stopTime.text = formatDateStr(
                    selectedOutboundTrainSegment!!.arrivalTime,
                    timeWithTimeZoneAndSeconds,
                    dayHourFormat
                )

                // Unlike the result rows, this requires at least one fare and a non-null
                // fareTotal, and throws otherwise.
                val minimumPriceFare = selectedOutboundTrainSegment!!.fares.minByOrNull { it.fareTotal!! }!!
                holder.price.text = "${
                    FormatPrice.format(context.resources, minimumPriceFare.fareTotal!!.toDouble())
                } ${context.resources.getQuantityString(
                    R.plurals.price_for_traveler_count,
                    noOfTravelers,
                    noOfTravelers
                )}"

                holder.ticketType.text = minimumPriceFare.title


                holder.provider.text =
                    selectedOutboundTrainSegment!!.legs.distinctBy { it.trainType }.joinToString(" ") {
                        it.trainType
                    }

                holder.providerLogo.setImageResource(
                    TrainProvider.getIconFromProvider(
                        selectedOutboundTrainSegment!!.supplier
                    )
                )

                val approvalTickets = selectedOutboundTrainSegment!!.fares.filter { it.approvalNeeded!! }
                holder.approvalLabel.visibility =
                    (approvalTickets.size == selectedOutboundTrainSegment!!.fares.size).toVisibility()

                // The arrow animates over ANIMATION_TIME ms to 180 degrees when expanded and back
                // to 0 when collapsed. Because each toggle rebinds the row, it animates from
                // whatever rotation it currently has.
                when {
                    isExpanded -> holder.expand.animate().setDuration(ANIMATION_TIME)
                        .rotation(COLLAPSE)
                    else -> holder.expand.animate().setDuration(ANIMATION_TIME)
                        .rotation(EXPAND)
                }

                holder.legsContainer.visibility = isExpanded.toVisibility()

                // Legs are inflated only into an empty container, so the rebind caused by each
                // toggle does not add them a second time; later binds just show or hide the
                // existing children.
                if (holder.legsContainer.childCount == 0) {
                    selectedOutboundTrainSegment!!.legs.forEach { leg ->
                        populateLeg(holder.legsContainer, selectedOutboundTrainSegment!!, leg)
                    }
                }

                // The listener is reattached on every bind. Notifying position 1 works because the
                // outbound card never sits anywhere else.
                holder.expand.setOnClickListener {
                    isExpanded = !isExpanded
                    notifyItemChanged(1)
                }
            }
        }
    }

    /**
     * Builds one leg row with times, station names, the segment's supplier logo and name, and
     * "trainType trainNumber", then appends it to parentView. Every leg except the last also gets
     * a visible layover line.
     */
    private fun populateLeg(
        parentView: LinearLayout,
        segment: TrainSegment,
        leg: TrainLeg,
    ) {

        val legView = LayoutInflater.from(context)
            .inflate(
                R.layout.layout_segment,
                parentView.findViewById<LinearLayout>(R.id.legs_container),
                false
            )

        legView.findViewById<TextView>(R.id.departure_time).text =
            formatDateStr(
                leg.departureTime,
                timeWithTimeZoneAndSeconds,
                dayHourFormat
            )
        legView.findViewById<TextView>(R.id.arrival_time).text = formatDateStr(
            leg.arrivalTime,
            timeWithTimeZoneAndSeconds,
            dayHourFormat
        )
        legView.findViewById<TextView>(R.id.departure_station_name).text =
            leg.departureStationName
        legView.findViewById<TextView>(R.id.arrival_station_name).text = leg.arrivalStationName

        legView.findViewById<ImageView>(R.id.provider_logo)
            .setImageResource(TrainProvider.getIconFromProvider(segment.supplier))
        legView.findViewById<TextView>(R.id.company_label).text =
            segment.supplier

        legView.findViewById<TextView>(R.id.transport_id).text = "${leg.trainType} ${leg.trainNumber}"

        // The layover runs from this leg's arrival to the next leg's departure, measured by
        // TimeUtils.getTime. For the last leg the condition fails, and text_layover keeps its
        // layout default.
        val localIndex = segment.legs.indexOf(leg)
        if (localIndex < segment.legs.size - 1) {
            val layover =
                TimeUtils.getTime(
                    context,
                    leg.arrivalTime,
                    segment.legs[localIndex + 1].departureTime
                )
            legView.findViewById<TextView>(R.id.text_layover).text =
                layover
            legView.findViewById<TextView>(R.id.text_layover).visibility =
                View.VISIBLE
        }
        parentView.addView(legView)
    }

    /**
     * Header rows are exactly positions 0 and, when an outbound is shown, 2, so the decorator's
     * header test follows the same layout.
     */
    override fun isHeader(itemPosition: Int): Boolean {
        return getItemViewType(position = itemPosition) == ITEM_HEADER
    }

    /**
     * Gives the header that governs a row. Without an outbound, row 0 gets -1 and every later row
     * gets 0. With one, rows 0 and 1 belong to the header at 0, and every later row to the header
     * at 2; for example, row 5 maps to 2.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        return when (selectedOutboundTrainSegment === null) {
            true -> when (itemPosition) {
                0 -> -1
                else -> 0
            }
            false -> when (itemPosition) {
                0, 1 -> 0
                else -> 2
            }
        }
    }

    /**
     * With an outbound, positions -1, 0 and 1 show the selected-outbound title and any other
     * position shows the route. Without one, both branches show the route built from the first
     * result.
     */
    override fun bindHeaderData(header: View?, headerPosition: Int) {
        when {
            (selectedOutboundTrainSegment === null && headerPosition == -1) -> {
                header!!.findViewById<TextView>(R.id.train_sticky_header).text =
                    String.format(
                        context.getString(R.string.from_to),
                        segments.firstOrNull()?.departureStationName,
                        segments.firstOrNull()?.arrivalStationName
                    )
            }
            (selectedOutboundTrainSegment === null && headerPosition != -1) -> {
                header!!.findViewById<TextView>(R.id.train_sticky_header).text =
                    String.format(
                        context.getString(R.string.from_to),
                        segments.firstOrNull()?.departureStationName,
                        segments.firstOrNull()?.arrivalStationName
                    )
            }
            (selectedOutboundTrainSegment !== null && (headerPosition == -1 || headerPosition == 0 || headerPosition == 1)) -> {
                header!!.findViewById<TextView>(R.id.train_sticky_header).text =
                    context.getString(R.string.selected_outbound)

            }
            else -> {
                header!!.findViewById<TextView>(R.id.train_sticky_header).text =
                    String.format(
                        context.getString(R.string.from_to),
                        segments.firstOrNull()?.departureStationName,
                        segments.firstOrNull()?.arrivalStationName
                    )
            }
        }
    }

    /**
     * All sticky headers share one layout, so headerPosition is ignored.
     */
    override fun getHeaderLayout(headerPosition: Int): Int {
        return R.layout.item_train_sticky_header
    }

    /**
     * Invoked with the tapped result's segment. It is never called for the outbound card.
     */
    interface OnTrainOptionSelectionListener {
        fun onTrainOptionSelected(segment: TrainSegment)
    }

    /**
     * View types 0–2 are private to the adapter. ANIMATION_TIME is in milliseconds, and COLLAPSE
     * and EXPAND are arrow rotations in degrees; the 180-degree COLLAPSE value is the one applied
     * while the card is expanded.
     */
    companion object {

        const val ANIMATION_TIME = 250L
        const val COLLAPSE = 180f
        const val EXPAND = 0f
        private const val ITEM_HEADER = 1
        private const val ITEM_INBOUND_SELECTION = 2
        private const val ITEM_SELECTED_OUTBOUND = 0

    }


    /**
     * Caches the result row's child views once per holder, so binding avoids repeated lookups.
     */
    class TrainViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val containerView: View = view
        val startTime: TextView = view.findViewById(R.id.start_time)
        val stopTime: TextView = view.findViewById(R.id.stop_time)
        val providerLogo: ImageView = view.findViewById(R.id.provider_logo)
        val provider: TextView = view.findViewById(R.id.label_provider)
        val totalTime: TextView = view.findViewById(R.id.total_time)
        val price: TextView = view.findViewById(R.id.price)
        val noOfStops: TextView = view.findViewById(R.id.no_of_stops)
        val ticketType: TextView = view.findViewById(R.id.ticket_type)
        val approvalLabel: TextView = view.findViewById(R.id.approval_label)
    }

    /**
     * Both in-list headers and the decorator's sticky header read the same train_sticky_header id
     * from item_train_sticky_header.
     */
    class TrainHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.train_sticky_header)
    }

    /**
     * Uses expandable-prefixed ids for price, ticket type and approval, which differ from the
     * result row's ids, plus the legs container filled by populateLeg.
     */
    class SelectedOutboundViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val startTime: TextView = view.findViewById(R.id.start_time)
        val stopTime: TextView = view.findViewById(R.id.stop_time)
        val provider: TextView = view.findViewById(R.id.label_provider)
        val legsContainer: LinearLayout = view.findViewById(R.id.legs_container)
        val expand: ImageButton = view.findViewById(R.id.expand)
        val providerLogo: ImageView = view.findViewById(R.id.deutsche_ban_logo)
        val price: TextView = view.findViewById(R.id.expandable_price)
        val ticketType: TextView = view.findViewById(R.id.expandable_ticket_type)
        val approvalLabel: TextView = view.findViewById(R.id.expandable_approval_label)
    }

}
