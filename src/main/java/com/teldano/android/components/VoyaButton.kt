/*
 * Draws a fixed-height button with rounded corners inside an AppCompat-derived theme, and adds a
 * preview of it. The composable builds a themed context from the current one and draws a Material
 * button inside that theme. The button's background comes from the color parameter and its label
 * from the title.
 */
package com.teldano.android.components

import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.appcompattheme.AppCompatTheme
import com.teldano.android.R

/**
 * The default color is read from a resource during composition, so callers can leave it out and
 * get the primary color.
 */
@Composable
fun VoyaPrimaryButton(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color = colorResource(id = R.color.colorPrimary)
) {

    // The AppCompatTheme takes its Material theme from R.style.AppTheme, so the button's text and
    // shape styling follow that style rather than the caller's surrounding theme.
    AppCompatTheme(
        context = ContextThemeWrapper(LocalContext.current, R.style.AppTheme)
    ) {
        Button(
            modifier = modifier.height(48.dp),
            shape = RoundedCornerShape(12.dp),
            onClick = onClick,
            colors = ButtonDefaults.buttonColors(backgroundColor = color)
        ) {
            Text(title)
        }
    }
}

@Preview
@Composable
fun VoyaPrimaryButtonPreview() {
    // The preview stretches the button to full width and uses a different color resource to show
    // the color parameter at work.
    VoyaPrimaryButton(
        title = "Click",
        onClick = { },
        modifier = Modifier.fillMaxWidth(),
        color = colorResource(id = R.color.colorPrimary100)
    )
}
