/*
 * Builds a bitmap from a drawable resource, cut to the shape of the widget_ancillary_multiple_mask
 * drawable.
 */
package com.teldano.android.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import androidx.annotation.DrawableRes
import com.teldano.android.R

object ImageUtils {

    fun generateMaskedOverlayDrawable(
            context: Context,
            @DrawableRes sourceDrawable: Int
    ): Bitmap {
        var canvasStorage = Canvas()
        val placeImage = BitmapFactory.decodeResource(context.resources, sourceDrawable)

        // The result matches the source image's size, and the mask is later stretched to these
        // same bounds.
        var result = Bitmap.createBitmap(placeImage.width, placeImage.height, Bitmap.Config.ARGB_8888)

        // mask image from resources
        val mask = BitmapFactory.decodeResource(context.resources, R.drawable.widget_ancillary_multiple_mask)

        // prepare canvas for transfer
        canvasStorage.setBitmap(result)
        val paint = Paint();
        paint.isFilterBitmap = false
        // The source is drawn first so that it becomes the destination that DST_IN then trims by
        // the mask's alpha.
        canvasStorage.drawBitmap(placeImage, 0f, 0f, paint);
        // keep only the parts of the image covered by the mask
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN);

        // draw mask
        canvasStorage.drawBitmap(mask, null, Rect(0, 0, placeImage.width, placeImage.height), paint);

        // Clears the transfer mode so the paint carries no mask mode if it is reused.
        paint.xfermode = null;

        return result
    }
}
