/*
 * Wraps a Material Card so callers pick only its content and background colour, with the theme's
 * small shape and 10 dp elevation as defaults, and previews it inside the app's AppCompat theme.
 */
package com.teldano.android.core.components

import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.appcompattheme.AppCompatTheme
import com.teldano.android.R

@Composable
fun CardWithValue(
    content: @Composable () -> Unit,
    backgroundColor: Color,
    shape: Shape = MaterialTheme.shapes.small,
    elevation: Dp = 10.dp,
    modifier: Modifier = Modifier
) {
    // Every argument goes to Card unchanged, so this composable adds no layout of its own.
    Card(
        modifier = modifier,
        shape = shape,
        backgroundColor = backgroundColor,
        elevation = elevation,
        content = content
    )

}

@Composable
@Preview(device = Devices.PIXEL_3)
private fun CardWithValuePreview() {
    // The theme wrapper lets the preview resolve R.style.AppTheme; the card is shown empty and
    // white.
    AppCompatTheme(context = ContextThemeWrapper(LocalContext.current, R.style.AppTheme)) {
        CardWithValue(content = {}, backgroundColor = Color.White)
    }
}
