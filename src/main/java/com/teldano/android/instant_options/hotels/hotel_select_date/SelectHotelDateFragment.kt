/*
 * Shows a range calendar from today to two years ahead and passes each tap's full selection to a
 * presenter. The presenter answers through the View callbacks, showing or hiding the bottom
 * container and filling the range text. The presenter is created in onViewCreated and registers
 * itself back through setPresenter while it is being constructed. The outward listener is resolved
 * in onAttach, and the select button hands it the first and last selected dates.
 */
package com.teldano.android.instant_options.hotels.hotel_select_date

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.squareup.timessquare.CalendarPickerView
import com.teldano.android.R
import com.teldano.android.base.mvp.BaseFragment
import com.teldano.android.instant_options.hotels.hotel_container.InstantHotelActivity
import com.teldano.android.utils.TimeUtils
import kotlinx.android.synthetic.main.fragment_instant_hotel_dates.*
import java.util.Calendar
import java.util.Date
import java.util.Locale

class SelectHotelDateFragment : Fragment(), CalendarPickerView.OnDateSelectedListener,
        View.OnClickListener, SelectHotelDateContract.View {

    /**
     * Taken from the activity's current fragment rather than from the activity itself, and used
     * only by the select button.
     */
    private lateinit var listener: OnSelectDatesListener
    /**
     * Set by the presenter's constructor through setPresenter, then set again by onViewCreated;
     * both assignments hold the same instance.
     */
    private lateinit var mPresenter: SelectHotelDateContract.Presenter

    companion object {
        fun newInstance(): SelectHotelDateFragment {
            return SelectHotelDateFragment()
        }

        /**
         * Years added to today to give the calendar's last selectable date.
         */
        private const val NO_OF_YEARS_TO_LOAD = 2
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // activity!! throws if this runs while the fragment is detached.
        if (isVisibleToUser) {
            BaseFragment.hideKeyboard(activity!!)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // This fails if the activity is not InstantHotelActivity or if its current fragment
            // does not implement the interface; either failure is rethrown with a clearer message.
            listener = (activity as InstantHotelActivity).currentFragment as OnSelectDatesListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement OnSelectDatesListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? {
        return layoutInflater.inflate(R.layout.fragment_instant_hotel_dates, container, false)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mPresenter = SelectHotelDatePresenter(this)
        initViews()
    }

    private fun initViews() {
        val today = Calendar.getInstance()
        val nextYear = Calendar.getInstance()
        nextYear.add(Calendar.YEAR, NO_OF_YEARS_TO_LOAD)
        // RANGE mode makes selectedDates hold every day from the first pick to the last, so first
        // and last give the stay's ends; today is highlighted.
        calendar_view.init(today.time, nextYear.time).withHighlightedDate(today.time)
                .inMode(CalendarPickerView.SelectionMode.RANGE)
        calendar_view.setOnDateSelectedListener(this)
        select_dates_button.setOnClickListener(this)

        setupDayOfWeekLabels()
    }

    private fun setupDayOfWeekLabels() {
        var cal = Calendar.getInstance(Locale.getDefault())
        // Labels are filled Monday first: index 0 goes to the Monday view and 6 to the Sunday
        // view. Each short name has any trailing period dropped.
        cal.firstDayOfWeek = Calendar.MONDAY

        val dayOfWeek = cal.firstDayOfWeek

        for (i in 0..6) {
            cal.set(Calendar.DAY_OF_WEEK, TimeUtils.getDayOfWeek(dayOfWeek, i))
            when (i) {
                0 -> text_view_monday.text = TimeUtils.dayOfWeekFormatCalendar.format(cal.time).removeSuffix(".")
                1 -> text_view_tuesday.text = TimeUtils.dayOfWeekFormatCalendar.format(cal.time).removeSuffix(".")
                2 -> text_view_wednesday.text = TimeUtils.dayOfWeekFormatCalendar.format(cal.time).removeSuffix(".")
                3 -> text_view_thursday.text = TimeUtils.dayOfWeekFormatCalendar.format(cal.time).removeSuffix(".")
                4 -> text_view_friday.text = TimeUtils.dayOfWeekFormatCalendar.format(cal.time).removeSuffix(".")
                5 -> text_view_saturday.text = TimeUtils.dayOfWeekFormatCalendar.format(cal.time).removeSuffix(".")
                6 -> text_view_sunday.text = TimeUtils.dayOfWeekFormatCalendar.format(cal.time).removeSuffix(".")
            }
        }

    }

    interface OnSelectDatesListener {
        fun onSelectedDates(firstDate: Date, lastDate: Date)
    }

    override fun onDateSelected(date: Date?) {
        // The whole list is sent on every tap, so the presenter rechecks its size each time.
        val selectedDates = calendar_view.selectedDates
        mPresenter.onSelectDates(selectedDates)
    }

    /**
     * Unselections are not forwarded to the presenter.
     */
    override fun onDateUnselected(date: Date?) {
    }

    override fun onEnableSelectButton() {
        bottom_container.visibility = android.view.View.VISIBLE
    }

    override fun onDisableSelectButton() {
        bottom_container.visibility = android.view.View.GONE
    }

    override fun onFormatDate(startDate: String, endDate: String, noOfDays: Int) {
        // noOfDays both picks the plural form and fills in its number; the same text goes to two
        // views.
        val datesText = String.format(getString(R.string.dates_selected),
                startDate, endDate,
                resources.getQuantityString(R.plurals.no_of_nights, noOfDays, noOfDays))
        text_selected_travel_dates.text = datesText
        text_selected_dates.text = datesText
    }

    override fun setPresenter(presenter: SelectHotelDateContract.Presenter) {
        this.mPresenter = presenter
    }

    override fun onClick(view: android.view.View?) {
        when (view?.id) {
            R.id.select_dates_button -> {
                // first() throws on an empty list; the container holding this button is shown only
                // after the presenter has seen two or more dates.
                listener.onSelectedDates(calendar_view.selectedDates.first(), calendar_view.selectedDates.last())
            }
        }
    }
}
