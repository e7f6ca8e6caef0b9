/*
 * Shows one car rental option as a detail list of five or six rows: a header, an optional approval
 * row, vehicle details, rental conditions, the pick-up address with a static map, and additional
 * information. getItemCount and getItemViewType work out the row layout from car.approvalNeeded.
 * onCreateViewHolder inflates the layout for each row type, and onBindViewHolder fills it from the
 * car model. The collapsible rows share the notifyAdapterItemChanged lambda, so a header tap
 * re-binds only that position, and the listener is told the position. Approver names and the
 * approval message arrive later through addApprovers, which stores them until row 1 is bound
 * again.
 */
package com.teldano.android.details.extended_car_rental

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.teldano.android.R
import com.teldano.android.base.convertToString
import com.teldano.android.base.toVisibility
import com.teldano.android.chat.cells.options.FormatPrice
import com.teldano.android.chat.cells.options.list.car.VoyaCarOptionModel
import com.teldano.android.details.common.CarProvider
import com.teldano.android.details.common.CollapsibleHolder
import com.teldano.android.details.common.HeaderClickListener
import com.teldano.android.details.common.OnItemClickListener
import com.teldano.android.details.common.PeopleDisplaying
import com.teldano.android.details.extended_hotels.CustomFieldLayout
import com.teldano.android.utils.ParserUtils
import com.teldano.android.utils.TimeUtils
import com.teldano.android.utils.components.ConditionsView
import com.teldano.android.utils.loadImage
import kotlinx.android.extensions.LayoutContainer

/**
 * Every row reads straight from the single car model given at construction, and no method here
 * replaces it, so the shown data stays tied to that model for the adapter's lifetime.
 */
class CarAdapter(val car: VoyaCarOptionModel,
                  val context: Context,
                  val listener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Row count when the approval row is present; getItemCount shows one row fewer when it is
         * absent.
         */
        const val MAX_COUNT = 6
        const val HEADER_VIEW_TYPE = 0
        const val VEHICLE_DETAILS_VIEW_TYPE = 2
        /**
         * The view type numbers do not follow display order: getItemViewType alone decides which
         * position gets which type.
         */
        const val APPROVAL_TYPE = 1
        const val CONDITIONS_VIEW_TYPE = 3
        const val ADDRESS_VIEW_TYPE = 4
        const val ADDITION_INFORMATION_VIEW_TYPE = 5
    }

    /**
     * Both stay null until addApprovers runs with approval needed, and only the approval row reads
     * them.
     */
    private var approvers : String? = null
    private var approvalMessage : String? = null

    /**
     * Handed to HeaderClickListener and CompanyGuidelinesHolder so a holder can ask the adapter to
     * re-bind just its own position.
     */
    private val notifyAdapterItemChanged: (Int) -> Unit = notifyAdapterItemChanged@ { pos: Int ->
        notifyItemChanged(pos)
    }

    /**
     * Built from the application context so the builder does not hold on to an Activity. A single
     * Picasso instance is built from it on first use and shared by every image load.
     */
    val builder = Picasso.Builder(context.applicationContext)

    /**
     * Built on the first image load, which is either the header photo or the address map.
     */
    private val picasso by lazy { builder.build() }

    /**
     * For example, six rows when approval is needed and five when it is not, which matches the
     * positions getItemViewType accepts.
     */
    override fun getItemCount() = if(car.approvalNeeded) MAX_COUNT else MAX_COUNT - 1

    /**
     * The casts rely on onCreateViewHolder having built the holder class that matches each view
     * type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
       when(holder.itemViewType) {
            HEADER_VIEW_TYPE -> populateViews(holder as ViewHolderHeader)
            VEHICLE_DETAILS_VIEW_TYPE -> populateViews(view = holder as ViewHolderDetails, position = position)
            APPROVAL_TYPE -> {
                holder as CompanyGuidelinesHolder
                // The approvers and message may still be null here if addApprovers has not been
                // called yet.
                holder.bind(context, position, approvers, approvalMessage, listener)
            }
            CONDITIONS_VIEW_TYPE -> populateViews(view = holder as ViewHolderConditions, position = position)
            ADDRESS_VIEW_TYPE -> populateView(view = holder as ViewHolderAddress, position = position)
            ADDITION_INFORMATION_VIEW_TYPE -> populateView(view = holder as ViewHolderAdditionalInformation, position = position)
        }
    }

    /**
     * Only the approval holder gets the model, listener and re-bind lambda at construction; the
     * other holders get just the inflated view. An unknown type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER_VIEW_TYPE -> ViewHolderHeader(
                    LayoutInflater.from(context).inflate(R.layout.item_car_header, parent, false))
            APPROVAL_TYPE -> CompanyGuidelinesHolder(
                    model = car,
                    onItemClickListener = listener,
                    notifyAdapterItemChanged = notifyAdapterItemChanged,
                    containerView = LayoutInflater.from(context).inflate(R.layout.item_out_of_policy_container, parent, false))
            VEHICLE_DETAILS_VIEW_TYPE -> ViewHolderDetails(
                    LayoutInflater.from(context).inflate(R.layout.item_car_details, parent, false))
            CONDITIONS_VIEW_TYPE -> ViewHolderConditions(
                    LayoutInflater.from(context).inflate(R.layout.item_car_conditions, parent, false))
            ADDRESS_VIEW_TYPE -> ViewHolderAddress(
                    LayoutInflater.from(context).inflate(R.layout.item_hotel_address, parent, false))
            ADDITION_INFORMATION_VIEW_TYPE -> ViewHolderAdditionalInformation(
                    LayoutInflater.from(context).inflate(R.layout.item_car_additional_information, parent, false))
            else -> throw RuntimeException("Not registered view holder type=$viewType")
        }
    }

    /**
     * With approval needed: 0 header, 1 approval, 2 details, 3 conditions, 4 address, 5 additional
     * info. Without it, each row after the header moves up one, so position 5 is only reached when
     * getItemCount returns six.
     */
    override fun getItemViewType(position: Int) = when {
        position == 0 -> HEADER_VIEW_TYPE
        position == 1 -> if (car.approvalNeeded) APPROVAL_TYPE else VEHICLE_DETAILS_VIEW_TYPE
        position == 2 -> if (car.approvalNeeded) VEHICLE_DETAILS_VIEW_TYPE else CONDITIONS_VIEW_TYPE
        position == 3 -> if (car.approvalNeeded) CONDITIONS_VIEW_TYPE else ADDRESS_VIEW_TYPE
        position == 4 -> if(car.approvalNeeded) ADDRESS_VIEW_TYPE else ADDITION_INFORMATION_VIEW_TYPE
        position == 5 -> ADDITION_INFORMATION_VIEW_TYPE
        else -> throw Exception("CarAdapter does not have a type at position: " + position)
    }

    /**
     * Fills the header with the car image, model name, provider badge, both addresses and both
     * times.
     */
    private fun populateViews(headerView: ViewHolderHeader) {
        loadImage(picasso, car.image, headerView.carImageView)
        headerView.carName.text = car.carModel
        headerView.companyName.text = context.getString(R.string.car_via).format(car.provider)

        (headerView.companyName.background.mutate() as GradientDrawable).setColor(
                ContextCompat.getColor(context, CarProvider.getProviderColor(car.provider)) )
        headerView.pickUpAddress.text = car.pickUpAddress
        headerView.dropOffAddress.text = car.dropOffAddress
        // Tapping either address asks the listener to navigate to that address.
        headerView.dropOffAddress.setOnClickListener {
            listener.onNavigateTo(car.dropOffAddress)
        }
        headerView.pickUpAddress.setOnClickListener {
            listener.onNavigateTo(car.pickUpAddress)
        }
        // Both times are re-parsed from the dateAndTimeFull pattern and shown in the
        // toCarDateAndTime pattern.
        headerView.pickUpTime.text = TimeUtils.formatDateStr(car.pickUpDateAndTime,
                TimeUtils.dateAndTimeFull, TimeUtils.toCarDateAndTime)
        headerView.dropOffTime.text = TimeUtils.formatDateStr(car.dropOffDateAndTime,
                TimeUtils.dateAndTimeFull, TimeUtils.toCarDateAndTime)
    }

    /**
     * Does nothing when the car needs no approval, because then no approval row exists. Otherwise
     * position 1 is always the approval row, so re-binding it shows the new values.
     */
    fun addApprovers(approvers : String, message: String?) {
        if (car.approvalNeeded) {
            this.approvers = approvers
            this.approvalMessage = message
            notifyItemChanged(1)
        }
    }

    /**
     * The container shows or hides by the holder's isExpanded. The header listener gets the
     * holder, the re-bind lambda and this position, and its onExpandItem passes the position on to
     * listener.onExpandPosition.
     */
    private fun populateViews(view: ViewHolderDetails, position: Int) {
        view.gearType.text = car.gearType
        view.container.visibility = view.isExpanded.toVisibility()
        view.header.setOnClickListener(object : HeaderClickListener(view, notifyAdapterItemChanged, position){
            override fun onExpandItem(position: Int) {
                listener.onExpandPosition(position)
            }
        })
    }

    private fun populateViews(view: ViewHolderConditions, position: Int) {
        view.container.visibility = view.isExpanded.toVisibility()
        view.header.setOnClickListener(object : HeaderClickListener(view, notifyAdapterItemChanged, position){
            override fun onExpandItem(position: Int) {
                listener.onExpandPosition(position)
            }
        })

        // When cancelFree is null the field is not set at all, so it keeps whatever value the view
        // already showed.
        if (car.cancelFree != null) {
            if (car.cancelFree!!) {
                // The same cancel date is formatted with two patterns, and the two strings fill
                // the cancel_free template in that order.
                val s = TimeUtils.formatDateStr(car.cancelDate, TimeUtils.dateAndTimeFull,
                        TimeUtils.instantOptionFormatMessage)
                val y = TimeUtils.formatDateStr(car.cancelDate,TimeUtils.dateAndTimeFull,
                        TimeUtils.dayHourFormat)
                view.freeCancellation.setValue(context.getString(R.string.cancel_free).format(s, y))
            } else {
                view.freeCancellation.setValue(context.getString(R.string.no))
            }
        }

        // A missing rebook fee is shown with the same "no" string used for paid cancellation.
        if (car.rebookFee != null) {
          view.rebookFee.setValue(FormatPrice.format(context.resources, car.rebookFee))
        } else {
            view.rebookFee.setValue(context.getString(R.string.no))
        }

        // A missing mileage is formatted as 0 in the free_kilometers template.
        view.mileageLimit.setValue(context.getString(R.string.free_kilometers).format((car.mileage ?: 0)))
        // These values are converted only when present; a null value reaches setValue as null.
        view.navigationSystem.setValue(car.navigation?.convertToString(context))
        view.additionalDriver.setValue(car.additionalDriver?.convertToString(context))
        view.youngDriverFee.setValue(car.youngDriverFee?.convertToString(context))
        view.paymentMethod.setValue(car.paymentType)
        view.insurance.setValue(car.insurance)
    }

    /**
     * The address row shows the pick-up address as text plus a map centred on it.
     */
    private fun populateView(view: ViewHolderAddress, position: Int) {
        view.addressContainer.visibility = view.isExpanded.toVisibility()
        view.addressHeader.setOnClickListener(object : HeaderClickListener(view, notifyAdapterItemChanged, position){
            override fun onExpandItem(position: Int) {
                listener.onExpandPosition(position)
            }
        })
        view.address.text = car.pickUpAddress

        // The static map is requested once the view is laid out, so its size is known
        @Suppress("SpellCheckingInspection")
        view.map.post {
            // Uri.encode escapes the address so spaces and commas stay inside the center
            // parameter. The size is the view's measured width and height, so a 1080 by 400 view
            // requests 1080x400.
            val urlAddress = "https://maps.googleapis.com/maps/api/staticmap?&center=${Uri.encode(car.pickUpAddress)}" +
                    "&zoom=20&size=${view.map.width}x${view.map.height}&maptype=roadmap&markers=color:red%7C&key=YOUR_GOOGLE_MAPS_API_KEY"

            loadImage(picasso, urlAddress, view.map)
        }

        // Tapping the address text navigates to the pick-up address, as in the header.
        view.address.setOnClickListener({listener.onNavigateTo(car.pickUpAddress)})
    }

    /**
     * Fills the collapsible extra information: price per day, pick-up and drop-off dates, and the
     * travelers.
     */
    private fun populateView(view: ViewHolderAdditionalInformation, position: Int) {
        view.container.visibility = view.isExpanded.toVisibility()

        view.header.setOnClickListener(object : HeaderClickListener(view, notifyAdapterItemChanged, position){
            override fun onExpandItem(position: Int) {
                listener.onExpandPosition(position)
            }
        })

        // The per-day price is price divided by rentDuration, so 300 over 3 days shows 100. It is
        // null when either value is missing.
        val rentDuration = car.rentDuration
        val rentPrice = rentDuration?.let {
            val price = car.price
            if (price != null) {
                price / it
            } else null
        }

        // The duration both picks the plural form and fills the number in the no_of_days string.
        // Without a duration the label is null.
        view.rentalCost.setData(rentDuration?.let {  context.resources.getQuantityString(R.plurals.no_of_days, it, it)}, FormatPrice.format( context.resources, rentPrice) )

        // Both dates are reformatted from dateAndTimeFull to the toCarDateAdditionalInformation
        // pattern.
        view.dateTime.setData(
                TimeUtils.formatDateStr(car.pickUpDateAndTime, TimeUtils.dateAndTimeFull, TimeUtils.toCarDateAdditionalInformation),
                TimeUtils.formatDateStr(car.dropOffDateAndTime, TimeUtils.dateAndTimeFull, TimeUtils.toCarDateAdditionalInformation))

        // Two callbacks go to PeopleDisplaying.configure: one opens the guest screen through the
        // listener, the other reports traveler ids together with whether approval is needed.
        PeopleDisplaying.configure(context, car, view.traveler, { listener.onGuestScreenStart(it) }) {
            listener.onTravelerIdsListAvailable(it, car.approvalNeeded) }
    }


    /**
     * Looks up each child view once when the holder is created, so binding does no view searches.
     */
    class ViewHolderHeader(headerView: View) : RecyclerView.ViewHolder(headerView) {
        val carImageView = headerView.findViewById<ImageView>(R.id.image_car_view)
        val carName = headerView.findViewById<TextView>(R.id.text_car_name)
        val companyName = headerView.findViewById<TextView>(R.id.text_company_name)
        val pickUpTime = headerView.findViewById<TextView>(R.id.text_pick_up_time)
        val pickUpAddress = headerView.findViewById<TextView>(R.id.text_pick_up_address)
        val dropOffTime = headerView.findViewById<TextView>(R.id.text_drop_off_time)
        val dropOffAddress = headerView.findViewById<TextView>(R.id.text_drop_off_address)
    }

    /**
     * isExpanded comes from CollapsibleHolder. Each collapsible holder overrides arrow with the
     * expand icon from its own layout.
     */
    class ViewHolderDetails(detailsView: View) : CollapsibleHolder(detailsView) {
        override var arrow = detailsView.findViewById<ImageView>(R.id.ic_arrow_expand_car_details)
        val container = detailsView.findViewById<LinearLayout>(R.id.vehicle_details_container)
        val header = detailsView.findViewById<TextView>(R.id.text_details)
        val gearType = detailsView.findViewById<TextView>(R.id.gear_type)
    }

    /**
     * Each condition line is a ConditionsView filled through setValue during binding.
     */
    class ViewHolderConditions(conditionsView: View) : CollapsibleHolder(conditionsView) {
        override var arrow = conditionsView.findViewById<ImageView>(R.id.ic_arrow_expand_car_conditions)
        val freeCancellation = conditionsView.findViewById<ConditionsView>(R.id.free_cancellation)
        val rebookFee = conditionsView.findViewById<ConditionsView>(R.id.rebook_fee)
        val insurance = conditionsView.findViewById<ConditionsView>(R.id.insurance)
        val mileageLimit= conditionsView.findViewById<ConditionsView>(R.id.milage_limit)
        val paymentMethod= conditionsView.findViewById<ConditionsView>(R.id.payment_method)
        val navigationSystem= conditionsView.findViewById<ConditionsView>(R.id.navigation_system)
        val additionalDriver= conditionsView.findViewById<ConditionsView>(R.id.additional_driver)
        val youngDriverFee = conditionsView.findViewById<ConditionsView>(R.id.young_driver_fee)
        val container = conditionsView.findViewById<LinearLayout>(R.id.conditions_container)
        val header = conditionsView.findViewById<TextView>(R.id.text_conditions_title)
    }

    /**
     * The map image is filled after layout, inside a posted block, not at bind time.
     */
    class ViewHolderAddress(addressView: View) : CollapsibleHolder(addressView) {
        val addressHeader = addressView.findViewById<TextView>(R.id.text_address_title)
        val addressContainer = addressView.findViewById<ConstraintLayout>(R.id.address_container)
        val address = addressView.findViewById<TextView>(R.id.text_address)
        val map = addressView.findViewById<ImageView>(R.id.image_view_address)
        override var arrow = addressView.findViewById<ImageView>(R.id.ic_arrow_expand_address)
    }

    /**
     * The traveler, date and cost fields are CustomFieldLayout views filled through setData or
     * PeopleDisplaying.
     */
    class ViewHolderAdditionalInformation(additionalInfoView: View) : CollapsibleHolder(additionalInfoView) {
        val traveler = additionalInfoView.findViewById<CustomFieldLayout>(R.id.traveler_view)
        val dateTime = additionalInfoView.findViewById<CustomFieldLayout>(R.id.date_time_view)
        val rentalCost = additionalInfoView.findViewById<CustomFieldLayout>(R.id.rental_cost_view)
        val header = additionalInfoView.findViewById<TextView>(R.id.additional_information_header)
        val container = additionalInfoView.findViewById<LinearLayout>(R.id.additional_information_container)
        override var arrow = additionalInfoView.findViewById<ImageView>(R.id.ic_arrow_expand_car_additional_information)
    }

    /**
     * Unlike the other holders, it builds its content at bind time, inflating one child view per
     * approval reason plus optional approver and message views.
     */
    class CompanyGuidelinesHolder(
        private val model: VoyaCarOptionModel,
        val onItemClickListener: OnItemClickListener,
        private val notifyAdapterItemChanged: (Int) -> Unit,
        override val containerView: View
    ) : CollapsibleHolder(containerView), LayoutContainer {

        override var arrow = containerView.findViewById<ImageView>(R.id.ic_arrow_expand_booking)

        fun bind(
            context: Context, position: Int, approvers: String?, message: String?,
            listener: OnItemClickListener
        ) {
            // bind adds child views each time it runs, so the container is emptied first. Without
            // this, every re-bind after an expand toggle or addApprovers would stack duplicate
            // rows.
            containerView.findViewById<LinearLayout>(R.id.out_of_policy_container).removeAllViews()

            val reservationData = ParserUtils.parseTaskTraceFromModel(model)
            // Passengers without an id are dropped before the ids are reported; without a task
            // trace nothing is reported.
            val ids = reservationData?.passengers?.filter { it.id != null }?.map { it.id!! }
            // The ids are reported on every bind, not just once.
            ids?.let { listener.onTravelerIdsListAvailable(it, model.approvalNeeded) }
            // The container shows or hides by the expanded state kept in CollapsibleHolder.
            containerView.findViewById<LinearLayout>(R.id.out_of_policy_container).visibility =
                    if (isExpanded) View.VISIBLE else View.GONE

            val approvalReasons = model.model.approvalReasons
            // The approvers view is added only when the model has approval reasons; with a null
            // reasons list it is skipped even if approvers is set.
            if (approvalReasons != null) {
                approvalReasons.forEach { reason ->
                    val approvalReasonView = LayoutInflater.from(context).inflate(R.layout.item_out_of_policy,
                            null, false)
                    approvalReasonView.findViewById<TextView>(R.id.label_out_of_policy).text = reason.type
                    if (reason.type == "APPROVAL_BUDGET") {
                        approvalReasonView.findViewById<TextView>(R.id.out_of_policy_text).text =
                                context.resources.getString(R.string.max).format(
                                        FormatPrice.format(context.resources, reason.guidelineValue.toDouble()))
                    } else {
                        approvalReasonView.findViewById<TextView>(R.id.out_of_policy_text).text =
                                reason.guidelineValue
                    }
                    containerView.findViewById<LinearLayout>(R.id.out_of_policy_container).addView(approvalReasonView)
                }

                // The approvers line goes after all the reasons.
                if(approvers != null) {
                    val approversView = LayoutInflater.from(context).inflate(R.layout.item_approvers, null, false)
                    approversView.findViewById<TextView>(R.id.text_approvers).text = approvers
                    containerView.findViewById<LinearLayout>(R.id.out_of_policy_container).addView(approversView)
                }
            }

            // Inflated with the container as parent only to get its layout parameters. It is
            // attached only when a message exists.
            val messageView = LayoutInflater.from(context).inflate(R.layout.info_text_view,
                    containerView.findViewById<ViewGroup>(R.id.out_of_policy_container), false)
            messageView.findViewById<TextView>(R.id.approval_info_message).text = message

            if (message != null) {
                containerView.findViewById<LinearLayout>(R.id.out_of_policy_container).addView(messageView)
            }

            val headerView = containerView.findViewById<TextView>(R.id.label_out_of_policy_title)
            // The header listener re-binds this holder's position through the adapter lambda and
            // reports expansion to the listener stored at construction.
            headerView.setOnClickListener(object : HeaderClickListener(this@CompanyGuidelinesHolder, notifyAdapterItemChanged, position){
                override fun onExpandItem(position: Int) {
                    onItemClickListener.onExpandPosition(position)
                }
            })
        }
    }
}
