package com.teldano.android.custom_views.hotel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Shared composable lambda instances for the hotel widget.
 */
@Suppress("ClassName", "KotlinLocalVariable")
internal object ComposableSingletonsHotelWidgetKt {

  /**
   * Hotel widget with an empty trailing lambda, so triggering it does nothing.
   */
  internal val lambda_2 = @Composable { HotelWidget {} }

  /**
   * Button content of the hotel widget.
   */
  internal val lambda_1: @Composable RowScope.() -> Unit = {
    Text(text = "See rooms")
  }
}
