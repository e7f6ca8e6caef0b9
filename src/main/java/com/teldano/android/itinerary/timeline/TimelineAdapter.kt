/*
 * Builds the itinerary timeline list for a RecyclerView from one ItineraryItem: position 0 is a
 * trip header, and every later position maps to item.calendarEvents[position - 1]. getItemViewType
 * picks a row kind from the event's type, and for departures from whether a train option with the
 * event's travelOptionId exists. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder looks the event's Option up in item.options by that id and hands it to a
 * populate method for that kind. Before populating, setupMargins decides whether the row shows its
 * date heading by comparing it with earlier events, and setupTimeLineDetails colours the connector
 * lines and indicator by whether the event date has passed. Row clicks are forwarded to the
 * OnTimelineWidgetClickListener supplied by the owner.
 */
package com.teldano.android.itinerary.timeline

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.base.Utils
import com.teldano.android.base.toInvertedVisibility
import com.teldano.android.base.toVisibility
import com.teldano.android.chat.cells.options.list.flight.VoyaFlightLeg
import com.teldano.android.chat.cells.options.list.flight.VoyaFlightSegment
import com.teldano.android.custom_views.KeyValueCTAView
import com.teldano.android.itinerary.CalendarEvent
import com.teldano.android.itinerary.CheckInStatus
import com.teldano.android.itinerary.EventType
import com.teldano.android.itinerary.ItineraryCar
import com.teldano.android.itinerary.ItineraryFlight
import com.teldano.android.itinerary.ItineraryHotel
import com.teldano.android.itinerary.ItineraryItem
import com.teldano.android.itinerary.ItinerarySegments
import com.teldano.android.itinerary.ItineraryTrain
import com.teldano.android.itinerary.Option
import com.teldano.android.utils.TimeUtils
import java.util.Calendar
import java.util.Date

/**
 * context is used for inflation, strings, colours and dimensions. item supplies both the events
 * that define the positions and the options those events point to, and it is read again on every
 * bind.
 */
class TimelineAdapter(private val context: Context, private val item: ItineraryItem, val listener: OnTimelineWidgetClickListener) :
        RecyclerView.Adapter<TimelineAdapter.GenericViewHolder>(){

    /**
     * Callbacks fired from row taps. The coordinate overload comes from a hotel address row, the
     * address-string overload from a car address row, and onNavigateToSelectionDetails from the
     * title labels of every event row.
     */
    interface OnTimelineWidgetClickListener {
        fun onNavigateTo(latitude: String, longitude: String)

        /**
         * Receives the tapped row's event together with the Option matched for it in item.options.
         */
        fun onNavigateToSelectionDetails(event: CalendarEvent, option: Option)

        fun onNavigateTo(address: String)
    }

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder,
     * onBindViewHolder and the timeline helpers. They must stay distinct, and a new kind needs a
     * case in each of those places.
     */
    companion object {
        private const val HEADER_VIEW_TYPE = 0
        private const val FLIGHT_VIEW_TYPE = 1
        private const val HOTEL_VIEW_TYPE = 2
        private const val CAR_VIEW_TYPE = 3
        private const val TRAIN_VIEW_TYPE = 4
    }

    /**
     * Common view slots the shared helpers rely on: showDate writes date and the card's top
     * margin, and setupTimeLineDetails tints and hides the connector lines and icons. The nullable
     * slots let the header row satisfy this type without having those views.
     */
    abstract class GenericViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract val date: TextView
        /**
         * Typed as ViewGroup because the flight row's card is a LinearLayout while the other rows
         * use CardView. showDate casts its layout params to ConstraintLayout.LayoutParams, so each
         * card must be a direct child of a ConstraintLayout.
         */
        abstract val cardView: ViewGroup?
        abstract val topLine: View?
        abstract val bottomLine: View?
        abstract val tripIndicator: ImageView?
        abstract val roundView: ImageView?
    }

    /**
     * Header row holding only the trip name and date range. All timeline slots are null, and the
     * header is not passed to setupMargins or setupTimeLineDetails.
     */
    class TripHeaderViewHolder(view: View) : GenericViewHolder(view) {
        val tripNameLabel: TextView = view.findViewById(R.id.detailsTripLabel)
        override val date: TextView = view.findViewById(R.id.detailsTripDateLabel)
        override val cardView: CardView? = null
        override val topLine: View? = null
        override val bottomLine: View? = null
        override val tripIndicator: ImageView? = null
        override val roundView: ImageView? = null
    }

    /**
     * Flight event row. Besides the card it holds the layover block (label, two spacers and the
     * overnight marker), which is shown only for a segment with a stop.
     */
    class FlightDetailsViewHolder(view: View) : GenericViewHolder(view) {
        val fromToLabel: TextView = view.findViewById(R.id.from_to_label)
        val flightNameLabel: TextView = view.findViewById(R.id.flight_name_label)
        val departArriveForm: ConstraintLayout = view.findViewById(R.id.depart_arrive_form)
        val checkInByLabel: TextView = view.findViewById(R.id.check_in_by_label)
        val bookStatusLabel: TextView = view.findViewById(R.id.book_status_label)
        val divider: View = view.findViewById(R.id.flight_divider)
        /**
         * Groups the check-in-by text and the booking status; it is hidden once the event's date
         * has passed.
         */
        val checkInContainer: ConstraintLayout = view.findViewById(R.id.flight_check_in_container)
        val layoverLayout: ConstraintLayout = view.findViewById(R.id.layover_layout)
        val layoverBottomSpace: View = view.findViewById(R.id.bottom_space)
        val layoverTopSpace: View = view.findViewById(R.id.layover_space)
        val overnightLabel: TextView = view.findViewById(R.id.overnight_view)
        override val date: TextView = view.findViewById(R.id.flight_date_view)
        override val cardView: LinearLayout = view.findViewById(R.id.flight_card_view)
        override val topLine: View = view.findViewById(R.id.flight_top_line)
        override val bottomLine: View = view.findViewById(R.id.flight_bottom_line)
        override val tripIndicator: ImageView = view.findViewById(R.id.flight_trip_indicator)
        override val roundView: ImageView = view.findViewById(R.id.flight_round_view)
    }

    /**
     * One layout serves both hotel check-in and check-out events; checkTypeLabel tells them apart.
     */
    class HotelDetailsViewHolder(view: View) : GenericViewHolder(view) {
        val checkTypeLabel: TextView = view.findViewById(R.id.check_type_label)
        val hotelNameLabel: TextView = view.findViewById(R.id.hotel_name_label)
        val checkInContainer: KeyValueCTAView = view.findViewById(R.id.check_in_container)
        val addressContainer: KeyValueCTAView = view.findViewById(R.id.address_container)
        val divider: View = view.findViewById(R.id.hotel_divider)
        override val date: TextView = view.findViewById(R.id.hotel_date_view)
        override val cardView: CardView = view.findViewById(R.id.hotel_card_view)
        override val topLine: View = view.findViewById(R.id.hotel_top_line)
        override val bottomLine: View = view.findViewById(R.id.hotel_bottom_line)
        override val tripIndicator: ImageView = view.findViewById(R.id.hotel_trip_indicator)
        override val roundView: ImageView = view.findViewById(R.id.hotel_round_view)
    }

    /**
     * Train departure row, bound from a single segment of an ItineraryTrain.
     */
    class TrainDetailsViewHolder(view: View) : GenericViewHolder(view) {
        val fromToLabel: TextView = view.findViewById(R.id.train_from_to_label)
        val trainNameLabel: TextView = view.findViewById(R.id.train_name_label)
        val departArriveForm: ConstraintLayout = view.findViewById(R.id.train_depart_arrive_form)
        val ticketTypeLabel: TextView = view.findViewById(R.id.ticket_label)
        val divider: View = view.findViewById(R.id.train_divider)
        override val date: TextView = view.findViewById(R.id.train_date_view)
        override val cardView: CardView = view.findViewById(R.id.train_card_view)
        override val topLine: View = view.findViewById(R.id.train_top_line)
        override val bottomLine: View = view.findViewById(R.id.train_bottom_line)
        override val tripIndicator: ImageView = view.findViewById(R.id.train_trip_indicator)
        override val roundView: ImageView = view.findViewById(R.id.train_round_view)
    }

    /**
     * One layout serves both car pick-up and return events; dropTypeLabel tells them apart.
     */
    class CarDetailsViewHolder(view: View) : GenericViewHolder(view) {
        val dropTypeLabel: TextView = view.findViewById(R.id.drop_type_label)
        val providerLabel: TextView = view.findViewById(R.id.car_rent_label)
        val checkInLabel: KeyValueCTAView = view.findViewById(R.id.car_check_in_container)
        val addressLabel: KeyValueCTAView = view.findViewById(R.id.car_address_container)
        override val date: TextView = view.findViewById(R.id.car_date_view)
        override val cardView: CardView = view.findViewById(R.id.car_card_view)
        override val topLine: View = view.findViewById(R.id.car_top_line)
        override val bottomLine: View = view.findViewById(R.id.car_bottom_line)
        override val tripIndicator: ImageView = view.findViewById(R.id.car_trip_indicator)
        override val roundView: ImageView = view.findViewById(R.id.car_round_view)
        val carTypeLabel: TextView = view.findViewById(R.id.car_type)
        val firstDivider: View = view.findViewById(R.id.car_first_divider)
        val secondDivider: View = view.findViewById(R.id.last_divider)
    }

    /**
     * Inflates the layout for the code from getItemViewType without attaching it to the parent, as
     * RecyclerView requires. Any other code throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericViewHolder {
        when (viewType) {
            HEADER_VIEW_TYPE -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_itinerary_details_header, parent, false)
                return TripHeaderViewHolder(view)
            }
            FLIGHT_VIEW_TYPE -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_trip_details_flight, parent, false)
                return FlightDetailsViewHolder(view)
            }
            HOTEL_VIEW_TYPE -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_trip_details_hotel, parent, false)
                return HotelDetailsViewHolder(view)
            }
            CAR_VIEW_TYPE -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_trip_details_car, parent, false)
                return CarDetailsViewHolder(view)
            }
            TRAIN_VIEW_TYPE -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_trip_details_train, parent, false)
                return TrainDetailsViewHolder(view)
            }
            else -> throw Exception("Unknown viewType: $viewType")
        }
    }

    /**
     * The extra row is the header, so an itinerary with no events still shows it; the event at
     * index k sits at position k + 1.
     */
    override fun getItemCount(): Int = item.calendarEvents.size + 1

    /**
     * Maps check-in and check-out to hotel, pick-up and return to car, and departure to train or
     * flight. Any other eventType string throws, which also stops binding, because
     * onBindViewHolder and the helpers call this again.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) return HEADER_VIEW_TYPE

        val i = position - 1
        val calendarEvent = item.calendarEvents[i]
        val travelOptionId = item.calendarEvents[i].entityId.travelOptionId

        return when (calendarEvent.eventType) {
            EventType.CHECKIN.name, EventType.CHECKOUT.name -> HOTEL_VIEW_TYPE
            // A departure has no kind of its own, so the kind comes from the option it matches. If
            // an ItineraryTrain in item.options has an id equal to the event's travelOptionId, the
            // row is a train; otherwise it is treated as a flight, even when no flight option
            // matches.
            EventType.DEPARTURE.name -> {
                // check if is a train
                val trainEntity = item.options.firstOrNull {
                    when (it.travelOption) {
                        is ItineraryTrain -> it.travelOption.id == travelOptionId
                        else -> false
                    }
                }

                when (trainEntity) {
                    null -> FLIGHT_VIEW_TYPE
                    else -> TRAIN_VIEW_TYPE
                }
            }
            EventType.PICKUP.name, EventType.RETURN.name -> CAR_VIEW_TYPE
            else -> throw Exception()
        }
    }

    /**
     * Header rows get the trip name and a date range. Event rows first run setupMargins and
     * setupTimeLineDetails, then find the option and populate it. first throws
     * NoSuchElementException when no option of the expected kind has the event's id, and the list
     * lookups throw when segmentIndex or legIndex is out of range.
     */
    override fun onBindViewHolder(holder: GenericViewHolder, position: Int) {
        // Index into item.calendarEvents. It is -1 on the header row, where it is not read.
        val i = position - 1
        if (position == 0) {
            val headerHolder = holder as TripHeaderViewHolder
            headerHolder.tripNameLabel.text = item.tripName
            // Interval bounds are parsed with timeWithTimeZone, re-rendered with trainTime, then
            // joined as "from - to".
            val from = TimeUtils.formatDateStr(item.interval.start, TimeUtils.timeWithTimeZone, TimeUtils.trainTime)
            val to = TimeUtils.formatDateStr(item.interval.stop, TimeUtils.timeWithTimeZone, TimeUtils.trainTime)
            headerHolder.date.text = "$from - $to"
        } else {
            val calendarEvent = item.calendarEvents[i]
            val travelOptionId = calendarEvent.entityId.travelOptionId
            val segmentIndex = calendarEvent.entityId.segmentIndex
            val legIndex = calendarEvent.entityId.legIndex

            // Order matters here. setupMargins sets the card's top margin first, and
            // populateFlightViewHolder may then zero it for consecutive events of one flight.
            // Swapping these calls would lose that override.
            setupMargins(holder, position, i, calendarEvent.date)
            setupTimeLineDetails(holder, calendarEvent, position, i)

            when (getItemViewType(position)) {
                FLIGHT_VIEW_TYPE -> {
                    val flightEntity = item.options.first {
                        when (it.travelOption) {
                            is ItineraryFlight -> it.travelOption.id == travelOptionId
                            else -> false
                        }
                    }
                    val flight = flightEntity.travelOption as ItineraryFlight
                    // legIndex selects the leg and segmentIndex the segment inside it. The leg
                    // must be a VoyaFlightLeg with a non-null segment list, or the cast or the !!
                    // throws.
                    val leg = flight.legs[legIndex] as VoyaFlightLeg
                    val segment = leg.segments!![segmentIndex]

                    populateFlightViewHolder(holder as FlightDetailsViewHolder, i, flight, segment, leg, flightEntity, calendarEvent)
                }
                HOTEL_VIEW_TYPE -> {
                    val hotelEntity = item.options.first {
                        when (it.travelOption) {
                            is ItineraryHotel -> it.travelOption.id == travelOptionId
                            else -> false
                        }
                    }
                    val hotel = hotelEntity.travelOption as ItineraryHotel

                    populateHotelViewHolder(holder as HotelDetailsViewHolder, hotel, hotelEntity, calendarEvent)
                }
                CAR_VIEW_TYPE -> {
                    val carEntity = item.options.first {
                        when (it.travelOption) {
                            is ItineraryCar -> it.travelOption.id == travelOptionId
                            else -> false
                        }
                    }
                    val car = carEntity.travelOption as ItineraryCar
                    val carViewHolder = holder as CarDetailsViewHolder

                    populateCarViewHolder(carViewHolder, carEntity, car, calendarEvent)
                }
                TRAIN_VIEW_TYPE -> {
                    val trainEntity = item.options.first {
                        when (it.travelOption) {
                            is ItineraryTrain -> it.travelOption.id == travelOptionId
                            else -> false
                        }
                    }
                    // For trains the event points straight at one of the option's segments;
                    // legIndex is not used.
                    val train = (trainEntity.travelOption as ItineraryTrain).segments[segmentIndex]

                    populateTrainViewHolder(holder as TrainDetailsViewHolder, train, trainEntity, calendarEvent)
                }
            }
        }
    }

    /**
     * Decides whether this row shows its date heading, and the first event always does. If the
     * previous event is on the same day, the heading is hidden unless the event two back is a
     * flight whose segment has a layover. If the day changes, the heading is shown unless the
     * previous event is a flight whose segment has a layover. Example: events 0 (a flight with a
     * stop), 1 and 2 all on one day give position 3 a heading, because position 1 is a layover
     * flight.
     */
    private fun setupMargins(holder: GenericViewHolder, position: Int, index: Int, currentDate: String) {
        if (position == 1) {
            showDate(holder, true, currentDate)
        } else {
            val previousDate = item.calendarEvents[index - 1].date
            if (TimeUtils.isSameDay(previousDate, currentDate)) {

                // When position is 2, position - 2 is the header, so that case falls through to
                // hiding the date.
                if (position >= 2 && getItemViewType(position - 2) == FLIGHT_VIEW_TYPE) {
                    if (hasFlightSegmentLayover(index - 2)) {
                        showDate(holder, true, currentDate)
                    } else {
                        showDate(holder, false, currentDate)
                    }
                } else showDate(holder, false, currentDate)
            } else {
                // The day changed, but a layover flight just before this row suppresses the new
                // date heading.
                if (getItemViewType(position - 1) == FLIGHT_VIEW_TYPE) {
                    if (hasFlightSegmentLayover(index - 1)) {
                        showDate(holder, false, currentDate)
                    } else {
                        showDate(holder, true, currentDate)
                    }
                } else {
                    showDate(holder, true, currentDate)
                }
            }
        }
    }

    /**
     * Finds the flight option for calendarEvents[index] and reports whether the addressed segment
     * has a non-null stop. index is a calendar index, not an adapter position; callers pass index
     * - 1 or index - 2 to match position - 1 or position - 2. It throws like onBindViewHolder if
     * the option, leg or segment is missing.
     */
    private fun hasFlightSegmentLayover(index: Int): Boolean {
        return item.options.first {
            when (it.travelOption) {
                is ItineraryFlight -> it.travelOption.id == item.calendarEvents[index].entityId.travelOptionId
                else -> false
            }
        }.let {
            val segmentIndex = item.calendarEvents[index].entityId.segmentIndex
            val legIndex = item.calendarEvents[index].entityId.legIndex
            ((it.travelOption as ItineraryFlight).legs[legIndex] as VoyaFlightLeg).segments!![segmentIndex].stop != null
        }
    }

    /**
     * The date text is written only when shown, so a hidden date keeps its old text; then
     * visibility is toggled. The card's top margin is 0 when the date sits above it and
     * paddingNormal when the date is hidden, which keeps consecutive cards on one day spaced
     * apart.
     */
    private fun showDate(holder: GenericViewHolder, show: Boolean, currentDate: String) {

        when (show) {
            true -> holder.date.text = TimeUtils.formatDateStr(currentDate, TimeUtils.timeWithTimeZoneAndSeconds, TimeUtils.wholeDayDateFormatItinerary)
            else -> {}
        }
        holder.date.visibility = show.toVisibility()

        // Only event rows reach this, and their cardView is non-null.
        val params = holder.cardView?.layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(0, if (show) 0 else {context.resources.getDimensionPixelOffset(R.dimen.paddingNormal)}, 0, 0)
        holder.cardView?.layoutParams = params

    }

    /**
     * Draws the timeline column. Passed events get green lines and a white tick on green, while
     * upcoming ones get blue lines and a type icon on white. The top line is then recoloured by
     * the previous event's state, so the line linking a passed event to an upcoming one is green
     * above the upcoming card. Finally, the first event hides its top line and the last event
     * hides its bottom line.
     */
    private fun setupTimeLineDetails(holder: GenericViewHolder, calendarEvent: CalendarEvent, position: Int, index: Int) {
        val datePassed = TimeUtils.datePassed(calendarEvent.date)
        when (datePassed) {
            true -> {
                holder.bottomLine?.backgroundTintList = Utils.getColor(context, R.color.colorSuccess100)
                holder.topLine?.backgroundTintList = Utils.getColor(context, R.color.colorSuccess100)
                holder.tripIndicator?.setImageResource(R.drawable.ic_white_tick)
                holder.tripIndicator?.imageTintList = Utils.getColor(context, R.color.colorWhite100)
                holder.tripIndicator?.backgroundTintList = Utils.getColor(context, R.color.colorSuccess100)
                holder.roundView?.background = ContextCompat.getDrawable(context, R.drawable.bg_white_circle)
                holder.roundView?.backgroundTintList = Utils.getColor(context, R.color.colorSuccess100)
            }
            false -> {
                holder.bottomLine?.backgroundTintList = Utils.getColor(context, R.color.colorDarkBlue40)
                holder.topLine?.backgroundTintList = Utils.getColor(context, R.color.colorDarkBlue40)
                // Car is the fallback icon, because only event rows reach this method.
                holder.tripIndicator?.setImageResource(when (getItemViewType(position)) {
                    FLIGHT_VIEW_TYPE -> R.drawable.ic_flight
                    HOTEL_VIEW_TYPE -> R.drawable.ic_hotel
                    TRAIN_VIEW_TYPE -> R.drawable.ic_train
                    else -> R.drawable.ic_car
                })
                holder.tripIndicator?.imageTintList = Utils.getColor(context, R.color.colorNeutral80)
                holder.tripIndicator?.backgroundTintList = Utils.getColor(context, R.color.colorWhite100)
                holder.roundView?.background = ContextCompat.getDrawable(context, R.drawable.flight_or_train_segment_big_circle)
                holder.roundView?.backgroundTintList = Utils.getColor(context, R.color.colorDarkBlue40)
            }
        }

        // Index 0 has no previous event and gets the blue top line, which is hidden below anyway.
        if (index > 0 && TimeUtils.datePassed(item.calendarEvents[index - 1].date)) {
            holder.topLine?.backgroundTintList = Utils.getColor(context, R.color.colorSuccess100)
        } else {
            holder.topLine?.backgroundTintList = Utils.getColor(context, R.color.colorDarkBlue40)
        }

        // position equals calendarEvents.size only for the last row; with 3 events that is
        // position 3, whose bottom line is hidden.
        holder.bottomLine?.visibility = (position ==  item.calendarEvents.size).toInvertedVisibility()
        holder.topLine?.visibility = (index == 0).toInvertedVisibility()
    }

    /**
     * Fills a flight row from one segment of one leg. The route and title labels open the
     * selection details, and times are reformatted from timeWithTimeZoneAndSeconds to hours and
     * minutes. origin, destination and carrier must be non-null, or the !! throws.
     */
    private fun populateFlightViewHolder(
            holder: TimelineAdapter.FlightDetailsViewHolder,
            index: Int,
            flight: ItineraryFlight,
            segment: VoyaFlightSegment,
            leg: VoyaFlightLeg,
            flightEntity: Option,
            calendarEvent: CalendarEvent
    ) {
        holder.fromToLabel.text = String.format(context.getString(R.string.from_to),
                segment.origin!!.originCity, segment.destination!!.destinationCity)
        holder.fromToLabel.clipToOutline = true
        holder.cardView.clipToOutline = true
        holder.flightNameLabel.text = segment.carrier!!.carrierName + " " + segment.flightNumber
        holder.flightNameLabel.clipToOutline = true

        holder.fromToLabel.setOnClickListener {
            listener.onNavigateToSelectionDetails(calendarEvent, flightEntity)
        }

        holder.flightNameLabel.setOnClickListener {
            listener.onNavigateToSelectionDetails(calendarEvent, flightEntity)
        }

        holder.departArriveForm.findViewById<TextView>(R.id.departure_time_label).text =
                TimeUtils.formatDateStr(segment.tempStartDate, TimeUtils.timeWithTimeZoneAndSeconds, TimeUtils.hoursMinutesFormat)
        holder.departArriveForm.findViewById<TextView>(R.id.arrival_time_label).text =
                TimeUtils.formatDateStr(segment.tempStopDate, TimeUtils.timeWithTimeZoneAndSeconds, TimeUtils.hoursMinutesFormat)
        holder.departArriveForm.findViewById<TextView>(R.id.departure_station_label).text =
                segment.origin.originCode + " " + segment.origin.originCity
        holder.departArriveForm.findViewById<TextView>(R.id.arrival_station_label).text =
                segment.destination.destinationCode + " " + segment.destination.destinationCity

        // The three layover views appear together exactly when the segment has a stop.
        holder.layoverBottomSpace.visibility = (segment.stop == null).toInvertedVisibility()
        holder.layoverTopSpace.visibility = (segment.stop == null).toInvertedVisibility()
        holder.layoverLayout.visibility = (segment.stop == null).toInvertedVisibility()
        if (segment.stop != null) {
            // Inside the stop, location and stopDuration must also be non-null.
            holder.layoverLayout.findViewById<TextView>(R.id.layover_label).text = String.format(context.getString(R.string.layover_in),
                    segment.stop!!.location!!.stopCity)
            holder.layoverLayout.findViewById<TextView>(R.id.layover_duration_label).text = String.format(context.getString(R.string.duration),
                    TimeUtils.getDuration(segment.stop!!.stopDuration!!))

            // Overnight check: the layover starts at this segment's arrival (tempStopDate) and
            // lasts stopDuration minutes, and the label shows if it ends on another day. Example:
            // an arrival at 22:30 plus 120 minutes ends at 00:30 the next day, so the label is
            // visible. An arrival at 10:00 plus 90 minutes ends at 11:30, so the label is hidden.
            val startDate = TimeUtils.timeWithTimeZoneAndSeconds.parse(segment.tempStopDate)
            val endDate: Date
            if (startDate != null) {
                val calendar = Calendar.getInstance()
                calendar.time = startDate
                calendar.add(Calendar.MINUTE, segment.stop!!.stopDuration!!)
                endDate = calendar.time

                holder.overnightLabel.visibility = TimeUtils.isSameDay(startDate, endDate).toInvertedVisibility()
            }
        }

        // Consecutive events of the same travel option, such as segments of one flight, sit flush.
        // This runs after showDate and overrides the margin it set.
        if (index > 0 && item.calendarEvents[index - 1].entityId.travelOptionId == calendarEvent.entityId.travelOptionId) {
            val params = holder.cardView.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(0, 0, 0, 0)
            holder.cardView.layoutParams = params
        }

        // flight.checkInByVoya chooses between the two check-in texts.
        holder.checkInByLabel.text = if (flight.checkInByVoya) context.getString(R.string.check_in_by_voya) else
            context.getString(R.string.check_in_by_you)
        // CheckInStatus.getStatus maps the leg's status to a text, a background colour and a text
        // colour, all resource ids resolved here.
        val bookStatusLabel = CheckInStatus.getStatus(leg.checkInStatus)
        holder.bookStatusLabel.setText(bookStatusLabel.text)
        holder.bookStatusLabel.setBackgroundColor(ContextCompat.getColor(context, bookStatusLabel.textBackground))
        holder.bookStatusLabel.setTextColor(ContextCompat.getColor(context, bookStatusLabel.textColor))

        // A passed flight collapses to its title labels: the check-in block, the times form and
        // the divider are hidden.
        holder.checkInContainer.visibility = TimeUtils.datePassed(calendarEvent.date).toInvertedVisibility()
        holder.departArriveForm.visibility = TimeUtils.datePassed(calendarEvent.date).toInvertedVisibility()
        holder.divider.visibility = TimeUtils.datePassed(calendarEvent.date).toInvertedVisibility()
    }

    /**
     * One method serves both hotel events. An eventType equal to CHECKIN gives check-in wording;
     * any other value gives check-out wording, for both the label and the time text.
     */
    private fun populateHotelViewHolder(holder: TimelineAdapter.HotelDetailsViewHolder, hotel: ItineraryHotel, hotelEntity: Option, calendarEvent: CalendarEvent) {
        holder.checkTypeLabel.text = if (calendarEvent.eventType == EventType.CHECKIN.name) context.getString(R.string.hotel_checkin) else
            context.getString(R.string.hotel_check_out)
        holder.hotelNameLabel.text = hotel.name

        holder.checkTypeLabel.setOnClickListener {
            listener.onNavigateToSelectionDetails(calendarEvent, hotelEntity)
        }

        holder.hotelNameLabel.setOnClickListener {
            listener.onNavigateToSelectionDetails(calendarEvent, hotelEntity)
        }

        // The event's own time, as hours and minutes, is inserted into the check-in-from or
        // check-out-before text.
        val time = TimeUtils.formatDateStr(calendarEvent.date, TimeUtils.timeWithTimeZoneAndSeconds, TimeUtils.hoursMinutesFormat)
        holder.checkInContainer.setValueText(
                if (calendarEvent.eventType == EventType.CHECKIN.name)
                    String.format(context.getString(R.string.check_in_from), time) else
                    String.format(context.getString(R.string.check_out_before), time))

        // Opens navigation with the hotel's coordinates. When hotelInfo or its location is null,
        // the tap does nothing.
        holder.addressContainer.setClickListener(object : KeyValueCTAView.OnActionClickListener{
            override fun onClick() {
                hotel.hotelInfo?.location?.let {
                    listener.onNavigateTo(it.latitude, it.longitude)
                }
            }
        })

        // A null or empty street shows the not-available text. Otherwise street and number are
        // joined with a space: street "Main St" with number "4" gives "Main St 4", and a null
        // number gives "Main St ".
        holder.addressContainer.setValueText(when (hotel.street.isNullOrEmpty()) {
            true -> context.getString(R.string.not_available)
            else -> "${hotel.street} ${hotel.streetNumber ?: ""}"
        })

        // A passed stay hides the time, the address and the divider, leaving the two title labels.
        holder.checkInContainer.visibility = TimeUtils.datePassed(calendarEvent.date).toInvertedVisibility()
        holder.addressContainer.visibility = TimeUtils.datePassed(calendarEvent.date).toInvertedVisibility()
        holder.divider.visibility = TimeUtils.datePassed(calendarEvent.date).toInvertedVisibility()
    }

    /**
     * Takes one ItinerarySegments entry rather than the whole option. start and stop serve as both
     * the route text and the station labels.
     */
    private fun populateTrainViewHolder(holder: TimelineAdapter.TrainDetailsViewHolder, train: ItinerarySegments, trainEntity: Option, calendarEvent: CalendarEvent) {
        holder.fromToLabel.text = String.format(context.getString(R.string.from_to), train.start, train.stop)
        holder.trainNameLabel.text = "${train.companyName} ${train.trainNumber}"

        holder.fromToLabel.setOnClickListener {
            listener.onNavigateToSelectionDetails(calendarEvent, trainEntity)
        }

        holder.trainNameLabel.setOnClickListener {
            listener.onNavigateToSelectionDetails(calendarEvent, trainEntity)
        }

        holder.departArriveForm.findViewById<TextView>(R.id.departure_time_label).text =
                TimeUtils.formatDateStr(train.startDate, TimeUtils.timeWithTimeZoneAndSeconds, TimeUtils.hoursMinutesFormat)
        holder.departArriveForm.findViewById<TextView>(R.id.arrival_time_label).text =
                TimeUtils.formatDateStr(train.stopDate, TimeUtils.timeWithTimeZoneAndSeconds, TimeUtils.hoursMinutesFormat)
        holder.departArriveForm.findViewById<TextView>(R.id.departure_station_label).text = train.start
        holder.departArriveForm.findViewById<TextView>(R.id.arrival_station_label).text = train.stop

        // The ticket type shown is whatever getNormalizedTicketType returns for this segment.
        holder.ticketTypeLabel.text = train.getNormalizedTicketType()

        // A passed train hides the ticket type, the times form and the divider.
        holder.ticketTypeLabel.visibility = TimeUtils.datePassed(calendarEvent.date).toInvertedVisibility()
        holder.departArriveForm.visibility = TimeUtils.datePassed(calendarEvent.date).toInvertedVisibility()
        holder.divider.visibility = TimeUtils.datePassed(calendarEvent.date).toInvertedVisibility()
    }

    /**
     * PICKUP selects the pick-up address and wording; any other event type, meaning a return,
     * selects the return address and drop-off wording.
     */
    private fun populateCarViewHolder(holder: CarDetailsViewHolder, carEntity: Option, car: ItineraryCar, calendarEvent: CalendarEvent) {
        holder.dropTypeLabel.text = if (calendarEvent.eventType == EventType.PICKUP.name)
            String.format(context.getString(R.string.pick_up_car_city), car.carInfo.pickupAddress?.city)
        else String.format(context.getString(R.string.drop_off_car_city), car.carInfo.returnAddress?.city)

        // The provider name is formatted into the rental provider string.
        holder.providerLabel.text = String.format(context.getString(R.string.car_rental_provider), car.carInfo.provider?.name)

        holder.dropTypeLabel.setOnClickListener {
            listener.onNavigateToSelectionDetails(calendarEvent, carEntity)
        }

        holder.providerLabel.setOnClickListener {
            listener.onNavigateToSelectionDetails(calendarEvent, carEntity)
        }

        // The event's own time, as hours and minutes, is inserted into the pick-up-at or
        // drop-off-at text.
        val time = TimeUtils.formatDateStr(calendarEvent.date, TimeUtils.timeWithTimeZoneAndSeconds, TimeUtils.hoursMinutesFormat)
        holder.checkInLabel.setValueText(if (calendarEvent.eventType == EventType.PICKUP.name) {
            String.format(context.getString(R.string.pick_up_at), time)
        } else {
            String.format(context.getString(R.string.drop_off_at), time)
        })

        // The displayed address comes from Utils.getAddress, while the tap below builds a separate
        // string with Utils.getAddressForLocation for navigation.
        holder.addressLabel.setValueText(if (calendarEvent.eventType == EventType.PICKUP.name) {
            Utils.getAddress(car.carInfo.pickupAddress)
        } else {
            Utils.getAddress(car.carInfo.returnAddress)
        })

        // The address is chosen at tap time, using the same eventType test as the display.
        holder.addressLabel.setClickListener(object: KeyValueCTAView.OnActionClickListener{
            override fun onClick() {
                val addressForLocation = if (calendarEvent.eventType == EventType.PICKUP.name) {
                    Utils.getAddressForLocation(car.carInfo.pickupAddress)
                } else {
                    Utils.getAddressForLocation(car.carInfo.returnAddress)
                }
                listener.onNavigateTo(addressForLocation)

            }
        })

        holder.carTypeLabel.text = car.carInfo.model

        // A passed car event hides the address, the model, the time and both dividers, leaving the
        // two title labels.
        holder.addressLabel.visibility = TimeUtils.datePassed(calendarEvent.date).toInvertedVisibility()
        holder.carTypeLabel.visibility = TimeUtils.datePassed(calendarEvent.date).toInvertedVisibility()
        holder.checkInLabel.visibility = TimeUtils.datePassed(calendarEvent.date).toInvertedVisibility()
        holder.firstDivider.visibility = TimeUtils.datePassed(calendarEvent.date).toInvertedVisibility()
        holder.secondDivider.visibility = TimeUtils.datePassed(calendarEvent.date).toInvertedVisibility()
    }
}
