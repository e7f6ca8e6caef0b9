/*
 * Centralizes date and time handling in one shared object: fixed SimpleDateFormat patterns plus
 * helpers that read a string with one pattern and render it with another. The helpers also measure
 * elapsed time, build layover and duration text, and compare calendar days. Most helpers read
 * input with timeWithTimeZone or timeWithTimeZoneAndSeconds and write with a display pattern, so
 * these format instances are the state every method shares. All patterns use the default locale
 * and time zone. SimpleDateFormat is not synchronized, so calls that share an instance should not
 * run on several threads at once.
 */
package com.teldano.android.utils

import android.content.Context
import com.teldano.android.R
import com.teldano.android.wallet_boarding_passes.pass_details.PkPass
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale.getDefault
import java.util.concurrent.TimeUnit

object TimeUtils {

    /**
     * These instances are created once, when the object is first used; getDefault() is read at
     * that moment, so a later locale change leaves every pattern as it was. Setting isLenient to
     * false makes parse reject out-of-range fields, such as month 13, instead of rolling them into
     * the next year.
     */
    val yearLastFormat = SimpleDateFormat("dd-MM-yyyy", getDefault()).also { it.isLenient = false }
    val yearFirstFormat = SimpleDateFormat("yyyy-MM-dd", getDefault()).also { it.isLenient = false }
    val dayMonthFormat: SimpleDateFormat = SimpleDateFormat("dd. MMM", getDefault()).also { it.isLenient = false }
    val hourMinSecFormat: SimpleDateFormat = SimpleDateFormat("HH:mm:ss", getDefault()).also { it.isLenient = false }
    val dayHourFormat = SimpleDateFormat("HH:mm", getDefault()).also { it.isLenient = false }
    val dayOfWeekFormat = SimpleDateFormat("EEEE", getDefault()).also { it.isLenient = false }
    val dayOfWeekFormatCalendar = SimpleDateFormat("EEE", getDefault()).also { it.isLenient = false }
    val checkInFormat = SimpleDateFormat("EEE, dd MMM", getDefault()).also { it.isLenient = false }
    val dayOfWeekFormatShort = SimpleDateFormat("EEE,", getDefault()).also { it.isLenient = false }
    val simpleDateFormatFlight = SimpleDateFormat("dd MMM", getDefault()).also { it.isLenient = false }
    val instantOptionsFormat = SimpleDateFormat("dd/MM/yyyy", getDefault()).also { it.isLenient = false }
    val timeWithTimeZone = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", getDefault()).also { it.isLenient = false }
    val timeWithTimeZoneAndSeconds =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", getDefault()).also { it.isLenient = false }
    val instantOptionFormatMessage = SimpleDateFormat("dd.MM.yyyy", getDefault()).also { it.isLenient = false }
    val walletPassDate = SimpleDateFormat("dd/MM/yy", getDefault()).also { it.isLenient = false }
    val instantOptionsFormatForDate = SimpleDateFormat("dd/MM/yyyy-HH:mm:ss", getDefault()).also { it.isLenient = false }
    /**
     * Left lenient, unlike most formats here; in this file it is only used for output, where
     * leniency has no effect.
     */
    val dayMonthFormatShort = SimpleDateFormat("dd.MM", getDefault())
    val roomTimeReceivedFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", getDefault()).also { it.isLenient = false }
    val roomTimeReceivedFormatAlt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", getDefault()).also { it.isLenient = false }
    val roomTimeFormat = SimpleDateFormat("HH:mm dd. MMM yyyy", getDefault()).also { it.isLenient = false }
    val toCarDateAndTime = SimpleDateFormat("dd. MMM \u2022 EEEE, HH:mm", getDefault()).also { it.isLenient = false }
    val toCarDateAdditionalInformation = SimpleDateFormat("dd.MMM \u2022 HH:mm", getDefault()).also { it.isLenient = false }
    val dateAndTimeFull = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", getDefault()).also { it.isLenient = false }
    val trainTime = SimpleDateFormat("dd. MMMM", getDefault()).also { it.isLenient = false }
    val flightCheckoutTime = SimpleDateFormat("dd MMMM, yyyy", getDefault()).also { it.isLenient = false }

    val approvalTime = SimpleDateFormat("dd MMM yyyy", getDefault()).also { it.isLenient = false }
    val dayDateFormat = SimpleDateFormat("EEE, dd. MMM", getDefault()).also { it.isLenient = false }
    val weekDateFormat = SimpleDateFormat("EEE dd MMM, HH:mm", getDefault()).also { it.isLenient = false }
    val wholeDayDateFormat = SimpleDateFormat("EEEE, dd. MMM", getDefault()).also { it.isLenient = false }
    val wholeDayDateFormatItinerary = SimpleDateFormat("EEEE, dd MMM yyyy", getDefault()).also { it.isLenient = false }
    val daysMonthsFormat = SimpleDateFormat("dd. MMM.", getDefault())
    val hoursMinutesFormat = SimpleDateFormat("HH:mm", getDefault())
    val simpleDateFormat = SimpleDateFormat("dd.MM", getDefault())
    val dayFormat = SimpleDateFormat("dd",getDefault())
    val monthFormat = SimpleDateFormat("MMM",getDefault())
    val fullDateFormat = SimpleDateFormat("dd/MM/yyyy-HH:mm",getDefault())
    val refundable = SimpleDateFormat("dd MMMM", getDefault()).also { it.isLenient = false }
    val itineraryFormat = SimpleDateFormat("dd.MM.yyyy", getDefault()).also { it.isLenient = false }
    val expenseFormat = SimpleDateFormat("MMM dd, yyyy", getDefault()).also { it.isLenient = false }

    /**
     * @param date - input string: 12.03.2019
     * @param fromFormat - fromFormat (dd.MM.yyyy)
     * @param toFormat - toFormat (yyyy-MM-dd)
     * return Date in string format with the given format.
     *                  If incoming string is null, empty or can't be parsed, return ""
     */

    fun formatDateStr(date: String?, fromFormat: SimpleDateFormat, toFormat: SimpleDateFormat): String {
        // Only ParseException is caught; any other exception from parse or format reaches the
        // caller. Parsing stops where the pattern ends, so extra text after a match is ignored
        // rather than rejected.
        return try {
            val s = if (date != null && date.isNotEmpty()) {
                if (date.contains("T") && !date.contains("'T'"))
                    date.replace("T", "'T'")
                toFormat.format(fromFormat.parse(date))
            } else {
                ""
            }
            s
        } catch (e: ParseException) {
            ""
        }
    }

    /**
     * @param date - input string: 12.03.2019
     * @param fromFormat - fromFormat (dd.MM.yyyy)
     * @param toFormat - toFormat (yyyy-MM-dd)
     * return Date in string format with the given format.
     *                  If incoming string is null or empty, return null
     */

    fun formatDateStrWithNull(date: String?, fromFormat: SimpleDateFormat, toFormat: SimpleDateFormat): String? {
        // Unlike formatDateStr, nothing is caught here, so a non-null string that doesn't match
        // fromFormat throws ParseException.
        return if (date != null && date.isNotEmpty()) {
            toFormat.format(fromFormat.parse(date))
        } else {
            null
        }
    }

    /**
     * requestTime must match yyyy-MM-dd'T'HH:mm:ss in the default zone, or ParseException is
     * thrown. The gap is truncated to whole minutes and hours: 90 minutes ago gives cleanDiff 90
     * and cleanHours 1, so the hours plural with count 1. Under a minute gives 0 minutes, and a
     * day or more falls back to the date and HH:mm on two lines.
     */
    fun elapseTime(context: Context, requestTime: String): String {
        val date = timeWithTimeZoneAndSeconds.parse(requestTime)
        val now = Calendar.getInstance().timeInMillis
        // A request time later than now makes diff negative, which stays below 60 and lands in the
        // minutes branch.
        val diff = (now - date.time) / 1000
        val cleanDiff = diff / 60
        val cleanHours = cleanDiff / 60

        return when {
            cleanDiff < 60 -> context.resources.getQuantityString(
                R.plurals.minutes_ago,
                cleanDiff.toInt(),
                cleanDiff.toInt()
            )
            cleanHours < 24 -> context.resources.getQuantityString(
                R.plurals.hours_ago,
                cleanHours.toInt(),
                cleanHours.toInt()
            )
            else -> approvalTime.format(date) + "\n" + hoursMinutesFormat.format(date)
        }
    }

    /**
     * Renders only the hour and minute of an epoch-millisecond value in the default time zone; the
     * day is dropped.
     */
    fun createdAt(millis: Long): String {
        return hoursMinutesFormat.format(Date(millis))
    }


    /**
     * Both strings must be yyyy-MM-dd. The start shows day and short month, and only the end
     * carries the year. If either string is null the whole range becomes a dash; a non-null string
     * that fails to parse throws.
     */
    fun getHotelApprovalTimeHotel(startDate: String?, endDate: String?): String =
        if (startDate != null && endDate != null) {
            val startTime = yearFirstFormat.parse(startDate)
            val endTime = yearFirstFormat.parse(endDate)
            "${simpleDateFormatFlight.format(startTime)}-${approvalTime.format(endTime)}"
        } else {
            "-"
        }


    /**
     * Same range as above, but dd.MM on both sides and with no null handling.
     */
    fun getHotelApprovalTime(startDate: String, endDate: String): String {
        val startTime = yearFirstFormat.parse(startDate)
        val endTime = yearFirstFormat.parse(endDate)
        return "${dayMonthFormatShort.format(startTime)}-${dayMonthFormatShort.format(endTime)}"
    }

    /**
     * time is inserted as given, so it is expected as HH:mm; with 23:59 the suffix becomes
     * T23:59:00.000.
     */
    fun getDateAndTime(date: Date, time: String) = "${yearFirstFormat.format(date)}T$time:00.000"

    fun getDateAndTimeEnd(date: Date) = getDateAndTime(date, "23:59")

    fun getDifferenceDays(d1: Date?, d2: Date?): Int {
        return if (d1 != null && d2 != null) {
            // Whole days from d1 to d2, truncated toward zero: 36 hours gives 1, minus 36 hours
            // gives -1, and a 23-hour span gives 0. A null on either side yields 0.
            val diff: Long = d2.time - d1.time
            ((diff / (1000 * 60 * 60 * 24)).toInt())
        } else {
            0
        }
    }

    /**
     * Returns the pass expiry as epoch milliseconds, or a moment 100 ms after now when the pass is
     * null or its date can't be read.
     */
    fun tryToParse(pass: PkPass?): Long {
        if (pass == null) return System.currentTimeMillis() + 100
        return try {
            // The minutes pattern is tried first and stops reading after the minutes, so a value
            // with seconds also parses here, with its seconds dropped.
            TimeUtils.timeWithTimeZone.parse(pass.expirationDate).time
        } catch (e: ParseException) {
            try {
                TimeUtils.timeWithTimeZoneAndSeconds.parse(pass.expirationDate).time
            } catch (e: ParseException) {
                System.currentTimeMillis() + 100
            } catch (e: NullPointerException) {
                System.currentTimeMillis() + 100
            }
        } catch (e: NullPointerException) {
            try {
                TimeUtils.timeWithTimeZoneAndSeconds.parse(pass.expirationDate).time
            } catch (e: ParseException) {
                System.currentTimeMillis() + 100
            } catch (e: NullPointerException) {
                System.currentTimeMillis() + 100
            }
        }
    }

    /**
     * Both ends must match the seconds pattern. hours is truncated and minutes is the total, so 95
     * minutes gives hours 1 and minutesFinal 95 - 60 = 35, that is 1h 35min. Any gap under one
     * minute returns the no_layover text, and a negative gap under an hour keeps its sign, as in
     * -30min.
     */
    fun getTime(context: Context, startDate: String, endDate: String): String {
        val dateStart = timeWithTimeZoneAndSeconds.parse(startDate)
        val dateEnd = timeWithTimeZoneAndSeconds.parse(endDate)

        val different = dateEnd.time - dateStart.time
        val hours = TimeUnit.MILLISECONDS.toHours(different)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(different)

        return if (hours.toInt() == 0) {
            if (minutes.toInt() == 0) {
                context.getString(R.string.no_layover)
            }else {
                val textMinutes = "${minutes}min"
                textMinutes
            }
        } else {
            val minutesFinal = minutes - TimeUnit.HOURS.toMinutes(hours)
            val textHoursMinutes = "${hours}h ${minutesFinal}min"
            textHoursMinutes
        }
    }

    /**
     * Same computation as the Context overload, with the no-layover text passed in by the caller.
     */
    fun getTime(noLayoverText: String, startDate: String, endDate: String): String {
        val dateStart = timeWithTimeZoneAndSeconds.parse(startDate)
        val dateEnd = timeWithTimeZoneAndSeconds.parse(endDate)

        val different = dateEnd.time - dateStart.time
        val hours = TimeUnit.MILLISECONDS.toHours(different)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(different)

        return if (hours.toInt() == 0) {
            if (minutes.toInt() == 0) {
                noLayoverText
            }else {
                val textMinutes = "${minutes}min"
                textMinutes
            }
        } else {
            val minutesFinal = minutes - TimeUnit.HOURS.toMinutes(hours)
            val textHoursMinutes = "${hours}h ${minutesFinal}min"
            textHoursMinutes
        }
    }

    /**
     * duration is in minutes, and toMinutes on it returns it unchanged. 125 gives 2h 5min, while 0
     * gives 0min because this variant has no no-layover case.
     */
    fun getDuration(duration: Int): String {
        val hours = TimeUnit.MINUTES.toHours(duration.toLong())
        val minutes = TimeUnit.MINUTES.toMinutes(duration.toLong())

        return if (hours.toInt() == 0) {
            val textMinutes = "${minutes}min"
            textMinutes
        } else {
            val minutesFinal = minutes - TimeUnit.HOURS.toMinutes(hours)
            val textHoursMinutes = "${hours}h ${minutesFinal}min"
            textHoursMinutes
        }
    }

    /**
     * Null input returns null. Otherwise the text is read with the minutes pattern, then the
     * seconds pattern, and rewritten with newFormat; if both fail, the original string comes back
     * unchanged.
     */
    fun tryToParse(date: String?, newFormat: SimpleDateFormat): String? = date?.let { dateNotNul ->
        try {
            val time = TimeUtils.timeWithTimeZone.parse(dateNotNul).time
            newFormat.format(Date(time))
        } catch (e: ParseException) {
            try {
                val time = TimeUtils.timeWithTimeZoneAndSeconds.parse(dateNotNul).time
                newFormat.format(Date(time))
            } catch (e: ParseException) {
                date
            }
        }
    } ?: date


    /**
     * Both strings are reduced to dd-MM-yyyy in the default zone and compared. Since formatDateStr
     * turns an unparseable string into an empty one, two unparseable inputs compare equal and
     * return true.
     */
    fun isSameDay(prevDate: String, currentDate: String): Boolean {
        val internalDate = timeWithTimeZoneAndSeconds
        val prev = formatDateStr(prevDate, internalDate, yearLastFormat)
        val current = formatDateStr(currentDate, internalDate, yearLastFormat)
        return (current == prev)
    }

    fun isSameDay(prevDate: Date, currentDate: Date): Boolean {
        val internalDate = timeWithTimeZoneAndSeconds
        // Each Date goes out through the seconds pattern and back, dropping milliseconds, then is
        // reduced to its calendar day. Two instants a minute apart across midnight give false.
        val prev = formatDateStr(internalDate.format(prevDate), internalDate, yearLastFormat)
        val current = formatDateStr(internalDate.format(currentDate), internalDate, yearLastFormat)
        return (current == prev)
    }

    /**
     * True when the parsed instant is strictly before now, so an instant equal to now counts as
     * not passed. Text that doesn't match throws ParseException.
     */
    fun datePassed(dateAsString: String): Boolean = timeWithTimeZoneAndSeconds.parse(dateAsString)?.time
        ?.let { it < Calendar.getInstance().timeInMillis }
        ?: true

    /**
     * Mirror of datePassed: true only when the instant is strictly after now, so an instant equal
     * to now is neither passed nor next.
     */
    fun isNextEvent(dateAsString: String): Boolean = timeWithTimeZoneAndSeconds.parse(dateAsString)?.time
        ?.let { it > Calendar.getInstance().timeInMillis }
        ?: true

    /**
     * Plain addition with no wrapping, so 7 with offset 1 gives 8; callers must keep the result in
     * range themselves.
     */
    fun getDayOfWeek(firstDayOfWeek: Int, offset: Int) = firstDayOfWeek + offset

    /**
     * Returns arrivalResource when isArrival is true, otherwise departResource; neither string is
     * altered.
     */
    fun getPrefixForTimeType(isArrival: Boolean, arrivalResource: String, departResource: String)  = if (isArrival) {
        arrivalResource
    } else {
        departResource
    }

}
