/*
 * Shows a date-picker dialog whose start date, and optional lower or upper bound, come from
 * arguments stored by getInstance. A caller builds the fragment with getInstance, must give it a
 * date-set listener through setListener, and then shows it. onCreateDialog reads the arguments
 * back, falls back to today when no date was given, and wires the stored listener into the dialog.
 * The chosen date reaches the caller only through that listener.
 */
package com.teldano.android.settings.travel_profile

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.teldano.android.R
import java.util.Calendar

/**
 * Fragment with Dialog to show DatePicker android element
 */
class DatePickerFragment : DialogFragment() {

    /**
     * Must be set through setListener before the dialog is created, because onCreateDialog reads
     * it and reading a lateinit property before assignment throws.
     */
    private lateinit var mOnDateSetListener: DatePickerDialog.OnDateSetListener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val today = Calendar.getInstance()
        val args = requireArguments()
        // Null when getInstance was given a null calendar, and the dialog then opens on today.
        val defaultDate: Calendar? = (args.getSerializable(DEFAULT_DATE_ARG) as Calendar?)
        val minDate = args.getBoolean(SET_MIN_DATE_ARG, false)
        val maxDate = args.getBoolean(SET_MAX_DATE_ARG, false)
        val defaultAsMax = args.getBoolean(SET_DEFAULT_AS_MAX, false)

        // Calendar months start at 0, which is the form DatePickerDialog takes, so no shift is
        // needed.
        var date: Triple<Int, Int, Int>? = defaultDate?.let { calendar ->
            Triple(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
        }

        if (date == null) {
            date = Triple(today[Calendar.YEAR], today[Calendar.MONTH], today[Calendar.DAY_OF_MONTH])
        }
        val year = date.first
        val month = date.second
        val day = date.third

        val dialog = DatePickerDialog(requireContext(), mOnDateSetListener, year, month, day)

        // The default-as-max rule wins over both flags: getInstance(cal, true, true, true) sets
        // only maxDate to cal. With no calendar the flags apply instead.
        if (defaultAsMax && defaultDate != null) {
            dialog.datePicker.maxDate = defaultDate.timeInMillis
        } else {
            if (minDate) {
                // Uses the current moment, so days before today cannot be picked.
                dialog.datePicker.minDate = today.timeInMillis
            }

            if (maxDate) {
                dialog.datePicker.maxDate = today.timeInMillis
            }
        }

        // The dialog is its own click listener, so OK goes through DatePickerDialog's own
        // handling, which reports the date to the listener.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, resources.getString(R.string.alert_ok), dialog)
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, resources.getString(R.string.alert_cancel), dialog)

        return dialog
    }

    fun setListener(listener: DatePickerDialog.OnDateSetListener) {
        mOnDateSetListener = listener
    }

    companion object {

        const val DEFAULT_DATE_ARG = "default_date_arg"
        const val SET_MIN_DATE_ARG = "set_min_date_arg"
        const val SET_MAX_DATE_ARG = "set_max_date_arg"
        const val SET_DEFAULT_AS_MAX = "set_default_as_max"

        fun getInstance(calendar: Calendar?, hasMinDate: Boolean, hasMaxDate: Boolean = false, defaultAsMax: Boolean = false): DatePickerFragment {
            return DatePickerFragment().apply {
                val args = Bundle()
                args.putSerializable(DEFAULT_DATE_ARG, calendar)
                args.putBoolean(SET_MIN_DATE_ARG, hasMinDate)
                args.putBoolean(SET_MAX_DATE_ARG, hasMaxDate)
                args.putBoolean(SET_DEFAULT_AS_MAX, defaultAsMax)
                arguments = args
            }
        }
    }
}
