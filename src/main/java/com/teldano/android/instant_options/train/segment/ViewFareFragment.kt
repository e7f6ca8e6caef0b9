/*
 * Shows a train trip's outbound segment and its optional inbound segment, with each segment's
 * legs, fare options and seat-reservation switch, and passes the final choice to a callback. The
 * presenter decides what to show and calls back into the view methods here, which fill each
 * segment's legs and fare containers with inflated rows; taps on fare toggles, seat switches and
 * confirm are read back from the views and handed to the presenter. Each fare's toggle button and
 * policy panel are appended at the same position in parallel per-direction lists, and the checked
 * toggle's tag carries its TrainFare. onViewCreated must run before populateViews or any presenter
 * callback, because it creates the presenter.
 */
package com.teldano.android.instant_options.train.segment

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.teldano.android.R
import com.teldano.android.base.toInvertedVisibility
import com.teldano.android.base.toVisibility
import com.teldano.android.chat.cells.options.FormatPrice
import com.teldano.android.instant_options.BaseCallback
import com.teldano.android.instant_options.train.container.ExpressTrainActivity
import com.teldano.android.instant_options.train.selection.TrainFare
import com.teldano.android.instant_options.train.selection.TrainSegment

class ViewFareFragment : Fragment(), CompoundButton.OnCheckedChangeListener, ViewFareContract.View {

    private lateinit var listener: ViewFareCallback
    private lateinit var presenter: ViewFarePresenter
    /**
     * Parallel lists per direction: the toggle at index i belongs to the policy panel at index i.
     * showFares fills them and clearAllLists empties them.
     */
    private val listOfOutboundFareButtons = ArrayList<ToggleButton>()
    private val listOfInboundFareButtons = ArrayList<ToggleButton>()

    private val listOfOutboundPolicies = ArrayList<LinearLayout>()
    private val listOfInboundPolicies = ArrayList<LinearLayout>()


    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The callback is the activity's currentFragment, not the activity itself; a failed
            // cast of either the activity or that fragment is rethrown with a message naming the
            // activity.
            listener = (activity as ExpressTrainActivity).currentFragment as ViewFareCallback
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement ViewFareCallback")
        }
    }


    /**
     * Inflates through the fragment's own layoutInflater; attachToRoot is false because the
     * fragment manager adds the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            layoutInflater.inflate(R.layout.activity_fare, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppCompatButton>(R.id.back).setOnClickListener { listener.onBackPressed() }
        presenter = ViewFarePresenter(
                this,
                getString(R.string.departure_on),
                getString(R.string.return_on),
                getString(R.string.no_layover),
                getString(R.string.booking_type)
        )
        // Reads the currently checked toggles; the outbound fare is asserted non-null, while the
        // inbound fare may be null for a one-way trip.
        view.findViewById<AppCompatButton>(R.id.confirm_selection).setOnClickListener {
            val (outboundFare, inboundFare) = getFares()
            presenter.onSelectFares(outboundFare!!, inboundFare)
        }

    }

    /**
     * Each seat flag is read from the switch inside its own segment, including the inbound switch
     * when the inbound views are hidden.
     */
    override fun onSelectedFares(outboundFare: TrainFare, inboundFare: TrainFare?) {
        listener.onSelectFare(
                outboundFare,
                inboundFare,
                getView()!!.findViewById<View>(R.id.outbound_segment).findViewById<View>(R.id.container_seat_reservation).findViewById<SwitchCompat>(R.id.seat_reservation_switch).isChecked,
                getView()!!.findViewById<View>(R.id.inbound_segment).findViewById<View>(R.id.container_seat_reservation).findViewById<SwitchCompat>(R.id.seat_reservation_switch).isChecked
        )
    }

    fun populateViews(outboundTime: String, outboundSegment: TrainSegment, inboundTime: String?,
                      inboundSegment: TrainSegment?, enableSeatReservation: Boolean,
                      noOfTravelers: Int, seatReservationPrice: Double) {
        presenter.populateViews(outboundTime, outboundSegment, inboundTime, inboundSegment, enableSeatReservation,
                noOfTravelers, seatReservationPrice)

        // After the presenter has refilled the segments, the scroll view is reset to the top so
        // the outbound part is visible first.
        view!!.findViewById<ScrollView>(R.id.scroll_view_fare).scrollTo(0, 0)
    }

    fun scrollToOutbound() {
        view!!.findViewById<ScrollView>(R.id.scroll_view_fare).scrollTo(0, 0)
    }

    fun scrollToInbound() {
        // Uses the inbound date label's top edge, relative to its parent, as the vertical scroll
        // offset.
        view!!.findViewById<ScrollView>(R.id.scroll_view_fare).scrollTo(0, view!!.findViewById<TextView>(R.id.label_inbound_date).top)
    }

    override fun showOutboundSegment(date: String, startTime: String, endTime: String, totalTime: String,
                                     logo: Int, provider: String, legCount: Int) {
        view!!.findViewById<TextView>(R.id.label_outbound_date).text = date
        view!!.findViewById<View>(R.id.outbound_segment).findViewById<LinearLayout>(R.id.legs_container).removeAllViews()//for clearing the container from previously selected leg;
        view!!.findViewById<View>(R.id.outbound_segment).findViewById<LinearLayout>(R.id.fare_container).removeAllViews()//for clearing the container from previously selected leg;
        // The date label and the emptied containers are set first; showSegment then fills the
        // shared header views of the outbound segment.
        showSegment(view!!.findViewById(R.id.outbound_segment), startTime, endTime, totalTime, logo, provider, legCount)
    }

    override fun showInboundSegment(date: String, startTime: String, endTime: String, totalTime: String,
                                    logo: Int, provider: String, legCount: Int) {
        view!!.findViewById<TextView>(R.id.label_inbound_date).text = date
        view!!.findViewById<View>(R.id.inbound_segment).findViewById<LinearLayout>(R.id.legs_container).removeAllViews()//for clearing the container from previously selected leg;
        view!!.findViewById<View>(R.id.inbound_segment).findViewById<LinearLayout>(R.id.fare_container).removeAllViews()//for clearing the container from previously selected leg;
        showSegment(view!!.findViewById(R.id.inbound_segment), startTime, endTime, totalTime, logo, provider, legCount)
    }

    override fun showOutboundLegs(startTime: String, endTime: String, startStation: String, endStation: String,
                                  company: String, trainType: String, layoverTime: String?) {
        // Inflates with the legs container as parent so layout params are resolved, but without
        // attaching; the row is filled by showLeg and then added at the end of the container, so
        // legs appear in call order.
        val viewToInflate = layoutInflater.inflate(R.layout.layout_segment, view!!.findViewById<View>(R.id.outbound_segment).findViewById<LinearLayout>(R.id.legs_container), false)
        showLeg(viewToInflate, startTime, endTime, startStation, endStation, company, trainType, layoverTime)
        view!!.findViewById<View>(R.id.outbound_segment).findViewById<LinearLayout>(R.id.legs_container).addView(viewToInflate)
    }

    override fun showInboundLegs(startTime: String, endTime: String, startStation: String, endStation: String,
                                 company: String, trainType: String, layoverTime: String?) {
        val viewToInflate = layoutInflater.inflate(R.layout.layout_segment, view!!.findViewById<View>(R.id.inbound_segment).findViewById<LinearLayout>(R.id.legs_container), false)
        showLeg(viewToInflate, startTime, endTime, startStation, endStation, company, trainType, layoverTime)
        view!!.findViewById<View>(R.id.inbound_segment).findViewById<LinearLayout>(R.id.legs_container).addView(viewToInflate)
    }

    override fun showInboundViews(show: Boolean) {
        // The date label and the whole inbound segment are shown or hidden together.
        view!!.findViewById<TextView>(R.id.label_inbound_date).visibility = show.toVisibility()
        view!!.findViewById<View>(R.id.inbound_segment).visibility = show.toVisibility()
    }

    override fun enableOutboundSeatReservation(enable: Boolean, alpha: Float, seatReservationPrice: Double) {
        // Works on the seat reservation container nested in the outbound segment; the inbound
        // version below differs only in the segment it looks up.
        enableSeatReservation(view!!.findViewById<View>(R.id.outbound_segment).findViewById(R.id.container_seat_reservation), enable, alpha, seatReservationPrice)
    }

    override fun enableInboundSeatReservation(enable: Boolean, alpha: Float, seatReservationPrice: Double) {
        enableSeatReservation(view!!.findViewById<View>(R.id.inbound_segment).findViewById(R.id.container_seat_reservation), enable, alpha, seatReservationPrice)
    }

    override fun showOutboundFares(ticketType: String, needsApproval: Boolean, farePrice: Double, trainFare: TrainFare) {
        // The fare row is inflated here but attached by showFares, which also registers its toggle
        // and policy panel in the outbound lists.
        val viewToInflate = layoutInflater.inflate(R.layout.layout_fare, view!!.findViewById<View>(R.id.outbound_segment).findViewById<LinearLayout>(R.id.fare_container), false)
        showFares(view!!.findViewById(R.id.outbound_segment), viewToInflate, ticketType,
                needsApproval, farePrice, trainFare, listOfOutboundFareButtons, listOfOutboundPolicies)
    }

    override fun showInboundFares(ticketType: String, needsApproval: Boolean, farePrice: Double, trainFare: TrainFare) {
        val viewToInflate = layoutInflater.inflate(R.layout.layout_fare, view!!.findViewById<View>(R.id.inbound_segment).findViewById<LinearLayout>(R.id.fare_container), false)
        showFares(view!!.findViewById(R.id.inbound_segment), viewToInflate, ticketType,
                needsApproval, farePrice, trainFare, listOfInboundFareButtons, listOfInboundPolicies)
    }

    /**
     * Both seat switches share the id seat_reservation_switch, so a change on either one matches
     * the first branch, which then reads both switches and the checked fares. Any other button is
     * a fare toggle.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView!!.id) {
            view!!.findViewById<SwitchCompat>(R.id.seat_reservation_switch).id -> {
                val (outboundFare, inboundFare) = getFares()
                val isOutboundSeatChecked = view!!.findViewById<View>(R.id.outbound_segment).findViewById<SwitchCompat>(R.id.seat_reservation_switch).isChecked
                val isInboundSeatChecked = view!!.findViewById<View>(R.id.inbound_segment).findViewById<SwitchCompat>(R.id.seat_reservation_switch).isChecked
                presenter.onSeatReservationChange(isOutboundSeatChecked, isInboundSeatChecked, outboundFare, inboundFare)
            }
            else -> {

                // Both lists are tried; showPolicyDetails acts only on the list that contains the
                // button, so one of these two calls does nothing.
                showPolicyDetails(buttonView, isChecked, listOfOutboundFareButtons, listOfOutboundPolicies)
                showPolicyDetails(buttonView, isChecked, listOfInboundFareButtons, listOfInboundPolicies)
            }
        }
    }

    /**
     * Must be called when fares are shown again, since the fare containers are emptied in
     * showOutboundSegment and showInboundSegment; otherwise getFares and showPolicyDetails would
     * still see toggles from the earlier rows.
     */
    override fun clearAllLists() {
        listOfInboundFareButtons.clear()
        listOfOutboundFareButtons.clear()
        listOfInboundPolicies.clear()
        listOfOutboundPolicies.clear()
    }

    /**
     * Keeps at most one checked fare per direction. Example: with toggles [A, B, C] and B checked,
     * checking C finds B as the other checked toggle, unchecks it, collapses policy panel 1 and
     * expands panel 2. Unchecking a toggle only collapses its own panel.
     */
    private fun showPolicyDetails(button: CompoundButton, isChecked: Boolean, listOfButtons: ArrayList<ToggleButton>, listOfPolicies: ArrayList<LinearLayout>) {
        if (button in listOfButtons) {
            val index = listOfButtons.indexOf(button)
            if (isChecked) {
                val buttonIsClicked: ToggleButton? = listOfButtons.firstOrNull {
                    it != button && it.isChecked
                }
                if (buttonIsClicked != null) {
                    val buttonIsClickedIndex = listOfButtons.indexOf(buttonIsClicked)
                    val FIRST_FARE_SELECTED = false
                    // Setting isChecked on the toggle fires onCheckedChanged again for that button
                    // with isChecked false.
                    listOfButtons[buttonIsClickedIndex].isChecked = FIRST_FARE_SELECTED
                    collapse(listOfPolicies[buttonIsClickedIndex])
                }
                expand(listOfPolicies[index])
            } else {
                collapse(listOfPolicies[index])
            }
        }
    }

    /**
     * Measures the panel at its current width and an unspecified height to find the height its
     * content needs, then animates its height from 0 to that value; for example, three 40 px
     * policy rows animate from 0 to 120.
     */
    fun expand(layout: LinearLayout) {
        with(layout) {
            val widthSpec = View.MeasureSpec.makeMeasureSpec(layout.width, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            measure(widthSpec, heightSpec)
            slideAnimator(layout, 0, measuredHeight).start()
        }
    }

    override fun showFullPrice(price: Double) {
        // The header price is formatted with the resources overload of FormatPrice, unlike the
        // seat price, which passes a currency symbol.
        view!!.findViewById<TextView>(R.id.selected_price).text = FormatPrice.format(resources, price)
    }

    /**
     * Each animation frame writes the animated value into the layout's height and assigns
     * layoutParams back, which makes the layout request a new layout pass.
     */
    private fun slideAnimator(collapsedLayout: LinearLayout, start: Int, end: Int): ValueAnimator {
        val animator = ValueAnimator.ofInt(start, end)
        animator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            val layoutParams = collapsedLayout.layoutParams
            layoutParams.height = value
            collapsedLayout.layoutParams = layoutParams
        }
        animator.addListener(object : Animator.AnimatorListener {


            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            // Every expand or collapse ends here, so the presenter gets the current fares and seat
            // switch states once the panel has finished moving.
            override fun onAnimationEnd(animation: Animator) {
                // The fragment's view can already be gone when an animation ends, in which case
                // nothing is reported.
                val root = view ?: return
                val (outboundFare, inboundFare) = getFares()
                val isOutboundSeatChecked = root.findViewById<View>(R.id.outbound_segment).findViewById<SwitchCompat>(R.id.seat_reservation_switch).isChecked
                val isInboundSeatChecked = root.findViewById<View>(R.id.inbound_segment).findViewById<SwitchCompat>(R.id.seat_reservation_switch).isChecked

                presenter.onAnimationEnd(isOutboundSeatChecked, isInboundSeatChecked, outboundFare, inboundFare)
            }
        })
        return animator
    }

    override fun enablePriceShown(enable: Boolean) {
        view!!.findViewById<TextView>(R.id.label_cost_per_person).visibility = enable.toVisibility()
        view!!.findViewById<TextView>(R.id.selected_price).visibility = enable.toVisibility()
        // The select-fares prompt is the inverse of the price views, so exactly one of the two is
        // visible.
        view!!.findViewById<TextView>(R.id.label_select_fares).visibility = (enable).toInvertedVisibility()

    }

    // The fare of each direction is carried as the tag of its checked toggle button.
    private fun getFares(): Pair<TrainFare?, TrainFare?> {
        // Takes the first checked toggle of each direction, or null if none is checked, and reads
        // its fare from the tag set in showFares.
        val outboundFare = listOfOutboundFareButtons.firstOrNull { it.isChecked }?.tag as TrainFare?
        val inboundFare = listOfInboundFareButtons.firstOrNull { it.isChecked }?.tag as TrainFare?
        return Pair(outboundFare, inboundFare)
    }

    override fun enableConfirmSelectionButton(enable: Boolean) {
        view!!.findViewById<AppCompatButton>(R.id.confirm_selection).isEnabled = enable
        view!!.findViewById<AppCompatButton>(R.id.confirm_selection).isClickable = enable
        // Besides being disabled, the button is drawn at half opacity.
        view!!.findViewById<AppCompatButton>(R.id.confirm_selection).alpha = if (enable) 1f else 0.5f
    }

    private fun collapse(collapsedLayout: LinearLayout) {
        // Starts from the panel's current height, so collapsing a panel that is already at 0 runs
        // a 0 to 0 animation that still reaches onAnimationEnd.
        val finalHeight = collapsedLayout.height
        slideAnimator(collapsedLayout, finalHeight, 0).start()
    }

    private fun enableSeatReservation(container: View, enable: Boolean, alpha: Float, seatReservationPrice: Double) {

        // When reservation cannot be chosen, the switch is forced on and disabled; when it can, it
        // is reset to off. The listener is attached only at the end, so on the first call this
        // change does not reach onCheckedChanged.
        container.findViewById<SwitchCompat>(R.id.seat_reservation_switch).isChecked = !enable
        container.findViewById<SwitchCompat>(R.id.seat_reservation_switch).isEnabled = enable
        container.findViewById<SwitchCompat>(R.id.seat_reservation_switch).alpha = alpha
        // Shows seat_reservation when reservation is optional and seats_included otherwise.
        container.findViewById<TextView>(R.id.label_seat_reservation).text = getText(if (enable) R.string.seat_reservation else R.string.seats_included)
        container.findViewById<TextView>(R.id.label_reservation_price).visibility = enable.toVisibility()
        if (enable) {
            // The seat price is formatted with a euro sign and inserted into the
            // seat_reservation_price template; the price label is shown only in this case.
            container.findViewById<TextView>(R.id.label_reservation_price).text =
                    String.format(
                            requireContext().getString(R.string.seat_reservation_price),
                            FormatPrice.format(seatReservationPrice, "€")
                    )
        }
        container.findViewById<SwitchCompat>(R.id.seat_reservation_switch).setOnCheckedChangeListener(this)

    }

    private fun showSegment(segment: View, startTime: String, endTime: String, travelTime: String,
                            transportLogo: Int, transportName: String, stopCount: Int) {
        segment.findViewById<TextView>(R.id.start_time).text = startTime
        segment.findViewById<TextView>(R.id.stop_time).text = endTime
        segment.findViewById<TextView>(R.id.total_time).text = travelTime
        // A count of 0 uses the nonstop text; otherwise the count selects the plural form and is
        // also passed as the format argument, so 2 picks the form for 2 and inserts 2.
        segment.findViewById<TextView>(R.id.no_of_stops).text =
                if (stopCount == 0) resources.getString(R.string.flight_train_nonstop)
                else resources.getQuantityString(R.plurals.duration_and_stops, stopCount, stopCount)
        segment.findViewById<ImageView>(R.id.deutsche_ban_logo).setImageResource(transportLogo)
        segment.findViewById<TextView>(R.id.label_provider).text = transportName
    }

    private fun showLeg(legContainer: View, startTime: String, endTime: String, departureStation: String,
                        arrivalStation: String, serviceProvider: String, trainName: String, layoverDuration: String?) {
        legContainer.findViewById<TextView>(R.id.departure_time).text = startTime
        legContainer.findViewById<TextView>(R.id.arrival_time).text = endTime
        legContainer.findViewById<TextView>(R.id.departure_station_name).text = departureStation
        legContainer.findViewById<TextView>(R.id.arrival_station_name).text = arrivalStation
        legContainer.findViewById<TextView>(R.id.company_label).text = serviceProvider
        legContainer.findViewById<TextView>(R.id.transport_id).text = trainName
        legContainer.findViewById<TextView>(R.id.text_layover).text = layoverDuration
        // The layover text view is hidden when there is no layover duration.
        legContainer.findViewById<TextView>(R.id.text_layover).visibility = (layoverDuration != null).toVisibility()

    }

    /**
     * Fills one fare row, registers its toggle and policy panel in the given lists, adds one
     * policy row per extended policy, and attaches the row to the segment's fare container.
     */
    private fun showFares(segment: View, fareContainer: View, typeOfFare: String, bookingApprovalRequired: Boolean, price: Double,
                          trainFare: TrainFare, listOfFareButtons: ArrayList<ToggleButton>, listOfPolicies: ArrayList<LinearLayout>) {
        fareContainer.findViewById<TextView>(R.id.ticket_type).text = typeOfFare
        // The fare object rides on the toggle's tag, which is how getFares recovers it later.
        fareContainer.findViewById<ToggleButton>(R.id.select_fare).tag = trainFare
        fareContainer.findViewById<ToggleButton>(R.id.select_fare).setOnCheckedChangeListener(this)
        fareContainer.findViewById<TextView>(R.id.approval_tag).visibility = bookingApprovalRequired.toVisibility()
        // The toggle and the policy panel are added one after the other, so both lists grow
        // together and keep matching indices.
        listOfFareButtons.add(fareContainer.findViewById(R.id.select_fare))
        listOfPolicies.add(fareContainer.findViewById(R.id.policy_container))
        fareContainer.findViewById<TextView>(R.id.price).text = FormatPrice.format(resources, price)

        trainFare.cancellationInfo?.let {
            it.extendedPolicies.forEach { extendedPolicy ->


                var policyString = extendedPolicy.description
                extendedPolicy.additionalInfo?.let {
                    // Any additional info is appended after a space, so a description and an
                    // additional info of "until departure" become one line of text.
                    policyString += " $it"
                }
                // Inflated without a parent, so the root layout attributes of the policy item are
                // not applied; the container's default params are used when it is added.
                val policyContainer: LinearLayout = layoutInflater.inflate(R.layout.item_train_policy, null, false) as LinearLayout
                policyContainer.findViewById<TextView>(R.id.policy_text_view).text = policyString
                fareContainer.findViewById<LinearLayout>(R.id.policy_container).addView(policyContainer)
            }
        }
        // The row is attached only after all of its views and policy rows are filled.
        segment.findViewById<LinearLayout>(R.id.fare_container).addView(fareContainer)
    }

    /**
     * Receives the selected fares and both seat flags; the back button calls onBackPressed, which
     * is not declared here and therefore comes from BaseCallback.
     */
    interface ViewFareCallback : BaseCallback {
        fun onSelectFare(outboundFare: TrainFare, inboundFare: TrainFare?, outboundSeatReservation: Boolean, inboundSeatReservation: Boolean)
    }
}
