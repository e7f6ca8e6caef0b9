/*
 * Provides two hotel price visuals, each with a preview that wraps it in the app's AppCompat
 * theme. One is an image for a zero price whose accessibility label is the company-rates string.
 * The other is a card with a light-blue background and the medium shape from the current
 * MaterialTheme.
 */
package com.teldano.android.custom_views.hotel

import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.google.accompanist.appcompattheme.AppCompatTheme
import com.teldano.android.R

@Composable
@Preview
fun HotelNoPriceView(){
    Box {
        // With no modifier or size given, the drawable is laid out at its intrinsic size inside
        // the Box.
        Image(
            painter = painterResource(id = R.drawable.ic_price_zero),
            contentDescription = stringResource(R.string.company_rates_text),
        )
    }
}

@Preview
@Composable
fun HotelCompanyNegotiatedRateView(){
    // The content block is empty, so only the card's shape and background color are drawn.
    Card(
        shape = MaterialTheme.shapes.medium,
        backgroundColor = colorResource(R.color.colorLightBlue10),
    ) {

    }
}

@Composable
@Preview
fun HotelPricePreview() {
    AppCompatTheme(
        context = ContextThemeWrapper(LocalContext.current, R.style.AppTheme)
    ) {
        HotelNoPriceView()
    }
}

@Composable
@Preview
fun HotelCompanyNegotiatedRatePreview() {
    // MaterialTheme.shapes.medium is read from the theme built here, so the card's corners follow
    // AppTheme in this preview.
    AppCompatTheme(
        context = ContextThemeWrapper(LocalContext.current, R.style.AppTheme)
    ) {
        HotelCompanyNegotiatedRateView()
    }
}
