/*
 * Feeds a RecyclerView with itinerary trips in one of two layouts chosen by TripType. In UPCOMING
 * mode, position 0 is a highlighted card for the first trip with a next-event line, position 1 is
 * a header, and the later positions show the other trips. In PREVIOUS mode, every position is a
 * trip row. getItemCount sets the shared hasLoadMore flag, which getItemViewType and
 * onBindViewHolder then read, so the count must be computed before either is used. Clicks go out
 * through OnTripClickListener, and the sticky-header callbacks tell StickyHeaderItemDecorator
 * which row acts as the pinned header.
 */
package com.teldano.android.itinerary

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.teldano.android.R
import com.teldano.android.instant_options.flight.flight_selection.inbound.StickyHeaderItemDecorator
import com.teldano.android.utils.TimeUtils
import com.teldano.android.utils.TimeUtils.dayFormat
import com.teldano.android.utils.TimeUtils.hoursMinutesFormat
import com.teldano.android.utils.TimeUtils.monthFormat
import com.teldano.android.utils.TimeUtils.timeWithTimeZone
import com.teldano.android.utils.TimeUtils.timeWithTimeZoneAndSeconds
import com.teldano.android.utils.TimeUtils.trainTime

/**
 * Adapter positions map onto list indexes differently for each type. In UPCOMING, position p of 2
 * or more shows list[p - 1], because list[0] is already shown in the card at position 0. In
 * PREVIOUS, position p shows list[p].
 */
class ItineraryAdapter(
    private val context: Context,
    private var list: ArrayList<ItineraryItem>,
    private val type: TripType,
    private val listener: OnTripClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    StickyHeaderItemDecorator.StickyHeaderInterface {

    /**
     * True when the last computed count added a load-more row. It is rewritten on every
     * getItemCount call and stays false until the first one.
     */
    private var hasLoadMore = false

    companion object {
        /**
         * View type codes that getItemViewType returns and onCreateViewHolder switches on.
         */
        private const val CURRENT_TRIP_TYPE = 0
        private const val HEADER_TYPE = 1
        private const val TRIP_TYPE = 2
        private const val LOAD_MORE_TYPE = 3

        /**
         * Indexes into list for the card's trip and for the fallback trip consulted for a next
         * event.
         */
        private const val FIRST_TRIP = 0
        private const val SECOND_TRIP = 1
        private const val TWO_TRIPS = 2

        /**
         * Adapter positions, not list indexes, used only in UPCOMING mode.
         */
        private const val FIRST_TRAVEL_ITEM_INDEX = 0
        private const val HEADER_INDEX = 1
    }

    /**
     * For UPCOMING with 10 trips, position 0 is the card, 1 is the header, 2 to 10 are trips and
     * 11 is load more.
     */
    override fun getItemViewType(position: Int): Int {
        when(type) {
            TripType.UPCOMING -> {
                return when(position) {
                    FIRST_TRAVEL_ITEM_INDEX -> CURRENT_TRIP_TYPE
                    HEADER_INDEX -> HEADER_TYPE
                    // This position exists only when getItemCount returned list.size + 2, so it is
                    // never reached as a trip row.
                    list.size + 1 -> LOAD_MORE_TYPE
                    else -> TRIP_TYPE
                }
            }
            TripType.PREVIOUS -> {
                return when(position) {
                    // For PREVIOUS with 20 trips, the count is 21 and position 20 is the load-more
                    // row; with 7 trips, the count is 7 and position 7 is never requested.
                    list.size -> if(hasLoadMore) LOAD_MORE_TYPE else TRIP_TYPE
                    else -> TRIP_TYPE
                }
            }
        }
    }

    /**
     * Each layout is inflated without attaching it to parent, because RecyclerView attaches rows
     * itself. Any code other than the four view types throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(viewType) {
            CURRENT_TRIP_TYPE -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_current_trip, parent, false)
                return UpcomingTripViewHolder(view)
            }
            HEADER_TYPE -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_itinerary_header, parent, false)
                return HeaderViewHolder(view)
            }
            TRIP_TYPE -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_upcoming_trips, parent, false)
                return TripViewHolder(view)
            }
            LOAD_MORE_TYPE -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_load_more, parent, false)
                return LoadMoreViewHolder(view)
            }
            else -> {
                throw Exception("unknown itinerary type")
            }
        }
    }

    // A list size that is a multiple of 10 means a full page was loaded, so a "load more" row is shown
    override fun getItemCount(): Int {
        // An empty list yields no rows at all, not even the card or header. This check is needed
        // because 0 % 10 == 0 would otherwise produce a lone load-more row.
        return if(list.isEmpty()) {
            0
        } else {
            when(type) {
                TripType.PREVIOUS -> {
                    when(list.size % 10 == 0) {
                        true -> {
                            hasLoadMore = true
                            list.size + 1
                        }
                        false -> {
                            hasLoadMore = false
                            list.size
                        }
                    }
                }
                TripType.UPCOMING -> {
                    when(list.size % 10 == 0) {
                        true -> {
                            hasLoadMore = true
                            // Upcoming adds the card and header on top of the rows: 10 trips give
                            // 1 card, 1 header, 9 trip rows and 1 load-more row, a count of 12.
                            list.size + 2
                        }
                        false -> {
                            hasLoadMore = false
                            list.size + 1
                        }
                    }
                }
            }
        }
    }

    /**
     * Each holder is cast to the class that onCreateViewHolder made for the same position. This
     * mapping must stay in step with getItemViewType, or the cast fails with ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(type) {
            TripType.UPCOMING -> {
                when(position) {
                    FIRST_TRAVEL_ITEM_INDEX -> setupFirstTravelItem(holder as UpcomingTripViewHolder)
                    // The header text is fixed, and only UPCOMING has a header row.
                    HEADER_INDEX -> (holder as HeaderViewHolder).headerLabel.text = context.getString(R.string.upcoming_trips)
                    list.size + 1 -> {
                        if(hasLoadMore) {
                            (holder as LoadMoreViewHolder).loadMore.setOnClickListener {
                                // The click only notifies the listener; new rows appear once
                                // addItineraryItems is called.
                                listener.loadMoreTrips()
                            }
                        } else {
                            setUpcomingTrip(holder as TripViewHolder, list[position - 1])
                        }
                    }
                    else -> { setUpcomingTrip(holder as TripViewHolder, list[position - 1]) }
                }
            }
            TripType.PREVIOUS -> {
                when(position) {
                    list.size -> {
                        if(hasLoadMore) {
                            (holder as LoadMoreViewHolder).loadMore.setOnClickListener {
                                listener.loadMoreTrips()
                            }
                        } else {
                            setUpcomingTrip(holder as TripViewHolder, list[position])
                        }
                    }
                    else -> {
                        // PREVIOUS has no card or header, so adapter positions equal list indexes.
                        setUpcomingTrip(holder as TripViewHolder, list[position])
                    }
                }
            }
        }
    }

    /**
     * Appends after the existing trips and refreshes every row, which reruns getItemCount and
     * recomputes hasLoadMore. For example, 10 trips plus 5 gives 15 and drops the load-more row,
     * while 10 plus 10 gives 20 and keeps it.
     */
    fun addItineraryItems(items: List<ItineraryItem>) {
        list.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Called only for position 0 of a non-empty UPCOMING list, so list[FIRST_TRIP] exists. Both
     * the arrow and the card body select this first trip.
     */
    private fun setupFirstTravelItem(holder: UpcomingTripViewHolder) {
        val trip = list[FIRST_TRIP]

        holder.tripLabel.text = trip.tripName

        val startDate = TimeUtils.formatDateStr(trip.interval.start, timeWithTimeZone, trainTime)
        val endDate = TimeUtils.formatDateStr(trip.interval.stop, timeWithTimeZone, trainTime)
        holder.tripDateLabel.text = "$startDate - $endDate"

        holder.showDetails.setOnClickListener {
            listener.onTripSelected(trip)
        }
        holder.container.setOnClickListener {
            listener.onTripSelected(trip)
        }

        // Takes the first event, in calendarEvents order, that TimeUtils.isNextEvent accepts, and
        // labels it with the next_event prefix. An event taken from the second trip gets the
        // next_trip prefix instead.
        val nextEvent = trip.calendarEvents.find { TimeUtils.isNextEvent(it.date) }
        if(nextEvent != null) {
            setupNextEvent(holder, trip, nextEvent, R.string.next_event)
        } else {
            // The second trip is consulted when there are two or more trips. With one trip, or
            // when the second trip also has no next event, the label shows "-".
            if(list.size >= TWO_TRIPS) {
                val secondTrip = list[SECOND_TRIP]
                val nextEventForSecondTrip = secondTrip.calendarEvents.find {
                    TimeUtils.isNextEvent(it.date)
                }
                if(nextEventForSecondTrip != null) {
                    setupNextEvent(holder, secondTrip, nextEventForSecondTrip, R.string.next_trip)
                } else {
                    holder.nextEventLabel.text = "-"
                }
            } else {
                holder.nextEventLabel.text = "-"
            }
        }
    }

    /**
     * Builds nextEventLabel by placing a sentence for the event's type inside the
     * prefixTextResource format. In the event's entityId, travelOptionId is matched against the
     * option ids, and legIndex and segmentIndex index into flight legs or segments. Event types
     * are compared as enum name strings, and any other type leaves the label text as it was.
     */
    private fun setupNextEvent(
        holder: UpcomingTripViewHolder,
        it: ItineraryItem,
        calendarEvent: CalendarEvent,
        prefixTextResource: Int
    ) {
        val segmentIndex = calendarEvent.entityId.segmentIndex
        val legIndex = calendarEvent.entityId.legIndex
        val travelOptionId = calendarEvent.entityId.travelOptionId

        if(calendarEvent.eventType == EventType.CHECKIN.name ||
            calendarEvent.eventType == EventType.CHECKOUT.name
        ) {
            // first throws NoSuchElementException when no hotel option has the event's id.
            val itineraryHotelItem = it.options.first {
                travelOption -> travelOption.travelOption is ItineraryHotel &&
                    (travelOption.travelOption as ItineraryHotel).id == travelOptionId
            }

            val itineraryHotel = itineraryHotelItem.travelOption as ItineraryHotel

            // Hotel event dates are parsed with the pattern that includes seconds, unlike the
            // travel segment dates below.
            val time = TimeUtils.formatDateStr(calendarEvent.date, timeWithTimeZoneAndSeconds, hoursMinutesFormat)
            holder.nextEventLabel.text = String.format(
                context.getString(prefixTextResource),
                if (calendarEvent.eventType == EventType.CHECKIN.name) {
                    String.format(context.getString(R.string.hotel_to), itineraryHotel.name, time)
                } else {
                    String.format(context.getString(R.string.checkout_hotel_to), itineraryHotel.hotelInfo?.title, time)
                }
            )
        } else if(calendarEvent.eventType == EventType.DEPARTURE.name) {
            // A departure may belong to a train or a flight. The train is tried first, and the
            // flight only when no train option has the id.
            val itineraryItemForTrain = it.options.firstOrNull {
                travelOption -> travelOption.travelOption is ItineraryTrain &&
                    (travelOption.travelOption as ItineraryTrain).id == travelOptionId
            }
            if(itineraryItemForTrain != null) {
                val itineraryTrain = itineraryItemForTrain.travelOption as ItineraryTrain
                // segmentIndex must be within the train's segments, or indexing throws
                // IndexOutOfBoundsException.
                val itineraryTrainSegment = itineraryTrain.segments[segmentIndex]

                holder.nextEventLabel.text = String.format(
                    context.getString(prefixTextResource),
                    String.format(
                        context.getString(R.string.train_to),
                        itineraryTrainSegment.stop,
                        TimeUtils.formatDateStr(
                            itineraryTrainSegment.startDate,
                            timeWithTimeZone,
                            hoursMinutesFormat
                        )
                    )
                )
            } else {
                // Because of the !!, a departure that matches neither a train nor a flight throws
                // NullPointerException.
                val itineraryItemForFlight = it.options.firstOrNull {
                    travelOption -> travelOption.travelOption is ItineraryFlight &&
                        (travelOption.travelOption as ItineraryFlight).id == travelOptionId
                }!!

                val itineraryFlight = itineraryItemForFlight.travelOption as ItineraryFlight
                val itineraryFlightLeg = itineraryFlight.legs[legIndex]
                // Flights nest segments inside legs, so legIndex selects the leg and segmentIndex
                // selects the segment within it. A leg whose segments are null throws at the !!.
                val itineraryFlightSegment = itineraryFlightLeg.segments!![segmentIndex]

                holder.nextEventLabel.text = String.format(
                    context.getString(prefixTextResource),
                    String.format(context.getString(R.string.flight_to), itineraryFlightSegment.destination?.destinationCity,
                        TimeUtils.formatDateStr(itineraryFlightSegment.tempStartDate, timeWithTimeZone, hoursMinutesFormat)
                    )
                )
            }
        } else if (calendarEvent.eventType == EventType.PICKUP.name ||
            calendarEvent.eventType == EventType.RETURN.name
        ) {

            // As with flights, the !! throws if no car option has the id.
            val itineraryItemForCar = it.options.firstOrNull {
                travelOption -> travelOption.travelOption is ItineraryCar &&
                    (travelOption.travelOption as ItineraryCar).id == travelOptionId
            }!!

            val itineraryCar = itineraryItemForCar.travelOption as ItineraryCar

            holder.nextEventLabel.text = String.format(
                context.getString(prefixTextResource),
                if (EventType.PICKUP.name == calendarEvent.eventType) {
                    String.format(context.getString(R.string.pick_up_car_city), itineraryCar.carInfo.pickupAddress?.city)
                } else {
                    String.format(context.getString(R.string.drop_off_car_city), itineraryCar.carInfo.returnAddress?.city)
                }
            )
        }
    }

    /**
     * Fills a trip row in both modes. The day and month come from the start date only, while the
     * date line spans start to stop; all of them are parsed with timeWithTimeZone.
     */
    private fun setUpcomingTrip(holder: TripViewHolder, item: ItineraryItem) {
        holder.tripLabel.text = item.tripName
        val startDate = TimeUtils.formatDateStr(item.interval.start, timeWithTimeZone, trainTime)
        val day = TimeUtils.formatDateStr(item.interval.start, timeWithTimeZone, dayFormat)
        val month = TimeUtils.formatDateStr(item.interval.start, timeWithTimeZone, monthFormat)

        val endDate = TimeUtils.formatDateStr(item.interval.stop, timeWithTimeZone, trainTime)
        holder.tripDateLabel.text = "$startDate - $endDate"

        holder.dayLabel.text = day
        holder.monthLabel.text = month

        // Both the arrow and the row body send the same trip to the listener.
        holder.showDetails.setOnClickListener {
            listener.onTripSelected(item)
        }
        holder.container.setOnClickListener {
            listener.onTripSelected(item)
        }
    }

    /**
     * Reuses getItemViewType, so only position 1 in UPCOMING mode counts as a header.
     */
    override fun isHeader(itemPosition: Int): Boolean {
        return getItemViewType(itemPosition) == HEADER_TYPE
    }

    /**
     * UPCOMING rows below the header point to position 1. The card, the header itself and every
     * PREVIOUS row get -1.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        var headerPosition = 0

        when(type) {
            TripType.UPCOMING -> {
                headerPosition = when(itemPosition) {
                    FIRST_TRAVEL_ITEM_INDEX -> -1
                    HEADER_INDEX -> -1
                    else -> 1
                }
            }
            TripType.PREVIOUS -> {
                headerPosition = -1
            }
        }

        return headerPosition
    }

    /**
     * Always writes the upcoming title whatever headerPosition is, since position 1 is the only
     * header.
     */
    override fun bindHeaderData(header: View?, headerPosition: Int) {
        header?.findViewById<TextView>(R.id.itineraryHeaderLabel)?.text = context.getString(R.string.upcoming_trips)
    }

    /**
     * The sticky header uses the same layout as the inline header row, so the view ID that
     * bindHeaderData looks up exists.
     */
    override fun getHeaderLayout(headerPosition: Int): Int {
        return R.layout.item_itinerary_header
    }

    /**
     * Each holder looks up its views once at creation and reuses them on every bind.
     */
    class HeaderViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val headerLabel: TextView = view.findViewById(R.id.itineraryHeaderLabel)
    }

    class LoadMoreViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val loadMore: Button = view.findViewById(R.id.load_more)
    }

    /**
     * Views of the card at position 0 in UPCOMING mode.
     */
    class UpcomingTripViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val tripLabel: TextView = view.findViewById(R.id.upcomingTripLabel)
        val tripDateLabel: TextView = view.findViewById(R.id.upcomingTripDateLabel)
        val nextEventLabel: TextView = view.findViewById(R.id.nextEventLabel)
        val showDetails: ImageView = view.findViewById(R.id.showDetailsButton)
        val container: ConstraintLayout = view.findViewById(R.id.trip_blue_container)
    }

    /**
     * Views of a trip row, used for every trip in both modes.
     */
    class TripViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val dayLabel: TextView = view.findViewById(R.id.dayLabel)
        val monthLabel: TextView = view.findViewById(R.id.monthLabel)
        val tripLabel: TextView = view.findViewById(R.id.tripToLabel)
        val tripDateLabel: TextView = view.findViewById(R.id.tripDateLabel)
        val showDetails: ImageView = view.findViewById(R.id.showUpcomingTripsButton)
        val container: ConstraintLayout = view.findViewById(R.id.trip_container)
    }

    /**
     * Callbacks raised by the rows: a click on a trip card or row, and a click on the load-more
     * button.
     */
    interface OnTripClickListener {
        fun onTripSelected(item: ItineraryItem)
        fun loadMoreTrips()
    }
}
