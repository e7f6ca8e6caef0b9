/*
 * Builds a travel option's detail screen as a RecyclerView list of up to five rows: a header
 * supplied by the subclass, a guideline-deviation row when approval is needed, the outbound leg,
 * the return leg when the model has two or more legs, and booking information. getItemCount and
 * getItemViewType both derive the row layout from approvalNeeded and the leg count, so they must
 * stay in step. Every non-header holder is collapsible. Each binds a title click that hands the
 * holder, the adapter's notifyItemChanged lambda and its position to HeaderClickListener, then
 * reports onExpandPosition to the listener. Approvers and the approval message live in the
 * adapter, and addApprovers pushes them to row 1.
 */
package com.teldano.android.details.common

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.teldano.android.R
import com.teldano.android.approvals.data.Guidelines
import com.teldano.android.chat.cells.options.FormatPrice
import com.teldano.android.chat.cells.options.Model
import com.teldano.android.chat.cells.options.list.base.DurationFormatter
import com.teldano.android.chat.cells.options.list.base.Leg
import com.teldano.android.chat.cells.options.list.base.VoyaFlightOrTrainOptionModel
import com.teldano.android.chat.cells.options.list.flight.VoyaFlightOptionModel
import com.teldano.android.utils.ParserUtils
import com.teldano.android.utils.TimeUtils
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.flight_or_train_segment.view.*
import kotlinx.android.synthetic.main.info_text_view.view.*
import kotlinx.android.synthetic.main.item_approvers.view.*
import kotlinx.android.synthetic.main.item_flight_booking_information.view.*
import kotlinx.android.synthetic.main.item_flight_legs.view.*
import kotlinx.android.synthetic.main.item_out_of_policy.view.*
import kotlinx.android.synthetic.main.item_out_of_policy_container.view.*

abstract class BaseAdapter(
    private val voyaTransport: VoyaFlightOrTrainOptionModel,
    val context: Context,
    val listener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Row count when approval is needed and a return leg exists: header, guidelines, outbound,
         * return and booking; getItemCount subtracts from it.
         */
        const val MAX_COUNT = 5
        /**
         * View type ids; getItemViewType returns one of these, or -1 past position 4.
         */
        const val HEADER_VIEW_TYPE = 0
        const val COMPANY_GUIDELINE_DEVIATION = 1
        const val OUTBOUND_LEGS_VIEW = 2
        const val RETURN_LEGS_VIEW = 3
        const val BOOKING_INFORMATION_VIEW = 4
    }

    // Null until addApprovers is called on a model that needs approval; read when row 1 is bound.
    private var approvers: String? = null
    private var approvalMessage: String? = null
    // Given to holders so they can ask for a rebind of their own position without holding the
    // adapter.
    private val notifyItemChanged: (Int) -> Unit = { this.notifyItemChanged(it) }

    abstract val modelType: Model
    abstract fun getViewHolderHeader(parent: ViewGroup): RecyclerView.ViewHolder
    // A string resource id, resolved with context.getString when the return-leg holder is created.
    abstract val returnLegTitle: Int

    // Layouts are inflated with attachToRoot false, since RecyclerView attaches item views itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER_VIEW_TYPE -> getViewHolderHeader(parent)

            // The model type is passed so budget reasons can be labelled for a flight or a train.
            COMPANY_GUIDELINE_DEVIATION ->
                CompanyGuidelinesHolder(
                    voyaTransport, listener, notifyItemChanged,
                    LayoutInflater.from(context).inflate(R.layout.item_out_of_policy_container, parent, false), modelType
                )

            // The outbound and return rows share one holder class and differ only in their title
            // string.
            OUTBOUND_LEGS_VIEW ->
                ViewHolderLegs(
                    context.getString(R.string.flight_extended_outbound), listener, notifyItemChanged,
                    LayoutInflater.from(context).inflate(R.layout.item_flight_legs, parent, false)
                )

            RETURN_LEGS_VIEW ->
                ViewHolderLegs(
                    context.getString(returnLegTitle), listener, notifyItemChanged,
                    LayoutInflater.from(context).inflate(R.layout.item_flight_legs, parent, false)
                )

            // Any other view type, including the -1 that getItemViewType gives past position 4,
            // throws.
            BOOKING_INFORMATION_VIEW ->
                ViewHolderBooking(
                    voyaTransport, listener, notifyItemChanged,
                    LayoutInflater.from(context).inflate(R.layout.item_flight_booking_information, parent, false)
                )
            else -> throw RuntimeException("Not registered view holder type=$viewType")
        }
    }

    // Worked cases: approval needed with 2 legs gives 5; approval needed with 1 leg gives 4; no
    // approval with 2 legs gives 4; no approval with 1 leg or null legs gives 3.
    override fun getItemCount(): Int {
        var count = MAX_COUNT
        if (voyaTransport.approvalNeeded) {
            if (!returnLegIsPresent(voyaTransport.legs)) count--
        } else {
            count--
            if (!returnLegIsPresent(voyaTransport.legs)) count--
        }
        return count
    }

    // Must match getItemCount. For example, with no approval and one leg, positions 0, 1 and 2
    // become header, outbound and booking.
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> HEADER_VIEW_TYPE
            1 -> if (voyaTransport.approvalNeeded) COMPANY_GUIDELINE_DEVIATION else OUTBOUND_LEGS_VIEW
            2 -> if (voyaTransport.approvalNeeded) OUTBOUND_LEGS_VIEW else {
                if (returnLegIsPresent(voyaTransport.legs)) RETURN_LEGS_VIEW else BOOKING_INFORMATION_VIEW
            }
            // Position 3 exists with approval, where it is the return row or booking, or without
            // approval when a return leg shifts booking down to it.
            3 -> if (voyaTransport.approvalNeeded && returnLegIsPresent(voyaTransport.legs)) {
                RETURN_LEGS_VIEW
            } else {
                BOOKING_INFORMATION_VIEW
            }
            // Only reached when approval is needed and a return leg is present, the five-row case.
            4 -> BOOKING_INFORMATION_VIEW
            else -> -1
        }
    }

    // Ignored without approval, because there is no guidelines row then. When approval is needed
    // that row is always position 1.
    fun addApprovers(approvers: String, message: String?) {
        if (voyaTransport.approvalNeeded) {
            this.approvers = approvers
            approvalMessage = message
            notifyItemChanged(1)
        }
    }

    // A null list counts as -1, so it gives false; two or more entries give true, and null entries
    // still count.
    private fun returnLegIsPresent(legs: List<VoyaFlightOrTrainOptionModel.Leg?>?): Boolean = (legs?.size ?: -1) >= 2

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder's view type, so the position only matters for click handling
        // and rebinds.
        when (holder.itemViewType) {
            COMPANY_GUIDELINE_DEVIATION ->
                (holder as CompanyGuidelinesHolder).bind(this.context, position, approvers, approvalMessage, listener)

            // A null legs list leaves the row unbound.
            OUTBOUND_LEGS_VIEW -> voyaTransport.legs?.first()?.let {
                // Trains show only the first segment of the outbound leg
                if (modelType == Model.TRAIN) {
                    // Overwrites segments on the shared model, so the trim persists. Later binds
                    // take the first of a one-element list, which gives the same result. Null
                    // segments become a list holding one null.
                    it.segments = listOf(it.segments?.first())
                }
                (holder as ViewHolderLegs).bind(it, position)
            }

            // takeIf keeps single-leg models from binding here. last() picks the final leg, which
            // is not the second one when there are more than two.
            RETURN_LEGS_VIEW -> voyaTransport.legs?.takeIf { returnLegIsPresent(it) }?.last()?.let {
                // Trains show only the last segment of the return leg
                if (modelType == Model.TRAIN) {
                    it.segments = listOf(it.segments?.last())
                }
                (holder as ViewHolderLegs).bind(it, position)
            }

            BOOKING_INFORMATION_VIEW -> (holder as ViewHolderBooking).bind(this.context, position)
        }
    }

    class CompanyGuidelinesHolder(
        private val model: VoyaFlightOrTrainOptionModel,
        val onItemClickListener: OnItemClickListener,
        private val notifyAdapterItemChanged: (Int) -> Unit,
        override val containerView: View,
        val type: Model,
    ) : CollapsibleHolder(containerView), LayoutContainer {

        override var arrow: ImageView = containerView.findViewById(R.id.ic_arrow_expand_booking)

        /**
         * The container is rebuilt from scratch on every bind, so rebinds do not stack duplicate
         * rows.
         */
        fun bind(context: Context, position: Int, approvers: String?, message: String?, listener: OnItemClickListener) {
            containerView.out_of_policy_container.removeAllViews()
            // Until approvers are supplied, the listener is given the ids of passengers with a
            // non-null id so it can look them up; a model without a task trace has none to give.
            approvers ?: let {
                ParserUtils.parseTaskTraceFromModel(model)?.passengers?.filter { it.id != null }?.map { it.id!! }?.let { ids ->
                    listener.onTravelerIdsListAvailable(ids, model.approvalNeeded)
                }
            }
            // Expansion state comes from CollapsibleHolder.isExpanded and is reapplied on each
            // bind.
            containerView.out_of_policy_container.visibility = if (isExpanded) View.VISIBLE else View.GONE
            // One row per reason. With no reasons list, the approvers row is skipped too, even
            // when approvers are set.
            model.reasonOfApproval?.let { reasons ->
                reasons.forEach {
                    val item = LayoutInflater.from(context)
                        .inflate(R.layout.item_out_of_policy, null, false)

                    // The raw type is the default label. The branches below may overwrite it with
                    // a localized one.
                    item.label_out_of_policy.text = it.type
                    // Budget reasons get a flight- or train-specific label, while other model
                    // types keep the raw type. Their text is the max string filled with
                    // guidelineValue formatted as a price.
                    if (it.type == Guidelines.APPROVAL_BUDGET.status) {
                            when(type){
                                Model.FLIGHT -> {
                                    item.label_out_of_policy.text = context.getString(R.string.bugdet_for_this_flight)}
                                Model.TRAIN -> {
                                    item.label_out_of_policy.text = context.getString(R.string.bugdet_for_this_train)}
                                else -> {}
                            }
                        item.out_of_policy_text.text = String.format(
                            context.resources.getString(R.string.max),
                            FormatPrice.format(context.resources, it.guidelineValue.toDouble())
                        )
                    } else {
                        // For other reasons, a null resource id leaves the raw type label, or
                        // leaves the text unset.
                        val pair = Guidelines.getGuidelineResources(it.type, it.guidelineValue)
                        pair.first?.let { firstId ->
                            item.label_out_of_policy.text = context.getString(firstId)
                        }
                        pair.second?.let { secondId ->
                            item.out_of_policy_text.text = context.getString(secondId)
                        }
                    }
                    containerView.out_of_policy_container.addView(item)
                }
                // The approvers row always goes after every reason row.
                if (approvers != null) {
                    val approversItem = LayoutInflater.from(context)
                        .inflate(R.layout.item_approvers, null, false)
                    approversItem.text_approvers.text = approvers
                    containerView.out_of_policy_container.addView(approversItem)
                }
            }

            // Inflated against the container for layout params but not attached. It is only added
            // when a message exists.
            val messageItem =
                LayoutInflater.from(context).inflate(R.layout.info_text_view, containerView.out_of_policy_container, false)
            messageItem.approval_info_message.text = message
            if (message != null) {
                containerView.out_of_policy_container.addView(messageItem)
            }

            // The listener is replaced on each bind, so it always carries the holder's current
            // position.
            containerView.label_out_of_policy_title.setOnClickListener(
                object : HeaderClickListener(this@CompanyGuidelinesHolder, notifyAdapterItemChanged, position) {
                    override fun onExpandItem(position: Int) {
                        onItemClickListener.onExpandPosition(position)
                    }
                }
            )
        }
    }

    class ViewHolderBooking(
        private val model: VoyaFlightOrTrainOptionModel,
        val onItemClickListener: OnItemClickListener,
        private val notifyAdapterItemChanged: (Int) -> Unit,
        override val containerView: View,
    ) : CollapsibleHolder(containerView), LayoutContainer {

        override var arrow: ImageView = containerView.findViewById(R.id.ic_arrow_expand_booking)

        fun bind(context: Context, position: Int) {
            val container = containerView.booking_information_container
            // The whole booking container follows the holder's expansion state.
            container.visibility = if (isExpanded) View.VISIBLE else View.GONE
            containerView.text_booking_title.setOnClickListener(
                object : HeaderClickListener(this@ViewHolderBooking, notifyAdapterItemChanged, position) {
                    override fun onExpandItem(position: Int) {
                        onItemClickListener.onExpandPosition(position)
                    }
                }
            )

            // Fills the container with the people on the booking. Guest-list taps and available
            // traveler ids are forwarded to the listener, the latter with the model's
            // approvalNeeded flag.
            PeopleDisplaying.configure(
                context,
                model,
                container,
                { list -> onItemClickListener.onGuestScreenStart(list) },
                { travelerIds -> onItemClickListener.onTravelerIdsListAvailable(travelerIds, model.approvalNeeded) }
            )

            // When the first leg has no ticket type, the custom info block stays hidden whether
            // expanded or not.
            val ticketType = model.legs?.first()?.ticketType
            if (!ticketType.isNullOrEmpty()) {
                // Joined only when the return ticket type differs. Types A and B give "A & B", and
                // a matching or missing return type gives just "A".
                val ticketTypeReturnFlight = model.legs?.getOrNull(1)?.ticketType
                // The class info comes from the first segment of the first leg only.
                val classType = model.legs?.first()?.segments?.first()?.classInfo
                if (ticketTypeReturnFlight != null && ticketType != ticketTypeReturnFlight)
                    containerView.custom_information_container.setData(classType, "$ticketType & $ticketTypeReturnFlight")
                else
                    containerView.custom_information_container.setData(classType, "$ticketType")
                // Shown only while expanded, like the rest of the booking content.
                containerView.custom_information_container.visibility = if (isExpanded) View.VISIBLE else View.GONE
            } else {
                containerView.custom_information_container.visibility = View.GONE
            }
        }
    }

    // Inner, so SegmentHolder can read the adapter's modelType.
    inner class ViewHolderLegs(title: String, val onItemClickListener: OnItemClickListener, private val notifyAdapterItemChanged: (Int) -> Unit, override val containerView: View) :
        CollapsibleHolder(containerView), LayoutContainer {

        override var arrow: ImageView = containerView.findViewById(R.id.ic_arrow_expand_legs)

        /**
         * Set once at creation, because each holder serves a single row type with a fixed title.
         */
        init {
            containerView.text_legs_title.text = title
        }

        /**
         * Created once per holder and rebound with each leg.
         */
        private val legView = Leg(containerView.extended_flight_or_train_leg)

        fun bind(leg: VoyaFlightOrTrainOptionModel.Leg, position: Int) {
            with(containerView) {
                legs_container.visibility = if (isExpanded) View.VISIBLE else View.GONE
                text_legs_title.setOnClickListener(
                    object : HeaderClickListener(this@ViewHolderLegs, notifyAdapterItemChanged, position) {
                        override fun onExpandItem(position: Int) {
                            onItemClickListener.onExpandPosition(position)
                        }
                    }
                )

                legView.bind(leg)
                // The divider inside the leg summary is hidden but keeps its space.
                legView.containerView?.findViewById<View>(R.id.divider)?.visibility = View.INVISIBLE

                // Segment views sit after the spacer. Everything after it is cleared first, so
                // rebinding does not stack segments.
                val indexOfLeg = legs_container.indexOfChild(extended_flight_or_train_leg_spacer)
                removeAllViewsExceptLeg(indexOfLeg)
                // Each segment view is inserted at index + indexOfLeg + 1, keeping segment order
                // right after the spacer. The SegmentHolder list is discarded, and the holders are
                // built only for their init work.
                leg.segments?.map {
                    val view = LayoutInflater.from(arrow.context).inflate(R.layout.flight_or_train_segment, legs_container, false)
                    Pair(it, view)
                }?.mapIndexed { index, pair ->
                    legs_container.addView(pair.second, index + indexOfLeg + 1)
                    SegmentHolder(
                        pair.first,
                        pair.second
                    )
                }
            }
        }

        /**
         * Fills one inflated segment view entirely inside init; there is no later bind.
         */
        inner class SegmentHolder(
            segment: VoyaFlightOrTrainOptionModel.Segment?,
            override val containerView: View
        ) : LayoutContainer {

            init {
                with(containerView) {
                    val resources = resources
                    // A null segment or a null date gives empty text.
                    departure_time.text = segment?.departureDate?.let { TimeUtils.hoursMinutesFormat.format(it) } ?: ""
                    arrival_time.text = segment?.arrivalDate?.let { TimeUtils.hoursMinutesFormat.format(it) } ?: ""
                    duration.text = resources.getString(
                        R.string.flight_extended_duration,
                        DurationFormatter.format(segment?.duration, resources)
                    )

                    // Flights show a carrier logo looked up by code, trains hide the icon, and
                    // other types leave it as inflated.
                    when (modelType) {
                        Model.FLIGHT -> {
                            company_ic_image.setImageDrawable(
                                VoyaFlightOptionModel.getDrawableByCarrierCode(containerView.context, segment?.carrierCode)
                            )
                        }
                        Model.TRAIN -> company_ic_image.visibility = View.GONE
                        else -> {}
                    }

                    // The badge background must be a GradientDrawable, or the cast throws.
                    val drawable = class_info.background as GradientDrawable
                    drawable.setColor(ContextCompat.getColor(containerView.context, R.color.colorDarkBlue))

                    class_info.text = segment?.classInfo ?: ""
                    company_label.text = segment?.vehicleCompanyName ?: ""
                    departure_full_airport_name.text = formatFullAirportName(segment?.departurePort, segment?.departureCity)
                    arrival_full_airport_name.text = formatFullAirportName(segment?.arrivalPort, segment?.arrivalCity)
                    // The stop row is shown only with a non-empty stop city and a stop duration
                    // other than 0. Otherwise it keeps the visibility from the freshly inflated
                    // layout.
                    segment?.let {
                        val stopCity = it.stopCity

                        if (!stopCity.isNullOrEmpty() && it.stopDuration != 0) {
                            duration_and_stop_city_text.text = resources.getString(
                                R.string.flight_duration_and_stop_city,
                                DurationFormatter.format(it.stopDuration, resources),
                                stopCity
                            )
                            duration_and_stop_city_text_container.visibility = View.VISIBLE
                        }
                    }
                }
            }

            /**
             * Port "ABC" with city "Town" gives "(ABC) Town". A port alone gives "ABC", a city
             * alone gives "Town", and both null give "".
             */
            private fun formatFullAirportName(port: String?, city: String?): String {
                port ?: return city ?: ""
                return if (city != null) "($port) $city" else port
            }
        }

        private fun removeAllViewsExceptLeg(indexOfLeg: Int) {
            // Removes every child after the given index. For example, spacer index 1 with 4
            // children removes 2 views from index 2.
            with(containerView) { legs_container.removeViews(indexOfLeg + 1, legs_container.childCount - (indexOfLeg + 1)) }
        }
    }
}
