/*
 * Two decimals with grouping, so 1234.5 becomes "1,234.50" in an English locale.
 */
package com.teldano.android.utils

object Constants {
    val formatTwoDecimalPlace = "%,.2f"
}
