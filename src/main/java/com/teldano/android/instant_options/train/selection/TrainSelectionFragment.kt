/*
 * Drives the train search form. Taps on stations, dates, times and the search button are forwarded
 * to a callback object, and that object refreshes the form by calling this fragment's public
 * methods. onAttach takes the callback from the hosting ExpressTrainActivity's currentFragment,
 * and every handler relies on that lateinit listener. Choosing a time takes two steps:
 * onChangeOutboundTime or onChangeInboundTime preselects a NumberPicker value in a bottom sheet
 * and labels its confirm button, and the select_time click reads that label to choose which
 * callback gets the picked string. updateSelection switches the layout between one-way and round
 * trip, and setupLoyalties rebuilds one row per passenger.
 */
package com.teldano.android.instant_options.train.selection

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.teldano.android.R
import com.teldano.android.base.toInvertedVisibility
import com.teldano.android.base.toInvisible
import com.teldano.android.instant_options.train.container.ExpressTrainActivity
import com.teldano.android.utils.showDialog

/**
 * The fragment is itself both listeners, so every registered view shares onClick and
 * onCheckedChanged, which dispatch on the view id.
 */
class TrainSelectionFragment : Fragment(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {
    /**
     * Holds the labels from R.array.time_selection, loaded in onViewCreated. A picker value is an
     * index into this array, so the picker range is 0 to time.size - 1.
     */
    private var time: Array<String> = arrayOf()
    /**
     * Set in onViewCreated. animateSortMenu and the select_time click read it, so they need the
     * view to exist first.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>
    /**
     * Holds the activity's current fragment, not the activity itself. It is set in onAttach and
     * used by every handler.
     */
    private lateinit var listener: OnTrainSelectionFragmentCallback

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // A mismatch in either cast raises ClassCastException, which is rethrown with a
            // readable message. A null activity throws NullPointerException, which this catch does
            // not handle.
            listener = if (activity != null)
                (activity as ExpressTrainActivity).currentFragment as OnTrainSelectionFragmentCallback
            else throw NullPointerException()
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement OnTrainSelectionFragmentCallback")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater, not the inflater parameter.
        // attachToRoot is false because the fragment manager adds the returned view to container.
        return layoutInflater.inflate(
            R.layout.fragment_train_selection,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are set here and not earlier because each lookup goes through requireView(),
        // which throws until onCreateView has returned a view.
        requireView().findViewById<AppCompatButton>(R.id.request_train_option_search)
            .setOnClickListener(this)

        requireView().findViewById<TextView>(R.id.outbound_time).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.outbound_time_view).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.return_time_view).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.return_time).setOnClickListener(this)

        requireView().findViewById<TextView>(R.id.outbound_date_view).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.outbound_second_date_view).setOnClickListener(this)

        requireView().findViewById<TextView>(R.id.return_date_view).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.return_second_date_view).setOnClickListener(this)

        requireView().findViewById<TextView>(R.id.start_station).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.stop_station).setOnClickListener(this)

        requireView().findViewById<AppCompatButton>(R.id.select_time).setOnClickListener(this)
        requireView().findViewById<ImageButton>(R.id.button_cancel).setOnClickListener(this)


       // Both class radio buttons report to onCheckedChanged, which keeps them mutually exclusive
       // by hand.
       requireView().findViewById<RadioButton>(R.id.second_class)
            .setOnCheckedChangeListener(this)

       requireView().findViewById<RadioButton>(R.id.first_class)
            .setOnCheckedChangeListener(this)

        val layoutBottomSheet =
            requireView().findViewById<ConstraintLayout>(R.id.bottom_sheet_menu_select_time)
        // from() throws IllegalArgumentException unless the sheet layout's params carry a
        // BottomSheetBehavior, that is, unless it sits directly in a CoordinatorLayout with that
        // behavior.
        bottomSheetBehavior = BottomSheetBehavior.from(layoutBottomSheet)

        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Hides the dim overlay bg once the sheet settles collapsed, so it stops covering
                // the form.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) requireView().findViewById<View>(R.id.bg).visibility = View.GONE
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
               // slideOffset is 0 at the collapsed height and 1 when fully expanded, so bg fades
               // in with the sheet. For example, an offset of 0.5 gives alpha 0.5.
               requireView().findViewById<View>(R.id.bg).visibility = View.VISIBLE
               requireView().findViewById<View>(R.id.bg).alpha = slideOffset
            }
        })
        // The picker indexes this array. With 24 labels, for example, minValue 0 and maxValue 23
        // cover every label, and the picker value is the label's index.
        time = resources.getStringArray(R.array.time_selection)

       requireView().findViewById<NumberPicker>(R.id.time_picker).minValue = 0
       requireView().findViewById<NumberPicker>(R.id.time_picker).maxValue = time.size - 1
       // Set after the range, because NumberPicker checks the length of displayedValues against
       // maxValue - minValue + 1.
       requireView().findViewById<NumberPicker>(R.id.time_picker).displayedValues = time
    }

    /**
     * Only a change to checked sends a class type: first_class sends 1 and second_class sends 2.
     * Unchecking the other button calls this method again with isChecked false, which does
     * nothing, so the two buttons cannot loop.
     */
    override fun onCheckedChanged(view: CompoundButton?, isChecked: Boolean) {
        when (view?.id) {
            R.id.first_class -> {
                if (isChecked) {
                    listener.onSelectClassType(1)
                    requireView().findViewById<RadioButton>(R.id.second_class).isChecked = false
                }
            }
            R.id.second_class -> {
                if (isChecked) {
                    listener.onSelectClassType(2)
                    requireView().findViewById<RadioButton>(R.id.first_class).isChecked = false
                }
            }
        }

    }

    /**
     * Toggles the time sheet. Expanded goes to collapsed, and collapsed or hidden goes to
     * expanded. Any other state, such as dragging or settling, is left alone, so a call made
     * mid-animation has no effect.
     */
    private fun animateSortMenu() {
        when (bottomSheetBehavior.state) {
            BottomSheetBehavior.STATE_EXPANDED -> bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HIDDEN -> bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Dispatches on the view id. A null view or an id not listed below does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.request_train_option_search -> listener.onRequestTrainOptions()

            R.id.outbound_time, R.id.outbound_time_view -> listener.onChangeOutboundTime()
            R.id.return_time, R.id.return_time_view -> listener.onChangeInboundTime()

            R.id.outbound_date_view, R.id.outbound_second_date_view -> listener.onChangeCalendarDate()
            // Chooses by whether return_time_view is visible: visible opens the calendar,
            // otherwise the outbound time.
            R.id.return_date_view, R.id.return_second_date_view ->
                if (requireView().findViewById<TextView>(R.id.return_time_view).visibility == View.VISIBLE) listener.onChangeCalendarDate() else listener.onChangeOutboundTime()

            R.id.start_station -> listener.onChangeStartStation()
            R.id.stop_station -> listener.onChangeStopStation()

            R.id.select_time -> {
                val confirmOutbound = requireView().findViewById<AppCompatButton>(R.id.select_time)
                // The button label is the only record of which leg is being edited, and any label
                // other than confirm_outbound counts as inbound. Example: with the picker on value
                // 3 and the label confirm_outbound, time[3] goes to onSelectOutboundTime.
                if (confirmOutbound.text == getString(R.string.confirm_outbound))
                    listener.onSelectOutboundTime(time[requireView().findViewById<NumberPicker>(R.id.time_picker).value])
                else listener.onSelectInboundTime(time[requireView().findViewById<NumberPicker>(R.id.time_picker).value])
                // Collapsing fires the sheet callback, which hides the bg overlay once the state
                // reaches collapsed.
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }

            // The dialog title and message come from string resources. Whatever happens on
            // confirmation is handled inside showDialog.
            R.id.button_cancel -> showDialog(
                activity as Activity?,
                getString(R.string.dialog_confirmation),
                getString(R.string.warning_data_lost)
            )
        }
    }

    /** UPDATE SELECTED TIME **/
    fun onChangeOutboundTime(time: String) {
        // Runs in order: preselect the picker, toggle the sheet, then relabel the confirm button
        // that the select_time click reads. Because animateSortMenu toggles, calling this while
        // the sheet is already expanded collapses it.
        setTime(time)
        animateSortMenu()
        requireView().findViewById<AppCompatButton>(R.id.select_time).text = getString(R.string.confirm_outbound)
    }

    /**
     * Takes the same steps as onChangeOutboundTime, but the confirm_inbound label sends the next
     * select_time click to onSelectInboundTime.
     */
    fun onChangeInboundTime(time: String) {
        setTime(time)
        animateSortMenu()
        requireView().findViewById<AppCompatButton>(R.id.select_time).text = getString(R.string.confirm_inbound)
    }

    /**
     * Sets only isClickable and alpha, so a disabled button is drawn at half opacity. The button's
     * isEnabled flag is set separately by setupLoyalties.
     */
    fun enableButton(enable: Boolean) {
        requireView().findViewById<AppCompatButton>(R.id.request_train_option_search).isClickable =
            enable
        requireView().findViewById<AppCompatButton>(R.id.request_train_option_search).alpha =
            if (enable) 1.0f else 0.5f
    }

    /**
     * Writes the stations and the outbound date, then branches on isOneWay. In one-way mode the
     * return-date row becomes an outbound time field: its label reads outbound_time, its first
     * text depart_after and its second the outbound time. In round-trip mode that row shows the
     * return day and date again.
     */
    fun updateSelection(selection: TrainSelection) {
       requireView().findViewById<TextView>(R.id.start_station).text = selection.startStation
       requireView().findViewById<TextView>(R.id.stop_station).text = selection.stopStation

       requireView().findViewById<TextView>(R.id.outbound_date_view).text = selection.outboundDay
       requireView().findViewById<TextView>(R.id.outbound_second_date_view).text = selection.outboundDate

        if (selection.isOneWay) {
           requireView().findViewById<TextView>(R.id.label_return_date).text =
               context?.getString(R.string.outbound_time)
           requireView().findViewById<TextView>(R.id.return_second_date_view).text = selection.outboundTime
           requireView().findViewById<TextView>(R.id.return_date_view).text =
               getString(R.string.depart_after)
           requireView().findViewById<TextView>(R.id.return_date_view).isAllCaps = false
           // These lambdas replace the fragment-wide listener set in onViewCreated on the same two
           // views, because a view holds only one click listener. From here on those taps go
           // straight to the callback, not through onClick.
           requireView().findViewById<TextView>(R.id.return_date_view).setOnClickListener {
                listener.onChangeOutboundTime()
            }
            requireView().findViewById<TextView>(R.id.return_second_date_view)
                .setOnClickListener { listener.onChangeOutboundTime() }
        } else {
           requireView().findViewById<TextView>(R.id.label_return_date).text =
               context?.getString(R.string.return_date)
           requireView().findViewById<TextView>(R.id.return_date_view).text = selection.returnDay
           requireView().findViewById<TextView>(R.id.return_date_view).isAllCaps = true
           requireView().findViewById<TextView>(R.id.return_second_date_view).text = selection.returnDate
           requireView().findViewById<TextView>(R.id.outbound_time).text = selection.outboundTime
           requireView().findViewById<TextView>(R.id.return_time).text = selection.returnTime
            requireView().findViewById<TextView>(R.id.return_date_view).setOnClickListener {
                listener.onChangeCalendarDate()
            }
            requireView().findViewById<TextView>(R.id.return_second_date_view)
                .setOnClickListener { listener.onChangeCalendarDate() }
        }

       // The separate time rows and their two dividers follow the inverse of isOneWay, because
       // one-way mode already shows its time in the return-date row.
       requireView().findViewById<TextView>(R.id.label_outbound_time).visibility =
           selection.isOneWay.toInvertedVisibility()
       requireView().findViewById<TextView>(R.id.outbound_time_view).visibility =
           selection.isOneWay.toInvertedVisibility()
       requireView().findViewById<TextView>(R.id.outbound_time).visibility =
           selection.isOneWay.toInvertedVisibility()

       requireView().findViewById<TextView>(R.id.label_return_times).visibility =
           selection.isOneWay.toInvertedVisibility()
       requireView().findViewById<TextView>(R.id.return_time_view).visibility =
           selection.isOneWay.toInvertedVisibility()
       requireView().findViewById<TextView>(R.id.return_time).visibility =
           selection.isOneWay.toInvertedVisibility()

       requireView().findViewById<View>(R.id.fifth_view_divider).visibility =
           selection.isOneWay.toInvertedVisibility()
       requireView().findViewById<View>(R.id.sixth_view_divider).visibility =
           selection.isOneWay.toInvertedVisibility()
    }

    /**
     * Sets the alpha only when no progress_bar is found inside the container, so a container
     * holding a spinner keeps its current opacity.
     */
    fun setAlphaToTravelerAndLoyaltyView(alpha: Float) {
        val container: LinearLayout =
           requireView().findViewById(R.id.traveler_and_loyalty_container)
        if (container.findViewById<View?>(R.id.progress_bar) == null) container.alpha = alpha
    }

    /**
     * Replaces all passenger rows with the error layout and resets alpha to 1, so the retry view
     * is not left dimmed by setAlphaToTravelerAndLoyaltyView. Tapping its retry text calls
     * onRetryCheckLoyalty.
     */
    fun showRetryCheckLoyaltyScreen() {
        val container: LinearLayout =
           requireView().findViewById(R.id.traveler_and_loyalty_container)
        container.removeAllViews()
        container.alpha = 1.0f
        val v = LayoutInflater.from(context).inflate(
            R.layout.error_view, container, false
        )
        v.findViewById<TextView>(R.id.retry).setOnClickListener { listener.onRetryCheckLoyalty() }
        container.addView(v)
    }

    /**
     * Rebuilds the container from scratch, with one row per passenger in list order. allCompatible
     * is computed once before the loop, so each row is styled by its own flag while the
     * screen-level state reflects the whole list. An empty list leaves the container empty.
     */
    fun setupLoyalties(passengerLoyalty: List<PassengerLoyalty>) {
       requireView().findViewById<LinearLayout>(R.id.traveler_and_loyalty_container).removeAllViews()
        val allCompatible = passengerLoyalty.all { it.isCompatible }
        for (loyalty in passengerLoyalty) {
            val v = LayoutInflater.from(context).inflate(
                R.layout.item_traveler_and_loyalty_progam,
                null
            )

            v.findViewById<TextView>(R.id.text_train_traveler).text = loyalty.fullName

            val selectedLoyaltyProgram = v.findViewById<TextView>(R.id.selected_loyalty_program)
            val programName: String

            // Handles three cases. The current user with no program gets a blue add-program link
            // that calls onAddLoyaltyProgram. An incompatible program is dimmed to 38% and
            // labelled incompatible. Otherwise the row shows the program name, or
            // no_loyalty_program when the name is null.
            if (loyalty.isCurrentUser && loyalty.loyaltyProgram == null) {
                TextViewCompat.setTextAppearance(
                    v.findViewById(R.id.selected_loyalty_program),
                    R.style.NewStyleBlueText
                )
                v.findViewById<TextView>(R.id.selected_loyalty_program).setOnClickListener {
                    listener.onAddLoyaltyProgram()
                }
                programName = getString(R.string.add_loyalty_program)
            } else {
                TextViewCompat.setTextAppearance(
                    v.findViewById(R.id.selected_loyalty_program),
                    R.style.FlightSelectionFragment_DateView
                )
                if (!loyalty.isCompatible) {
                    v.findViewById<TextView>(R.id.selected_loyalty_program).alpha = 0.38f
                    programName = getString(R.string.loyalty_program_incompatible)
                } else {
                    v.findViewById<TextView>(R.id.selected_loyalty_program).alpha = 1f
                    programName = loyalty.loyaltyProgram ?: getString(R.string.no_loyalty_program)
                }
            }

            selectedLoyaltyProgram.text = programName
            // The warning icon follows the inverse of the row's isCompatible flag, the same way
            // the screen-level warning follows allCompatible.
            v.findViewById<ImageView>(R.id.iv_warning).visibility = loyalty.isCompatible.toInvertedVisibility()

            v.findViewById<ImageView>(R.id.iv_warning).setOnClickListener {
                // Only one warning text is shown at a time
                if (v.findViewById<TextView>(R.id.text_warning).visibility == View.GONE) {
                    val container =
                       requireView().findViewById<LinearLayout>(R.id.traveler_and_loyalty_container)
                    for (i in 0 until container.childCount) {
                        container.getChildAt(i).findViewById<TextView>(R.id.text_warning).visibility =
                            View.GONE
                    }
                }
                // Flips this row's text. Example: row A shows its warning and row B's icon is
                // tapped. B's text is gone, so every row is hidden first and then B is shown.
                // Tapping B again skips the reset and just hides B.
                v.findViewById<TextView>(R.id.text_warning).visibility =
                    (v.findViewById<TextView>(R.id.text_warning).visibility == View.VISIBLE).toInvertedVisibility()
            }

           // These screen-level warnings and the search button follow all passengers: one
           // incompatible program shows the warning and turns the search off. An empty list leaves
           // them unchanged.
           requireView().findViewById<TextView>(R.id.loyalty_warning_incompatible).visibility =
               allCompatible.toInvertedVisibility()
           requireView().findViewById<TextView>(R.id.loyalty_warning).visibility =
               allCompatible.toInvisible()

           // Blocks the search while any passenger's program is incompatible, separately from the
           // isClickable flag and alpha set by enableButton.
           requireView().findViewById<AppCompatButton>(R.id.request_train_option_search).isEnabled =
               allCompatible

           requireView().findViewById<LinearLayout>(R.id.traveler_and_loyalty_container).addView(v)
        }
    }

    /**
     * Moves the picker to the index of selectedTime in time. A string that is not in the array
     * gives -1, which is passed to the picker unchanged. Example: if time held "x" and "y",
     * passing "y" selects value 1.
     */
    private fun setTime(selectedTime: String) {
        val index = time.indexOf(selectedTime)
       requireView().findViewById<NumberPicker>(R.id.time_picker).value = index
    }

    /**
     * Implemented by the host's current fragment, as looked up in onAttach. The onChange methods
     * carry no data and only report which field was tapped. The onSelect time methods carry a
     * label from time, and onSelectClassType receives 1 for first class or 2 for second.
     */
    interface OnTrainSelectionFragmentCallback {
        fun onSelectClassType(type: Int)
        fun onChangeTraveler()
        fun onChangeStartStation()
        fun onChangeStopStation()
        fun onChangeCalendarDate()
        fun onChangeInboundTime()
        fun onChangeOutboundTime()
        fun onSelectInboundTime(time: String)
        fun onSelectOutboundTime(time: String)
        fun onRequestTrainOptions()
        fun onRetryCheckLoyalty()
        fun onAddLoyaltyProgram()
    }
}
