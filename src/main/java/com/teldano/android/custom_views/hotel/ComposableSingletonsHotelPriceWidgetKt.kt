package com.teldano.android.custom_views.hotel

import androidx.compose.runtime.Composable

/**
 * Shared composable lambda instances for the hotel price widget.
 */
@Suppress("ClassName", "KotlinLocalVariable")
internal object ComposableSingletonsHotelPriceWidgetKt {

  /**
   * Price widget sample passing 1000.0 and 10.0 in parameter order.
   */
  internal val lambda_1 = @Composable { HotelPriceWidget(1000.0, 10.0) }
}
