/*
 * Lists the cancellation type strings as compile-time constants for comparisons.
 */
package com.teldano.android.data.models

object CancellationInfoType {
    const val FREE_CANCELLATION = "FREE_CANCELLATION"
    const val NO_CANCELLATION = "NO_CANCELLATION"
    const val PAID_CANCELLATION = "PAID_CANCELLATION"
}
