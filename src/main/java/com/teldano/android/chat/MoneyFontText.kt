package com.teldano.android.chat

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import com.teldano.android.R

/**
 * Text set in the font of the option widgets' amounts and price labels (Roboto Medium).
 */
@Composable
fun MoneyFontText(
    text: String,
    modifier: Modifier = Modifier,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip
) {
    Text(
        text = text,
        modifier = modifier,
        softWrap = softWrap,
        overflow = overflow,
        fontFamily = FontFamily(Font(R.font.roboto_medium))
    )
}
