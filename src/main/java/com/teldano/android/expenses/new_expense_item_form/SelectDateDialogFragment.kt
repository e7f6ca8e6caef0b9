/*
 * Shows a full-screen, single-date calendar picker and hands the chosen date back to a listener
 * along with a resource id supplied by the caller. showDialog or newInstance packs the date
 * string, resource id and Type into the arguments bundle. onViewCreated reads them, sets the
 * picker's range through setTimeWithDate or setTimeWithoutDate, and wires up the buttons. The
 * listener comes from the host activity's fragment in onAttach. The picker's select and unselect
 * callbacks keep the date label and the save button's enabled state in step with the selection.
 */
package com.teldano.android.expenses.new_expense_item_form

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.squareup.timessquare.CalendarPickerView
import com.teldano.android.R
import com.teldano.android.expenses.allowance.DailyAllowanceActivity
import com.teldano.android.utils.TimeUtils
import java.util.Calendar
import java.util.Date
import java.util.Locale

class SelectDateDialogFragment : DialogFragment(), CalendarPickerView.OnDateSelectedListener {

    /**
     * Set in onAttach from the host activity's fragment. The save button passes (resourceId, date)
     * to it.
     */
    private lateinit var listener: OnDateSelectedListener
    /**
     * Holds the builder returned by init, so the selected date can be applied after the highlight
     * and the selection mode.
     */
    private lateinit var fluentInitializer: CalendarPickerView.FluentInitializer
    /**
     * Stays -1 until onViewCreated reads the arguments. This class never interprets it; it only
     * echoes it back to the listener.
     */
    private var resourceId: Int = -1
    /**
     * Read from the arguments in onViewCreated. It picks the back icon and decides whether saving
     * also closes the dialog.
     */
    private lateinit var type: Type

    /**
     * A failed cast of the host's fragment is rethrown as a ClassCastException whose message names
     * the activity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            if (activity is ExpenseItemContainerActivity) {
                listener = (activity as ExpenseItemContainerActivity).fragment as OnDateSelectedListener
            }
            if (activity is DailyAllowanceActivity) {
                listener = (activity as DailyAllowanceActivity).fragment as OnDateSelectedListener
            }
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement OnDateSelectedListener")
        }
    }

    /**
     * DEFAULT shows a close icon and dismisses after saving. WIZARD shows a back arrow and leaves
     * the dialog open after reporting the date.
     */
    enum class Type {
        WIZARD, DEFAULT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_NoActionBar)
    }

    /**
     * Sizing happens after super.onStart has shown the dialog, so MATCH_PARENT is applied to the
     * live window and overrides the default dialog size.
     */
    override fun onStart() {
        super.onStart()

        // Force to fullscreen
        if (dialog != null) {
            dialog!!.window!!.setLayout( WindowManager.LayoutParams.MATCH_PARENT,  WindowManager.LayoutParams.MATCH_PARENT)

            // Set the animation
            dialog!!.window!!.setWindowAnimations(R.style.AppTheme_Slide)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
       return inflater.inflate(R.layout.fragment_calendar_display, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both factory methods store a Type. A fragment created without one fails this non-null
        // cast.
        type = arguments?.getSerializable(BUNDLE_TYPE) as Type
        // This is called here, not in onCreate, because initCalendarView finds its widgets through
        // requireView().
        initCalendarView(arguments?.getString(BUNDLE_SELECTED_DATE))

        when (type) {
            Type.DEFAULT -> requireView().findViewById<ImageButton>(R.id.calendar_back).setImageResource(
                R.drawable.ic_close)
            Type.WIZARD -> requireView().findViewById<ImageButton>(R.id.calendar_back).setImageResource(
                R.drawable.ic_arrow_back)
        }


        // Unpack extras so we can get back to the fragment
        resourceId = arguments?.getInt(BUNDLE_RESOURCE_ID) ?: -1

        requireView().findViewById<AppCompatButton>(R.id.save_date).setOnClickListener {
            // The date is read at click time. The save button is enabled only after a date has
            // been set or tapped.
            val date = requireView().findViewById<CalendarPickerView>(R.id.calendar_view).selectedDate

            // DEFAULT reports the date and closes. WIZARD only reports it, so the host decides
            // what comes next.
            when (type) {
                Type.DEFAULT -> {
                    listener.onDateSelected(resourceId, date)
                    dismiss()
                }

                else -> listener.onDateSelected(resourceId, date)
            }
        }

        // Closing this way never calls the listener, so the host sees no date.
        view?.findViewById<ImageButton>(R.id.calendar_back)?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Fills the weekday labels above the calendar with abbreviated day names,
     * starting on Monday, with any trailing "." removed.
     */
    private fun setupDayOfWeekLabels() {
        val calendar = Calendar.getInstance(Locale.getDefault())
        calendar.firstDayOfWeek = Calendar.MONDAY
        val firstDayOfWeek = calendar.firstDayOfWeek

        for (dayOfWeek in 0..6) {
            // Moves the calendar to the day that sits dayOfWeek steps after the Monday start, so
            // its formatted name can fill the matching label.
            calendar.set(Calendar.DAY_OF_WEEK, TimeUtils.getDayOfWeek(firstDayOfWeek, dayOfWeek))
            // Offsets 0 to 6 line up with the Monday-to-Sunday label views because the week starts
            // on Monday.
            when (dayOfWeek) {
                0 -> requireView().findViewById<TextView>(R.id.text_view_monday).text =
                    TimeUtils.dayOfWeekFormatCalendar.format(calendar.time).removeSuffix(".")
                1 -> requireView().findViewById<TextView>(R.id.text_view_tuesday).text =
                    TimeUtils.dayOfWeekFormatCalendar.format(calendar.time).removeSuffix(".")
                2 -> requireView().findViewById<TextView>(R.id.text_view_wednesday).text =
                    TimeUtils.dayOfWeekFormatCalendar.format(calendar.time).removeSuffix(".")
                3 -> requireView().findViewById<TextView>(R.id.text_view_thursday).text =
                    TimeUtils.dayOfWeekFormatCalendar.format(calendar.time).removeSuffix(".")
                4 -> requireView().findViewById<TextView>(R.id.text_view_friday).text =
                    TimeUtils.dayOfWeekFormatCalendar.format(calendar.time).removeSuffix(".")
                5 -> requireView().findViewById<TextView>(R.id.text_view_saturday).text =
                    TimeUtils.dayOfWeekFormatCalendar.format(calendar.time).removeSuffix(".")
                6 -> requireView().findViewById<TextView>(R.id.text_view_sunday).text =
                    TimeUtils.dayOfWeekFormatCalendar.format(calendar.time).removeSuffix(".")
            }
        }
    }

    private fun initCalendarView(date: String?) {
        requireView().findViewById<CalendarPickerView>(R.id.calendar_view).setOnDateSelectedListener(this)
        setupDayOfWeekLabels()
        // A null or empty string means no preselection. The range then centres on today, and save
        // stays disabled until the user taps a date, which fires onDateSelected.
        if (!date.isNullOrEmpty()){
            // Get the highlighted date
            val highlightedDate = TimeUtils.itineraryFormat.parse(date)!!

            // Set the calendar configuration
            setTimeWithDate(highlightedDate)

            // There is a highlighted date, enable the button.
            requireView().findViewById<AppCompatButton>(R.id.save_date).isEnabled = true
            // The label below reads the picker's selectedDate, which setTimeWithDate has just set
            // to the parsed date.
            requireView().findViewById<AppCompatButton>(R.id.save_date).isClickable = true

            // Then show the selected date
            requireView().findViewById<TextView>(R.id.selected_date).text = TimeUtils.approvalTime.format(requireView().findViewById<CalendarPickerView>(R.id.calendar_view).selectedDate)


        } else {

            // Set the calendar configuration
            setTimeWithoutDate()

            // There is no highlighted date, disable the button
            requireView().findViewById<AppCompatButton>(R.id.save_date).isEnabled = false
            requireView().findViewById<AppCompatButton>(R.id.save_date).isClickable = false
        }
    }

    /**
     * The range runs from one year before the date to one year after it. For example, a date in
     * March of year Y gives March Y-1 to March Y+1.
     */
    private fun setTimeWithDate(date: Date) {

        // Allow dates from one year before up to one year after the given date
        val maxDate = Calendar.getInstance()
        maxDate.time = date
        maxDate.add(Calendar.YEAR, 1)

        val minDate = Calendar.getInstance()
        minDate.time = date
        minDate.add(Calendar.YEAR, -1)



        fluentInitializer = requireView().findViewById<CalendarPickerView>(R.id.calendar_view)
            .init(minDate.time, maxDate.time)
            .withHighlightedDate(date)
            .inMode(CalendarPickerView.SelectionMode.SINGLE)
        // Selecting the date here lets selectedDate return it straight away, before the user
        // touches the picker.
        fluentInitializer.withSelectedDate(date)
    }

    private fun setTimeWithoutDate() {
        // Today is captured here so it can be highlighted and selected inside the range built
        // below.
        val todayDate = Date()

        // Allow dates from two years ago up to one day after today
        val maxDate = Calendar.getInstance()
        val minDate = Calendar.getInstance()
        // The window runs from two years before now to one day after, so today is inside the
        // range.
        minDate.add(Calendar.YEAR, -2)
        maxDate.add(Calendar.DAY_OF_YEAR, 1)


        fluentInitializer = requireView().findViewById<CalendarPickerView>(R.id.calendar_view)
            .init(minDate.time, maxDate.time)
            .withHighlightedDate(todayDate)
            .inMode(CalendarPickerView.SelectionMode.SINGLE)
        fluentInitializer.withSelectedDate(todayDate)
    }


    /**
     * The picker calls this when the user taps a date. The date is read back from selectedDate,
     * which in SINGLE mode is the tapped day. The label is refreshed and save is enabled.
     */
    override fun onDateSelected(date: Date) {
        requireView().findViewById<TextView>(R.id.selected_date).text =  TimeUtils.approvalTime.format(requireView().findViewById<CalendarPickerView>(R.id.calendar_view).selectedDate)

        requireView().findViewById<AppCompatButton>(R.id.save_date).isEnabled = true
        requireView().findViewById<AppCompatButton>(R.id.save_date).isClickable = true
    }

    /**
     * Clearing the label and disabling save means a deselected picker can't report a date.
     */
    override fun onDateUnselected(date: Date) {
        requireView().findViewById<TextView>(R.id.selected_date).text = ""
        requireView().findViewById<AppCompatButton>(R.id.save_date).isEnabled = false
        requireView().findViewById<AppCompatButton>(R.id.save_date).isClickable = false
   }

    companion object {
       // Constants bundle
        private const val BUNDLE_SELECTED_DATE = "bundle_selected_date"
        /**
         * These keys link the factory methods to the reads in onViewCreated, so they must match on
         * both sides.
         */
        private const val BUNDLE_RESOURCE_ID = "bundle_resource_id"
        private const val BUNDLE_TYPE = "bundle_type"

        /**
         * Show the date picker with the given date selected, if any.
         * The resource id is passed back to the listener together with the chosen date,
         * so one listener can serve several date fields.
         */
        fun showDialog(
            fragmentManager: FragmentManager,
            selectedDate: String?,
            resourceId: Int
        ) {
            // Always DEFAULT, so this dialog closes itself after saving. It is shown under a fixed
            // tag.
            val dialog = SelectDateDialogFragment()

            val args = Bundle()
            args.putString(BUNDLE_SELECTED_DATE, selectedDate)
            args.putInt(BUNDLE_RESOURCE_ID, resourceId)
            args.putSerializable(BUNDLE_TYPE, Type.DEFAULT)

            dialog.arguments = args
            dialog.show(fragmentManager, "TAG_SELECT_DATE")
        }

        /**
         * Lets the caller choose the Type and show or embed the fragment itself, unlike
         * showDialog.
         */
        fun newInstance(selectedDate: String?, resourceId: Int, type: Type): SelectDateDialogFragment {
            val args = Bundle()
            args.putString(BUNDLE_SELECTED_DATE, selectedDate)
            args.putInt(BUNDLE_RESOURCE_ID, resourceId)
            args.putSerializable(BUNDLE_TYPE, type)

            val fragment = SelectDateDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    // Need to use this to be able to get the date
    interface OnDateSelectedListener {
         /**
          * The empty default body means an implementer that doesn't override this gets no
          * callback. resourceId tells the listener which field the date belongs to.
          */
         fun onDateSelected(resourceId: Int, date: Date) {}
    }

}
