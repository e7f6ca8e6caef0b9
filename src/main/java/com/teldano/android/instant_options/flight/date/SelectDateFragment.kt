/*
 * A date-picking screen for one-way or round-trip travel, built on a times-square
 * CalendarPickerView that offers dates from today up to NO_OF_YEARS_TO_LOAD years ahead. Calendar
 * taps, radio toggles and button clicks are read from the views and handed to a
 * SelectDatePresenter as lists of selected dates. The presenter answers through the
 * SelectDateContract.View methods, which either redraw the header and summary panel or forward the
 * final dates to an OnSelectedDateListener. That listener is the host activity's currentFragment,
 * not the activity itself. The header text and radio labels come from string resource ids passed
 * to newInstance.
 */
package com.teldano.android.instant_options.flight.date

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import com.squareup.timessquare.CalendarPickerView
import com.teldano.android.R
import com.teldano.android.instant_options.flight.container.SeeAllFlightsFormActivity
import com.teldano.android.instant_options.train.container.ExpressTrainActivity
import com.teldano.android.utils.TimeUtils
import java.util.Calendar
import java.util.Date
import java.util.Locale

class SelectDateFragment : Fragment(), CalendarPickerView.OnDateSelectedListener, View.OnClickListener,
    SelectDateContract.View,
    CompoundButton.OnCheckedChangeListener {


    /**
     * Handle returned by the calendar's init chain, kept so the one-way and round-trip switches
     * can change the selection mode and preselect a date on the calendar that is already set up.
     */
    private lateinit var fluentInitializer: CalendarPickerView.FluentInitializer

    private lateinit var presenter: SelectDateContract.Presenter

    /**
     * Set in onAttach only when the host is SeeAllFlightsFormActivity or ExpressTrainActivity; any
     * other host leaves it unassigned.
     */
    lateinit var listener: OnSelectedDateListener

    /**
     * Looks up the listener through the host's currentFragment, so that fragment must already be
     * set when this one attaches; a failed cast is rethrown with a message that names the
     * activity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            if (activity is SeeAllFlightsFormActivity) {

                listener = (activity as SeeAllFlightsFormActivity).currentFragment as OnSelectedDateListener
            }
            if (activity is ExpressTrainActivity) {
                listener = (activity as ExpressTrainActivity).currentFragment as OnSelectedDateListener
            }
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement OnSelectedDateListener")
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.fragment_instant_flight_calendar, container, false)
    }

    /**
     * The calendar is initialised before the presenter is built, because presenter callbacks such
     * as onChangeToOneWay use fluentInitializer. parseArguments runs last, so the header text it
     * sets replaces any text set during setup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCalendarView(CalendarPickerView.SelectionMode.RANGE)

        requireView().findViewById<AppCompatButton>(R.id.confirm_date_selection).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.one_way).setOnCheckedChangeListener(this)

        requireView().findViewById<AppCompatButton>(R.id.reset_date_selection).setOnClickListener(this)
        requireView().findViewById<RadioButton>(R.id.roundtrip).setOnCheckedChangeListener(this)

        presenter = SelectDatePresenter(this)

        parseArguments()
    }

    /**
     * Every argument is a string resource id stored by newInstance. If the fragment is created
     * without those arguments, a null reaches the Int cast and the cast throws.
     */
    private fun parseArguments() {

        val oneWay = arguments?.get(ARGS_ONE_WAY_RESOURCE) as Int
        val roundTrip = arguments?.get(ARGS_ROUND_TRIP_RESOURCE) as Int
        val message = arguments?.get(ARGS_MESSAGE) as Int

        requireView().findViewById<TextView>(R.id.text_view_select_date).setText(message)
        requireView().findViewById<RadioButton>(R.id.one_way).setText(oneWay)
        requireView().findViewById<RadioButton>(R.id.roundtrip).setText(roundTrip)

    }

    /**
     * Switches the calendar to single-date picking. When a start date is kept, the calendar is
     * cleared, only that date is reselected, and it goes back to the presenter as a one-element
     * list so the summary can follow.
     */
    override fun onChangeToOneWay(startDate: Date?) {

        fluentInitializer.inMode(CalendarPickerView.SelectionMode.SINGLE)

        if (startDate != null) {
            requireView().findViewById<CalendarPickerView>(R.id.flight_calendar_view).clearSelectedDates()
            fluentInitializer.withSelectedDate(startDate)
            presenter.onDatesSelected(listOf(startDate))
        }
    }

    /**
     * Returns the screen to its first state: it asks for an outbound date, hides the summary panel
     * and clears the calendar.
     */
    override fun clearSelection() {
        requireView().findViewById<TextView>(R.id.text_view_select_date)
            .setText(getString(R.string.select_your_outbound_date))

        requireView().findViewById<View>(R.id.round_trip_selection).visibility = View.GONE

        requireView().findViewById<CalendarPickerView>(R.id.flight_calendar_view).clearSelectedDates()

    }

    /**
     * Same as onChangeToOneWay but in RANGE mode, so after the start date is reselected, the next
     * tap picks the return date.
     */
    override fun onChangeToRoundtrip(startDate: Date?) {
        fluentInitializer.inMode(CalendarPickerView.SelectionMode.RANGE)
        if (startDate != null) {
            requireView().findViewById<CalendarPickerView>(R.id.flight_calendar_view).clearSelectedDates()
            fluentInitializer.withSelectedDate(startDate)
            presenter.onDatesSelected(listOf(startDate))
        }
    }


    /**
     * The two radio buttons clear each other by hand. Only the button that becomes checked (p1
     * true) acts, so the uncheck event this triggers on the other button does nothing.
     */
    override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {
        when (p0?.id) {
            R.id.one_way -> {
                if (p1) {
                    requireView().findViewById<RadioButton>(R.id.roundtrip).isChecked = false

                    val selectedDates =
                        requireView().findViewById<CalendarPickerView>(R.id.flight_calendar_view).selectedDates

                    presenter.selectOneWay(selectedDates)

                }
            }
            R.id.roundtrip -> {
                if (p1) {
                    requireView().findViewById<RadioButton>(R.id.one_way).isChecked = false
                    val selectedDates =
                        requireView().findViewById<CalendarPickerView>(R.id.flight_calendar_view).selectedDates
                    presenter.selectRoundtrip(selectedDates)
                }
            }

        }
    }

    /**
     * The presenter is subscribed again on every resume, not just when the view is created.
     */
    override fun onResume() {
        super.onResume()
        presenter.subscribe()
    }

    /**
     * For example, if the screen is opened at noon, selectable dates run from that moment to noon
     * on the same day NO_OF_YEARS_TO_LOAD (2) years later. Today is highlighted, and this fragment
     * becomes the date-selection listener.
     */
    private fun initCalendarView(mode: CalendarPickerView.SelectionMode) {
        val nextYear: Calendar = Calendar.getInstance()
        nextYear.add(Calendar.YEAR, NO_OF_YEARS_TO_LOAD)
        fluentInitializer =
            requireView().findViewById<CalendarPickerView>(R.id.flight_calendar_view).init(Date(), nextYear.time)
                .withHighlightedDate(Date())
                .inMode(mode)

        requireView().findViewById<CalendarPickerView>(R.id.flight_calendar_view).setOnDateSelectedListener(this)
        setupDayOfWeekLabels()
    }

    /**
     * Fills the seven weekday header labels, Monday first. The first day of the week is forced to
     * Monday whatever the locale, and a trailing period from the abbreviated name is removed, so
     * "Mon." is shown as "Mon".
     */
    private fun setupDayOfWeekLabels() {

        val cal = Calendar.getInstance(Locale.getDefault())
        cal.firstDayOfWeek = Calendar.MONDAY
        val firstDayOfWeek = cal.firstDayOfWeek
        var i = 0
        // i is read by the when block and then incremented, so the slots from Monday (0) to Sunday
        // (6) are each filled once; the loop returns once i reaches 7.
        while (true) {
            cal[Calendar.DAY_OF_WEEK] = TimeUtils.getDayOfWeek(firstDayOfWeek, i)
            when (i++) {
                0 -> requireView().findViewById<TextView>(R.id.flight_text_view_monday).text =
                    TimeUtils.dayOfWeekFormatCalendar.format(cal.time).removeSuffix(".")
                1 -> requireView().findViewById<TextView>(R.id.flight_text_view_tuesday).text =
                    TimeUtils.dayOfWeekFormatCalendar.format(cal.time).removeSuffix(".")
                2 -> requireView().findViewById<TextView>(R.id.flight_text_view_wednesday).text =
                    TimeUtils.dayOfWeekFormatCalendar.format(cal.time).removeSuffix(".")
                3 -> requireView().findViewById<TextView>(R.id.flight_text_view_thursday).text =
                    TimeUtils.dayOfWeekFormatCalendar.format(cal.time).removeSuffix(".")
                4 -> requireView().findViewById<TextView>(R.id.flight_text_view_friday).text =
                    TimeUtils.dayOfWeekFormatCalendar.format(cal.time).removeSuffix(".")
                5 -> requireView().findViewById<TextView>(R.id.flight_text_view_saturday).text =
                    TimeUtils.dayOfWeekFormatCalendar.format(cal.time).removeSuffix(".")
                6 -> requireView().findViewById<TextView>(R.id.flight_text_view_sunday).text =
                    TimeUtils.dayOfWeekFormatCalendar.format(cal.time).removeSuffix(".")
            }
            if (i > 6) return
        }
    }


    /**
     * The single tapped date is ignored; the presenter gets the calendar's whole current
     * selection, which in RANGE mode holds every date between the two ends.
     */
    override fun onDateSelected(date: Date) {
        val selectedDates =
            requireView().findViewById<CalendarPickerView>(R.id.flight_calendar_view).selectedDates

        presenter.onDatesSelected(selectedDates)
    }

    override fun onDateUnselected(date: Date) {
        // no-op
    }


    override fun setPresenter(presenter: SelectDateContract.Presenter) {
        this.presenter = presenter
    }

    /**
     * One-way summary: shows the outbound date and hides both the inbound label and the inbound
     * value.
     */
    override fun displayFlightSelection(date: String) {
        requireView().findViewById<TextView>(R.id.text_view_select_date)
            .setText(getString(R.string.proceed_with_selected_dates))
        requireView().findViewById<View>(R.id.round_trip_selection).visibility = View.VISIBLE

        requireView().findViewById<TextView>(R.id.outbound_date).text = date
        requireView().findViewById<TextView>(R.id.inbound_date).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.label_inbound).visibility = View.GONE

    }

    override fun displayRoundTripSelection(outBoundTime: String, returnTime: String) {

        // "-" marks a missing end of the range, so while either end is missing, the user is asked
        // for the inbound date instead of being asked to proceed.
        if (outBoundTime == "-" || returnTime == "-") {
            requireView().findViewById<TextView>(R.id.text_view_select_date)
                .setText(getString(R.string.select_your_inbound_date))
        } else {
            requireView().findViewById<TextView>(R.id.text_view_select_date)
                .setText(getString(R.string.proceed_with_selected_dates))
        }

        requireView().findViewById<View>(R.id.round_trip_selection).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.inbound_date).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.label_inbound).visibility = View.VISIBLE


        requireView().findViewById<TextView>(R.id.outbound_date).text = outBoundTime
        requireView().findViewById<TextView>(R.id.inbound_date).text = returnTime
    }

    /**
     * Confirm sends the current selection to the presenter. Reset leaves any clearing of the
     * screen to the presenter.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.confirm_date_selection -> {
                val selectedDates =
                    requireView().findViewById<CalendarPickerView>(R.id.flight_calendar_view).selectedDates
                presenter.confirmDateSelection(selectedDates)
            }
            R.id.reset_date_selection -> {
                presenter.resetSelection()
            }
        }
    }

    /**
     * onSelectOneWay, onSelectRoundtrip and onSelectSameDayRoundtrip forward the presenter's
     * result to a different listener callback each, passing the date list on unchanged.
     */
    override fun onSelectOneWay(list: List<Date>) {
        listener.onOneWaySelectedDate(list)
    }

    override fun onSelectRoundtrip(list: List<Date>) {
        listener.onSelectedDate(list)
    }

    override fun onSelectSameDayRoundtrip(list: List<Date>) {
        listener.onRoundTripForSameDaySelectedDate(list)
    }

    /**
     * Implemented by the host activity's current fragment, which receives the final dates for
     * one-way, same-day round-trip or ordinary round-trip travel.
     */
    interface OnSelectedDateListener {
        fun onOneWaySelectedDate(listOfDatesSelection: List<Date>)
        fun onRoundTripForSameDaySelectedDate(listOfDatesSelection: List<Date>)
        fun onSelectedDate(listOfDatesSelection: List<Date>)
    }

    companion object {

        private const val ARGS_ONE_WAY_RESOURCE = "one_way_resource"
        private const val ARGS_ROUND_TRIP_RESOURCE = "round_trip_resource"
        private const val ARGS_MESSAGE = "args_message"
        const val NO_OF_YEARS_TO_LOAD = 2

        /**
         * Stores the radio-button labels and the header message as resource ids. parseArguments
         * needs all three, so this is the intended way to create the fragment.
         */
        fun newInstance(oneWayResource: Int, roundTripResource: Int, messageResource: Int): SelectDateFragment {
            val args = Bundle()
            args.putInt(ARGS_ONE_WAY_RESOURCE, oneWayResource)
            args.putInt(ARGS_ROUND_TRIP_RESOURCE, roundTripResource)
            args.putInt(ARGS_MESSAGE, messageResource)
            val fragment = SelectDateFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
