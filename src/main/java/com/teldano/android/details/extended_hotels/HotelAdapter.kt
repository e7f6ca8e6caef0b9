/*
 * Shows one hotel option as a vertical list of rows. There is always a header, then optional
 * approval/guidelines, important-information and amenities rows, then conditions, address and
 * booking rows. getItemCount and getItemViewType both work out which rows exist from three checks
 * (approvalNeeded, non-empty importantInformation and any amenity flag), so the two must change
 * together. onCreateViewHolder builds one holder class per view type, and onBindViewHolder passes
 * each holder to a populate method that reads voyaHotel. Collapsible rows share the
 * notifyItemChanged callback so a header click can rebind its own row, and user actions go to the
 * OnItemClickListener.
 */
package com.teldano.android.details.extended_hotels

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.teldano.android.R
import com.teldano.android.approvals.data.Guidelines
import com.teldano.android.base.toVisibility
import com.teldano.android.chat.cells.options.FormatPrice
import com.teldano.android.chat.cells.options.list.hotel.VoyaHotelOptionModel
import com.teldano.android.custom_views.hotel.HotelCancellationInfoWidget
import com.teldano.android.details.common.CollapsibleHolder
import com.teldano.android.details.common.HeaderClickListener
import com.teldano.android.details.common.OnItemClickListener
import com.teldano.android.details.common.PeopleDisplaying
import com.teldano.android.utils.ParserUtils
import com.teldano.android.utils.TimeUtils
import com.teldano.android.utils.loadImage
import kotlinx.android.extensions.LayoutContainer

/**
 * Every row reads the same voyaHotel model. context inflates layouts and resolves strings, and
 * listener receives the expand, navigation, guest and traveler-id callbacks raised by the rows.
 */
class HotelAdapter(
    private val voyaHotel: VoyaHotelOptionModel,
    val context: Context,
    val listener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type ids. HEADER_VIEW_TYPE and APPROVAL_TYPE are also used as adapter positions in
     * notifyItemChanged calls. This holds because the header is always at position 0 and the
     * approval row, when present, is always at position 1.
     */
    companion object {
        const val HEADER_VIEW_TYPE = 0
        const val APPROVAL_TYPE = 1
        const val IMPORTANT_INFORMATION_TYPE = 2
        const val AMENITIES_VIEW_TYPE = 3
        const val CONDITIONS_VIEW_TYPE = 4
        const val ADDRESS_VIEW_TYPE = 5
        const val BOOKING_INFORMATION_VIEW = 6

        /**
         * The row count when every optional section is present; getItemCount subtracts one for
         * each missing section.
         */
        const val MAX_COUNT = 7
        /**
         * Number of description lines shown while collapsed. A description of this many lines or
         * fewer hides the read-more link.
         */
        const val INITIAL_MAX_LINES = 5
    }

    /**
     * Set by addApprovers and read only when the approval row binds. Both stay null until then, so
     * the approval row first appears without approvers or message.
     */
    private var approvers: String? = null
    private var approvalMessage: String? = null
    /**
     * Flipped by the read-more click. While true, populateHeaderView shows the whole description
     * and the read-less text.
     */
    private var readMore = false

    private var picasso: Picasso = Picasso.get()
    /**
     * Handed to holders and HeaderClickListener instances so a row can ask the adapter to rebind a
     * single position without holding the adapter itself.
     */
    private val notifyItemChanged: (Int) -> Unit = { notifyItemChanged(it) }

    /**
     * Worked example: approval needed, amenities present, no important information. The
     * hasAmenities branch gives MAX_COUNT - 1 = 6, and approval keeps it at 6, matching positions
     * 0 to 5 in the matching getItemViewType branch. With no optional section at all the count is
     * 5 - 1 = 4.
     */
    override fun getItemCount(): Int {
        return when {
            hasAmenities() -> if (hasImportantInformation()) MAX_COUNT else MAX_COUNT - 1
            hasImportantInformation() -> MAX_COUNT - 1
            else -> MAX_COUNT - 2
        }.let { size ->
            if (voyaHotel.approvalNeeded) size else size - 1
        }
    }

    /**
     * Ignored when approvalNeeded is false, because no approval row exists then. Otherwise the
     * values are stored and position 1 is rebound so bind picks them up.
     */
    fun addApprovers(approvers: String, message: String?) {
        if (voyaHotel.approvalNeeded) {
            this.approvers = approvers
            approvalMessage = message
            notifyItemChanged(APPROVAL_TYPE)
        }
    }

    /**
     * Each view type gets its own layout and holder class. Any unlisted type throws, including the
     * -1 that getItemViewType's fallback returns.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER_VIEW_TYPE -> ViewHolderHeader(
                LayoutInflater.from(context)
                    .inflate(R.layout.item_hotel_header, parent, false)
            )
            APPROVAL_TYPE -> CompanyGuidelinesHolder(
                voyaHotel,
                listener,
                notifyItemChanged,
                LayoutInflater.from(context)
                    .inflate(R.layout.item_out_of_policy_container, parent, false)
            )
            IMPORTANT_INFORMATION_TYPE -> ViewHolderImportantInformation(
                LayoutInflater.from(context)
                    .inflate(R.layout.item_important_information_extended_view, parent, false)
            )
            AMENITIES_VIEW_TYPE -> ViewHolderAmenities(
                LayoutInflater.from(context).inflate(R.layout.item_hotel_amenities, parent, false)
            )
            CONDITIONS_VIEW_TYPE -> ViewHolderConditions(
                LayoutInflater.from(context).inflate(R.layout.item_hotel_conditions, parent, false)
            )
            ADDRESS_VIEW_TYPE -> ViewHolderAddress(
                LayoutInflater.from(context).inflate(R.layout.item_hotel_address, parent, false)
            )
            BOOKING_INFORMATION_VIEW -> ViewHolderBooking(
                LayoutInflater.from(context)
                    .inflate(R.layout.item_hotel_booking_information, parent, false)
            )
            else -> throw RuntimeException("Not registered view holder type=$viewType")
        }
    }

    // The row order depends on whether approval, important information and amenities are shown
    override fun getItemViewType(position: Int): Int {
        // The eight branches cover every combination of the three flags. Each maps positions 0 up
        // to getItemCount() - 1 and throws for anything beyond. Example: no approval, important
        // information, no amenities gives position 1 as IMPORTANT_INFORMATION_TYPE and position 4
        // as booking, and getItemCount gives 6 - 1 = 5 rows.
        return when {
            voyaHotel.approvalNeeded && hasImportantInformation() && hasAmenities() -> {
                when (position) {
                    0 -> HEADER_VIEW_TYPE
                    1 -> APPROVAL_TYPE
                    2 -> IMPORTANT_INFORMATION_TYPE
                    3 -> AMENITIES_VIEW_TYPE
                    4 -> CONDITIONS_VIEW_TYPE
                    5 -> ADDRESS_VIEW_TYPE
                    6 -> BOOKING_INFORMATION_VIEW
                    else -> {
                        throw Exception("HotelAdapter issue on position $position")
                    }
                }
            }
            voyaHotel.approvalNeeded && !hasImportantInformation() && !hasAmenities() -> {
                when (position) {
                    0 -> HEADER_VIEW_TYPE
                    1 -> APPROVAL_TYPE
                    2 -> CONDITIONS_VIEW_TYPE
                    3 -> ADDRESS_VIEW_TYPE
                    4 -> BOOKING_INFORMATION_VIEW
                    else -> {
                        throw Exception("HotelAdapter issue on position $position")
                    }
                }
            }
            voyaHotel.approvalNeeded && !hasImportantInformation() && hasAmenities() -> {
                when (position) {
                    0 -> HEADER_VIEW_TYPE
                    1 -> APPROVAL_TYPE
                    2 -> AMENITIES_VIEW_TYPE
                    3 -> CONDITIONS_VIEW_TYPE
                    4 -> ADDRESS_VIEW_TYPE
                    5 -> BOOKING_INFORMATION_VIEW
                    else -> {
                        throw Exception("HotelAdapter issue on position $position")
                    }
                }
            }
            voyaHotel.approvalNeeded && hasImportantInformation() && !hasAmenities() -> {
                when (position) {
                    0 -> HEADER_VIEW_TYPE
                    1 -> APPROVAL_TYPE
                    2 -> IMPORTANT_INFORMATION_TYPE
                    3 -> CONDITIONS_VIEW_TYPE
                    4 -> ADDRESS_VIEW_TYPE
                    5 -> BOOKING_INFORMATION_VIEW
                    else -> {
                        throw Exception("HotelAdapter issue on position $position")
                    }
                }
            }
            !voyaHotel.approvalNeeded &&
                    !hasImportantInformation() &&
                    !hasAmenities() -> {
                when (position) {
                    0 -> HEADER_VIEW_TYPE
                    1 -> CONDITIONS_VIEW_TYPE
                    2 -> ADDRESS_VIEW_TYPE
                    3 -> BOOKING_INFORMATION_VIEW
                    else -> {
                        throw Exception("HotelAdapter issue on position $position")
                    }
                }
            }
            !voyaHotel.approvalNeeded &&
                    hasImportantInformation() &&
                    !hasAmenities() -> {
                when (position) {
                    0 -> HEADER_VIEW_TYPE
                    1 -> IMPORTANT_INFORMATION_TYPE
                    2 -> CONDITIONS_VIEW_TYPE
                    3 -> ADDRESS_VIEW_TYPE
                    4 -> BOOKING_INFORMATION_VIEW
                    else -> {
                        throw Exception("HotelAdapter issue on position $position")
                    }
                }
            }
            !voyaHotel.approvalNeeded &&
                    hasImportantInformation() &&
                    hasAmenities() -> {
                when (position) {
                    0 -> HEADER_VIEW_TYPE
                    1 -> IMPORTANT_INFORMATION_TYPE
                    2 -> AMENITIES_VIEW_TYPE
                    3 -> CONDITIONS_VIEW_TYPE
                    4 -> ADDRESS_VIEW_TYPE
                    5 -> BOOKING_INFORMATION_VIEW
                    else -> {
                        throw Exception("HotelAdapter issue on position $position")
                    }
                }
            }
            !voyaHotel.approvalNeeded &&
                    !hasImportantInformation() &&
                    hasAmenities() -> {
                when (position) {
                    0 -> HEADER_VIEW_TYPE
                    1 -> AMENITIES_VIEW_TYPE
                    2 -> CONDITIONS_VIEW_TYPE
                    3 -> ADDRESS_VIEW_TYPE
                    4 -> BOOKING_INFORMATION_VIEW
                    else -> {
                        throw Exception("HotelAdapter issue on position $position")
                    }
                }
            }
            else -> -1
        }
    }

    /**
     * The casts rely on itemViewType matching the class created in onCreateViewHolder. Position is
     * passed on so collapsible headers know which row to rebind and report.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            HEADER_VIEW_TYPE -> populateHeaderView(holder as ViewHolderHeader)
            IMPORTANT_INFORMATION_TYPE -> populateImportantInformationView(
                holder as ViewHolderImportantInformation,
                position
            )
            AMENITIES_VIEW_TYPE -> populateAmenitiesView(holder as ViewHolderAmenities, position)
            CONDITIONS_VIEW_TYPE -> populateConditionsView(holder as ViewHolderConditions, position)
            ADDRESS_VIEW_TYPE -> populateAddressView(holder as ViewHolderAddress, position)
            BOOKING_INFORMATION_VIEW -> populateBookingView(holder as ViewHolderBooking, position)
            APPROVAL_TYPE -> (holder as CompanyGuidelinesHolder).bind(
                context,
                position,
                approvers,
                approvalMessage,
                listener
            )
        }
    }

    /**
     * Each header field is written only when its model value is non-null, so a missing value
     * leaves whatever text the view already holds.
     */
    private fun populateHeaderView(headerView: ViewHolderHeader?) {
        voyaHotel.hotelInfo?.hotelImages?.also {
            loadImage(picasso, url = it.firstOrNull()?.url, imageView = headerView?.hotelImage)
        }

        voyaHotel.hotelInfo?.hotelName?.also {
            headerView?.hotelName?.text = it
        }
        voyaHotel.hotelInfo?.hotelStarts?.also {
            headerView?.hotelStarRating?.text = it.toString()
        }
        voyaHotel.hotelInfo?.hotelRating?.also {
            headerView?.hotelRating?.text = it.toString()
        }

        voyaHotel.hotelInfo?.description?.also {
            headerView?.hotelDetails?.text = it
        }
        // The maxLines changes are posted so they run after the TextView has been laid out. In the
        // collapsed branch the lineCount is read at that point, so a description of five or fewer
        // lines hides the read-more link.
        if (readMore) {
            headerView?.hotelDetails?.post {
                headerView.hotelDetails.maxLines =
                    Integer.MAX_VALUE
            }
            headerView?.readMore?.text = context.getString(R.string.hotel_read_less_text)
        } else {
            headerView?.hotelDetails?.post {
                if (headerView.hotelDetails.lineCount <= INITIAL_MAX_LINES) {
                    headerView.readMore.visibility = View.GONE
                }
                headerView.hotelDetails.maxLines = INITIAL_MAX_LINES
                headerView.readMore.text = context.getString(R.string.hotel_read_more_text)
            }
        }
        // The click flips readMore and rebinds position 0, which re-enters this method and takes
        // the other branch.
        headerView?.readMore?.setOnClickListener {
            readMore = !readMore
            notifyItemChanged(HEADER_VIEW_TYPE)
        }

        voyaHotel.startDate?.also {
            headerView?.checkInDate?.text = TimeUtils.formatDateStr(
                it,
                TimeUtils.yearFirstFormat,
                TimeUtils.dayMonthFormat
            )
        }

        // The weekday is formatted separately from the date, so the check-in line can combine it
        // with startTime through the day_time_travel string. That line is written only when
        // startTime is non-null.
        val checkInDayOfWeek = TimeUtils.formatDateStr(
            voyaHotel.startDate,
            TimeUtils.yearFirstFormat,
            TimeUtils.dayOfWeekFormat
        )
        voyaHotel.startTime?.also {
            headerView?.checkInDay?.text = String.format(
                context.getString(R.string.day_time_travel, checkInDayOfWeek, it)
            )
        }

        // Same pairing as for check-in: the weekday comes from stopDate and the day line is
        // written only when stopTime is non-null.
        val checkOutDayOfWeek = TimeUtils.formatDateStr(
            voyaHotel.stopDate,
            TimeUtils.yearFirstFormat,
            TimeUtils.dayOfWeekFormat
        )
        voyaHotel.stopDate?.also {
            headerView?.checkOutDate?.text = TimeUtils.formatDateStr(
                it,
                TimeUtils.yearFirstFormat,
                TimeUtils.dayMonthFormat
            )
        }

        voyaHotel.stopTime?.also {
            headerView?.checkOutDay?.text = String.format(
                context.getString(R.string.day_time_travel, checkOutDayOfWeek, it)
            )
        }
    }

    private fun hasAmenities(): Boolean {
        // Returns false when hotelInfo is null. A null flag counts as no amenity.
        voyaHotel.hotelInfo?.let {
            if (it.hasWlan == true
                || it.hasSpa == true
                || it.hasFitness == true
                || it.hasParking == true
                || it.hasPool == true
            ) return true
        } ?: return false
        return false
    }

    /**
     * A null string and an empty string both count as absent, which removes the
     * important-information row from the count and the position map.
     */
    private fun hasImportantInformation() = !(voyaHotel.importantInformation.isNullOrEmpty())

    /**
     * The container is shown or hidden from the holder's isExpanded state. Each amenity's
     * visibility follows its flag, and a null flag leaves that view's visibility unchanged.
     */
    private fun populateAmenitiesView(amenitiesView: ViewHolderAmenities, position: Int) {
        amenitiesView.amenitiesContainer.visibility =
            amenitiesView.isExpanded.toVisibility()
        voyaHotel.hotelInfo?.hasWlan?.also {
            amenitiesView.wifi.visibility = it.toVisibility()
        }
        voyaHotel.hotelInfo?.hasSpa?.also {
            amenitiesView.spa.visibility = it.toVisibility()
        }
        voyaHotel.hotelInfo?.hasFitness?.also {
            amenitiesView.fitness.visibility = it.toVisibility()
        }
        voyaHotel.hotelInfo?.hasParking?.also {
            amenitiesView.parking.visibility = it.toVisibility()
        }
        voyaHotel.hotelInfo?.hasPool?.also {
            amenitiesView.pool.visibility = it.toVisibility()
        }
        // onExpandItem forwards the row's position to listener.onExpandPosition. Every collapsible
        // row in this adapter wires its header the same way.
        amenitiesView.amenitiesTitle.setOnClickListener(
            object :
                HeaderClickListener(
                    amenitiesView, notifyItemChanged, position
                ) {
                override fun onExpandItem(position: Int) {
                    listener.onExpandPosition(position)
                }
            }
        )
    }

    private fun populateConditionsView(conditionsView: ViewHolderConditions, position: Int) {
        conditionsView.conditiondsContainer.visibility =
            conditionsView.isExpanded.toVisibility()

        // True shows the yes text and false the no text; a null breakfast value leaves the text
        // unchanged.
        voyaHotel.breakfast?.also { breakfast ->
            conditionsView.breakfastAvailable.text =
                context.getText(if (breakfast) R.string.yes else R.string.no)
        }

        // The Compose widget receives an empty list when cancellationInfo is null, so it always
        // gets a list.
        conditionsView.refund.setContent {
            HotelCancellationInfoWidget(
                cancellationInfoList = voyaHotel.cancellationInfo ?: emptyList()
            )
        }
        conditionsView.conditionsHeader.setOnClickListener(
            object :
                HeaderClickListener(
                    conditionsView, notifyItemChanged, position
                ) {
                override fun onExpandItem(position: Int) {
                    listener.onExpandPosition(position)
                }
            }
        )
    }

    private fun populateAddressView(addressView: ViewHolderAddress, position: Int) {
        addressView.addressContainer.visibility =
            addressView.isExpanded.toVisibility()

        // The address line is the street and city joined with a comma and a space.
        addressView.address.text = StringBuilder()
            .append(voyaHotel.hotelInfo?.street)
            .append(", ")
            .append(voyaHotel.hotelInfo?.city)
            .toString()

        // Tapping the address passes the hotel location's latitude and longitude, which may be
        // null, to listener.onNavigationStart.
        addressView.address.setOnClickListener {
            listener.onNavigationStart(
                voyaHotel.hotelInfo?.location?.latitude,
                voyaHotel.hotelInfo?.location?.longitude
            )
        }

        addressView.addressHeader.setOnClickListener(
            object :
                HeaderClickListener(
                    addressView,
                    notifyItemChanged,
                    position
                ) {
                override fun onExpandItem(position: Int) {
                    listener.onExpandPosition(position)
                }
            }
        )
        // Posted so the map view has been measured. Its width and height become the image size
        // requested, for example a 1080 by 400 view asks for size=1080x400, with a marker at the
        // hotel coordinates.
        addressView.map.post {
            val map = "https://maps.googleapis.com/maps/api/staticmap?&zoom=20&size=${addressView.map.width}x${addressView.map.height}&maptype=roadmap8&markers=color:red%7C" +
                    "${voyaHotel.hotelInfo?.location?.latitude},${voyaHotel.hotelInfo?.location?.longitude}" +
                    "&key=YOUR_GOOGLE_MAPS_API_KEY"
            loadImage(picasso, url = map, imageView = addressView.map)
        }
    }

    private fun populateImportantInformationView(
        view: ViewHolderImportantInformation,
        position: Int
    ) {
        // The text is set before visibility; this row only exists when importantInformation is
        // non-empty.
        view.importantInformation.text = voyaHotel.importantInformation
        view.importantInformationContainer.visibility =
            view.isExpanded.toVisibility()
        view.importantInformationHeader.setOnClickListener(
            object :
                HeaderClickListener(
                    view,
                    notifyItemChanged,
                    position
                ) {
                override fun onExpandItem(position: Int) {
                    listener.onExpandPosition(position)
                }
            }
        )
    }

    private fun populateBookingView(bookingView: ViewHolderBooking, position: Int) {
        // companyRate decides whether the room and cost fields show the company rate text instead
        // of the room category and the per-night price.
        val companyRate = voyaHotel.totalAmount ?: 0.0 <= 0.0

        bookingView.bookingContainer.visibility =
            bookingView.isExpanded.toVisibility()

        bookingView.bookingHeader.setOnClickListener(
            object :
                HeaderClickListener(
                    bookingView,
                    notifyItemChanged,
                    position
                ) {
                override fun onExpandItem(position: Int) {
                    listener.onExpandPosition(position)
                }
            }
        )

        // PeopleDisplaying fills guestView. Its first callback opens the guest screen with the
        // travelers, and the second reports traveler ids together with the approvalNeeded flag.
        PeopleDisplaying.configure(
            context,
            voyaHotel,
            bookingView.guestView,
            { travelers -> listener.onGuestScreenStart(travelers) },
            { travelerIds ->
                listener.onTravelerIdsListAvailable(travelerIds, voyaHotel.approvalNeeded)
            })

        // The room count goes through the no_of_rooms plural. A null count passes null as the
        // first field.
        bookingView.roomView.setData(
            voyaHotel.roomCount?.let { numberRoom ->
                context.resources.getQuantityString(
                    R.plurals.no_of_rooms,
                    numberRoom,
                    numberRoom
                )
            },
            if (companyRate) {
                context.resources.getString(R.string.company_rate_text)
            } else {
                voyaHotel.roomCategory
            }
        )

        // Both dates are reformatted from year-first to day-month, and a missing date passes null.
        bookingView.dateView.setData(
            voyaHotel.startDate?.let {
                TimeUtils.formatDateStr(
                    it,
                    TimeUtils.yearFirstFormat,
                    TimeUtils.dayMonthFormat
                )
            },
            voyaHotel.stopDate?.let {
                TimeUtils.formatDateStr(
                    it,
                    TimeUtils.yearFirstFormat,
                    TimeUtils.dayMonthFormat
                )
            }
        )

        // In the company rate case the label is amount_incl_tax only when nightCount is non-null,
        // and the value is the company rate text.
        if (companyRate) {
            bookingView.costView.setData(
                voyaHotel.nightCount?.let {
                    context.resources.getString(
                        R.string.amount_incl_tax
                    )
                },
                context.resources.getString(R.string.company_rate_text)
            )
        } else {
            // Otherwise the label is the no_of_nights plural and the value is the average per
            // night. For example, totalAmount 300.0 over 3 nights gives 100.0, which FormatPrice
            // formats.
            bookingView.costView.setData(
                voyaHotel.nightCount?.let { numberNights ->
                    context.resources.getQuantityString(
                        R.plurals.no_of_nights,
                        numberNights, numberNights
                    )
                },
                voyaHotel.nightCount?.let { numberNights ->
                    val nights = numberNights.toInt()
                    FormatPrice.format(context.resources, voyaHotel.totalAmount?.div(nights))
                }.toString()
            )
        }

        bookingView.companyRAteView.setContent(
            content = {

            }
        )

        // Only an explicit true shows the negotiated-rate view; false or null hides it.
        if (voyaHotel.negotiatedRate == true) {
            bookingView.companyRAteView.visibility = View.VISIBLE
        } else {
            bookingView.companyRAteView.visibility = View.GONE
        }
    }

    /**
     * Collapsible approval row. It keeps the model, the click listener and the adapter's rebind
     * callback given at creation, and rebuilds its child views on each bind.
     */
    class CompanyGuidelinesHolder(
        private val model: VoyaHotelOptionModel,
        private val onItemClickListener: OnItemClickListener,
        private val notifyAdapterItemChanged: (position: Int) -> Unit,
        override val containerView: View
    ) : CollapsibleHolder(containerView), LayoutContainer {

        override var arrow: ImageView = containerView.findViewById(R.id.ic_arrow_expand_booking)

        fun bind(
            context: Context,
            position: Int,
            approvers: String?,
            message: String?,
            listener: OnItemClickListener,
        ) {
            // The container is emptied first because bind runs again on every rebind
            // (addApprovers, header click). Without this, reason, approver and message rows would
            // pile up.
            containerView.findViewById<LinearLayout>(R.id.out_of_policy_container).removeAllViews()
            // Nothing is reported if the model yields no task trace or no passenger list. Passengers
            // without an id are dropped before the ids are reported, and the report repeats on
            // every bind.
            ParserUtils.parseTaskTraceFromModel(model)?.passengers?.filter { it.id != null }
                ?.map { it.id!! }
                ?.also { travelersIds ->
                    listener.onTravelerIdsListAvailable(travelersIds, model.approvalNeeded)
                }

            // The whole guideline list is shown or hidden according to isExpanded.
            containerView.findViewById<LinearLayout>(R.id.out_of_policy_container)
                .visibility = if (isExpanded) View.VISIBLE else View.GONE

            // One inflated row per approval reason, added in order. Budget reasons get the
            // budget-per-night label and a max value formatted from guidelineValue. Other reasons
            // take label and text resource ids from Guidelines.getGuidelineResources, and a null
            // label id keeps the raw type set just above.
            model.model.approvalReasons?.forEach { approvalReason ->
                val policyView = LayoutInflater.from(context)
                    .inflate(R.layout.item_out_of_policy, null, false)

                policyView.findViewById<TextView>(R.id.label_out_of_policy).text =
                    approvalReason.type
                if (approvalReason.type == Guidelines.APPROVAL_BUDGET.status) {
                    policyView.findViewById<TextView>(R.id.label_out_of_policy)
                        .text = context.getString(R.string.budget_per_night)
                    policyView.findViewById<TextView>(R.id.out_of_policy_text).text =
                        String.format(
                            context.resources.getString(R.string.max),
                            FormatPrice.format(
                                context.resources,
                                approvalReason.guidelineValue.toDouble()
                            )
                        )
                } else {
                    val guidelineResources = Guidelines.getGuidelineResources(
                        approvalReason.type,
                        approvalReason.guidelineValue
                    )
                    guidelineResources.first?.let {
                        policyView.findViewById<TextView>(R.id.label_out_of_policy).text =
                            context.getString(
                                it
                            )
                    }
                    guidelineResources.second?.let {
                        policyView.findViewById<TextView>(R.id.out_of_policy_text).text =
                            context.getString(
                                it
                            )
                    }
                }

                containerView.findViewById<LinearLayout>(R.id.out_of_policy_container)
                    .addView(policyView)

            }
                ?.run {
                    approvers?.let {
                        val approvalView = LayoutInflater.from(context)
                            .inflate(R.layout.item_approvers, null, false)
                        approvalView.findViewById<TextView>(R.id.text_approvers).text = approvers
                        containerView.findViewById<LinearLayout>(R.id.out_of_policy_container)
                            .addView(approvalView)
                    }
                }

            // Inflated with the container as parent only for layout params, without attaching. It
            // is appended last, and only when message is non-null.
            val messageView = LayoutInflater.from(context).inflate(
                R.layout.info_text_view,
                containerView.findViewById(R.id.out_of_policy_container),
                false
            )
            messageView.findViewById<TextView>(R.id.approval_info_message).text = message
            message?.let {
                containerView.findViewById<LinearLayout>(R.id.out_of_policy_container)
                    .addView(messageView)
            }

            // The title click uses the holder's own rebind callback and stored onItemClickListener
            // rather than the listener argument of bind.
            containerView.findViewById<TextView>(R.id.label_out_of_policy_title).setOnClickListener(
                object : HeaderClickListener(
                    this@CompanyGuidelinesHolder, notifyAdapterItemChanged, position
                ) {
                    override fun onExpandItem(position: Int) {
                        onItemClickListener.onExpandPosition(position)
                    }
                }
            )
        }
    }

    /**
     * Plain, non-collapsible holder; populateHeaderView fills these views on every bind.
     */
    class ViewHolderHeader(view: View) : RecyclerView.ViewHolder(view) {

        val hotelImage: ImageView = view.findViewById(R.id.image_view_hotel)
        val hotelName: TextView = view.findViewById(R.id.text_hotel_title)
        val hotelStarRating: TextView = view.findViewById(R.id.text_star_rating)
        val hotelRating: TextView = view.findViewById(R.id.text_rating)
        val hotelDetails: TextView = view.findViewById(R.id.text_hotel_details)
        val readMore: TextView = view.findViewById(R.id.text_read_more)
        val checkInDate: TextView = view.findViewById(R.id.text_check_in_date)
        val checkInDay: TextView = view.findViewById(R.id.text_check_in_day)
        val checkOutDate: TextView = view.findViewById(R.id.text_check_out_date)
        val checkOutDay: TextView = view.findViewById(R.id.text_check_out_day)
    }

    /**
     * Each collapsible holder supplies its own arrow view. The inherited isExpanded state decides
     * container visibility in the matching populate method.
     */
    class ViewHolderAmenities(amenitiesView: View) : CollapsibleHolder(amenitiesView) {

        val amenitiesTitle: TextView = amenitiesView.findViewById(R.id.text_amenities_title)
        val amenitiesContainer: LinearLayout =
            amenitiesView.findViewById(R.id.vehicle_details_container)
        val wifi: TextView = amenitiesView.findViewById(R.id.wifi)
        val spa: TextView = amenitiesView.findViewById(R.id.spa)
        val fitness: TextView = amenitiesView.findViewById(R.id.fitness)
        val parking: TextView = amenitiesView.findViewById(R.id.parking)
        val pool: TextView = amenitiesView.findViewById(R.id.pool)
        override var arrow: ImageView =
            amenitiesView.findViewById(R.id.ic_arrow_expand_amenities)
    }

    /**
     * refund is a ComposeView that receives the cancellation widget on each bind.
     */
    class ViewHolderConditions(conditionsView: View) : CollapsibleHolder(conditionsView) {

        val conditionsHeader: TextView = conditionsView.findViewById(R.id.text_conditions_title)
        val conditiondsContainer: ConstraintLayout =
            conditionsView.findViewById(R.id.conditions_background)
        val breakfastAvailable: TextView = conditionsView.findViewById(R.id.text_breakfast)
        val refund: ComposeView = conditionsView.findViewById(R.id.text_refund)
        override var arrow: ImageView =
            conditionsView.findViewById(R.id.ic_arrow_expand_condition)
    }

    /**
     * map receives a static map image that is loaded only after layout, because the request needs
     * the view's size.
     */
    class ViewHolderAddress(addressView: View) : CollapsibleHolder(addressView) {

        val addressHeader: TextView = addressView.findViewById(R.id.text_address_title)
        val addressContainer: ConstraintLayout = addressView.findViewById(R.id.address_container)
        val address: TextView = addressView.findViewById(R.id.text_address)
        val map: ImageView = addressView.findViewById(R.id.image_view_address)
        override var arrow: ImageView =
            addressView.findViewById(R.id.ic_arrow_expand_address)
    }

    /**
     * The four CustomFieldLayout fields are filled through setData. companyRAteView is shown only
     * for negotiated rates.
     */
    class ViewHolderBooking(bookingInformationView: View) :
        CollapsibleHolder(bookingInformationView) {
        val bookingHeader: TextView = bookingInformationView.findViewById(R.id.text_booking_title)
        val bookingContainer: LinearLayout =
            bookingInformationView.findViewById(R.id.booking_information_container)
        val guestView: CustomFieldLayout = bookingInformationView.findViewById(R.id.guest_view)
        val roomView: CustomFieldLayout = bookingInformationView.findViewById(R.id.room_view)
        val dateView: CustomFieldLayout = bookingInformationView.findViewById(R.id.date_view)
        val costView: CustomFieldLayout = bookingInformationView.findViewById(R.id.cost_view)
        val companyRAteView: ComposeView = bookingInformationView.findViewById(R.id.company_rate_view)
        override var arrow: ImageView =
            bookingInformationView.findViewById(R.id.ic_arrow_expand_booking)
    }

    /**
     * The text is filled on bind, and the container's visibility follows isExpanded.
     */
    class ViewHolderImportantInformation(
        view: View
    ) : CollapsibleHolder(view) {
        val importantInformationHeader: TextView = view
            .findViewById(R.id.text_important_information)
        val importantInformationContainer: ConstraintLayout =
            view.findViewById(R.id.important_information_container)
        val importantInformation: TextView =
            view.findViewById(R.id.important_text_extended_view)
        override var arrow: ImageView =
            view.findViewById(R.id.ic_arrow_expand_important_information)
    }
}
