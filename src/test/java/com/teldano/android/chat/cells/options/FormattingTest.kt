/*
 * Checks the duration and price strings the option widgets display, formatted with the app's
 * resources under a fixed default locale. setUp switches the JVM default locale to the UK before
 * each test and tearDown restores the locale captured when the instance was built. This keeps
 * results independent of the machine's locale and stops the German test's locale from leaking into
 * the next test.
 */
package com.teldano.android.chat.cells.options

import android.content.res.Resources
import com.teldano.android.chat.cells.options.list.base.DurationFormatter
import com.teldano.android.utils.TimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.teldano.android.AppTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

/** The price and duration texts that the option widgets show, with the app's own strings. */
@RunWith(AppTestRunner::class)
class FormattingTest {
    private lateinit var resources: Resources
    /**
     * Captured at construction, before setUp changes the default, so tearDown can put the original
     * locale back.
     */
    private val locale = Locale.getDefault()

    @Before
    fun setUp() {
        Locale.setDefault(Locale.UK)
        resources = RuntimeEnvironment.getApplication().resources
    }

    @After
    fun tearDown() = Locale.setDefault(locale)

    @Test
    fun durationsSplitIntoHoursAndMinutes() {
        // 135 minutes splits as 135 / 60 = 2 hours with 135 % 60 = 15 minutes left over. A whole
        // hour (60) drops the minutes part, and under an hour (45) drops the hours part.
        assertEquals("2h 15min", DurationFormatter.format(135, resources))
        assertEquals("1h", DurationFormatter.format(60, resources))
        assertEquals("45min", DurationFormatter.format(45, resources))
        // Null and zero both fall back to "0min" rather than to an empty string.
        assertEquals("0min", DurationFormatter.format(null, resources))
        assertEquals("0min", DurationFormatter.format(0, resources))
        assertEquals("2h 15min", TimeUtils.getDuration(135))
        assertEquals("45min", TimeUtils.getDuration(45))
    }

    @Test
    fun pricesKeepTwoDecimalsOutsideGermany() {
        assertEquals("€12.50", FormatPrice.format(resources, 12.5))
        // 3.999 rounds up at two decimals, giving "€4.00".
        assertEquals("€4.00", FormatPrice.format(resources, 3.999))
        assertEquals("7.00 EUR", FormatPrice.format(7.0, "EUR"))
        // formatNoDigits is expected to show 12.5 as "€13".
        assertEquals("€13", FormatPrice.formatNoDigits(resources, 12.5))
    }

    @Test
    fun germanPricesUseTheCurrencyFormat() {
        Locale.setDefault(Locale.GERMANY)
        assertEquals("12,50\u00a0€", FormatPrice.format(resources, 12.5))
        assertEquals(null, FormatPrice.format(resources, null))
    }
}
