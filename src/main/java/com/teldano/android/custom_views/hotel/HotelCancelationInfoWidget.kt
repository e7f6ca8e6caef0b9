/*
 * Turns a hotel's list of cancellation-policy entries into one or two lines of text and draws them
 * with Compose. getCancellationInfo chooses a string resource from the number and types of the
 * entries, reformatting dates through formatDate and fees through FormatPrice.
 * HotelCancellationInfoWidget splits that text at newlines and shows the first part in a highlight
 * or grey color and any second part in grey. The private previews feed typical one- and two-entry
 * lists through the widget under the app theme.
 */
package com.teldano.android.custom_views.hotel

import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.google.accompanist.appcompattheme.AppCompatTheme
import com.teldano.android.R
import com.teldano.android.chat.cells.options.FormatPrice
import com.teldano.android.data.models.CancellationInfo
import com.teldano.android.utils.TimeUtils

// Falls back to the alternate received format when the primary one yields nothing.
fun formatDate(date: String? = ""): String {
    // TimeUtils.formatDateStr parses date with the primary received pattern and reformats it with
    // weekDateFormat; a null or blank result is the signal to retry.
    return TimeUtils.formatDateStr(
        date,
        TimeUtils.roomTimeReceivedFormat,
        TimeUtils.weekDateFormat
    ).let {
        // Both attempts write weekDateFormat, so callers get the same output shape whichever input
        // pattern matched.
        if (it.isNullOrBlank()) {
            TimeUtils.formatDateStr(
                date,
                TimeUtils.roomTimeReceivedFormatAlt,
                TimeUtils.weekDateFormat
            )
        } else {
            it
        }
    }
}

/**
 * Only lists of exactly one or two entries get specific text; an empty list, three or more
 * entries, or a pair that matches no case below all reach the no-cancellation text at the end.
 */
@Composable
fun getCancellationInfo(cancellationInfoList: List<CancellationInfo>): String {
    if (cancellationInfoList.size == 1) {
        val cancellationInfo = cancellationInfoList.first()
        // Matching is on the exact type string, so NO_CANCELLATION and any unknown type both give
        // the no-cancellation text. Here the fee goes into the resource as a plain double (null
        // becomes 0.0) rather than through FormatPrice.
        return when (cancellationInfo.type) {
            "FREE_CANCELLATION" -> stringResource(R.string.free_cancellation_whole_period)
            "PAID_CANCELLATION" -> stringResource(
                R.string.paid_cancelation_whole_period,
                cancellationInfo.convertedFee?.toDouble() ?: 0.0
            )
            else -> stringResource(R.string.no_cancellation_whole_period)
        }
    } else if (cancellationInfoList.size == 2) {
        // A FREE_CANCELLATION entry is looked for first, so a free pair is matched before any
        // paid-plus-no pair.
        val freeCancelation = cancellationInfoList.firstOrNull {
            it.type == "FREE_CANCELLATION"
        }
        if (freeCancelation != null) {
            // The free period's end date is formatted once and shared by both free pairings below.
            val untilDate = formatDate(freeCancelation.until)
            val noCancelation = cancellationInfoList.firstOrNull {
                it.type == "NO_CANCELLATION"
            }
            // Free plus NO_CANCELLATION is tested before free plus PAID_CANCELLATION. The first
            // placeholder is when free cancellation ends; the second is when the no-cancellation
            // period starts.
            if (noCancelation != null) {
                return stringResource(
                    R.string.free_plus_no_cancellation,
                    untilDate,
                    formatDate(noCancelation.from)
                )
            }
            val paidCancelation = cancellationInfoList.firstOrNull {
                it.type == "PAID_CANCELLATION"
            }
            if (paidCancelation != null) {
                // Placeholders are the free end date, the fee formatted with the euro symbol, and
                // the paid period's start date; a null fee shows as 0.0 formatted.
                return stringResource(
                    R.string.free_plus_paid_cancellation,
                    untilDate,
                    FormatPrice.format(
                        paidCancelation.convertedFee?.toDouble() ?: 0.0,
                        stringResource(R.string.currency_symbol_euros)
                    ),
                    formatDate(paidCancelation.from)
                )
            }
        }
        // Reached when there is no free entry, or when the free entry's partner is neither NO nor
        // PAID, such as two FREE entries, in which case this search also fails.
        val paidCancelation = cancellationInfoList.firstOrNull {
            it.type == "PAID_CANCELLATION"
        }
        if (paidCancelation != null) {
            // For the paid-plus-no pair, the paid entry's until and the no entry's from are used,
            // and the fee comes first in the resource arguments.
            val untilDate = formatDate(paidCancelation.until)
            val noCancelation = cancellationInfoList.firstOrNull {
                it.type == "NO_CANCELLATION"
            }
            if (noCancelation != null) {
                return stringResource(
                    R.string.paid_plus_no_cancellation,
                    FormatPrice.format(
                        paidCancelation.convertedFee?.toDouble() ?: 0.0,
                        stringResource(R.string.currency_symbol_euros)
                    ),
                    untilDate,
                    formatDate(noCancelation.from)
                )
            }
        }
    }
    return stringResource(R.string.no_cancellation_whole_period)
}

@Composable
fun HotelCancellationInfoWidget(
    cancellationInfoList: List<CancellationInfo>,
    fontSize: Double = 14.0,
) {
    // Each line break in the chosen text separates a part; only the first two parts are used.
    val cancellationInfo = getCancellationInfo(cancellationInfoList)?.split("\n")
    // A blank first part is turned into null so the Text below shows not_refundable instead.
    val firstCancellationInfo = (if (cancellationInfo?.isNotEmpty() == true)
        cancellationInfo.first().takeIf { it.isNotBlank() }
    else
        null)
    val secondCancellationInfo = if (
        cancellationInfo?.isNotEmpty() == true && cancellationInfo.size > 1
    )
        cancellationInfo[1]
    else
        null
    // Compares the first part with the whole no-cancellation text; in every other case, including
    // the not_refundable fallback, this is false.
    val isNoCancellation =
        firstCancellationInfo == stringResource(R.string.no_cancellation_whole_period)
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Example: a single NO_CANCELLATION entry gives a first part equal to
        // no_cancellation_whole_period, so isNoCancellation is true and colorLabelGrey is used; a
        // FREE_CANCELLATION entry gives colorAvailableText.
        Text(
            text = (firstCancellationInfo ?: stringResource(R.string.not_refundable)),
            color = if (!isNoCancellation) {
                colorResource(R.color.colorAvailableText)
            } else {
                colorResource(R.color.colorLabelGrey)
            },
            fontSize = fontSize.sp,
            fontFamily = FontFamily.SansSerif
        )
        // The second part, when present, is always grey, whatever the first part's color is.
        secondCancellationInfo?.let {
            Text(
                text = it,
                color = colorResource(R.color.colorLabelGrey),
                fontSize = fontSize.sp,
                fontFamily = FontFamily.SansSerif
            )
        }
    }
}

@Preview(name = "Cancellation info free", showBackground = true)
@Composable
private fun FreeCancellationPreview() {
    // ContextThemeWrapper applies R.style.AppTheme to the current context so AppCompatTheme can
    // derive the Compose theme from the app's own theme.
    AppCompatTheme(context = ContextThemeWrapper(LocalContext.current, R.style.AppTheme)) {
        HotelCancellationInfoWidget(
            cancellationInfoList = listOf(
                CancellationInfo(
                    type = "FREE_CANCELLATION"
                )
            )
        )
    }
}

@Preview(name = "Cancellation info no", showBackground = true)
@Composable
private fun NoCancellationPreview() {
    // A single NO_CANCELLATION entry takes the else branch and renders grey.
    AppCompatTheme(context = ContextThemeWrapper(LocalContext.current, R.style.AppTheme)) {
        HotelCancellationInfoWidget(
            cancellationInfoList = listOf(
                CancellationInfo(
                    type = "NO_CANCELLATION"
                )
            )
        )
    }
}

@Preview(name = "Cancellation info paid", showBackground = true)
@Composable
private fun PaidCancellationPreview() {
    AppCompatTheme(context = ContextThemeWrapper(LocalContext.current, R.style.AppTheme)) {
        // A fee of 12.5 reaches paid_cancelation_whole_period as the raw double 12.5, without the
        // euro symbol formatting used in two-entry cases.
        HotelCancellationInfoWidget(
            cancellationInfoList = listOf(
                CancellationInfo(
                    type = "PAID_CANCELLATION",
                    convertedFee = 12.5.toBigDecimal()
                )
            )
        )
    }
}

@Preview(name = "Cancellation info free + paid", showBackground = true)
@Composable
private fun FreePlusPaidCancellationPreview() {
    AppCompatTheme(context = ContextThemeWrapper(LocalContext.current, R.style.AppTheme)) {
        // Exercises the free plus paid branch: the free entry's until and the paid entry's from
        // pass through formatDate, and the fee through FormatPrice.
        HotelCancellationInfoWidget(
            cancellationInfoList = listOf(
                CancellationInfo(
                    type = "FREE_CANCELLATION",
                    until = "2023-03-01"
                ),
                CancellationInfo(
                    type = "PAID_CANCELLATION",
                    from = "2023-03-01",
                    convertedFee = 12.5.toBigDecimal()
                )
            )
        )
    }
}

@Preview(name = "Cancellation info free + no", showBackground = true)
@Composable
private fun FreePlusNoCancellationPreview() {
    AppCompatTheme(context = ContextThemeWrapper(LocalContext.current, R.style.AppTheme)) {
        // Exercises the free plus no branch, which is tested before the paid search inside the
        // free case.
        HotelCancellationInfoWidget(
            cancellationInfoList = listOf(
                CancellationInfo(
                    type = "FREE_CANCELLATION",
                    until = "2023-03-01"
                ),
                CancellationInfo(
                    type = "NO_CANCELLATION",
                    from = "2023-03-01"
                )
            )
        )
    }
}

@Preview(name = "Cancellation info paid + no", showBackground = true)
@Composable
private fun PaidPlusNoCancellationPreview() {
    AppCompatTheme(context = ContextThemeWrapper(LocalContext.current, R.style.AppTheme)) {
        // With no free entry, this pair skips the free block and is matched by the paid-plus-no
        // search.
        HotelCancellationInfoWidget(
            cancellationInfoList = listOf(
                CancellationInfo(
                    type = "PAID_CANCELLATION",
                    until = "2023-03-01",
                    convertedFee = 12.5.toBigDecimal()
                ),
                CancellationInfo(
                    type = "NO_CANCELLATION",
                    from = "2023-03-01"
                )
            )
        )
    }
}
