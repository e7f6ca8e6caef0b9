/*
 * Draws the empty state shown when no payment card exists: an illustration, a bold title and a
 * description in a weighted upper block, with a full-width add-card button at the bottom that
 * calls the supplied callback. A preview renders it under the app's AppCompat theme.
 */
package com.teldano.android.settings.payment_options

import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.appcompattheme.AppCompatTheme
import com.teldano.android.R
import com.teldano.android.components.VoyaPrimaryButton

@Composable
fun NoCardEmptyState(addCardPress: () -> Unit) {

    // Padding comes after fillMaxSize, so the whole screen is filled and every child is inset 32dp
    // on each side.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The weights split only the height left after the unweighted button is measured, in a 0.5
        // to 3 ratio. For example, 700dp left gives this spacer 100dp and the content block 600dp.
        Spacer(modifier = Modifier.weight(0.5f))
        Column(
            modifier = Modifier.weight(3f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_no_cards),
                contentDescription = stringResource(R.string.checkout_dialog_add_card)
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.no_card_title),
                style = TextStyle(
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold,
                    fontSize = 18.sp
                )
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(R.string.no_card_description),
                style = TextStyle(textAlign = TextAlign.Center)
            )
        }

        // Because the weighted children take all the leftover height, the button always sits at
        // the bottom of the padded area.
        VoyaPrimaryButton(
            title = stringResource(R.string.checkout_dialog_add_card),
            onClick = addCardPress,
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.colorPrimary100)
        )
    }

}


@Preview(showBackground = false)
@Composable
fun VoyaButtonPrimaryPreview() {

    // The composition's context is the base that the ContextThemeWrapper themes with AppTheme, so
    // AppCompatTheme can read its theme attributes.
    val context = LocalContext.current

    AppCompatTheme(
        context = ContextThemeWrapper(context, R.style.AppTheme)
    ) {
        // An empty lambda makes the button do nothing in the preview.
        NoCardEmptyState(addCardPress = {})
    }

}
