/*
 * Renders a company-rates label as a card. It passes a string resource, a 2 dp corner shape and
 * inner padding to CardWithText, and a preview shows it inside an AppCompat theme. It takes no
 * parameters, so every call draws the same text.
 */
package com.teldano.android.custom_views.hotel

import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.appcompattheme.AppCompatTheme
import com.teldano.android.R
import com.teldano.android.components.CardWithText

@Composable
@Preview()
fun CompanyRatesCard(){
    // Only text, shape and content padding are set here, so every other CardWithText argument
    // keeps its default.
    CardWithText(
        text = stringResource(R.string.company_rates_text),
        shape = RoundedCornerShape(2.dp),
        contentModifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp)
    )
}

@Composable
@Preview
private fun CompanyRatesTagPreview() {
    // Wrapping LocalContext in AppTheme lets the preview read the app's XML theme attributes into
    // Compose theming.
    AppCompatTheme(
        context = ContextThemeWrapper(LocalContext.current, R.style.AppTheme)
    ) {
       CompanyRatesCard()
    }
}
