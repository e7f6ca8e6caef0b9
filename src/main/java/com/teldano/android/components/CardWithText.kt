/*
 * Renders one line of white text on a colored, elevated card. It builds a Text composable and
 * passes it as the content slot to CardWithValue, which applies the card's shape, background and
 * elevation.
 */
package com.teldano.android.components

import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.appcompattheme.AppCompatTheme
import com.teldano.android.R

/**
 * Passing contentModifier replaces the default 24 by 8 dp padding rather than adding to it, so a
 * caller who wants padding must include it. cardModifier only affects the outer card.
 */
@Composable
fun CardWithText(
    text: String,
    shape: Shape,
    fontSize: TextUnit = 14.sp,
    elevation: Dp = 10.dp,
    backgroundColor: Color = colorResource(id = R.color.colorLightBlue110),
    cardModifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier.padding(
        horizontal = 24.dp, vertical = 8.dp
    ),
) {
    CardWithValue(
        content = {
            Text(
                text = text,
                modifier = contentModifier,
                color = Color.White,
                fontSize = fontSize
            )
        },
        backgroundColor = backgroundColor,
        shape = shape,
        elevation = elevation,
        modifier = cardModifier
    )
}

@Preview
@Composable
private fun CardWithTextPreview() {
    // The preview wraps the card in AppCompatTheme built from AppTheme so that theme-derived
    // values in the preview come from the app's XML theme.
    AppCompatTheme(ContextThemeWrapper(LocalContext.current, R.style.AppTheme)) {
        CardWithText(stringResource(R.string.sample_data_1), shape = RoundedCornerShape(20.dp))
    }
}
