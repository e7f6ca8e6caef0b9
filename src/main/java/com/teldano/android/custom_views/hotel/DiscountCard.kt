/*
 * Shows a discount such as "15" as a card with a success-colored background. It formats the
 * percent into the discout_rate string and hands drawing to CardWithText. A private preview
 * renders it with 15 under the app theme.
 */
package com.teldano.android.custom_views.hotel

import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.appcompattheme.AppCompatTheme
import com.teldano.android.R
import com.teldano.android.components.CardWithText

@Composable
fun DiscountCard(percent: Number){
    CardWithText(
        text = stringResource(R.string.discout_rate, percent.toInt()),
        shape = RoundedCornerShape(1.dp),
        contentModifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
        cardModifier = Modifier.padding(8.dp),
        backgroundColor = colorResource(R.color.colorSuccess100),
    )
}

@Composable
@Preview
private fun DiscountTagPreview() {
    AppCompatTheme(
        context = ContextThemeWrapper(LocalContext.current, R.style.AppTheme)
    ) {
        DiscountCard(percent = 15)
    }
}
