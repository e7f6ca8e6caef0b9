/*
 * Lets the user pick flight dates on a calendar and, optionally, time-of-day windows in a bottom
 * sheet, then returns the choice to the caller. The activity is the View for
 * FlightSelectDatePresenter: onCreate builds the presenter, and getExtras passes the launch extras
 * to presenter.selectOneWay. The presenter then calls back into the onInit…, onSelect…,
 * onCheckDates and display… methods. User input (date taps, time chip taps, Apply, Reset) is sent
 * to the presenter, which updates the screen through the same callbacks. Continue returns
 * presenter.getDataSelection() with RESULT_OK, and Cancel simply finishes.
 */
package com.teldano.android.instant_options.flight.date

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.squareup.timessquare.CalendarPickerView
import com.teldano.android.R
import com.teldano.android.base.toVisibility
import com.teldano.android.utils.TimeUtils
import com.teldano.android.utils.components.EmbarkFlightTimeView
import java.util.Calendar
import java.util.Date
import java.util.Locale

class FlightCalendarActivity : AppCompatActivity(),
    CalendarPickerView.OnDateSelectedListener, View.OnClickListener,
    FlightSelectDateContract.View, EmbarkFlightTimeView.OnEmbarkFlightClickListener {

    companion object {
        /**
         * The calendar's end date is today plus this many years, counted from the moment
         * initCalendarView runs.
         */
        private const val NO_OF_YEARS_TO_LOAD = 2
        /**
         * Extra keys the caller must fill; getExtras reads all of them.
         */
        const val BUNDLE_IS_ONE_WAY = "bundle_is_one_way"
        const val BUNDLE_SELECTED_DATE = "bundle_selected_date"
        const val BUNDLE_IS_OUTBOUND_ARRIVAL = "bundle_is_outbound_arrival"
        const val BUNDLE_IS_INBOUND_ARRIVAL = "bundle_is_inbound_arrival"
        const val BUNDLE_OUTBOUND_TIME_SELECTION = "bundle_outbound_time_selection"
        const val BUNDLE_INBOUND_TIME_SELECTION = "bundle_inbound_time_selection"
        const val BUNDLE_DISPLAY_TIME_SELECTION = "bundle_display_time_selection"
    }

    /**
     * Must be created before getExtras runs, because getExtras calls presenter.selectOneWay.
     */
    private lateinit var presenter: FlightSelectDatePresenter
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>
    private lateinit var fluentInitializer: CalendarPickerView.FluentInitializer
    /**
     * Kept in morning, noon, afternoon, evening order so that indices 0 to 3 match the Boolean
     * lists in displayTimeTitle, the list built by Apply, and the ranges in selectOutBoundFromTo.
     */
    private lateinit var viewsFlightTimes: List<@JvmSuppressWildcards EmbarkFlightTimeView>
    /**
     * Read from the extras; when false, a date selection never reveals the time labels through
     * onSelectOutboundDate or onSelectInboundDate.
     */
    private var displayTimeSelection = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_calendar_selection)
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.time_selection_view))
        bottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            // The dimming background is hidden only once the sheet is fully collapsed, so during
            // any drag it stays shown.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    findViewById<View>(R.id.calendar_bg).visibility = View.GONE
                }
            }

            // The overlay's alpha follows the slide offset, so a sheet that is half expanded gives
            // alpha 0.5 and a fully collapsed one gives 0.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                findViewById<View>(R.id.calendar_bg).visibility = View.VISIBLE
                findViewById<View>(R.id.calendar_bg).alpha = slideOffset
            }

        })
        viewsFlightTimes = listOf(
            findViewById(R.id.morning),
            findViewById(R.id.noon),
            findViewById(R.id.afternoon),
            findViewById(R.id.evening)
        )
        // The presenter gets the localized prefix and "anytime" strings here, so it can build its
        // labels without reading resources itself.
        presenter = FlightSelectDatePresenter(
            this,
            getString(R.string.departure_prefix),
            getString(R.string.arrival_prefix),
            getString(R.string.anytime_with_upper_case)
        )
        // subscribe is called here and again in onResume, which always follows onCreate, so on
        // first launch it runs twice.
        presenter.subscribe()
        getExtras()
        setClickListeners()
    }

    override fun onResume() {
        super.onResume()
        presenter.subscribe()
    }

    /**
     * Sets the range from now to NO_OF_YEARS_TO_LOAD years ahead, highlights today and applies the
     * given mode. It also wires the Cancel, Continue and time-label clicks and the weekday labels.
     * Those listeners therefore exist only after the presenter has chosen a single or range mode.
     */
    private fun initCalendarView(selectionMode: CalendarPickerView.SelectionMode) {
        val nextYear = Calendar.getInstance()
        nextYear.add(Calendar.YEAR, NO_OF_YEARS_TO_LOAD)
        fluentInitializer = findViewById<CalendarPickerView>(R.id.flight_calendar_view)
            .init(Date(), nextYear.time)
            .withHighlightedDate(Date())
            .inMode(selectionMode)
        // Date taps come back to onDateSelected, which forwards the calendar's whole current
        // selection.
        findViewById<CalendarPickerView>(R.id.flight_calendar_view).setOnDateSelectedListener(this)

        findViewById<AppCompatButton>(R.id.calendar_cancel).setOnClickListener(this)
        findViewById<AppCompatButton>(R.id.calendar_continue).setOnClickListener(this)
        findViewById<TextView>(R.id.inbound_time_calendar).setOnClickListener(this)
        findViewById<TextView>(R.id.outbound_time_calendar).setOnClickListener(this)
        setupDayOfWeekLabels()
    }

    /**
     * Enables the button and restores full opacity; no method in this class disables it again.
     */
    override fun enableContinueButton() {
        findViewById<AppCompatButton>(R.id.calendar_continue).isClickable = true
        findViewById<AppCompatButton>(R.id.calendar_continue).isEnabled = true
        findViewById<AppCompatButton>(R.id.calendar_continue).alpha = 1f
    }

    override fun onSelectOutboundDate(date: String) {
        findViewById<TextView>(R.id.outbound_date_calendar).text = date
        if (displayTimeSelection) {
            findViewById<TextView>(R.id.outbound_time_calendar).visibility = View.VISIBLE
        }
    }

    override fun onSelectInboundDate(date: String) {
        findViewById<TextView>(R.id.inbound_date_calendar).text = date
        // The inbound date label is made visible whenever a date is set, while its time label
        // still depends on displayTimeSelection.
        findViewById<TextView>(R.id.inbound_date_calendar).visibility = View.VISIBLE
        if (displayTimeSelection) {
            findViewById<TextView>(R.id.inbound_time_calendar).visibility = View.VISIBLE
        }
    }

    /**
     * Requires extras to be present, or the !! throws. BUNDLE_SELECTED_DATE and both
     * time-selection keys must hold serialized ArrayLists, or the casts fail. If a key is missing,
     * isOneWay defaults to true, displayTimeSelection to false, and the arrival flags to false.
     */
    private fun getExtras() {
        val isOneWay = intent.extras!!.getBoolean(BUNDLE_IS_ONE_WAY, true)
        val selectedDates = intent.extras!!.getSerializable(BUNDLE_SELECTED_DATE) as ArrayList<Date>
        val isOutboundArrivalTimeSelected = intent.extras!!.getBoolean(BUNDLE_IS_OUTBOUND_ARRIVAL)

        val isInboundTimeSelected = intent.extras!!.getBoolean(BUNDLE_IS_INBOUND_ARRIVAL)
        val timeOutboundSelection =
            intent.extras!!.getSerializable(BUNDLE_OUTBOUND_TIME_SELECTION) as ArrayList<Boolean>
        val timeInboundSelection =
            intent.extras!!.getSerializable(BUNDLE_INBOUND_TIME_SELECTION) as ArrayList<Boolean>
        // Stored before presenter.selectOneWay, so any onSelect… callbacks made during that call
        // already see the flag.
        displayTimeSelection = intent.extras!!.getBoolean(BUNDLE_DISPLAY_TIME_SELECTION, false)
        presenter.selectOneWay(
            isOneWay,
            selectedDates,
            isOutboundArrivalTimeSelected,
            timeOutboundSelection,
            isInboundTimeSelected,
            timeInboundSelection,
            displayTimeSelection
        )
    }

    /**
     * An empty list leaves the calendar untouched. The selection is posted to the view's queue, so
     * it runs after the work now on the main thread, such as the init that set up the calendar.
     */
    override fun onCheckDates(selectedDates: List<Date>) {
        if (selectedDates.isNotEmpty()) {
            findViewById<CalendarPickerView>(R.id.flight_calendar_view).post {
                findViewById<CalendarPickerView>(R.id.flight_calendar_view).selectDates(
                    ArrayList(
                        selectedDates
                    )
                )
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.outbound_time_calendar -> {
                // The presenter is told which leg the sheet edits (true for outbound, false for
                // inbound) before the sheet opens, so a later Apply updates the right leg.
                presenter.setOutboundTimeSelection(true)
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            R.id.inbound_time_calendar -> {
                presenter.setOutboundTimeSelection(false)
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            // Returns the presenter's bundle as the result and closes the screen.
            R.id.calendar_continue -> {
                val intent = Intent()
                intent.putExtras(presenter.getDataSelection())
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            // No result is set here, so the caller gets Activity.RESULT_CANCELED.
            R.id.calendar_cancel -> finish()
            R.id.cancel_time_selection -> bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            R.id.reset_all -> presenter.resetAll()
            // Reads the arrival radio button and the four chip states in list order; for example,
            // only noon checked gives [false, true, false, false].
            R.id.apply -> {
                val timeSelection = findViewById<RadioButton>(R.id.arrival).isChecked
                val morning = viewsFlightTimes.map { flightTime -> flightTime.isChecked }
                presenter.selectTime(timeSelection, morning)
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    /**
     * timeSelection must have at least four entries, indexed morning, noon, afternoon, evening.
     * The two radio buttons are always set to opposite states.
     */
    override fun displayTimeTitle(resourceId: Int, timeSelection: List<Boolean>, isArrival: Boolean) {
        findViewById<TextView>(R.id.title_time_selection).text = getString(resourceId)
        findViewById<EmbarkFlightTimeView>(R.id.morning).checkButton(timeSelection[0])
        findViewById<EmbarkFlightTimeView>(R.id.noon).checkButton(timeSelection[1])
        findViewById<EmbarkFlightTimeView>(R.id.afternoon).checkButton(timeSelection[2])
        findViewById<EmbarkFlightTimeView>(R.id.evening).checkButton(timeSelection[3])
        findViewById<RadioButton>(R.id.arrival).isChecked = isArrival
        findViewById<RadioButton>(R.id.departure).isChecked = !isArrival
    }

    /**
     * Time chips report through onEmbarkFlightClicked, and the sheet's Apply, Reset and Cancel go
     * through onClick.
     */
    private fun setClickListeners() {
        viewsFlightTimes.forEach {
            it.onClickCallBack(this)
        }
        findViewById<TextView>(R.id.apply).setOnClickListener(this)
        findViewById<TextView>(R.id.reset_all).setOnClickListener(this)
        findViewById<TextView>(R.id.cancel_time_selection).setOnClickListener(this)
    }

    /**
     * Labels always start on Monday. For each offset i, the calendar is moved to the weekday that
     * TimeUtils.getDayOfWeek returns and formatted with TimeUtils.dayOfWeekFormatCalendar. A
     * trailing period is then removed, so an abbreviation such as "Mon." shows as "Mon". The when
     * branch maps offset 0 to the Monday view through offset 6 to the Sunday view.
     */
    private fun setupDayOfWeekLabels() {
        val calendar = Calendar.getInstance(Locale.getDefault())
        calendar.firstDayOfWeek = Calendar.MONDAY
        val startDay = calendar.firstDayOfWeek
        for (i in 0..6) {
            calendar.set(Calendar.DAY_OF_WEEK, TimeUtils.getDayOfWeek(startDay, i))
            when (i) {
                0 -> findViewById<TextView>(R.id.flight_text_view_monday).text =
                    TimeUtils.dayOfWeekFormatCalendar.format(calendar.time).removeSuffix(".")
                1 -> findViewById<TextView>(R.id.flight_text_view_tuesday).text =
                    TimeUtils.dayOfWeekFormatCalendar.format(calendar.time).removeSuffix(".")
                2 -> findViewById<TextView>(R.id.flight_text_view_wednesday).text =
                    TimeUtils.dayOfWeekFormatCalendar.format(calendar.time).removeSuffix(".")
                3 -> findViewById<TextView>(R.id.flight_text_view_thursday).text =
                    TimeUtils.dayOfWeekFormatCalendar.format(calendar.time).removeSuffix(".")
                4 -> findViewById<TextView>(R.id.flight_text_view_friday).text =
                    TimeUtils.dayOfWeekFormatCalendar.format(calendar.time).removeSuffix(".")
                5 -> findViewById<TextView>(R.id.flight_text_view_saturday).text =
                    TimeUtils.dayOfWeekFormatCalendar.format(calendar.time).removeSuffix(".")
                6 -> findViewById<TextView>(R.id.flight_text_view_sunday).text =
                    TimeUtils.dayOfWeekFormatCalendar.format(calendar.time).removeSuffix(".")
            }
        }
    }

    /**
     * Shows the outbound time label even when displayTimeSelection is false.
     */
    override fun displayOutboundTimeSelection(timeSelection: String) {
        findViewById<TextView>(R.id.outbound_time_calendar).visibility = View.VISIBLE
        findViewById<TextView>(R.id.outbound_time_calendar).text = timeSelection
    }

    override fun displayInboundTimeSelection(timeSelection: String) {
        findViewById<TextView>(R.id.inbound_time_calendar).visibility = View.VISIBLE
        findViewById<TextView>(R.id.inbound_time_calendar).text = timeSelection
    }

    /**
     * The date argument is ignored, and the calendar's full selectedDates list is sent instead, so
     * in range mode the presenter sees every date in the range.
     */
    override fun onDateSelected(date: Date?) {
        val dates = findViewById<CalendarPickerView>(R.id.flight_calendar_view).selectedDates
        presenter.onSelectDates(dates)
    }

    override fun onDateUnselected(date: Date?) {
    }


    /**
     * integer is the id of the tapped chip. Each branch reads all four chip states and the current
     * dates, then calls the presenter method for that chip. A null id or any other id does
     * nothing.
     */
    override fun onEmbarkFlightClicked(integer: Int?, checked: Boolean) {
        when (integer) {
            R.id.morning -> {
                val morning = findViewById<EmbarkFlightTimeView>(R.id.morning).isChecked
                val noon = findViewById<EmbarkFlightTimeView>(R.id.noon).isChecked
                val afternoon = findViewById<EmbarkFlightTimeView>(R.id.afternoon).isChecked
                val evening = findViewById<EmbarkFlightTimeView>(R.id.evening).isChecked
                val dates =
                    findViewById<CalendarPickerView>(R.id.flight_calendar_view).selectedDates
                presenter.outboundMorningChecked(morning, noon, afternoon, evening, dates)
            }
            R.id.noon -> {
                val morning = findViewById<EmbarkFlightTimeView>(R.id.morning).isChecked
                val noon = findViewById<EmbarkFlightTimeView>(R.id.noon).isChecked
                val afternoon = findViewById<EmbarkFlightTimeView>(R.id.afternoon).isChecked
                val evening = findViewById<EmbarkFlightTimeView>(R.id.evening).isChecked
                val dates =
                    findViewById<CalendarPickerView>(R.id.flight_calendar_view).selectedDates
                presenter.outboundNoonChecked(morning, noon, afternoon, evening, dates)
            }
            R.id.afternoon -> {
                val morning = findViewById<EmbarkFlightTimeView>(R.id.morning).isChecked
                val noon = findViewById<EmbarkFlightTimeView>(R.id.noon).isChecked
                val afternoon = findViewById<EmbarkFlightTimeView>(R.id.afternoon).isChecked
                val evening = findViewById<EmbarkFlightTimeView>(R.id.evening).isChecked
                val dates =
                    findViewById<CalendarPickerView>(R.id.flight_calendar_view).selectedDates
                presenter.outboundAfterNoonChecked(morning, noon, afternoon, evening, dates)
            }
            R.id.evening -> {
                val morning = findViewById<EmbarkFlightTimeView>(R.id.morning).isChecked
                val noon = findViewById<EmbarkFlightTimeView>(R.id.noon).isChecked
                val afternoon = findViewById<EmbarkFlightTimeView>(R.id.afternoon).isChecked
                val evening = findViewById<EmbarkFlightTimeView>(R.id.evening).isChecked
                val dates =
                    findViewById<CalendarPickerView>(R.id.flight_calendar_view).selectedDates
                presenter.outboundEveningChecked(morning, noon, afternoon, evening, dates)
            }
        }
    }

    /**
     * subList's end is exclusive, so (1, 3) checks noon and afternoon. Chips outside the range
     * keep their state, and from and to must lie within 0 to 4.
     */
    override fun selectOutBoundFromTo(from: Int, to: Int) {
        viewsFlightTimes.subList(from, to).forEach {
            it.checkButton(true)
        }
    }

    override fun selectReturnFromTo(from: Int, to: Int) {
        // Nothing to do here.
    }

    /**
     * Clears the chips after noon (afternoon and evening) and leaves morning and noon as they are.
     */
    override fun uncheckedNoon() {
        findViewById<EmbarkFlightTimeView>(R.id.afternoon).checkButton(false)
        findViewById<EmbarkFlightTimeView>(R.id.evening).checkButton(false)
    }

    /**
     * Clears only the evening chip.
     */
    override fun uncheckedAfterNoon() {
        findViewById<EmbarkFlightTimeView>(R.id.evening).checkButton(false)
    }

    /**
     * Matches uncheckedAfterNoon, because one set of four chips serves both legs.
     */
    override fun uncheckedReturnAfterNoon() {
        findViewById<EmbarkFlightTimeView>(R.id.evening).checkButton(false)
    }

    /**
     * Matches uncheckedNoon for the same reason: both legs share the chips.
     */
    override fun uncheckedReturnNoon() {
        findViewById<EmbarkFlightTimeView>(R.id.afternoon).checkButton(false)
        findViewById<EmbarkFlightTimeView>(R.id.evening).checkButton(false)
    }

    /**
     * Single mode lets the calendar hold one date.
     */
    override fun onInitCalendarSingleSelection() {
        initCalendarView(CalendarPickerView.SelectionMode.SINGLE)
    }

    /**
     * Range mode lets the calendar hold a start and end date and the days between them.
     */
    override fun onInitCalendarRangeSelection() {
        initCalendarView(CalendarPickerView.SelectionMode.RANGE)
    }

    /**
     * The inbound label and its selector row share the same visibility, set through toVisibility.
     */
    override fun onShowInbound(show: Boolean) {
        findViewById<TextView>(R.id.label_inbound_calendar).visibility = show.toVisibility()
        findViewById<LinearLayout>(R.id.inbound_selection).visibility = show.toVisibility()
    }
}
