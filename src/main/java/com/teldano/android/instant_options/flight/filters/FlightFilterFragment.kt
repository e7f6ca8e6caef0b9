/*
 * Shows one flight filter (price, departure/arrival time, number of stops or airlines) in a bottom
 * sheet and hands the user's choice to the fragment currently in the host activity's content
 * frame. A companion newInstance overload packs the filter type name and that filter's current
 * values into the arguments Bundle. onViewCreated builds a FlightFilterPresenter around this view
 * and passes it the type. The onShow…Filter callbacks inflate the matching layout into the shared
 * filter_container and return the stored values to the presenter. The remaining contract callbacks
 * set widgets (onPopulate, onCheck, onSelect, select/unchecked) or read them and forward the
 * result to OnFilterSelectionListener (onApply, onReset, onCancel). Several lateinit fields are
 * assigned only by particular callbacks, so the methods that read them depend on those callbacks
 * having run first.
 */
package com.teldano.android.instant_options.flight.filters

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CheckedTextView
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.teldano.android.R
import com.teldano.android.chat.cells.options.FormatPrice
import com.teldano.android.instant_options.flight.model.Airline
import com.teldano.android.instant_options.flight.model.Carrier
import com.teldano.android.utils.components.EmbarkFlightTimeView

/**
 * Implements the presenter's view contract and the click callbacks of AirlinesAdapter and
 * EmbarkFlightTimeView, so carrier taps and time-slot taps are routed back into this fragment.
 */
class FlightFilterFragment : BottomSheetDialogFragment(), View.OnClickListener, FlightFilterContract.View,
    AirlinesAdapter.OnCheckedCarrierListener, EmbarkFlightTimeView.OnEmbarkFlightClickListener {

    /**
     * Always holds four views in the order morning, noon, afternoon, evening; selectOutBoundFromTo
     * indexes into this order. It is assigned only in onShowTimeFilter, so the select methods must
     * not run before that.
     */
    private lateinit var viewsOutboundFlightTimes: List<EmbarkFlightTimeView>
    /**
     * Same four-slot order as the outbound list, built from the return_flight views;
     * selectReturnFromTo indexes into it.
     */
    private lateinit var viewsInboundFlightTimes: List<EmbarkFlightTimeView>

    /**
     * Resolved in onAttach from the fragment inside R.id.contentFrame, not from the activity
     * itself; every apply, cancel and stops reset path goes through it.
     */
    private lateinit var listener: OnFilterSelectionListener
    /**
     * Assigned only in onPopulateAirlineGrid; onResetAirlinesFilters and onApplyAirlinesFilters
     * read it and therefore only work for the airlines filter.
     */
    private lateinit var adapter: AirlinesAdapter
    /**
     * Created in onViewCreated; onClick and onEmbarkFlightClicked both rely on it already
     * existing.
     */
    private lateinit var presenter: FlightFilterPresenter

    /**
     * Receives the result of this sheet; each filter type reports through its own method, and
     * onCloseFilter is used both for cancel and for the stops reset.
     */
    interface OnFilterSelectionListener {
        fun onCloseFilter(filterFragment: FlightFilterFragment, filterType: FlightFilterPresenter.FilterType)
        fun onPriceSelection(maxPrice: Double)
        /**
         * Both selection lists carry four flags in morning, noon, afternoon, evening order; the
         * inbound pair is null when only the outbound leg is applied.
         */
        fun onTimeSelection(
            outboundArrival: Boolean,
            outboundTimeSelection: ArrayList<Boolean>,
            inboundArrival: Boolean?,
            inboundTimeSelection: ArrayList<Boolean>?
        )
        fun onNoOfStopsSelection(allConnections: Boolean)
        fun onAirlinesSelection(listOfAirlines: List<Carrier>)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The context must be a FragmentActivity, and the fragment in its contentFrame must
            // implement the listener. A ClassCastException from either cast is rethrown with an
            // extra message.
            listener = (context as FragmentActivity).supportFragmentManager.findFragmentById(R.id.contentFrame) as OnFilterSelectionListener
        } catch (e: ClassCastException) {
            throw ClassCastException(
                "${e.message} $activity must implement OnFilterSelectionListener"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates only the shell (title, divider, filter_container and the apply, reset and
        // cancel buttons); the filter-specific layout is added later by one of the onShow
        // callbacks. attachToRoot is false because the fragment attaches the view itself.
        return inflater.inflate(R.layout.filter_flights_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter must exist before setFilterType is called. Each newInstance overload
        // writes BUNDLE_FILTER_TYPE, and a fragment created without it fails on the !!.
        presenter = FlightFilterPresenter(this)
        presenter.setFilterType(arguments?.getString(BUNDLE_FILTER_TYPE)!!)

        // When the dialog appears, the peek height is set to the sheet's full measured height, so
        // the sheet opens at full height rather than partly collapsed. requestLayout on the
        // sheet's grandparent makes the new peek height apply.
        dialog!!.setOnShowListener { dialog ->
            val dialogInterface = dialog as BottomSheetDialog
            dialogInterface.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let {
                val behavior = dialogInterface.behavior
                behavior.peekHeight = it.height
                val bottomSheet = it.parent
                val parent = bottomSheet.parent
                parent.requestLayout()
            }
        }
        // Back presses and outside taps do not close the sheet, so it can only close through the
        // apply and cancel paths.
        isCancelable = false
        // These three buttons belong to the shell layout and are wired for every filter type;
        // controls specific to one filter are wired in its onShow callback.
        view.findViewById<TextView>(R.id.apply)!!.setOnClickListener(this)
        view.findViewById<TextView>(R.id.reset_all)!!.setOnClickListener(this)
        view.findViewById<TextView>(R.id.cancel_filter)!!.setOnClickListener(this)

    }

    /**
     * v is dereferenced with !!, which relies on Android always passing the clicked view.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.reset_all -> presenter.resetAllFilters()
            R.id.apply -> {
                // The dismiss transaction is committed asynchronously, so the widgets that the
                // onApply callbacks read are still in the view tree when applyFilters runs on the
                // next line.
                dismiss()
                presenter.applyFilters()
            }
            R.id.all_connections_filter -> {
                (v as CheckedTextView).isChecked = !v.isChecked
                view?.findViewById<CheckedTextView>(R.id.non_stop_filter)!!.isChecked = !v.isChecked
            }
            R.id.non_stop_filter -> {
                (v as CheckedTextView).isChecked = !v.isChecked
                view?.findViewById<CheckedTextView>(R.id.all_connections_filter)!!.isChecked = !v.isChecked
            }
            // Routes through the presenter, which answers with onCancelFilter carrying the current
            // filter type.
            R.id.cancel_filter -> presenter.cancelFilter()
        }
    }

    /**
     * Reads the price range and the current selection from the arguments written by the price
     * newInstance. Bundle.getDouble returns 0.0 for a missing key, and the !! only fails if the
     * arguments themselves are missing.
     */
    override fun onShowPriceFilter() {
        val filterViewContainer =
            LayoutInflater.from(context).inflate(R.layout.layout_filter_price, null)
        view?.findViewById<TextView>(R.id.filter_title)!!.text = getString(R.string.filter_price)
        view?.findViewById<FrameLayout>(R.id.filter_container)!!.addView(filterViewContainer)
        val minPrice = arguments?.getDouble(BUNDLE_MIN_PRICE)
        val maxPrice = arguments?.getDouble(BUNDLE_MAX_PRICE)
        val price = arguments?.getDouble(BUNDLE_PRICE_FILTER)
        presenter.enablePriceFilter(minPrice!!, maxPrice!!, price!!)
    }

    /**
     * No title is set here; the title and divider are hidden through
     * onHideTitleAndDividerForTimeSelectionLayout. The inbound flag and list are read only for
     * round trips; otherwise they stay false and null.
     */
    override fun onShowTimeFilter() {
        val filterViewContainer =
            LayoutInflater.from(context).inflate(R.layout.fragment_instant_flight_time, null)
        view?.findViewById<FrameLayout>(R.id.filter_container)!!.addView(filterViewContainer)
        var listTimeInReturnFromNoon: ArrayList<Boolean>? = null
        val isOneWay = arguments!!.getBoolean(BUNDLE_ONE_WAY)
        val isOutboundArrival = arguments!!.getBoolean(BUNDLE_IS_OUTBOUND_ARRIVAL)
        // This unchecked cast expects the four-flag list stored by the time newInstance. If the
        // key is absent, the null cannot be cast to the non-null type.
        val outboundTimeSelection = arguments!!.getSerializable(BUNDLE_OUTBOUND_TIME_SELECTION) as ArrayList<Boolean>
        var isInboundArrival = false
        if (!isOneWay) {
            isInboundArrival = arguments!!.getBoolean(BUNDLE_IS_INBOUND_ARRIVAL)
            listTimeInReturnFromNoon = arguments!!.getSerializable(BUNDLE_INBOUND_SELECTION) as ArrayList<Boolean>
        }
        // These lists are built after addView, because the slot views live in the inflated time
        // layout. Both lists need all eight views to exist, including the return views on one-way
        // trips, which are hidden later rather than left out.
        viewsOutboundFlightTimes = listOf(
            view?.findViewById(R.id.outbound_morning)!!,
            view?.findViewById(R.id.outbound_noon)!!,
            view?.findViewById(R.id.outbound_afternoon)!!,
            view?.findViewById(R.id.outbound_evening)!!
        )
        viewsInboundFlightTimes = listOf(
            view?.findViewById(R.id.return_flight_morning)!!,
            view?.findViewById(R.id.return_flight_noon)!!,
            view?.findViewById(R.id.return_flight_afternoon)!!,
            view?.findViewById(R.id.return_flight_evening)!!
        )
        // Registers this fragment as the click callback of all eight slots, so each tap arrives in
        // onEmbarkFlightClicked.
        viewsOutboundFlightTimes.forEach {
            it.onClickCallBack(this)
        }
        viewsInboundFlightTimes.forEach {
            it.onClickCallBack(this)
        }
        // Hands every stored value back to the presenter, which then sets the radios and slot
        // buttons through the onCheck callbacks.
        presenter.enableTimeFilter(
            isOneWay,
            isOutboundArrival,
            outboundTimeSelection,
            isInboundArrival,
            listTimeInReturnFromNoon
        )
    }

    /**
     * Hides reset_all for this filter and wires the two checked text views to onClick, where they
     * toggle as a pair.
     */
    override fun onShowStopsFilter() {
        val inflater = LayoutInflater.from(context)
        val filterViewContainer = inflater.inflate(R.layout.layout_filter_stops, null)
        view?.findViewById<TextView>(R.id.filter_title)!!.text = getString(R.string.filter_stops)
        view?.findViewById<FrameLayout>(R.id.filter_container)!!.addView(filterViewContainer)
        view?.findViewById<TextView>(R.id.reset_all)!!.visibility = View.GONE
        view?.findViewById<CheckedTextView>(R.id.non_stop_filter)!!.setOnClickListener(this)
        view?.findViewById<CheckedTextView>(R.id.all_connections_filter)!!.setOnClickListener(this)
        // Bundle.getBoolean gives false if the key was never stored.
        val allConnections = arguments?.getBoolean(BUNDLE_ALL_CONNECTIONS)
        presenter.enableStopsFilter(allConnections!!)
    }

    /**
     * The airlines arrive as the array that the airlines newInstance serialized, and are passed on
     * as a list.
     */
    override fun onShowAirlinesFilter() {
        val inflater = LayoutInflater.from(context)
        val filterViewContainer = inflater.inflate(R.layout.layout_filter_airlines, null)
        view?.findViewById<TextView>(R.id.filter_title)!!.text = getString(R.string.filter_airlines)
        view?.findViewById<FrameLayout>(R.id.filter_container)!!.addView(filterViewContainer)
        val airlines = arguments?.getSerializable(BUNDLE_AIRLINES) as Array<Airline>
        presenter.enableAirlineFilter(airlines.toList())
    }

    override fun onPopulatePriceFilter(minPrice: Double, maxPrice: Double, price: Double) {
        enablePriceRange(minPrice, maxPrice, price)
    }

    /**
     * The adapter receives a new ArrayList copy of the list and lays it out as a two-column grid.
     * Checking all_carriers calls clearAllAirlines; unchecking it does nothing here.
     */
    override fun onPopulateAirlineGrid(airline: List<Airline>) {
        adapter = AirlinesAdapter(context!!, ArrayList(airline), this)
        view?.findViewById<RecyclerView>(R.id.airline_list)!!.layoutManager = GridLayoutManager(context, 2)
        view?.findViewById<RecyclerView>(R.id.airline_list)!!.adapter = adapter
        view?.findViewById<CheckBox>(R.id.all_carriers)!!.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) adapter.clearAllAirlines()
        }
    }

    override fun onHideTitleAndDividerForTimeSelectionLayout() {
        view?.findViewById<TextView>(R.id.filter_title)!!.visibility = View.GONE
        view?.findViewById<View>(R.id.filter_divider)!!.visibility = View.GONE
    }

    /**
     * Used for one-way trips: hides every return-leg control, which still exist in the layout.
     */
    override fun onHideInboundViews() {
        view?.findViewById<TextView>(R.id.text_return_flight)!!.visibility = View.GONE
        view?.findViewById<RadioGroup>(R.id.inbound_radio_group)!!.visibility = View.GONE
        view?.findViewById<EmbarkFlightTimeView>(R.id.return_flight_morning)!!.visibility = View.GONE
        view?.findViewById<EmbarkFlightTimeView>(R.id.return_flight_noon)!!.visibility = View.GONE
        view?.findViewById<EmbarkFlightTimeView>(R.id.return_flight_afternoon)!!.visibility = View.GONE
        view?.findViewById<EmbarkFlightTimeView>(R.id.return_flight_evening)!!.visibility = View.GONE
    }

    /**
     * Sets both radios explicitly, so exactly one of arrival and departure is checked whatever
     * state the group was in before.
     */
    override fun onCheckOutboundArrival(isArrival: Boolean) {
        view?.findViewById<RadioButton>(R.id.outbound_arrival)!!.isChecked = isArrival
        view?.findViewById<RadioButton>(R.id.outbound_departure)!!.isChecked = !isArrival
    }

    override fun onCheckInboundArrival(isArrival: Boolean) {
        view?.findViewById<RadioButton>(R.id.inbound_arrival)!!.isChecked = isArrival
        view?.findViewById<RadioButton>(R.id.inbound_departure)!!.isChecked = !isArrival
    }

    /**
     * Same one-of-two rule as onClick, but set directly from a value instead of toggled.
     */
    override fun onSelectNoOfStops(allConnections: Boolean) {
        view?.findViewById<CheckedTextView>(R.id.all_connections_filter)!!.isChecked = allConnections
        view?.findViewById<CheckedTextView>(R.id.non_stop_filter)!!.isChecked = !allConnections
    }

    /**
     * Each check is posted, so it runs on a later main-thread pass after the slot views have been
     * added to the hierarchy. Each lambda looks its view up again, so it fails with !! if the
     * fragment view is gone by then.
     */
    override fun onCheckOutboundSelection(
        morning: Boolean,
        noon: Boolean,
        afterNoon: Boolean,
        evening: Boolean
    ) {
        view?.findViewById<EmbarkFlightTimeView>(R.id.outbound_morning)!!.post {
            view?.findViewById<EmbarkFlightTimeView>(R.id.outbound_morning)!!.checkButton(morning)
        }
        view?.findViewById<EmbarkFlightTimeView>(R.id.outbound_noon)!!.post {
            view?.findViewById<EmbarkFlightTimeView>(R.id.outbound_noon)!!.checkButton(noon)
        }
        view?.findViewById<EmbarkFlightTimeView>(R.id.outbound_afternoon)!!.post {
            view?.findViewById<EmbarkFlightTimeView>(R.id.outbound_afternoon)!!.checkButton(afterNoon)
        }
        view?.findViewById<EmbarkFlightTimeView>(R.id.outbound_evening)!!.post {
            view?.findViewById<EmbarkFlightTimeView>(R.id.outbound_evening)!!.checkButton(evening)
        }
    }

    /**
     * Same posted pattern as the outbound version, applied to the four return_flight slots.
     */
    override fun onCheckInboundSelection(
        morning: Boolean,
        noon: Boolean,
        afterNoon: Boolean,
        evening: Boolean
    ) {
        view?.findViewById<EmbarkFlightTimeView>(R.id.return_flight_morning)!!.post {
            view?.findViewById<EmbarkFlightTimeView>(R.id.return_flight_morning)!!.checkButton(morning)
        }
        view?.findViewById<EmbarkFlightTimeView>(R.id.return_flight_noon)!!.post {
            view?.findViewById<EmbarkFlightTimeView>(R.id.return_flight_noon)!!.checkButton(noon)
        }
        view?.findViewById<EmbarkFlightTimeView>(R.id.return_flight_afternoon)!!.post {
            view?.findViewById<EmbarkFlightTimeView>(R.id.return_flight_afternoon)!!.checkButton(afterNoon)
        }
        view?.findViewById<EmbarkFlightTimeView>(R.id.return_flight_evening)!!.post {
            view?.findViewById<EmbarkFlightTimeView>(R.id.return_flight_evening)!!.checkButton(evening)
        }
    }

    /**
     * Only reports the close with the filter type; this fragment does not dismiss itself here.
     */
    override fun onCancelFilter(filterType: FlightFilterPresenter.FilterType) {
        listener.onCloseFilter(this@FlightFilterFragment, filterType)
    }

    /**
     * Resets the selected price to the maximum, which puts the slider at its right end. For
     * example, min 120 and max 480 give max 360 and progress 360.
     */
    override fun onResetPriceFilters(minPrice: Double, maxPrice: Double) {
        enablePriceRange(minPrice, maxPrice, maxPrice)
    }

    /**
     * Only the two departure radios are checked here. inbound_departure exists in the layout even
     * when the inbound views are hidden.
     */
    override fun onResetTimeFilters() {
        view?.findViewById<RadioButton>(R.id.outbound_departure)!!.isChecked = true
        view?.findViewById<RadioButton>(R.id.inbound_departure)!!.isChecked = true
    }

    /**
     * Resetting stops does not change any checks; it closes the filter through onCloseFilter with
     * the STOPS type.
     */
    override fun onResetStopsFilters() {
        listener.onCloseFilter(this@FlightFilterFragment, FlightFilterPresenter.FilterType.STOPS)
    }

    override fun onResetAirlinesFilters() {
        adapter.clearAllAirlines()
    }

    /**
     * Slider progress is an offset from the minimum, so the given minPrice is added back. For
     * example, minPrice 120.7 and progress 180 report 300.7.
     */
    override fun onApplyPriceFilters(minPrice: Double) {
        listener.onPriceSelection(view?.findViewById<SeekBar>(R.id.seek_bar_price)!!.progress + minPrice)
    }

    /**
     * Collects the four outbound and four return flags in slot order, and passes whether the
     * arrival radio is checked for each leg.
     */
    override fun onApplyRoundtripTimeFilters() {
        val outboundTimeSelection = arrayListOf(
            view?.findViewById<EmbarkFlightTimeView>(R.id.outbound_morning)!!.isChecked,
            view?.findViewById<EmbarkFlightTimeView>(R.id.outbound_noon)!!.isChecked,
            view?.findViewById<EmbarkFlightTimeView>(R.id.outbound_afternoon)!!.isChecked,
            view?.findViewById<EmbarkFlightTimeView>(R.id.outbound_evening)!!.isChecked
        )
        val inboundTimeSelection = arrayListOf(
            view?.findViewById<EmbarkFlightTimeView>(R.id.return_flight_morning)!!.isChecked,
            view?.findViewById<EmbarkFlightTimeView>(R.id.return_flight_noon)!!.isChecked,
            view?.findViewById<EmbarkFlightTimeView>(R.id.return_flight_afternoon)!!.isChecked,
            view?.findViewById<EmbarkFlightTimeView>(R.id.return_flight_evening)!!.isChecked
        )
        listener.onTimeSelection(
            view?.findViewById<RadioButton>(R.id.outbound_arrival)!!.isChecked,
            outboundTimeSelection,
            view?.findViewById<RadioButton>(R.id.inbound_arrival)!!.isChecked,
            inboundTimeSelection
        )
    }

    /**
     * One-way variant: only the outbound leg is read, and null is sent for both inbound values.
     */
    override fun onApplyOutboundTimeFilters() {
        val outboundTimeSelection = arrayListOf(
            view?.findViewById<EmbarkFlightTimeView>(R.id.outbound_morning)!!.isChecked,
            view?.findViewById<EmbarkFlightTimeView>(R.id.outbound_noon)!!.isChecked,
            view?.findViewById<EmbarkFlightTimeView>(R.id.outbound_afternoon)!!.isChecked,
            view?.findViewById<EmbarkFlightTimeView>(R.id.outbound_evening)!!.isChecked
        )
        listener.onTimeSelection(
            view?.findViewById<RadioButton>(R.id.outbound_arrival)!!.isChecked,
            outboundTimeSelection,
            null,
            null
        )
    }

    /**
     * A checked all_connections_filter means all connections; otherwise non-stop is the selection.
     */
    override fun onApplyStopsFilters() {
        listener.onNoOfStopsSelection(view?.findViewById<CheckedTextView>(R.id.all_connections_filter)!!.isChecked)
    }

    override fun onApplyAirlinesFilters() {
        // Forwards whatever list adapter.getAllCheckedAirlines returns, which may be empty.
        listener.onAirlinesSelection(adapter.getAllCheckedAirlines())
    }

    /**
     * The slider covers whole units from 0 to max minus min, and progress is the selection minus
     * min. Each value is truncated to Int first: min 120.7, max 480.2 and selected 300.5 give max
     * 360 and progress 180. The label is positioned in a post because the seek bar has no measured
     * width until it is laid out.
     */
    private fun enablePriceRange(minPrice: Double, maxPrice: Double, selectedPrice: Double) {
        view?.findViewById<SeekBar>(R.id.seek_bar_price)!!.max = maxPrice.toInt() - minPrice.toInt()
        view?.findViewById<SeekBar>(R.id.seek_bar_price)!!.progress =
            selectedPrice.toInt() - minPrice.toInt()
        view?.findViewById<TextView>(R.id.min_value)!!.text = FormatPrice.format(resources, minPrice)
        view?.findViewById<TextView>(R.id.max_value)!!.text = FormatPrice.format(resources, maxPrice)
        view?.findViewById<SeekBar>(R.id.seek_bar_price)!!
            .post {
                calculatePositionBasedOnProgress(
                    minPrice.toInt(),
                    view?.findViewById<SeekBar>(R.id.seek_bar_price)!!.progress,
                    view?.findViewById<SeekBar>(R.id.seek_bar_price)!!
                )

            }
        view?.findViewById<SeekBar>(R.id.seek_bar_price)!!
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // Repositions the label on every progress change, whether from the user or from
                // code. Posting means the position is calculated with the seek bar's measured
                // width.
                override fun onProgressChanged(
                    seekbar: SeekBar?,
                    progressValue: Int,
                    fromUser: Boolean
                ) {
                    seekbar?.let {
                        seekbar.post {
                            calculatePositionBasedOnProgress(minPrice.toInt(), progressValue, it)
                        }
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {

                }

            })
    }

    /**
     * Writes the price label for the current progress and moves it over the thumb. m is the
     * thumb's pixel offset along the track: (measuredWidth − 2·thumbOffset)·progress/max in
     * integer arithmetic. The zero check avoids dividing by zero when min and max truncate to the
     * same value. Example: width 1000, thumbOffset 30, progress 180 and max 360 give m =
     * 940·180/360 = 470.
     */
    private fun calculatePositionBasedOnProgress(
        minValue: Int,
        progressValue: Int,
        seekBar: SeekBar
    ) {
        val m = if (seekBar.max == 0) 0 else (seekBar.measuredWidth - 2 * seekBar.thumbOffset) * progressValue / seekBar.max
        // The label shows the range from the minimum to the minimum plus progress, formatted
        // without decimals through the price_range string.
        val progressText = String.format(
            getString(R.string.price_range),
            FormatPrice.formatNoDigits(resources, minValue.toDouble()),
            FormatPrice.formatNoDigits(resources, (progressValue + minValue).toDouble())
        )
        view?.findViewById<TextView>(R.id.text_price)!!.text = progressText
        // measure(0, 0) measures the text unconstrained, so its measuredWidth reflects the new
        // text before it is centred.
        view?.findViewById<TextView>(R.id.text_price)!!.measure(0, 0)
        view?.findViewById<TextView>(R.id.text_price)!!.post {
            // Centres the label over the thumb, less the padding dimension. Example: m 470,
            // seekBar.x 40, text width 200, padding 16 and thumbOffset 30 give 470 + 40 − (100 +
            // 16) + 30 = 424.
            var x =
                m + seekBar.x - (view?.findViewById<TextView>(R.id.text_price)!!.measuredWidth / 2 + resources.getDimensionPixelSize(
                    R.dimen.padding
                )) + seekBar.thumbOffset
            // Keeps the label from starting left of the seek bar's own left edge.
            x = if (x < seekBar.x) {
                seekBar.x
            } else {
                x
            }
            view?.findViewById<TextView>(R.id.text_price)!!.x = x
        }
    }

    /**
     * Unchecks all_carriers when the adapter reports a carrier check. The resulting change event
     * has isChecked false, which the listener in onPopulateAirlineGrid ignores.
     */
    override fun onCarrierChecked() {
        view?.findViewById<CheckBox>(R.id.all_carriers)!!.isChecked = false
    }

    /**
     * Each slot tap sends the current state of all four slots on that leg to the presenter method
     * for the tapped slot. An id matching no slot, including null, is ignored.
     */
    override fun onEmbarkFlightClicked(id: Int?, isSelected: Boolean) {
        when (id) {
            R.id.outbound_morning -> presenter.outboundMorningChecked(
                view?.findViewById<EmbarkFlightTimeView>(R.id.outbound_morning)!!.isChecked,
                view?.findViewById<EmbarkFlightTimeView>(R.id.outbound_noon)!!.isChecked,
                view?.findViewById<EmbarkFlightTimeView>(R.id.outbound_afternoon)!!.isChecked,
                view?.findViewById<EmbarkFlightTimeView>(R.id.outbound_evening)!!.isChecked
            )
            R.id.outbound_noon -> presenter.outboundNoonChecked(
                view?.findViewById<EmbarkFlightTimeView>(R.id.outbound_morning)!!.isChecked,
                view?.findViewById<EmbarkFlightTimeView>(R.id.outbound_noon)!!.isChecked,
                view?.findViewById<EmbarkFlightTimeView>(R.id.outbound_afternoon)!!.isChecked,
                view?.findViewById<EmbarkFlightTimeView>(R.id.outbound_evening)!!.isChecked
            )
            R.id.outbound_afternoon -> presenter.outboundAfterNoonChecked(
                view?.findViewById<EmbarkFlightTimeView>(R.id.outbound_morning)!!.isChecked,
                view?.findViewById<EmbarkFlightTimeView>(R.id.outbound_noon)!!.isChecked,
                view?.findViewById<EmbarkFlightTimeView>(R.id.outbound_afternoon)!!.isChecked,
                view?.findViewById<EmbarkFlightTimeView>(R.id.outbound_evening)!!.isChecked
            )
            R.id.outbound_evening -> presenter.outboundEveningChecked(
                view?.findViewById<EmbarkFlightTimeView>(R.id.outbound_morning)!!.isChecked,
                view?.findViewById<EmbarkFlightTimeView>(R.id.outbound_noon)!!.isChecked,
                view?.findViewById<EmbarkFlightTimeView>(R.id.outbound_afternoon)!!.isChecked,
                view?.findViewById<EmbarkFlightTimeView>(R.id.outbound_evening)!!.isChecked
            )

            R.id.return_flight_morning -> presenter.inboundMorningChecked(
                view?.findViewById<EmbarkFlightTimeView>(R.id.return_flight_morning)!!.isChecked,
                view?.findViewById<EmbarkFlightTimeView>(R.id.return_flight_noon)!!.isChecked,
                view?.findViewById<EmbarkFlightTimeView>(R.id.return_flight_afternoon)!!.isChecked,
                view?.findViewById<EmbarkFlightTimeView>(R.id.return_flight_evening)!!.isChecked
            )
            R.id.return_flight_noon -> presenter.inboundNoonChecked(
                view?.findViewById<EmbarkFlightTimeView>(R.id.return_flight_morning)!!.isChecked,
                view?.findViewById<EmbarkFlightTimeView>(R.id.return_flight_noon)!!.isChecked,
                view?.findViewById<EmbarkFlightTimeView>(R.id.return_flight_afternoon)!!.isChecked,
                view?.findViewById<EmbarkFlightTimeView>(R.id.return_flight_evening)!!.isChecked
            )
            R.id.return_flight_afternoon -> presenter.inboundAfterNoonChecked(
                view?.findViewById<EmbarkFlightTimeView>(R.id.return_flight_morning)!!.isChecked,
                view?.findViewById<EmbarkFlightTimeView>(R.id.return_flight_noon)!!.isChecked,
                view?.findViewById<EmbarkFlightTimeView>(R.id.return_flight_afternoon)!!.isChecked,
                view?.findViewById<EmbarkFlightTimeView>(R.id.return_flight_evening)!!.isChecked
            )
            R.id.return_flight_evening -> presenter.inboundEveningChecked(
                view?.findViewById<EmbarkFlightTimeView>(R.id.return_flight_morning)!!.isChecked,
                view?.findViewById<EmbarkFlightTimeView>(R.id.return_flight_noon)!!.isChecked,
                view?.findViewById<EmbarkFlightTimeView>(R.id.return_flight_afternoon)!!.isChecked,
                view?.findViewById<EmbarkFlightTimeView>(R.id.return_flight_evening)!!.isChecked
            )
        }
    }

    /**
     * Checks the slots from index from up to, but not including, to. For example, (1, 3) checks
     * noon and afternoon. Slots outside that range are left as they are, and to above 4 throws.
     */
    override fun selectOutBoundFromTo(from: Int, to: Int) {
        viewsOutboundFlightTimes.subList(from, to).forEach {
            it.checkButton(true)
        }
    }

    /**
     * Unchecks only the outbound evening slot.
     */
    override fun uncheckedAfterNoon() {
        view?.findViewById<EmbarkFlightTimeView>(R.id.outbound_evening)!!.checkButton(false)
    }

    /**
     * Unchecks the outbound afternoon and evening slots, leaving morning and noon as they are.
     */
    override fun uncheckedNoon() {
        view?.findViewById<EmbarkFlightTimeView>(R.id.outbound_afternoon)!!.checkButton(false)
        view?.findViewById<EmbarkFlightTimeView>(R.id.outbound_evening)!!.checkButton(false)
    }

    /**
     * Same half-open range rule as selectOutBoundFromTo, applied to the return slots.
     */
    override fun selectReturnFromTo(from: Int, to: Int) {
        viewsInboundFlightTimes.subList(from, to).forEach {
            it.checkButton(true)
        }
    }

    /**
     * Unchecks only the return evening slot.
     */
    override fun uncheckedReturnAfterNoon() {
        view?.findViewById<EmbarkFlightTimeView>(R.id.return_flight_evening)!!.checkButton(false)
    }

    /**
     * Unchecks the return afternoon and evening slots.
     */
    override fun uncheckedReturnNoon() {
        view?.findViewById<EmbarkFlightTimeView>(R.id.return_flight_afternoon)!!.checkButton(false)
        view?.findViewById<EmbarkFlightTimeView>(R.id.return_flight_evening)!!.checkButton(false)
    }

    /**
     * Each overload stores the type name and only the keys its own filter reads. The filterType
     * passed must match the overload, or the onShow callback for that type finds its keys missing.
     */
    companion object {
        /**
         * Price filter: stores the range and the currently selected maximum, which
         * onShowPriceFilter reads back.
         */
        fun newInstance(
            filterType: FlightFilterPresenter.FilterType,
            minPrice: Double,
            maxPrice: Double,
            selectedPrice: Double
        ): FlightFilterFragment {
            val args = Bundle()
            val fragment = FlightFilterFragment()
            args.putString(BUNDLE_FILTER_TYPE, filterType.name)
            args.putDouble(BUNDLE_MAX_PRICE, maxPrice)
            args.putDouble(BUNDLE_MIN_PRICE, minPrice)
            args.putDouble(BUNDLE_PRICE_FILTER, selectedPrice)
            fragment.arguments = args
            return fragment
        }

        /**
         * Stops filter: stores only the all-connections flag.
         */
        fun newInstance(
            filterType: FlightFilterPresenter.FilterType,
            allConnections: Boolean
        ): FlightFilterFragment {
            val args = Bundle()
            val fragment = FlightFilterFragment()
            args.putString(BUNDLE_FILTER_TYPE, filterType.name)
            args.putBoolean(BUNDLE_ALL_CONNECTIONS, allConnections)
            fragment.arguments = args
            return fragment
        }

        /**
         * Airlines filter: the list is stored as an array, and onShowAirlinesFilter casts it back
         * to Array<Airline>.
         */
        fun newInstance(
            filterType: FlightFilterPresenter.FilterType,
            airlines: List<Airline>
        ): FlightFilterFragment {
            val args = Bundle()
            val fragment = FlightFilterFragment()
            args.putString(BUNDLE_FILTER_TYPE, filterType.name)
            args.putSerializable(BUNDLE_AIRLINES, airlines.toTypedArray())
            fragment.arguments = args
            return fragment
        }

        /**
         * Time filter: the inbound flag and selection are written only when non-null, so one-way
         * callers pass null and onShowTimeFilter skips reading them.
         */
        fun newInstance(
            filterType: FlightFilterPresenter.FilterType,
            isOneWay: Boolean,
            isOutboundArrival: Boolean,
            outboundSelection: ArrayList<Boolean>,
            isInboundArrival: Boolean?,
            inboundSelection: ArrayList<Boolean>?
        ): FlightFilterFragment {
            val args = Bundle()
            val fragment = FlightFilterFragment()
            args.putString(BUNDLE_FILTER_TYPE, filterType.name)
            args.putBoolean(BUNDLE_ONE_WAY, isOneWay)
            args.putBoolean(BUNDLE_IS_OUTBOUND_ARRIVAL, isOutboundArrival)
            args.putSerializable(BUNDLE_OUTBOUND_TIME_SELECTION, outboundSelection)
            isInboundArrival?.let { args.putBoolean(BUNDLE_IS_INBOUND_ARRIVAL, it) }
            inboundSelection?.let { args.putSerializable(BUNDLE_INBOUND_SELECTION, it) }
            fragment.arguments = args
            return fragment
        }


        /**
         * These keys are shared between the newInstance writers and the onShow readers, so a key
         * renamed on one side must be renamed on the other.
         */
        private const val BUNDLE_FILTER_TYPE = "bundle_filter_type"
        private const val BUNDLE_PRICE_FILTER = "bundle_price"
        private const val BUNDLE_MAX_PRICE = "bundle_max_price"
        private const val BUNDLE_MIN_PRICE = "bundle_min_price"
        private const val BUNDLE_IS_INBOUND_ARRIVAL = "bundle_is_inbound_arrival"
        private const val BUNDLE_ONE_WAY = "bundle_one_way"
        private const val BUNDLE_IS_OUTBOUND_ARRIVAL = "bundle_is_outbound_arrival"
        private const val BUNDLE_OUTBOUND_TIME_SELECTION = "bundle_outbound_time_selection"
        private const val BUNDLE_INBOUND_SELECTION = "bundle_inbound_selection"
        private const val BUNDLE_ALL_CONNECTIONS = "bundle_all_connections"
        private const val BUNDLE_AIRLINES = "bundle_airlines"

    }
}
