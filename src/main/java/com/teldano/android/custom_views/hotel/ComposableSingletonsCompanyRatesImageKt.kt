/*
 * Holds three composable lambdas stored once as fields of a singleton object, so callers reuse the
 * same instances. The first lays out a padded row with a 48 dp icon beside a text; the other two
 * only call HotelNoPriceView and HotelCompanyNegotiatedRateView without arguments.
 */
package com.teldano.android.custom_views.hotel

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.teldano.android.R

/**
 * Shared composable lambda instances for the company rates image views.
 */
@Suppress("ClassName", "KotlinLocalVariable")
internal object ComposableSingletonsCompanyRatesImageKt {

  /**
   * Row with the zero-price icon and the company rates description.
   */
  internal val lambda_1 = @Composable {
    // spacedBy puts 16 dp only between the icon and the text, not at the row's edges, which the 20
    // dp padding covers.
    Row(
        modifier = Modifier.padding(20.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        // The icon's content description reuses the company rates text resource, so accessibility
        // services read that string.
        Image(
            modifier = Modifier.size(48.dp),
            painter = painterResource(id = R.drawable.ic_price_zero),
            contentDescription = stringResource(R.string.company_rates_text))
        Text(stringResource(R.string.company_rates_description))
    }
  }

  internal val lambda_2 = @Composable { HotelNoPriceView() }

  internal val lambda_3 = @Composable {
      HotelCompanyNegotiatedRateView()
  }
}
