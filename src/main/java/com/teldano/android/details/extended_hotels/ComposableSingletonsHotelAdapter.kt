/*
 * Holds one shared composable lambda that shows HotelCompanyNegotiatedRateView with its default
 * arguments, so it can be reused without being rebuilt.
 */
package com.teldano.android.details.extended_hotels

import androidx.compose.runtime.Composable
import com.teldano.android.custom_views.hotel.HotelCompanyNegotiatedRateView

@Suppress("ClassName")
object ComposableSingletonsHotelAdapterKt {

  internal val lambda_1: @Composable () -> Unit = {
    HotelCompanyNegotiatedRateView()
  }

}
