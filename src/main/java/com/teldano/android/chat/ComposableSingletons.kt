/*
 * Keeps two composable lambdas as single shared instances that render CompanyRatesCard and
 * HotelNoPriceView, so callers reuse the same objects.
 */
package com.teldano.android.chat

import androidx.compose.runtime.Composable
import com.teldano.android.custom_views.hotel.CompanyRatesCard
import com.teldano.android.custom_views.hotel.HotelNoPriceView

object ComposableSingletons {
  internal val lambda_1: @Composable () -> Unit = { CompanyRatesCard() }
  internal val lambda_2: @Composable () -> Unit = { HotelNoPriceView() }
}
