package com.teldano.android.instant_options.flight.date

import com.squareup.timessquare.CalendarPickerView
import java.util.Date

// Selection helpers that the times-square release in use does not offer on CalendarPickerView.

/**
 * Selects the given dates in order, as FluentInitializer.withSelectedDates does. In RANGE mode a
 * first and a last date mark the whole range between them. A date outside the calendar's range
 * throws IllegalArgumentException.
 */
fun CalendarPickerView.selectDates(dates: ArrayList<Date>) {
    dates.forEach { selectDate(it) }
}

/**
 * Drops the whole selection and redraws the calendar. The range marks of the selected cells are
 * reset first, then the picker's own clearing runs, which also reports the unselected dates to
 * the OnDateSelectedListener. The picker keeps these members private, so they are reached by
 * reflection.
 */
fun CalendarPickerView.clearSelectedDates() {
    val pickerClass = CalendarPickerView::class.java
    val selectedCells = pickerClass.getDeclaredField("selectedCells")
        .apply { isAccessible = true }
        .get(this) as List<*>
    if (selectedCells.isNotEmpty()) {
        val cellClass = selectedCells.first()!!.javaClass
        val rangeStateClass = Class.forName("${cellClass.name}\$RangeState")
        val noRange = rangeStateClass.enumConstants.first { (it as Enum<*>).name == "NONE" }
        val setRangeState = cellClass.getDeclaredMethod("setRangeState", rangeStateClass)
            .apply { isAccessible = true }
        selectedCells.forEach { setRangeState.invoke(it, noRange) }
    }
    pickerClass.getDeclaredMethod("clearOldSelections").apply { isAccessible = true }.invoke(this)
    pickerClass.getDeclaredMethod("validateAndUpdate").apply { isAccessible = true }.invoke(this)
}
