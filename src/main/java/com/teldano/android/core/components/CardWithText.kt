/*
 * Shows a line of white text inside a card drawn by CardWithValue, and adds a themed preview. The
 * composable passes shape, elevation, background color and card modifier straight to CardWithValue
 * and hands it the text as its content lambda, so CardWithValue handles all card styling. It keeps
 * two modifiers apart: cardModifier goes to the card, and contentModifier goes to the text inside
 * it.
 */
package com.teldano.android.core.components

import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.appcompattheme.AppCompatTheme
import com.teldano.android.R
import com.teldano.android.components.CardWithValue

/**
 * Only text and shape are required. The defaults give 14sp text, 10dp elevation, a background
 * color from resources and 24dp by 8dp padding around the text.
 */
@Composable
fun CardWithText(
    text: String,
    shape: Shape,
    fontSize: TextUnit = 14.sp,
    elevation: Dp = 10.dp,
    backgroundColor: Color = colorResource(id = R.color.colorLightBlue110),
    cardModifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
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
    // The preview applies AppCompatTheme itself because CardWithText does not wrap its content in
    // a theme.
    AppCompatTheme(
        context = ContextThemeWrapper(LocalContext.current, R.style.AppTheme)
    ) {
        // With CircleShape, the card's outline is rounded at the ends around the padded text.
        CardWithText("KO HAND", CircleShape)
    }
}
