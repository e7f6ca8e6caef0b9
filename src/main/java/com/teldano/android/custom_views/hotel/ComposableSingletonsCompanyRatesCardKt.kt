package com.teldano.android.custom_views.hotel

import androidx.compose.runtime.Composable

/**
 * Shared composable lambda instances for the company rates card.
 */
@Suppress("ClassName", "KotlinLocalVariable")
internal object ComposableSingletonsCompanyRatesCardKt {

  /**
   * Held in a singleton so every composition reuses this same lambda instance.
   */
  internal val lambda_1 = @Composable { CompanyRatesCard() }
}
