/*
 * Provides a generic card container that places caller-supplied composable content inside a
 * Material Card with a given background color, shape and elevation. CardWithText builds on it to
 * show plain text.
 */
package com.teldano.android.components

import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.appcompattheme.AppCompatTheme
import com.teldano.android.R

/**
 * The default shape is read from the current MaterialTheme each time this is composed, so it
 * follows whatever theme wraps the caller.
 */
@Composable
fun CardWithValue(
    content: @Composable (() -> Unit),
    backgroundColor: Color,
    shape: Shape = MaterialTheme.shapes.small,
    elevation: Dp = 10.dp,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier,
        shape = shape,
        backgroundColor = backgroundColor,
        elevation = elevation
    ) {
        // Content goes into the Card's own content slot without any extra layout, so callers
        // arrange several children in their own Row or Column, as the preview does.
        content()
    }
}

@Preview
@Composable
private fun CardWithValuePreview() {
    AppCompatTheme(ContextThemeWrapper(LocalContext.current, R.style.AppTheme)) {
        CardWithValue(content = {
            Row {
                // A null contentDescription marks the icon as decorative, so accessibility
                // services skip it.
                Image(
                    painter = painterResource(R.drawable.smart_card_image),
                    modifier = Modifier.size(30.dp),
                    contentDescription = null
                )
                // Keeps a 4 dp gap between the 30 dp icon and the text.
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = stringResource(R.string.sample_data_1),
                    color = Color.White,
                    fontSize = 14.sp
                )
            }
        }, backgroundColor = colorResource(id = R.color.colorLightBlue110))
    }
}
