/*
 * Shows one hotel's details as a single scrolling list: a header with photos, description, map,
 * address and stay dates, then one row per bookable room, then an amenities title row and one row
 * per amenity group. The list is built from one HotelItem, and the init block first rewrites that
 * item's room list so it holds only rooms that have an offer, ordered by price. getItemViewType
 * and getItemCount derive every row's kind from the room and amenity counts. onBindViewHolder then
 * turns each adapter position into an index into the rooms or the amenities. User actions
 * (gallery, back, room choice) go out through OnItemClickListener, while the header's read-more
 * toggle lives in adapter state and redraws the header row.
 */
package com.teldano.android.instant_options.hotels.details.hotel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.teldano.android.R
import com.teldano.android.base.toVisibility
import com.teldano.android.custom_views.hotel.DiscountCard
import com.teldano.android.custom_views.hotel.HotelPriceWidget
import com.teldano.android.data.models.Amenity
import com.teldano.android.data.models.Hotel
import com.teldano.android.data.models.HotelItem
import com.teldano.android.data.models.Offer
import com.teldano.android.data.models.Room
import com.teldano.android.utils.Navigator
import com.teldano.android.utils.ParserUtils
import com.teldano.android.utils.TimeUtils
import com.teldano.android.utils.loadImage

/**
 * Renders a HotelItem as a list whose rows, by adapter position, are: 0 the header, 1..n the rooms
 * (n = rooms.size after init), n+1 the amenities title, and n+2 onward the amenities. With 3 rooms
 * and 2 amenities the count is 7 and positions 5 and 6 are amenities.
 */
class HotelAndRoomAdapter(
    private val voyaHotel: HotelItem, val context: Context, val listener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callbacks the host supplies for actions in the list; the adapter calls them from the click
     * listeners it sets in the bind methods.
     */
    interface OnItemClickListener {
        fun onSelectRoom(hotel: Hotel)
        fun onGalleryClick(listOfImages: List<String>)
        fun onBackPressed()
        fun onNavigationStart(latitude: String, longitude: String)
    }

    /**
     * Whether the header description is expanded; kept on the adapter so the choice survives
     * rebinding of the header row.
     */
    private var readMore = false
    private var picasso = Picasso.get()

    /**
     * Holds the views of one room row; the price and discount areas are ComposeViews filled with
     * composables on every bind.
     */
    class ViewHolderRoom(roomView: View) : RecyclerView.ViewHolder(roomView) {
        val roomName: TextView = roomView.findViewById(R.id.room_name)
        val maxPeople: TextView = roomView.findViewById(R.id.max_persons)
        val roomType: TextView = roomView.findViewById(R.id.room_type)
        val roomPrice: ComposeView = roomView.findViewById(R.id.room_price)
        val discount: ComposeView = roomView.findViewById(R.id.discount_tag)
        val approval: TextView = roomView.findViewById(R.id.approval)
        val selectRoom: Button = roomView.findViewById(R.id.select_room)
        val roomImage: ImageView = roomView.findViewById(R.id.room_image)
    }

    class ViewHolderHeader(view: View) : RecyclerView.ViewHolder(view) {
        val hotelImage: ImageView = view.findViewById(R.id.image_view_hotel_room)
        val galleryButton: Button = view.findViewById(R.id.hotel_gallery_button)
        val hotelName: TextView = view.findViewById(R.id.text_hotel_room_title)
        val hotelRatingText: TextView = view.findViewById(R.id.rating_text)
        val hotelRatingValue: TextView = view.findViewById(R.id.rating_value)
        val hotelDetails: TextView = view.findViewById(R.id.text_hotel_room_details)
        val readMore: TextView = view.findViewById(R.id.text_read_more_room)
        val address: TextView = view.findViewById(R.id.text_location)
        val location: ImageView = view.findViewById(R.id.image_location)
        val backButton: ImageButton = view.findViewById(R.id.back_btn_hotel)
        val checkIn: TextView = view.findViewById(R.id.text_check_in)
        val checkOut: TextView = view.findViewById(R.id.text_check_out)
        val checkInTime: TextView = view.findViewById(R.id.text_check_in_time)
        val checkOutTime: TextView = view.findViewById(R.id.text_check_out_time)
        val stays: TextView = view.findViewById(R.id.text_nights_travelers_count)
    }

    /**
     * Holds one amenity group row: a title with a leading icon and a details text of the group's
     * facilities.
     */
    class ViewHolderAmenities(amenitiesView: View) : RecyclerView.ViewHolder(amenitiesView) {
        val title: TextView = amenitiesView.findViewById(R.id.amenities_title)
        val details: TextView = amenitiesView.findViewById(R.id.amenities_details)
    }

    /**
     * The amenities title row has no dynamic content, so it keeps no view references and
     * onBindViewHolder does nothing for it.
     */
    class ViewHolderAmenitiesTitle(amenitiesView: View) : RecyclerView.ViewHolder(amenitiesView)

    /**
     * Inflates the layout for the kind chosen by getItemViewType; any other value, including the
     * -1 fallback, throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        return when (viewType) {
            HEADER_VIEW_TYPE -> {
                view =
                    LayoutInflater.from(context).inflate(R.layout.item_hotel_rooms_header, parent, false)
                ViewHolderHeader(view)
            }
            ROOM_VIEW_TYPE -> {
                view = LayoutInflater.from(context).inflate(R.layout.item_room, parent, false)
                ViewHolderRoom(view)
            }
            AMENITIES_VIEW_TYPE -> {
                view = LayoutInflater.from(context).inflate(R.layout.item_amenities, parent, false)
                ViewHolderAmenities(view)
            }
            AMENITIES_HEADER_VIEW_TYPE -> {
                view = LayoutInflater.from(context)
                    .inflate(R.layout.item_amenities_header, parent, false)
                ViewHolderAmenitiesTitle(view)
            }
            else -> throw RuntimeException("Not registered view holder type=$viewType")
        }
    }

    /**
     * Position 0 is the header, 1 through rooms.size are rooms, rooms.size + 1 is the amenities
     * title and anything later is an amenity. With 2 rooms: 0 header, 1-2 rooms, 3 title, 4 onward
     * amenities. Relies on the room list already having been replaced in init.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> HEADER_VIEW_TYPE
            in (1..voyaHotel.data.hotel.rooms.size) -> ROOM_VIEW_TYPE
            voyaHotel.data.hotel.rooms.size + 1 -> AMENITIES_HEADER_VIEW_TYPE
            else -> if (position > voyaHotel.data.hotel.rooms.size + 1) AMENITIES_VIEW_TYPE else -1
        }
    }

    override fun getItemCount(): Int {
        // The header and the amenities header come on top of the rooms and the amenities.
        return voyaHotel.data.hotel.rooms.size + (voyaHotel.data.hotel.orderedAmenities?.size ?: 0) + 2
    }

    /**
     * Runs when the adapter is built, so getItemCount and every bind see the filtered list. It
     * writes into the HotelItem that was passed in, so the caller's object changes too. Sorting by
     * price and then distinctBy keeps the cheapest offer per room: offers (room 7, 120), (room 3,
     * 90), (room 7, 80) give room order 7, 3. If offers is null the room list becomes empty.
     */
    init {
        // Keep only rooms that have an offer, ordered by their cheapest offer price
        val ordersList = voyaHotel.data.offers?.sortedBy { it.price }?.distinctBy { it.roomId }
            ?.map { it.roomId }
        // Room ids are strings and offer roomIds are ints, hence the toString lookup below; offers
        // whose room is not in the hotel are skipped.
        val roomsMap = voyaHotel.data.hotel.rooms.associateBy { it.id }
        val newRoomsList = arrayListOf<Room>()
        ordersList?.forEach {
            val correspondingRoom = roomsMap[it.toString()]
            if (correspondingRoom != null) newRoomsList.add(correspondingRoom)
        }
        voyaHotel.data.hotel.rooms = newRoomsList
    }

    /**
     * Header rows get the raw position, which the read-more toggle uses to redraw that row. Room
     * rows get position - 1 as a room index, for example position 1 reads rooms[0]. Amenity rows
     * get the raw position and subtract the offset themselves.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val correctedPosition = position - 1
        when (holder.itemViewType) {
            HEADER_VIEW_TYPE -> populateHeaderView(holder as ViewHolderHeader, position)
            ROOM_VIEW_TYPE -> populateRoomView(holder as ViewHolderRoom, correctedPosition)
            AMENITIES_VIEW_TYPE -> populateOrderedAmenitiesView(
                (holder as ViewHolderAmenities),
                position
            )
        }
    }

    /**
     * Fills every header field from voyaHotel on each bind and sets click listeners that read the
     * hotel when they fire.
     */
    private fun populateHeaderView(headerView: ViewHolderHeader?, position: Int) {
        // A null or empty image list passes null to loadImage.
        loadImage(picasso, voyaHotel.data.hotel.images?.firstOrNull(), headerView?.hotelImage)
        headerView?.hotelName?.text = voyaHotel.data.hotel.name
        headerView?.galleryButton?.setOnClickListener {
            voyaHotel.data.hotel.images?.let { listener.onGalleryClick(it) }
        }
        headerView?.hotelRatingValue?.text = voyaHotel.data.hotel.reviewScore.toString()
        headerView?.hotelRatingText?.text =
            ParserUtils.displayTextRating(context, voyaHotel.data.hotel.reviewScore)

        headerView?.hotelDetails?.text = voyaHotel.data.hotel.description
        // The line limits are set inside post so that they run after the TextView has laid out the
        // new text and lineCount is correct.
        if (readMore) {
            headerView?.hotelDetails?.post { headerView.hotelDetails.maxLines = Int.MAX_VALUE }
            headerView?.readMore?.text = context.getString(R.string.hotel_read_less_text)
        } else {
            headerView?.hotelDetails?.post {
                // When collapsed, a description of at most INITIAL_MAX_LINES lines hides the
                // read-more link.
                if (headerView.hotelDetails.lineCount <= INITIAL_MAX_LINES) {
                    headerView.readMore.visibility = View.GONE
                }
                headerView.hotelDetails.maxLines = INITIAL_MAX_LINES
                headerView.readMore.text = context.getString(R.string.hotel_read_more_text)
            }
        }
        // Flipping readMore and rebinding this position runs the branch above again with the other
        // state.
        headerView?.readMore?.setOnClickListener {
            readMore = !readMore
            notifyItemChanged(position)
        }
        headerView?.address?.text =
            "${voyaHotel.data.hotel.address}, ${voyaHotel.data.hotel.city}"
        // Tapping the address opens navigation to the hotel's coordinates through Navigator, not
        // through the listener.
        headerView?.address?.setOnClickListener {
            Navigator.startNavigationApp(
                context,
                voyaHotel.data.hotel.latitude.toString(),
                voyaHotel.data.hotel.longitude.toString()
            )
        }
        headerView?.backButton?.setOnClickListener {
            listener.onBackPressed()
        }
        // Posted so the ImageView has been measured; its width and height set the requested map
        // image size, so the image matches the view.
        headerView?.location?.post {
            val url =
                "https://maps.googleapis.com/maps/api/staticmap?&zoom=20&size=${headerView.location.width}x${headerView.location.height}&maptype=roadmap8&markers=color:red%7C" + "${voyaHotel.data.hotel.latitude},${voyaHotel.data.hotel.longitude}&key=YOUR_MAPS_API_KEY"
            loadImage(picasso, url, headerView.location)
        }

        headerView?.checkIn?.text = TimeUtils.checkInFormat.format(voyaHotel.data.hotel.checkIn)
        headerView?.checkOut?.text = TimeUtils.checkInFormat.format(voyaHotel.data.hotel.checkOut)
        headerView?.checkInTime?.text =
            String.format(context.getString(R.string.after_time), voyaHotel.data.hotel.checkInTime)
        headerView?.checkOutTime?.text =
            String.format(context.getString(R.string.by_time), voyaHotel.data.hotel.checkOutTime)

        // The night count picks the plural form and fills the number. The traveler count comes
        // from the first room, which is the cheapest after init, or 0 when there are no rooms.
        val noOfNights = TimeUtils.getDifferenceDays(voyaHotel.data.hotel.checkIn, voyaHotel.data.hotel.checkOut)
        headerView?.stays?.text = String.format(
            context.resources.getString(R.string.text_nights_travelers_count),
            context.resources.getQuantityString(
                R.plurals.no_of_nights,
                noOfNights, noOfNights
            ),
            context.resources.getQuantityString(
                R.plurals.traveler_count,
                voyaHotel.data.hotel.rooms.firstOrNull()?.travelers?.size ?: 0,
                voyaHotel.data.hotel.rooms.firstOrNull()?.travelers?.size ?: 0
            )
        )
    }

    /**
     * Shows one amenity group's title, icon and facilities, with facilities one per line, or "-"
     * when the group lists none. Nothing is set when orderedAmenities is null.
     */
    private fun populateOrderedAmenitiesView(amenitiesView: ViewHolderAmenities, position: Int) {
        val correctPosition = (voyaHotel.data.hotel.rooms.size + 2)
        // The index is position minus (rooms + 2). With 3 rooms, position 5 reads
        // orderedAmenities[0].
        val amenity = voyaHotel.data.hotel.orderedAmenities?.get(position - correctPosition)
        amenity?.let {
            amenitiesView.title.text = getAmenityTitle(it)
            val titleDrawable = getAmenityIcon(it)
            amenitiesView.title.setCompoundDrawablesWithIntrinsicBounds(titleDrawable, 0, 0, 0)

            if (it.facilities.isEmpty()) {
                amenitiesView.details.text = "-"
            } else {
                amenitiesView.details.text = it.facilities.joinToString("\n")
            }
        }
    }

    /**
     * Binds rooms[position], where position is already the room index. After init every room has
     * at least one offer with its id, so the first call below finds a match. It takes the first
     * matching offer in the offers list as given, which is not necessarily the cheapest.
     */
    private fun populateRoomView(roomView: ViewHolderRoom, position: Int) {
        roomView.roomName.text = voyaHotel.data.hotel.rooms[position].name
        val noOfPeople = voyaHotel.data.hotel.rooms[position].maxPersons
        roomView.maxPeople.text =
            context.resources.getQuantityString(R.plurals.noOfGuests, noOfPeople, noOfPeople)
        roomView.roomType.text = voyaHotel.data.hotel.rooms[position].roomType

        val offer = voyaHotel.data.offers?.first { it.roomId == voyaHotel.data.hotel.rooms[position].id.toInt() }
        // A missing discount counts as 0.0, and a discount of 0 or less hides the discount tag.
        val discount = offer?.geniusDiscountPercentage ?: 0.0

        roomView.discount.setContent {
            DiscountCard(discount)
        }

        if (discount <= 0.0) {
            roomView.discount.visibility = View.GONE
        } else {
            roomView.discount.visibility = View.VISIBLE
        }
        roomView.roomPrice.setContent {
            HotelPriceWidget(offer?.price ?: 0.0, discount, 16)
        }
        roomView.approval.visibility =
            voyaHotel.data.hotel.rooms[position].approvalNeeded.toVisibility()

        // Hands the listener a copy of the hotel holding only this room and only its offers. The
        // copy leaves the adapter's hotel unchanged. The click reads rooms[position] at click
        // time, so it uses the list as it is then.
        roomView.selectRoom.setOnClickListener {
            val filteredRooms =
                voyaHotel.data.hotel.rooms.filter { it.id == voyaHotel.data.hotel.rooms[position].id }
            val listOffers =
                voyaHotel.data.offers!!.filter { it.roomId == voyaHotel.data.hotel.rooms[position].id.toInt() }
            listener.onSelectRoom(
                voyaHotel.data.hotel.copy(
                    rooms = filteredRooms, offers = listOffers
                )
            )
        }

        loadImage(picasso, voyaHotel.data.hotel.rooms[position].imageUrls?.firstOrNull(), roomView.roomImage)
    }

    /**
     * Maps a known identifier to its localized group name and falls back to the amenity's own
     * group text for any other identifier.
     */
    private fun getAmenityTitle(amenity: Amenity): String? {
        return when (amenity.identifier) {
            AmenityIdentifier.bathroom -> context.getString(R.string.bathroom)
            AmenityIdentifier.food_and_drink -> context.getString(R.string.food_and_drink)
            AmenityIdentifier.family -> context.getString(R.string.family)
            AmenityIdentifier.media -> context.getString(R.string.media_and_technology)
            AmenityIdentifier.parking -> context.getString(R.string.parking)
            AmenityIdentifier.general -> context.getString(R.string.general)
            AmenityIdentifier.other -> context.getString(R.string.others)
            AmenityIdentifier.relax -> context.getString(R.string.relax)
            AmenityIdentifier.sport -> context.getString(R.string.sport)
            AmenityIdentifier.entertainment -> context.getString(R.string.entertainment)
            AmenityIdentifier.services -> context.getString(R.string.services)
            AmenityIdentifier.living_area -> context.getString(R.string.living_area)
            else -> amenity.group
        }
    }

    /**
     * Maps a known identifier to its icon. The "other" identifier has no entry here, so it gets
     * the same generic info icon as unknown identifiers.
     */
    private fun getAmenityIcon(amenity: Amenity): Int {
        return when (amenity.identifier) {
            AmenityIdentifier.bathroom -> R.drawable.ic_hotel_bathroom
            AmenityIdentifier.food_and_drink -> R.drawable.ic_hotel_food
            AmenityIdentifier.family -> R.drawable.ic_hotel_family
            AmenityIdentifier.media -> R.drawable.ic_hotel_media
            AmenityIdentifier.parking -> R.drawable.ic_hotel_parking
            AmenityIdentifier.general -> R.drawable.ic_hotel_general
            AmenityIdentifier.relax -> R.drawable.ic_hotel_relax
            AmenityIdentifier.sport -> R.drawable.ic_hotel_sport
            AmenityIdentifier.entertainment -> R.drawable.ic_hotel_entertainment
            AmenityIdentifier.services -> R.drawable.ic_hotel_services
            AmenityIdentifier.living_area -> R.drawable.ic_hotel_living_area
            else -> R.drawable.ic_info_24_px
        }
    }

    /**
     * The four view-type values must stay distinct because they select both the layout and the
     * bind method. INITIAL_MAX_LINES is the collapsed line limit of the hotel description.
     */
    companion object {
        const val HEADER_VIEW_TYPE = 0
        const val ROOM_VIEW_TYPE = 1
        const val AMENITIES_VIEW_TYPE = 2
        const val AMENITIES_HEADER_VIEW_TYPE = 3
        const val INITIAL_MAX_LINES = 5
    }

    /**
     * Identifier strings that getAmenityTitle and getAmenityIcon compare against
     * Amenity.identifier. The matched text is the value, not the constant name: media matches
     * "media-and-tech".
     */
    class AmenityIdentifier {
        companion object {
            const val parking = "parking"
            const val relax = "relax"
            const val family = "family"
            const val general = "general"
            const val services = "services"
            const val entertainment = "entertainment"
            const val food_and_drink = "food_and_drink"
            const val living_area = "living_area"
            const val bathroom = "bathroom"
            const val media = "media-and-tech"
            const val sport = "sport"
            const val other = "other"
        }
    }
}
