/*
 * Holds one shared composable lambda that simply draws HotelNoPriceView with no arguments.
 */
package com.teldano.android.approvals.adapters

import androidx.compose.runtime.Composable
import com.teldano.android.custom_views.hotel.HotelNoPriceView

internal object ComposableSingletons_HotelApprovalAdapterKt {
    internal val lambda_1: @Composable () -> Unit = {
        HotelNoPriceView()
    }
}
