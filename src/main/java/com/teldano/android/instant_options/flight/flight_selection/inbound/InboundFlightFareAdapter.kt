/*
 * Feeds a RecyclerView that shows the already chosen outbound flight at position 0, a results
 * header at position 1, and the inbound flight options from position 2 onward. getItemViewType
 * maps positions to those three view types, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder sends each holder to its populate code, offsetting positions by the two leading
 * rows to index listOfFlights. The sticky-header callbacks reuse the header layout so the result
 * count and route stay pinned while inbound rows scroll. Taps leave through OnFareClickListener:
 * an inbound row passes its ResultFlightPart, and the outbound card's change button asks to redo
 * the outbound choice. The one mutable state, isExpanded, is flipped by the outbound card and read
 * whenever that card is rebound.
 */
package com.teldano.android.instant_options.flight.flight_selection.inbound

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.base.toVisibility
import com.teldano.android.chat.cells.options.FormatPrice
import com.teldano.android.chat.cells.options.list.flight.VoyaFlightOptionModel
import com.teldano.android.instant_options.flight.model.ResultFlightPart
import com.teldano.android.utils.TimeUtils

/**
 * listOfFlights is only read by index here; selectedOutbound feeds both the top card and the
 * header, whose departure and destination are swapped from the outbound flight.
 */
class InboundFlightFareAdapter(val context: Context, private val listOfFlights: ArrayList<ResultFlightPart>, private val selectedOutbound: ResultFlightPart, private val listener: OnFareClickListener): RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderItemDecorator.StickyHeaderInterface {

    /**
     * Whether the outbound card shows its leg details and change button; starts collapsed and is
     * flipped only by the expand arrow's click handler.
     */
    private var isExpanded = false

    override fun getItemCount(): Int {
        // Inbound flights plus the two fixed rows, e.g. 5 flights give 7 rows; an empty list still
        // gives 2 so the outbound card and header remain.
        return listOfFlights.size + TOTAL_ITEMS_IN_FRONT_OF_INBOUND_LIST
    }

    private fun populateInboundCell(item: ResultFlightPart, holder: InboundFlightFareAdapter.InboundViewHolder) {
        // carriers must be non-null and non-empty, since the first carrier both names the row and
        // picks its icon below.
        holder.carrier.text = item.carriers!!.first().name
        // The second argument is the nonstop text when there are no overlays, otherwise a plural
        // whose quantity and inserted number are both the overlay count, e.g. 2 overlays pick the
        // plural form for 2 and insert 2.
        holder.flightDuration.text = String.format(context.getString(R.string.duration_layover), TimeUtils.getDuration(item.duration),
                if(item.overlays!!.isEmpty()) context.getString(R.string.flight_train_nonstop)
                else context.resources.getQuantityString(R.plurals.duration_and_stops, item.overlays.size, item.overlays.size)
        )
        holder.departStation.text = item.departureLocation.code
        holder.arrivalStation.text = item.destinationLocation.code
        holder.price.text = String.format(context.getString(R.string.price_from), FormatPrice.format(context.resources, item.lowestPrice))
        val drawableByCarrierCode = VoyaFlightOptionModel.getDrawableByCarrierCode(context, item.carriers.first().code)
        //formated times
        val formatedDepartTime = TimeUtils.timeWithTimeZone.parse(item.departureDateTime.dateTime)
        val formatedArrivalTime = TimeUtils.timeWithTimeZone.parse(item.destinationDateTime.dateTime)

        //set the formated to show for time
        holder.departureTime.text = TimeUtils.dayHourFormat.format(formatedDepartTime)
        holder.arrivalTime.text = TimeUtils.dayHourFormat.format(formatedArrivalTime)
        holder.carrierIcon.setImageDrawable(drawableByCarrierCode)
        // The listener is set on every bind so a recycled row reports the flight it currently
        // shows.
        holder.view.setOnClickListener {
            listener.onFareClick(item)
        }
        // A positive difference shows the indicator with that count, e.g. departing late evening
        // and landing next morning gives 1; both branches set visibility because holders are
        // reused.
        val differenceDays = TimeUtils.getDifferenceDays(formatedDepartTime, formatedArrivalTime)
        if(differenceDays > 0) {
            holder.nextDayIndicator.text = String.format(context.getString(R.string.next_day_indicator), differenceDays)
            holder.nextDayIndicator.visibility = View.VISIBLE
        }else{
            holder.nextDayIndicator.visibility = View.GONE
        }

        // Flights with stops get the overlay arrow, nonstop flights the plain one.
        if(!item.overlays.isNullOrEmpty()){
            holder.arrow.setImageResource(R.drawable.ic_arrow_route_overlays)
        }else{
            holder.arrow.setImageResource(R.drawable.ic_arrow_route)
        }

        // toVisibility turns approvalNeeded into the tag's visibility.
        holder.approval.visibility = item.approvalNeeded.toVisibility()

    }

    /**
     * Fills the top card from the selected outbound flight, including a per-leg breakdown that is
     * inflated once and then only shown or hidden.
     */
    private fun populateSelectedOutboundCell(item: ResultFlightPart, holder: OutboundSelectedFareViewHolder) {
        holder.carrier.text = item.carriers!!.first().name
        holder.departStation.text = item.departureLocation.code
        holder.arrivalStation.text = item.destinationLocation.code
        val drawableByCarrierCode = VoyaFlightOptionModel.getDrawableByCarrierCode(context, item.carriers.first().code)
        //formated times
        val formatedDepartTime = TimeUtils.timeWithTimeZone.parse(item.departureDateTime.dateTime)
        val formatedArrivalTime = TimeUtils.timeWithTimeZone.parse(item.destinationDateTime.dateTime)

        //set the formated to show for time
        holder.departureTime.text = TimeUtils.dayHourFormat.format(formatedDepartTime)
        holder.arrivalTime.text = TimeUtils.dayHourFormat.format(formatedArrivalTime)

        // Asks the listener to return to outbound selection; the button is only visible while the
        // card is expanded.
        holder.change.setOnClickListener { listener.onChangeOutboundSelection() }

        val differenceDays = TimeUtils.getDifferenceDays(formatedDepartTime, formatedArrivalTime)
        if(differenceDays > 0) {
            holder.nextDayIndicator.text = String.format(context.getString(R.string.next_day_indicator), differenceDays)
            holder.nextDayIndicator.visibility = View.VISIBLE
        }else{
            holder.nextDayIndicator.visibility = View.GONE
        }
        holder.carrierIcon.setImageDrawable(drawableByCarrierCode)
        // Container and change button share isExpanded, so they appear and disappear together on
        // each rebind.
        holder.expandContainer.visibility = isExpanded.toVisibility()
        holder.change.visibility = isExpanded.toVisibility()
        // Legs are added only to an empty container, so rebinding the same holder after
        // notifyItemChanged(0) keeps the existing leg views instead of appending duplicates.
        if(holder.expandContainer.childCount == 0){
            item.legs.forEach { leg ->
                val view = LayoutInflater.from(context).inflate(R.layout.layout_leg_fare_extension, holder.expandContainer, false)

                //formated times
                val formattedDepartTime = TimeUtils.timeWithTimeZone.parse(leg.departureDateTime.dateTime)
                val formattedArrivalTime = TimeUtils.timeWithTimeZone.parse(leg.destinationDateTime.dateTime)

                view.findViewById<TextView>(R.id.depart_location).text = leg.departureLocation.city
                view.findViewById<TextView>(R.id.arrival_airport_leg).text = leg.destinationLocation.city
                view.findViewById<TextView>(R.id.start_time).text = TimeUtils.dayHourFormat.format(formattedDepartTime)
                view.findViewById<TextView>(R.id.arrival_time_leg).text = TimeUtils.dayHourFormat.format(formattedArrivalTime)
                view.findViewById<TextView>(R.id.duration).text = String.format(context.getString(R.string.flight_extended_duration), TimeUtils.getDuration(leg.duration))
                val drawable = VoyaFlightOptionModel.getDrawableByCarrierCode(context, leg.carrier.code)
                view.findViewById<ImageView>(R.id.carrier_logo).setImageDrawable(drawable)
                view.findViewById<TextView>(R.id.flight_code).text = leg.carrier.flightNumber
                // The overlay at the same index is the stop after this leg, so with 3 legs and 2
                // overlays the last leg gets no layover line and its dividers are hidden.
                val legPosition = item.legs.indexOf(leg)
                if(item.overlays != null && item.overlays.size > legPosition){
                    view.findViewById<TextView>(R.id.layover_leg).text = String.format(context.getString(R.string.flight_duration_and_stop_city), TimeUtils.getDuration(item.overlays[legPosition].duration), item.overlays[legPosition].location.city)
                    view.findViewById<TextView>(R.id.layover_leg).visibility = View.VISIBLE
                    view.findViewById<View>(R.id.divider).visibility = View.VISIBLE
                    view.findViewById<View>(R.id.second_divider).visibility = View.VISIBLE
                }else{
                    view.findViewById<TextView>(R.id.layover_leg).visibility = View.GONE
                    view.findViewById<View>(R.id.divider).visibility = View.GONE
                    view.findViewById<View>(R.id.second_divider).visibility = View.GONE

                }

                // Added views inherit the container's visibility, which isExpanded controls.
                holder.expandContainer.addView(view)
            }
        }
        // Flips the state, rotates the arrow to 180 degrees when expanding or back to 0 when
        // collapsing over 250 ms, then rebinds position 0 so the container and change button take
        // the new visibility.
        holder.expand.setOnClickListener {
            isExpanded = !isExpanded
            if (isExpanded){
                holder.expand.animate().setDuration(ANIMATION_TIME).rotation(COLLAPSE)
            }else{
                holder.expand.animate().setDuration(ANIMATION_TIME).rotation(EXPAND)
            }
            notifyItemChanged(0)
        }
        // Same arrow rule as inbound rows: overlays present means the overlay arrow.
        if(item.overlays != null && !item.overlays.isNullOrEmpty()){
            holder.arrow.setImageResource(R.drawable.ic_arrow_route_overlays)
        }else{
            holder.arrow.setImageResource(R.drawable.ic_arrow_route)
        }
        holder.approval.visibility = item.approvalNeeded.toVisibility()

    }

    /**
     * Each view type gets its own layout and holder; any other type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        when(viewType) {
            ITEM_SELECTED_OUTBOUND -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_selected_outbound_item, parent, false)
                viewHolder = OutboundSelectedFareViewHolder(view)
            }
            ITEM_HEADER -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_header_inbound_item, parent, false)
                viewHolder = HeaderInboundViewHolder(view)
            }
            ITEM_INBOUND_SELECTION -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_flight_part, parent, false)
                viewHolder = InboundViewHolder(view)
            }
            else -> throw Throwable()
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is InboundViewHolder -> {
                // Positions start after the two fixed rows, so position 2 reads index 0.
                val item = listOfFlights[position - TOTAL_ITEMS_IN_FRONT_OF_INBOUND_LIST]
                populateInboundCell(item, holder)
            }
            is OutboundSelectedFareViewHolder -> {
                populateSelectedOutboundCell(selectedOutbound, holder)
            }
            is HeaderInboundViewHolder -> {
                // Inbound results run the reverse direction, so departure shows the outbound
                // destination and arrival shows the outbound origin.
                holder.inboundResults.text = String.format(context.getString(R.string.inbound_results), listOfFlights.size)
                holder.departure.text = selectedOutbound.destinationLocation.code
                holder.arrival.text = selectedOutbound.departureLocation.code
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only the first two positions are fixed; every later position is an inbound flight.
        return when(position) {
            0 -> ITEM_SELECTED_OUTBOUND
            1 -> ITEM_HEADER
            else -> ITEM_INBOUND_SELECTION
        }
    }

    /**
     * Both fixed rows count as headers for the sticky decorator.
     */
    override fun isHeader(itemPosition: Int): Boolean {
        return getItemViewType(itemPosition) == ITEM_HEADER || getItemViewType(itemPosition) == ITEM_SELECTED_OUTBOUND
    }

    /**
     * Fills the decorator's pinned header view with the same count and route as
     * HeaderInboundViewHolder; header must not be null.
     */
    override fun bindHeaderData(header: View?, headerPosition: Int) {
        header!!.findViewById<TextView>(R.id.inbound_results).text = String.format(context.getString(R.string.inbound_results), listOfFlights.size)
        header.findViewById<TextView>(R.id.header_departure).text = selectedOutbound.destinationLocation.code
        header.findViewById<TextView>(R.id.header_destination).text = selectedOutbound.departureLocation.code
    }

    /**
     * Every sticky header uses the same inbound header layout regardless of position.
     */
    override fun getHeaderLayout(headerPosition: Int): Int {
        return R.layout.layout_header_inbound_item
    }

    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        // ITEM_HEADER is 1, the header row's position, so every inbound row pins that row;
        // positions 0 and 1 get -1, meaning no sticky header.
        return if(itemPosition >= TOTAL_ITEMS_IN_FRONT_OF_INBOUND_LIST) ITEM_HEADER else -1
    }

    /**
     * Holds the views of one inbound flight row, looked up once when the holder is created.
     */
    class InboundViewHolder(val view: View): RecyclerView.ViewHolder(view){
        val carrier: TextView = view.findViewById(R.id.carrier)
        val flightDuration: TextView = view.findViewById(R.id.flight_duration)
        val departStation: TextView = view.findViewById(R.id.depart_station)
        val carrierIcon: ImageView = view.findViewById(R.id.iv_carrier_icon)
        val arrivalStation: TextView = view.findViewById(R.id.arrival_station)
        val departureTime: TextView = view.findViewById(R.id.departure_time)
        val arrivalTime: TextView = view.findViewById(R.id.arrival_time)
        val price: TextView = view.findViewById(R.id.flight_price)
        val arrow: ImageView = view.findViewById(R.id.arrow)
        val approval: TextView = view.findViewById(R.id.approval_tag)
        val nextDayIndicator: TextView = view.findViewById(R.id.next_day_indicator)

    }

    /**
     * Holds the outbound card's views, including the expand arrow and the container that receives
     * the inflated leg views.
     */
    class OutboundSelectedFareViewHolder(val view: View): RecyclerView.ViewHolder(view){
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
        val nextDayIndicator: TextView = view.findViewById(R.id.next_day_indicator_extendable)

    }

    /**
     * Holds the header's route and result count views, the same IDs bindHeaderData fills on the
     * sticky copy.
     */
    class HeaderInboundViewHolder(val view: View): RecyclerView.ViewHolder(view){
        val departure: TextView = view.findViewById(R.id.header_departure)
        val arrival: TextView = view.findViewById(R.id.header_destination)
        val inboundResults: TextView = view.findViewById(R.id.inbound_results)
    }

    /**
     * Implemented by the host to receive a chosen inbound fare or a request to change the outbound
     * selection.
     */
    interface OnFareClickListener{
        fun onFareClick(fare: ResultFlightPart)
        fun onChangeOutboundSelection()
    }

    companion object{
        private const val ITEM_SELECTED_OUTBOUND = 0
        private const val ITEM_HEADER = 1
        private const val ITEM_INBOUND_SELECTION = 2
        /**
         * Count of fixed rows before the inbound list, used for the item count, the bind offset
         * and the sticky header test.
         */
        private const val TOTAL_ITEMS_IN_FRONT_OF_INBOUND_LIST = 2
        /**
         * Arrow rotation angles in degrees, with the animation length in milliseconds below.
         */
        const val COLLAPSE = 180f
        const val EXPAND = 0f
        const val ANIMATION_TIME = 250L
    }

}
