package com.teldano.android.custom_views.hotel

import androidx.compose.runtime.Composable

/**
 * Shared composable lambda instances for the discount card.
 */
@Suppress("ClassName", "KotlinLocalVariable")
internal object ComposableSingletonsDiscountCardKt {

  /**
   * Discount card sample built with the single value 10.0.
   */
  internal val lambda_1 = @Composable { DiscountCard(10.0) }
}
