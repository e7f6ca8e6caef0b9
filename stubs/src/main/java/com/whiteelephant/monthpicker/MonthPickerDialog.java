// Stand-in for com.whiteelephant.monthpicker.MonthPickerDialog (not served by any registry here): only the members this app calls.
package com.whiteelephant.monthpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;

/** A dialog with a month wheel and a year wheel; OK reports the pair to the listener. */
public class MonthPickerDialog {

    /** Receives the picked month (0 = January) and year. */
    public interface OnDateSetListener {
        void onDateSet(int selectedMonth, int selectedYear);
    }

    private final AlertDialog dialog;

    private MonthPickerDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final OnDateSetListener listener;
        private final int activeYear;
        private final int activeMonth;
        private int minYear = 1900;
        private int maxYear = 2100;

        /** {@code activeMonth} is zero-based, like java.util.Calendar.MONTH. */
        public Builder(Context context, OnDateSetListener listener, int activeYear, int activeMonth) {
            this.context = context;
            this.listener = listener;
            this.activeYear = activeYear;
            this.activeMonth = activeMonth;
        }

        public Builder setMinYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder setMaxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public MonthPickerDialog build() {
            // The picker here is two NumberPicker wheels in a plain AlertDialog, while the library
            // shows a grid of months and a year list under a header.
            final NumberPicker monthPicker = new NumberPicker(context);
            monthPicker.setMinValue(0);
            monthPicker.setMaxValue(11);
            monthPicker.setDisplayedValues(Arrays.copyOf(new DateFormatSymbols().getShortMonths(), 12));
            monthPicker.setValue(Math.max(0, Math.min(11, activeMonth)));
            monthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

            final NumberPicker yearPicker = new NumberPicker(context);
            int upper = Math.max(minYear, maxYear);
            yearPicker.setMinValue(minYear);
            yearPicker.setMaxValue(upper);
            yearPicker.setValue(Math.max(minYear, Math.min(upper, activeYear)));
            yearPicker.setWrapSelectorWheel(false);
            yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

            LinearLayout pickers = new LinearLayout(context);
            pickers.setOrientation(LinearLayout.HORIZONTAL);
            pickers.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int margin = (int) (16 * context.getResources().getDisplayMetrics().density);
            params.setMargins(margin, margin, margin, margin);
            pickers.addView(monthPicker, params);
            pickers.addView(yearPicker, params);

            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setView(pickers)
                    .setPositiveButton(android.R.string.ok, (d, which) ->
                            listener.onDateSet(monthPicker.getValue(), yearPicker.getValue()))
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
            return new MonthPickerDialog(dialog);
        }
    }
}
