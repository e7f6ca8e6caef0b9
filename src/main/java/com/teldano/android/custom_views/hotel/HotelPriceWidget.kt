/*
 * Renders a hotel price row in Compose. When the discount percent is positive, it shows a smaller
 * struck-through pre-discount price before the bold current price. The pre-discount price comes
 * from getDiscountPrice, and the current price is formatted with the euro symbol. The font family
 * is looked up from a resource name during composition, and sans-serif is used when no name is
 * given or none matches.
 */
package com.teldano.android.custom_views.hotel

import androidx.annotation.ColorInt
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.appcompattheme.AppCompatTheme
import com.teldano.android.R
import com.teldano.android.chat.cells.options.FormatPrice
import com.teldano.android.utils.Constants

@Composable
fun HotelPriceWidget(price:Double,percent:Double = 0.0,fontSize:Int = 18,@ColorInt color: Int?=null,fontFamily: String?=null){
    // fontFamily names a font resource, such as "roboto_medium" for res/font/roboto_medium.ttf.
    val context = LocalContext.current
    // getIdentifier returns 0 when no font resource has that name, so takeIf drops it and the
    // elvis falls back to SansSerif; a null name skips the lookup entirely.
    val family = fontFamily?.let { context.resources.getIdentifier(it, "font", context.packageName) }
        ?.takeIf { it != 0 }?.let { FontFamily(Font(it)) } ?: FontFamily.SansSerif
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Bottom) {
        // A zero or negative percent leaves only the current price in the row.
        if (percent>0.0) {
            // Original price before the discount, struck through
            Text(
                text = String.format(Constants.formatTwoDecimalPlace,getDiscountPrice(price,percent)),
                fontSize = ( fontSize-4).sp,
                fontFamily =  family,
                style =  TextStyle(colorResource(id = R.color.colorFlightBlack),
                    textDecoration = TextDecoration.LineThrough)
            )
            Spacer(modifier = Modifier.width(4.dp))
        }
        // A null color becomes Color.Unspecified, so Text falls back to its default color.
        Text(
            text = FormatPrice.format(price,stringResource(R.string.currency_symbol_euros)),
            fontSize = fontSize.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = family,
            color = color?.let { Color(it) } ?: Color.Unspecified,
        )
    }
}

fun getDiscountPrice(price:Double,discount:Double):Double{
    // Treats price as already discounted and recovers the original, for example 180.0 at 10
    // percent gives 18000 / 90 = 200.0.
    return if (discount>0.0) ((price * 100) / (100 - discount))else price

}

@Preview(showBackground = true)
@Composable
private fun HotelPriceWidgetPreview() {
    AppCompatTheme(context = ContextThemeWrapper(LocalContext.current, R.style.AppTheme)) {
        // Percent 0.0 means only the bold price appears in the preview.
        HotelPriceWidget(price = 231.0, percent = 0.0)
    }
}
