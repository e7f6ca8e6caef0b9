/*
 * Shows the detail page for one booked itinerary item as a short, fixed-length list whose rows
 * depend on the runtime type of option.travelOption: flight, train, hotel or car. For each of
 * those types, getItemCount fixes how many rows there are, getItemViewType maps each position to a
 * view type, and onCreateViewHolder inflates the matching layout. onBindViewHolder picks the leg
 * or segment named by calendarEvent.entityId, or the event type and date, and hands it to one
 * populate helper per row. Taps are forwarded to OnItemDetailClickListener. The isExpanded flag
 * and one Picasso builder are shared across binds.
 */
package com.teldano.android.itinerary.details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.teldano.android.R
import com.teldano.android.base.Utils
import com.teldano.android.base.toInvertedVisibility
import com.teldano.android.base.toVisibility
import com.teldano.android.chat.cells.options.list.flight.VoyaFlightLeg
import com.teldano.android.chat.cells.options.list.flight.VoyaFlightSegment
import com.teldano.android.custom_views.KeyValueCTAView
import com.teldano.android.instant_options.train.selection.TrainLeg
import com.teldano.android.itinerary.CalendarEvent
import com.teldano.android.itinerary.CheckInStatus
import com.teldano.android.itinerary.EventType
import com.teldano.android.itinerary.ItineraryCar
import com.teldano.android.itinerary.ItineraryFlight
import com.teldano.android.itinerary.ItineraryHotel
import com.teldano.android.itinerary.ItinerarySegments
import com.teldano.android.itinerary.ItineraryTrain
import com.teldano.android.itinerary.Luggage
import com.teldano.android.itinerary.Option
import com.teldano.android.utils.TimeUtils
import java.util.Locale

/**
 * The adapter uses context to inflate layouts and resolve strings and colors. It reads
 * calendarEvent for the leg and segment indices, the event type (pickup or return, check-in or
 * check-out) and the event date. userId selects which traveller's reserved seat is shown. It
 * implements the gallery's image-click callback so hotel photo taps reach the same listener.
 */
class ItemDetailAdapter(
    private val context: Context,
    private val calendarEvent: CalendarEvent,
    private val option: Option,
    private val userId: Long,
    val listener: OnItemDetailClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ItineraryGridViewAdapter.OnImageClickListener {

    /**
     * View types and positions are kept as separate constant sets. getItemViewType translates one
     * into the other for each travel type. Train, hotel and car reuse the small numbers 1 to 3 for
     * different rows. This does not clash because one adapter only ever serves one travelOption,
     * and every dispatch first branches on that type.
     */
    companion object {
        /**
         * Flight view types are 100 and 200 rather than their positions, so the flight branch of
         * getItemViewType must translate them: position 1 becomes 100 and position 2 becomes 200.
         */
        private const val FLIGHT_BOOKING_REFERENCE_TYPE = 100
        private const val FLIGHT_CHECKIN_TYPE = 200
        /**
         * Must match the number of flight positions (header, reference, check-in). A count of 4
         * would make getItemViewType throw for position 3.
         */
        private const val FLIGHT_ITEM_COUNT = 3

        /**
         * The header at type 0 is shared by all four travel types, which all inflate the same
         * header layout.
         */
        private const val HEADER_TYPE = 0
        private const val TRAIN_ITEM_COUNT = 3
        private const val TRAIN_BOOKING_REFERENCE_TYPE = 1
        private const val TRAIN_INFORMATION_TYPE = 2

        /**
         * Four rows: header, booking reference, information with gallery, and amenities.
         */
        private const val HOTEL_ITEM_COUNT = 4
        private const val HOTEL_BOOKING_REFERENCE_TYPE = 1
        private const val HOTEL_INFORMATION_TYPE = 2
        private const val HOTEL_AMENITIES_TYPE = 3

        /**
         * Four rows: header, booking reference, insurance and payment, and car features.
         */
        private const val CAR_ITEM_COUNT = 4
        private const val CAR_BOOKING_REFERENCE_TYPE = 1
        private const val CAR_INSURANCE_TYPE = 2
        private const val CAR_FEATURE_TYPE = 3

        private const val CAR_BOOKING_REFERENCE_INDEX = 1
        private const val CAR_INSURANCE_INDEX = 2
        private const val CAR_FEATURE_INDEX = 3

        /**
         * Position 0 is the header for every travel type, which lets each getItemViewType branch
         * map it to HEADER_TYPE.
         */
        private const val HEADER_INDEX = 0
        private const val FLIGHT_BOOKING_REFERENCE_INDEX = 1
        private const val FLIGHT_CHECKIN_INDEX = 2

        private const val TRAIN_BOOKING_REFERENCE_INDEX = 1
        private const val TRAIN_INFORMATION_INDEX = 2

        private const val HOTEL_BOOKING_REFERENCE_INDEX = 1
        private const val HOTEL_INFORMATION_INDEX = 2
        private const val HOTEL_AMENITIES_INDEX = 3
        /**
         * Train legs whose trainNumber equals this value are dropped from the list handed to
         * onSeeTrainChanges.
         */
        private const val WALK = "Walk"

        /**
         * Duration in milliseconds of the amenities arrow rotation.
         */
        const val ANIMATION_TIME = 250L
        /**
         * Rotation angles in degrees for the expand arrow. When isExpanded is true the arrow turns
         * to COLLAPSE (180). When it is false the arrow turns back to EXPAND (0).
         */
        const val EXPAND = 0f
        const val COLLAPSE = 180f
    }

    /**
     * Open or closed state of the hotel amenities list. It starts open, and the amenities button
     * and header flip it. It only takes effect when the amenities row is rebound, so setting it
     * from outside needs a notifyItemChanged at HOTEL_AMENITIES_INDEX.
     */
    var isExpanded: Boolean = true

    private var builder: Picasso.Builder

    /**
     * Built once per adapter and passed to every gallery adapter that
     * populateHotelGalleryViewHolder creates, so rebinding the gallery reuses the same builder.
     */
    init {
        builder = Picasso.Builder(context)
    }

    /**
     * Serves both the flight and the train reference rows, which share the same layout. The child
     * views inside flightContainer are looked up on every bind, not cached here.
     */
    class FlightBookingReferenceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameAndNumberLabel: TextView = view.findViewById(R.id.flight_name_and_number)
        val bookingReferenceLabel: TextView = view.findViewById(R.id.booking_reference_text)
        val copyReference: ImageView = view.findViewById(R.id.copy_reference_button)
        val flightContainer: ConstraintLayout = view.findViewById(R.id.flight_container)
    }

    /**
     * Check-in row for flights: who checks in, baggage, seat and a colored booking status badge.
     */
    class FlightCheckInViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkInLabel: TextView = view.findViewById(R.id.check_in_by_label)
        val carryOnBagLabel: TextView = view.findViewById(R.id.carry_on_bag_label)
        val checkInBagLabel: TextView = view.findViewById(R.id.check_in_bag_label)
        val seatLabel: TextView = view.findViewById(R.id.seat_label)
        val bookStatus: TextView = view.findViewById(R.id.book_status_label2)
    }

    /**
     * Header row used by every travel type. populateHeader sets its background color per type.
     */
    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tripNameLabel: TextView = view.findViewById(R.id.detailsTripLabel)
        val date: TextView = view.findViewById(R.id.detailsTripDateLabel)
        val background: LinearLayout = view.findViewById(R.id.itinerary_header_container)
    }

    /**
     * Train details row. loyaltyContainer is always filled with the not-available text.
     */
    class TrainInformationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ticketLabel: TextView = view.findViewById(R.id.train_ticket_label)
        val classLabel: TextView = view.findViewById(R.id.train_class_label)
        val cancelationLabel: TextView = view.findViewById(R.id.cancelation_label)
        val loyaltyContainer: KeyValueCTAView = view.findViewById(R.id.loyalty_program_container)
    }

    /**
     * Hotel reference row: check-in or check-out time, reference with copy button, and a tappable
     * address.
     */
    class HotelBookingReferenceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkInLabel: TextView = view.findViewById(R.id.hotel_check_in)
        val bookingReferenceLabel: TextView = view.findViewById(R.id.bookingReferenceText)
        val copyReferenceNumber: ImageView = view.findViewById(R.id.copyReferenceButton)
        val addressContainer: KeyValueCTAView = view.findViewById(R.id.address_container)
    }

    /**
     * gallery is a nested RecyclerView that receives a new grid adapter on every bind.
     */
    class HotelGalleryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val breakfastLabel: TextView = view.findViewById(R.id.breakfast_label)
        val refundableLabel: TextView = view.findViewById(R.id.refundable_label)
        val guestCountLabel: TextView = view.findViewById(R.id.guest_count_label)
        val roomTypeLabel: TextView = view.findViewById(R.id.room_type_label)
        val gallery: RecyclerView = view.findViewById(R.id.hotel_gallery)
    }

    /**
     * Amenities row. The visibility of container and the rotation of expandButton both follow
     * isExpanded.
     */
    class ItineraryAmenitiesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val othersLabel: TextView = view.findViewById(R.id.others_label)
        val generalLabel: TextView = view.findViewById(R.id.general_label)
        val familyLabel: TextView = view.findViewById(R.id.family_label)
        val relaxLabel: TextView = view.findViewById(R.id.relax_label)
        val foodAndDrinksLabel: TextView = view.findViewById(R.id.food_and_drinks_label)
        val mediaAndTechnologyLabel: TextView = view.findViewById(R.id.media_and_technology_label)
        val livingAreaLabel: TextView = view.findViewById(R.id.living_area_label)
        val container: LinearLayout = view.findViewById(R.id.amenities_container)
        val expandButton: ImageButton = view.findViewById(R.id.expand_button)
        val header: TextView = view.findViewById(R.id.header_amenities)
    }

    // Car
    class CarReferenceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val carNameLabel: TextView = view.findViewById(R.id.car_name)
        val bookingReferenceLabel: TextView = view.findViewById(R.id.car_booking_reference_text)
        val pickUpContainer: KeyValueCTAView = view.findViewById(R.id.pick_up_container)
        val carProviderContainer: KeyValueCTAView = view.findViewById(R.id.provider_container)
        val addressContainer: KeyValueCTAView = view.findViewById(R.id.car_address_container)
        val phoneContainer: KeyValueCTAView = view.findViewById(R.id.phone_container)
        val websiteContainer: KeyValueCTAView = view.findViewById(R.id.car_website_container)
        val directionsButton: TextView = view.findViewById(R.id.directions_button)
        /**
         * The call and website buttons are TextViews. setPhoneButtonColor and setWebsiteColor grey
         * them out and disable them when there is nothing to call or open.
         */
        val callButton: TextView = view.findViewById(R.id.call_button)
        val websiteButton: TextView = view.findViewById(R.id.website_button)
        val copyReference: ImageView = view.findViewById(R.id.copy_reference_button)
    }

    /**
     * Insurance, payment method and free-cancellation rows for a rental car.
     */
    class CarFinanceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val insurance: KeyValueCTAView = view.findViewById(R.id.insurance_container)
        val payment: KeyValueCTAView = view.findViewById(R.id.payment_container)
        val cancelation: KeyValueCTAView = view.findViewById(R.id.cancelation_container)
    }

    /**
     * Mileage, gearbox, navigation and additional driver labels for a rental car.
     */
    class CarInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val milageLabel: TextView = view.findViewById(R.id.milage_label)
        val gearboxLabel: TextView = view.findViewById(R.id.gearbox_label)
        val navigationLabel: TextView = view.findViewById(R.id.navigation_label)
        val additionalDriverLabel: TextView = view.findViewById(R.id.additional_driver_label)
    }

    /**
     * Receives every user action from the rows. The adapter only forwards values; the host decides
     * what copying, calling, navigating or opening does.
     */
    interface OnItemDetailClickListener {
        fun onNavigateTo(address: String)
        fun onStartPhoneCall(phone: String)
        fun onOpenWebsite(website: String)
        fun onCopyBookingReference(reference: String)
        /**
         * Receives the segment's legs with any leg whose trainNumber equals WALK removed.
         */
        fun onSeeTrainChanges(changes: List<TrainLeg>)
        fun onZoomIn(imageView: ImageView, url: String)
    }

    /**
     * Passes gallery image taps through unchanged.
     */
    override fun onZoomIn(imageView: ImageView, url: String) {
        listener.onZoomIn(imageView, url)
    }

    /**
     * Branches first on the travel type, because the same viewType number means a different row
     * for train, hotel and car. Train reuses the flight reference layout and holder. Any view type
     * not listed, or any other travel type, throws a plain Exception.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (option.travelOption) {
            is ItineraryFlight -> {
                when (viewType) {
                    HEADER_TYPE -> {
                        val view = LayoutInflater.from(context).inflate(R.layout.item_itinerary_details_header, parent, false)
                        HeaderViewHolder(view)
                    }
                    FLIGHT_BOOKING_REFERENCE_TYPE -> {
                        val view = LayoutInflater.from(context).inflate(R.layout.item_flight_booking_reference, parent, false)
                        FlightBookingReferenceViewHolder(view)
                    }
                    FLIGHT_CHECKIN_TYPE -> {
                        val view = LayoutInflater.from(context).inflate(R.layout.item_check_in_details, parent, false)
                        FlightCheckInViewHolder(view)
                    }
                    else -> {
                        throw Exception()
                    }
                }
            }
            is ItineraryTrain -> {
                when (viewType) {
                    HEADER_TYPE -> {
                        val view = LayoutInflater.from(context).inflate(R.layout.item_itinerary_details_header, parent, false)
                        HeaderViewHolder(view)
                    }
                    TRAIN_BOOKING_REFERENCE_TYPE -> {
                        // Train shares the flight reference layout.
                        // populateTrainReferenceViewHolder turns its terminal and gate fields into
                        // the changes display.
                        val view = LayoutInflater.from(context).inflate(R.layout.item_flight_booking_reference, parent, false)
                        FlightBookingReferenceViewHolder(view)
                    }
                    TRAIN_INFORMATION_TYPE -> {
                        val view = LayoutInflater.from(context).inflate(R.layout.item_train_itinerary_details, parent, false)
                        TrainInformationViewHolder(view)
                    }
                    else -> {
                        throw Exception()
                    }
                }
            }
            is ItineraryHotel -> {
                when (viewType) {
                    HEADER_TYPE -> {
                        val view = LayoutInflater.from(context).inflate(R.layout.item_itinerary_details_header, parent, false)
                        HeaderViewHolder(view)
                    }
                    HOTEL_BOOKING_REFERENCE_TYPE -> {
                        val view = LayoutInflater.from(context).inflate(R.layout.item_hotel_booking_reference, parent, false)
                        HotelBookingReferenceViewHolder(view)
                    }
                    HOTEL_INFORMATION_TYPE -> {
                        val view = LayoutInflater.from(context).inflate(R.layout.item_hotel_gallery, parent, false)
                        HotelGalleryViewHolder(view)
                    }
                    HOTEL_AMENITIES_TYPE -> {
                        val view = LayoutInflater.from(context).inflate(R.layout.item_itinerary_hotel_amenities, parent, false)
                        ItineraryAmenitiesViewHolder(view)
                    }
                    else -> {
                        throw Exception()
                    }
                }
            }
            is ItineraryCar -> {
                when (viewType) {
                    HEADER_TYPE -> {
                        val view = LayoutInflater.from(context).inflate(R.layout.item_itinerary_details_header, parent, false)
                        HeaderViewHolder(view)
                    }
                    CAR_BOOKING_REFERENCE_TYPE -> {
                        val view = LayoutInflater.from(context).inflate(R.layout.item_itinerary_car_booking_reference, parent, false)
                        CarReferenceViewHolder(view)
                    }
                    CAR_INSURANCE_TYPE -> {
                        val view = LayoutInflater.from(context).inflate(R.layout.item_itinerary_car_payments, parent, false)
                        CarFinanceViewHolder(view)
                    }
                    CAR_FEATURE_TYPE -> {
                        val view = LayoutInflater.from(context).inflate(R.layout.item_itinerary_car_info, parent, false)
                        CarInfoViewHolder(view)
                    }
                    else -> {
                        throw Exception()
                    }
                }
            }
            else -> {
                throw Exception()
            }
        }
    }

    /**
     * Returns a fixed row count per travel type. Any other type throws here, so an unsupported
     * option fails as soon as the list asks for its size.
     */
    override fun getItemCount(): Int {
        return when (option.travelOption) {
            is ItineraryFlight -> FLIGHT_ITEM_COUNT
            is ItineraryTrain -> TRAIN_ITEM_COUNT
            is ItineraryHotel -> HOTEL_ITEM_COUNT
            is ItineraryCar -> CAR_ITEM_COUNT
            else -> {
                throw Exception("getItemCount() exception, unknown selection")
            }
        }
    }

    /**
     * Maps a position to its view type. For example, for a hotel, position 2 gives
     * HOTEL_INFORMATION_TYPE (2) and inflates the gallery row. For a flight, position 2 gives
     * FLIGHT_CHECKIN_TYPE (200). Positions beyond the row count throw.
     */
    override fun getItemViewType(position: Int): Int {
        return when (option.travelOption) {
            is ItineraryFlight -> {
                when (position) {
                    HEADER_INDEX -> HEADER_TYPE
                    FLIGHT_BOOKING_REFERENCE_INDEX -> FLIGHT_BOOKING_REFERENCE_TYPE
                    FLIGHT_CHECKIN_INDEX -> FLIGHT_CHECKIN_TYPE
                    else -> {
                        throw Exception("unknown flight item type")
                    }
                }
            }
            is ItineraryTrain -> {
                when (position) {
                    HEADER_INDEX -> HEADER_TYPE
                    TRAIN_BOOKING_REFERENCE_INDEX -> TRAIN_BOOKING_REFERENCE_TYPE
                    TRAIN_INFORMATION_INDEX -> TRAIN_INFORMATION_TYPE
                    else -> {
                        throw Exception("unknown train item type")
                    }
                }
            }
            is ItineraryHotel -> {
                when (position) {
                    HEADER_INDEX -> HEADER_TYPE
                    HOTEL_BOOKING_REFERENCE_INDEX -> HOTEL_BOOKING_REFERENCE_TYPE
                    HOTEL_INFORMATION_INDEX -> HOTEL_INFORMATION_TYPE
                    HOTEL_AMENITIES_INDEX -> HOTEL_AMENITIES_TYPE
                    else -> {
                        throw Exception("unknown hotel item type")
                    }
                }
            }
            is ItineraryCar -> {
                when (position) {
                    HEADER_INDEX -> HEADER_TYPE
                    CAR_BOOKING_REFERENCE_INDEX -> CAR_BOOKING_REFERENCE_TYPE
                    CAR_INSURANCE_INDEX -> CAR_INSURANCE_TYPE
                    CAR_FEATURE_INDEX -> CAR_FEATURE_TYPE
                    else -> {
                        throw Exception("unknown car item type")
                    }
                }
            }
            else -> {
                throw Exception("unknown object type")
            }
        }
    }

    /**
     * The casts on holder depend on getItemViewType having mapped the same position to the
     * matching holder type. The positions handled here must stay in step with that mapping.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (option.travelOption) {
            is ItineraryFlight -> {
                val flight = option.travelOption as ItineraryFlight
                // The flight leg is chosen by entityId.legIndex and cast to VoyaFlightLeg. The
                // segment is chosen by entityId.segmentIndex and requires a non-null segments
                // list. An out-of-range index throws.
                val leg = flight.legs[calendarEvent.entityId.legIndex] as VoyaFlightLeg
                val segment = leg.segments!![calendarEvent.entityId.segmentIndex]
                when (position) {
                    HEADER_INDEX -> {
                        // The title fills the from_to string with origin and destination cities.
                        // The header date is the leg's tempStartDate, not the segment's.
                        val string = context.getString(R.string.from_to)
                        val title = String.format(string, leg.origin!!.originCity, leg.destination!!.destinationCity)
                        populateHeader(holder as HeaderViewHolder, title, leg.tempStartDate, R.color.colorDarkBlue110)
                    }
                    FLIGHT_BOOKING_REFERENCE_INDEX -> {
                        populateFlightBookingReferenceViewHolder(holder as FlightBookingReferenceViewHolder, segment, leg)
                    }
                    FLIGHT_CHECKIN_INDEX -> {
                        populateFlightCheckInViewHolder(holder as FlightCheckInViewHolder, flight, segment, leg)
                    }
                }
            }
            is ItineraryTrain -> {
                val selection = option.travelOption
                // Train selects its segment only by segmentIndex; legIndex is not used for trains.
                val index = calendarEvent.entityId.segmentIndex
                val segment = (selection as ItineraryTrain).segments[index] as ItinerarySegments
                when (position) {
                    HEADER_INDEX -> {
                        val string = context.getString(R.string.from_to)
                        val title = String.format(string, segment.start, segment.stop)
                        populateHeader(holder as HeaderViewHolder, title, segment.startDate, R.color.colorDestructive110)
                    }
                    TRAIN_BOOKING_REFERENCE_INDEX -> {
                        populateTrainReferenceViewHolder(holder as FlightBookingReferenceViewHolder, option, segment)
                    }
                    TRAIN_INFORMATION_INDEX -> {
                        populateTrainInformationViewHolder(holder as TrainInformationViewHolder, segment)
                    }
                }
            }
            is ItineraryHotel -> {
                // This local option shadows the adapter's option property inside this branch, so
                // option here means the travel option and is cast to ItineraryHotel at each use.
                val option = option.travelOption
                when (position) {
                    HEADER_INDEX -> {
                        // The hotel header uses the calendar event's own date, so check-in and
                        // check-out events show different days.
                        populateHeader(holder as HeaderViewHolder, (option as ItineraryHotel).name, calendarEvent.date, R.color.colorLightBlue110)
                    }
                    HOTEL_BOOKING_REFERENCE_INDEX -> {
                        populateHotelBookingReference(holder as HotelBookingReferenceViewHolder, option as ItineraryHotel, calendarEvent)
                    }
                    HOTEL_INFORMATION_INDEX -> {
                        populateHotelGalleryViewHolder(holder as HotelGalleryViewHolder, option as ItineraryHotel)
                    }
                    HOTEL_AMENITIES_INDEX -> {
                        populateHotelAmenitiesViewHolder(holder as ItineraryAmenitiesViewHolder, option as ItineraryHotel)
                    }
                }
            }
            is ItineraryCar -> {
                val selection = option.travelOption
                val car = selection as ItineraryCar
                when (position) {
                    HEADER_INDEX -> {
                        // A PICKUP event gets the pick-up string with the pickup city and
                        // startDate. Every other event type gets the drop-off string with the
                        // return city and stopDate.
                        val title = if (calendarEvent.eventType == EventType.PICKUP.name) {
                            val string = context.getString(R.string.pick_up_car_city)
                            String.format(string, car.carInfo.pickupAddress?.city)
                        } else {
                            val string = context.getString(R.string.drop_off_car_city)
                            String.format(string, car.carInfo.returnAddress?.city)
                        }
                        populateHeader(holder as HeaderViewHolder, title, if (calendarEvent.eventType == EventType.PICKUP.name) car.carInfo.startDate else car.carInfo.stopDate, R.color.colorWarning110)
                    }
                    CAR_BOOKING_REFERENCE_INDEX -> {
                        populateCarReferenceViewHolder(holder as CarReferenceViewHolder, car)
                    }
                    CAR_INSURANCE_INDEX -> {
                        populateCarFinanceViewHolder(holder as CarFinanceViewHolder, car)
                    }
                    CAR_FEATURE_INDEX -> {
                        populateCarFeatureIndex(holder as CarInfoViewHolder, car)
                    }
                }
            }
        }
    }

    /**
     * Departure and arrival times come from the leg, while stations, duration and the name come
     * from the segment. The three layover views are always hidden. The copy listener is replaced
     * on every bind, so a recycled holder copies the current reference.
     */
    private fun populateFlightBookingReferenceViewHolder(holder: FlightBookingReferenceViewHolder, segment: VoyaFlightSegment, leg: VoyaFlightLeg) {
        holder.apply {
            nameAndNumberLabel.text = "${segment.carrier?.carrierName} ${segment.flightNumber}"
            bookingReferenceLabel.text = option.reference
            // Date strings are parsed with one TimeUtils pattern and reformatted with another
            // before display.
            flightContainer.findViewById<TextView>(R.id.arrival_time_label).text = TimeUtils.formatDateStr(leg.tempStopDate, TimeUtils.timeWithTimeZoneAndSeconds, TimeUtils.hoursMinutesFormat)
            flightContainer.findViewById<TextView>(R.id.departure_time_label).text = TimeUtils.formatDateStr(leg.tempStartDate, TimeUtils.timeWithTimeZoneAndSeconds, TimeUtils.hoursMinutesFormat)
            flightContainer.findViewById<TextView>(R.id.departure_station_label).text = "${segment.origin?.originCode} ${segment.origin?.originCity}"
            // segment.duration must be non-null here.
            flightContainer.findViewById<TextView>(R.id.time_label).text = TimeUtils.getDuration(segment.duration!!)
            flightContainer.findViewById<TextView>(R.id.arrival_station_label).text = "${segment.destination?.destinationCode} ${segment.destination?.destinationCity}"
            flightContainer.findViewById<TextView>(R.id.layover_time).visibility = View.GONE
            flightContainer.findViewById<View>(R.id.layover_divider).visibility = View.GONE
            flightContainer.findViewById<LinearLayout>(R.id.layover_container).visibility = View.GONE
            copyReference.setOnClickListener {
                listener.onCopyBookingReference(option.reference)
            }
        }
    }

    /**
     * Fills the check-in row. The label depends on checkInByVoya. The badge text and colors come
     * from CheckInStatus.getStatus for the leg. Both baggage labels derive from segment.luggage.
     * The seat comes from the traveller whose id equals userId.
     */
    private fun populateFlightCheckInViewHolder(holder: FlightCheckInViewHolder, flight: ItineraryFlight, segment: VoyaFlightSegment, leg: VoyaFlightLeg) {
        holder.apply {
            checkInLabel.text = if (flight.checkInByVoya) {
                context.getString(R.string.check_in_by_voya)
            } else {
                context.getString(R.string.check_in_by_you)
            }
            // The carry-on label reads no only when luggage equals LUGGAGE_NONE.type; any other
            // value reads yes.
            carryOnBagLabel.text = if (segment.luggage == Luggage.LUGGAGE_NONE.type) {
                context.getString(R.string.no)
            } else {
                context.getString(R.string.yes)
            }
            val book = CheckInStatus.getStatus(leg.checkInStatus)
            bookStatus.setText(book.text)
            bookStatus.setBackgroundColor(ContextCompat.getColor(context, book.textBackground))
            bookStatus.setTextColor(ContextCompat.getColor(context, book.textColor))
            checkInBagLabel.text = context.getString(Luggage.getText(segment.luggage))
            // Picks the first traveller whose id equals userId. If none matches, traveler is null.
            val traveler = option.travellers.firstOrNull {
                it.id == userId
            }
            // If there is no traveller or no reservedSeats, the label shows not available. If a
            // seat list exists but no entry has a legSegmentIndex equal to the event's
            // segmentIndex, the text becomes null.
            seatLabel.text = if (traveler?.reservedSeats != null) {
                val seat = traveler.reservedSeats?.firstOrNull { item ->
                    item.legSegmentIndex == calendarEvent.entityId.segmentIndex
                }
                seat?.seat
            } else {
                context.getString(R.string.not_available)
            }
        }
    }

    /**
     * Adapts the flight reference layout for a train. The name is company plus train number.
     * Times, stations and duration come from the segment. The terminal fields are reused for a
     * count of changes and a tappable see-changes link. The gate fields and layover views are
     * hidden.
     */
    private fun populateTrainReferenceViewHolder(holder: FlightBookingReferenceViewHolder, option: Option, segment: ItinerarySegments) {
        holder.nameAndNumberLabel.text = "${segment.companyName} ${segment.trainNumber}"
        holder.bookingReferenceLabel.text = option.reference
        holder.flightContainer.findViewById<TextView>(R.id.departure_time_label).text = TimeUtils.formatDateStr(segment.startDate, TimeUtils.timeWithTimeZoneAndSeconds, TimeUtils.hoursMinutesFormat)
        holder.flightContainer.findViewById<TextView>(R.id.arrival_time_label).text = TimeUtils.formatDateStr(segment.stopDate, TimeUtils.timeWithTimeZoneAndSeconds, TimeUtils.hoursMinutesFormat)
        holder.flightContainer.findViewById<TextView>(R.id.departure_station_label).text = segment.start
        // The segment's duration is converted with toInt before formatting.
        holder.flightContainer.findViewById<TextView>(R.id.time_label).text = TimeUtils.getDuration(segment.duration.toInt())
        holder.flightContainer.findViewById<TextView>(R.id.terminal_text).text = context.getString(R.string.see_changes)
        TextViewCompat.setTextAppearance(holder.flightContainer.findViewById<TextView>(R.id.terminal_text), R.style.LabelPrimary100)
        holder.flightContainer.findViewById<LinearLayout>(R.id.layover_container).visibility = View.GONE
        // Filters legs when tapped, so the list reflects the segment at click time.
        holder.flightContainer.findViewById<TextView>(R.id.terminal_text).setOnClickListener {
            val legs = segment.legs.filter { leg ->
                leg.trainNumber != WALK
            }
            listener.onSeeTrainChanges(legs)
        }
        // Both change fields get their visibility from whether stops is zero, passed through
        // toInvertedVisibility.
        holder.flightContainer.findViewById<TextView>(R.id.terminal_label).visibility = (segment.stops == 0).toInvertedVisibility()
        holder.flightContainer.findViewById<TextView>(R.id.terminal_text).visibility = (segment.stops == 0).toInvertedVisibility()
        // stops is both the plural quantity and the format argument. For example, 2 picks the
        // plural form for 2 and inserts the number 2.
        holder.flightContainer.findViewById<TextView>(R.id.terminal_label).text = context.resources.getQuantityString(R.plurals.changes, segment.stops, segment.stops)
        // INVISIBLE keeps the gate views' space in the layout, unlike the GONE used for the
        // layover views.
        holder.flightContainer.findViewById<TextView>(R.id.gate_text).visibility = View.INVISIBLE
        holder.flightContainer.findViewById<TextView>(R.id.gate_label).visibility = View.INVISIBLE
        holder.flightContainer.findViewById<TextView>(R.id.arrival_station_label).text = segment.stop
        holder.flightContainer.findViewById<TextView>(R.id.layover_time).visibility = View.GONE
        holder.flightContainer.findViewById<View>(R.id.layover_divider).visibility = View.GONE
        holder.copyReference.setOnClickListener {
            listener.onCopyBookingReference(option.reference)
        }
    }

    /**
     * Fills the train details row. Any bookingClass containing the character 2 shows second class;
     * anything else, including an empty string, shows first class. A null cancellationPolicy shows
     * not available.
     */
    private fun populateTrainInformationViewHolder(holder: TrainInformationViewHolder, segment: ItinerarySegments) {
        holder.ticketLabel.text = segment.getNormalizedTicketType()
        holder.classLabel.text = if (segment.bookingClass.contains("2")) {
            context.getString(R.string.second_class_selection)
        } else {
            context.getString(R.string.first_class_selection)
        }
        holder.cancelationLabel.text = segment.cancellationPolicy ?: context.getString(R.string.not_available)
        holder.loyaltyContainer.setValueText(context.getString(R.string.not_available))
    }

    /**
     * The time comes from the calendar event's date. A CHECKIN event reads check in from that
     * time; any other event reads check out before it. A null or empty street shows not available.
     * Otherwise the street is followed by streetNumber, or by nothing if that is null.
     */
    private fun populateHotelBookingReference(holder: HotelBookingReferenceViewHolder, hotel: ItineraryHotel, calendarEvent: CalendarEvent) {
        val date = TimeUtils.formatDateStr(calendarEvent.date, TimeUtils.timeWithTimeZoneAndSeconds, TimeUtils.hoursMinutesFormat)
        holder.apply {
            checkInLabel.text = if (calendarEvent.eventType == EventType.CHECKIN.name) {
                val string = context.getString(R.string.check_in_from)
                String.format(string, date)
            } else {
                val string = context.getString(R.string.check_out_before)
                String.format(string, date)
            }
            bookingReferenceLabel.text = option.reference
            copyReferenceNumber.setOnClickListener {
                listener.onCopyBookingReference(option.reference)
            }
            addressContainer.setValueText(if (hotel.street.isNullOrEmpty()) context.getString(R.string.not_available) else "${hotel.street} ${hotel.streetNumber ?: ""}")
            // A new HotelBookingReferenceClickListener is built from the hotel and this adapter on
            // every bind.
            addressContainer.setClickListener(HotelBookingReferenceClickListener(hotel, this@ItemDetailAdapter))
        }
    }

    /**
     * Breakfast and refund count as yes only when they are exactly true, so null reads as not
     * included or not refundable. The refund date is formatted with TimeUtils.refundable and
     * inserted into refundable_until.
     */
    private fun populateHotelGalleryViewHolder(holder: HotelGalleryViewHolder, hotel: ItineraryHotel) {
        holder.breakfastLabel.text = context.getString(if (hotel.breakfastIncluded == true) R.string.breakfast_included else R.string.breakfast_not_included)
        holder.refundableLabel.text = if (hotel.refundable == true) {
            val refundable = TimeUtils.formatDateStr(hotel.refundUntilDate, TimeUtils.timeWithTimeZone, TimeUtils.refundable)
            val string = context.getString(R.string.refundable_until)
            String.format(string, refundable)
        } else {
            context.getString(R.string.not_refundable)
        }
        holder.roomTypeLabel.text = hotel.roomCategory
        // Takes each image's main view URL. If hotelInfo or images is null, the gallery gets an
        // empty list.
        val images = hotel.hotelInfo?.images?.map { image ->
            image.views.main.url
        } ?: ArrayList()
        // A new grid adapter is created on every bind. It gets a copy of the URL list, the shared
        // Picasso builder and this adapter as its image-click listener.
        val adapter = ItineraryGridViewAdapter(context, R.layout.item_itinerary_hotel_gallery, ArrayList(images), builder, this)
        // A null maximumGuest shows not available. Otherwise the plural string gets the count as
        // both quantity and argument.
        holder.guestCountLabel.text = if (hotel.maximumGuest == null) {
            context.getString(R.string.not_available)
        } else {
            context.resources.getQuantityString(R.plurals.suitable_for_guests, hotel.maximumGuest!!, hotel.maximumGuest)
        }
        holder.gallery.apply {
            // The gallery is laid out as a grid with four columns.
            layoutManager = GridLayoutManager(this@ItemDetailAdapter.context, 4)
            this.adapter = adapter
        }
    }

    /**
     * Each amenity category is joined one per line, so ["Pool", "Sauna"] becomes "Pool\nSauna". If
     * facilities or a category is null, empty_amenities is shown instead. An empty list gives an
     * empty string.
     */
    private fun populateHotelAmenitiesViewHolder(holder: ItineraryAmenitiesViewHolder, hotel: ItineraryHotel) {
        holder.apply {
            familyLabel.text = hotel.facilities?.family?.joinToString("\n") ?: context.getString(R.string.empty_amenities)
            generalLabel.text = hotel.facilities?.general?.joinToString("\n") ?: context.getString(R.string.empty_amenities)
            relaxLabel.text = hotel.facilities?.relax?.joinToString("\n") ?: context.getString(R.string.empty_amenities)
            othersLabel.text = hotel.facilities?.other?.joinToString("\n") ?: context.getString(R.string.empty_amenities)
            foodAndDrinksLabel.text = hotel.facilities?.foodAndDrinks?.joinToString("\n") ?: context.getString(R.string.empty_amenities)
            livingAreaLabel.text = hotel.facilities?.livingArea?.joinToString("\n") ?: context.getString(R.string.empty_amenities)
            mediaAndTechnologyLabel.text = hotel.facilities?.mediaAndTech?.joinToString("\n") ?: context.getString(R.string.empty_amenities)
            // Visibility and arrow rotation are set from isExpanded on every bind. A toggle
            // therefore takes effect through the rebind that notifyItemChanged triggers.
            container.visibility = isExpanded.toVisibility()
            if (isExpanded) {
                expandButton.animate().setDuration(ANIMATION_TIME).rotation(COLLAPSE)
            } else {
                expandButton.animate().setDuration(ANIMATION_TIME).rotation(EXPAND)
            }
            // Both the button and the header flip the flag and rebind only the amenities row. This
            // relies on that row staying at HOTEL_AMENITIES_INDEX.
            expandButton.setOnClickListener {
                isExpanded = !isExpanded
                notifyItemChanged(HOTEL_AMENITIES_INDEX)
            }
            header.setOnClickListener {
                isExpanded = !isExpanded
                notifyItemChanged(HOTEL_AMENITIES_INDEX)
            }
        }
    }

    /**
     * Runs with the holder as receiver, so this inside is the holder passed to the color helpers.
     * A PICKUP event shows pick-up time, address, phone and website. Every other event type shows
     * the return values.
     */
    private fun populateCarReferenceViewHolder(holder: CarReferenceViewHolder, car: ItineraryCar) = with(holder) {
        carNameLabel.text = car.carInfo.model
        bookingReferenceLabel.text = option.reference
        copyReference.setOnClickListener {
            listener.onCopyBookingReference(option.reference)
        }
        carProviderContainer.setValueText(car.carInfo.provider?.name)
        pickUpContainer.setKeyText(
            if (calendarEvent.eventType == EventType.PICKUP.name) {
                context.getString(R.string.pick_up_time)
            } else {
                context.getString(R.string.drop_off_time)
            }
        )
        val time = if (calendarEvent.eventType == EventType.PICKUP.name) {
            TimeUtils.formatDateStr(car.carInfo.startDate, TimeUtils.timeWithTimeZoneAndSeconds, TimeUtils.hoursMinutesFormat)
        } else {
            TimeUtils.formatDateStr(car.carInfo.stopDate, TimeUtils.timeWithTimeZoneAndSeconds, TimeUtils.hoursMinutesFormat)
        }
        // The formatted time is inserted into the time_at string.
        pickUpContainer.setValueText(String.format(context.getString(R.string.time_at), time))
        // Shows the chosen address through Utils.getAddress. The directions button uses a
        // different helper, Utils.getAddressForLocation, for the same address.
        addressContainer.setValueText(
            Utils.getAddress(
                if (calendarEvent.eventType == EventType.PICKUP.name) {
                    car.carInfo.pickupAddress
                } else {
                    car.carInfo.returnAddress
                }
            )
        )
        // A missing pickup or return phone number shows not available.
        phoneContainer.setValueText(
            if (calendarEvent.eventType == EventType.PICKUP.name) {
                car.carInfo.phoneNumber ?: context.getString(R.string.not_available)
            } else {
                car.carInfo.returnPhoneNumber ?: context.getString(R.string.not_available)
            }
        )
        websiteContainer.setValueText(
            if (calendarEvent.eventType == EventType.PICKUP.name) {
                car.carInfo.webSite ?: context.getString(R.string.not_available)
            } else {
                car.carInfo.returnWebSite ?: context.getString(R.string.not_available)
            }
        )
        // The address is chosen when tapped, from the event type at that moment.
        directionsButton.setOnClickListener {
            listener.onNavigateTo(
                Utils.getAddressForLocation(
                    if (calendarEvent.eventType == EventType.PICKUP.name) {
                        car.carInfo.pickupAddress
                    } else {
                        car.carInfo.returnAddress
                    }
                )
            )
        }
        // Only PICKUP and RETURN update the call and website buttons' color and enabled state. For
        // any other event type, neither helper runs.
        when (calendarEvent.eventType) {
            EventType.PICKUP.name -> {
                setPhoneButtonColor(car.carInfo.phoneNumber, this)
                setWebsiteColor(car.carInfo.webSite, this)
            }
            EventType.RETURN.name -> {
                setPhoneButtonColor(car.carInfo.returnPhoneNumber, this)
                setWebsiteColor(car.carInfo.returnWebSite, this)
            }
        }
        // A null number makes the tap do nothing. setPhoneButtonColor also disables the button in
        // that case.
        callButton.setOnClickListener {
            if (calendarEvent.eventType == EventType.PICKUP.name) {
                car.carInfo.phoneNumber?.let { phone ->
                    listener.onStartPhoneCall(phone)
                }
            } else {
                car.carInfo.returnPhoneNumber?.let { phone ->
                    listener.onStartPhoneCall(phone)
                }
            }
        }
        websiteButton.setOnClickListener {
            if (calendarEvent.eventType == EventType.PICKUP.name) {
                car.carInfo.webSite?.let { website ->
                    listener.onOpenWebsite(website)
                }
            } else {
                car.carInfo.returnWebSite?.let { website ->
                    listener.onOpenWebsite(website)
                }
            }
        }
    }

    /**
     * Only null counts as missing, so an empty string still enables the button. Both branches set
     * text color, icon tint, clickable and enabled, so a recycled holder never keeps the other
     * branch's state.
     */
    private fun setPhoneButtonColor(phone: String?, holder: CarReferenceViewHolder) {
        if (phone == null) {
            holder.callButton.setTextColor(ContextCompat.getColor(context, R.color.colorNeutral20))
            // The relative compound drawables are ordered start, top, end and bottom, so the
            // tinted call icon sits above the text.
            holder.callButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                Utils.getDrawableWithTint(
                    context,
                    R.drawable.ic_call,
                    R.color.colorNeutral20
                ),
                null,
                null
            )
            holder.callButton.isClickable = false
            holder.callButton.isEnabled = false
        } else {
            holder.callButton.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary100))
            holder.callButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                Utils.getDrawableWithTint(
                    context,
                    R.drawable.ic_call,
                    R.color.colorPrimary100
                ),
                null,
                null
            )
            holder.callButton.isClickable = true
            holder.callButton.isEnabled = true
        }
    }

    /**
     * Mirrors setPhoneButtonColor for the website button: null greys it out and disables it, and
     * any other value enables it with the primary color.
     */
    private fun setWebsiteColor(website: String?, holder: CarReferenceViewHolder) {
        if (website == null) {
            holder.websiteButton.setTextColor(ContextCompat.getColor(context, R.color.colorNeutral20))
            holder.websiteButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                Utils.getDrawableWithTint(
                    context,
                    R.drawable.ic_world,
                    R.color.colorNeutral20
                ),
                null,
                null
            )
            holder.websiteButton.isClickable = false
            holder.websiteButton.isEnabled = false
        } else {
            holder.websiteButton.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary100))
            holder.websiteButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                Utils.getDrawableWithTint(
                    context,
                    R.drawable.ic_world,
                    R.color.colorPrimary100
                ),
                null,
                null
            )
            holder.websiteButton.isClickable = true
            holder.websiteButton.isEnabled = true
        }
    }

    /**
     * Payment text is picked by Utils.isGermanLocale on the default locale, with no fallback
     * between languages. Free cancellation shows time_until_at filled with two formats of
     * cancelDate. A null or false cancelFree shows no.
     */
    private fun populateCarFinanceViewHolder(holder: CarFinanceViewHolder, car: ItineraryCar) {
        val insurance = getInsurance(car)
        holder.insurance.setValueText(insurance)
        holder.payment.setValueText(
            if (Utils.isGermanLocale(Locale.getDefault())) {
                car.carInfo.payment?.paymentDE
            } else {
                car.carInfo.payment?.paymentEN
            }
        )
        // Both strings are formatted from cancelDate before cancelFree is checked, even when they
        // end up unused.
        val time = TimeUtils.formatDateStr(car.carInfo.cancelDate, TimeUtils.timeWithTimeZone, TimeUtils.itineraryFormat)
        val date = TimeUtils.formatDateStr(car.carInfo.cancelDate, TimeUtils.timeWithTimeZone, TimeUtils.dayHourFormat)
        holder.cancelation.setValueText(
            if (car.carInfo.cancelFree == true) {
                val string = context.getString(R.string.time_until_at)
                String.format(string, time, date)
            } else {
                context.getString(R.string.no)
            }
        )
    }

    /**
     * A null insurance gives not available. In a German locale the DE text is used, falling back
     * to EN if DE is null. Otherwise only the EN text is used, which may be null.
     */
    private fun getInsurance(car: ItineraryCar): String? {
        return if (car.carInfo.insurance == null) {
            context.getString(R.string.not_available)
        } else {
            if (Utils.isGermanLocale(Locale.getDefault())) {
                car.carInfo.insurance?.insuranceDE ?: car.carInfo.insurance?.insuranceEN
            } else {
                car.carInfo.insurance?.insuranceEN
            }
        }
    }

    /**
     * Only unlimitedMileage equal to true reads unlimited. Otherwise mileage is inserted into
     * limited_mileage_to. The gearbox follows the locale with no fallback. Navigation and
     * additional driver count as included only when true.
     */
    private fun populateCarFeatureIndex(holder: CarInfoViewHolder, car: ItineraryCar) {
        holder.milageLabel.text = if (car.carInfo.unlimitedMileage == true) {
            context.getString(R.string.unlimited_mileage)
        } else {
            val string = context.getString(R.string.limited_mileage_to)
            String.format(string, car.carInfo.mileage.toString())
        }
        holder.gearboxLabel.text = if (Utils.isGermanLocale(Locale.getDefault())) {
            car.carInfo.gearbox?.gearboxDE
        } else {
            car.carInfo.gearbox?.gearboxEN
        }
        holder.navigationLabel.text = context.getString(if (car.carInfo.navigation == true) R.string.navigation_included else R.string.navigation_not_included)
        holder.additionalDriverLabel.text = if (car.carInfo.additionalDriver == true) {
            context.getString(R.string.additional_driver_included)
        } else {
            context.getString(R.string.additional_driver_not_included)
        }
    }

    /**
     * Sets the row background from the color resource and both labels to white. The date string is
     * reformatted from the timeWithTimeZone pattern to wholeDayDateFormatItinerary.
     */
    private fun populateHeader(holder: HeaderViewHolder, title: String?, date: String?, backgroundColor: Int) {
        holder.background.setBackgroundColor(ContextCompat.getColor(context, backgroundColor))
        holder.date.setTextColor(ContextCompat.getColor(context, R.color.colorWhite100))
        holder.tripNameLabel.setTextColor(ContextCompat.getColor(context, R.color.colorWhite100))
        holder.tripNameLabel.text = title
        holder.date.text = TimeUtils.formatDateStr(date, TimeUtils.timeWithTimeZone, TimeUtils.wholeDayDateFormatItinerary)
    }
}
