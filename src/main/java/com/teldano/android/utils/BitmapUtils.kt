/*
 * Converts between views, bitmaps, Base64 strings and barcodes, and loads remote images with
 * Picasso using fixed placeholder drawables. encodeBitmap and decodeToBitmap form a
 * PNG-over-Base64 round trip, and textToQRBitmap relies on getFormatFromString to choose the
 * symbology.
 */
package com.teldano.android.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.util.Base64
import android.view.View
import android.widget.ImageView
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.squareup.picasso.Picasso
import com.teldano.android.R
import io.reactivex.Single
import java.io.ByteArrayOutputStream
import java.util.Locale

/**
 * Draws the background, then the view, onto a new ARGB_8888 bitmap of the given size; anything
 * outside width by height is cut off.
 */
fun loadBitmapFromView(v: View, width: Int, height: Int): Bitmap {
    val b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val c = Canvas(b)

    val  bgDrawable = v.background
    if (bgDrawable !=null)
        bgDrawable.draw(c)
    v.draw(c)
    return b
}



/**
 * Returns null for a null bitmap; otherwise returns the PNG bytes as Base64, with line breaks as
 * Base64.DEFAULT adds them.
 */
fun encodeBitmap(bitmap: android.graphics.Bitmap?): String? {
    if(bitmap==null) return null
    return ByteArrayOutputStream().let {
        bitmap.compress(Bitmap.CompressFormat.PNG, 70, it)
        Base64.encodeToString(it.toByteArray(), Base64.DEFAULT)
    }
}

/**
 * Decoding runs at call time, not on subscription, because the Single only wraps the finished
 * bitmap.
 */
fun decodeToBitmap(encodedString: String?): Single<Bitmap> {
    val bytes =
        Base64.decode(encodedString, Base64.DEFAULT)
    return Single.just(
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    )
}



fun textToQRBitmap(resources: Resources,
                   data: String?,
                   format: String?): Single<Bitmap?> {
    if(data.isNullOrEmpty() || format.isNullOrEmpty()) return Single.error(IllegalArgumentException("Barcode data or format is empty"))
    val writer = MultiFormatWriter()

    val dimens = resources.getDimensionPixelSize(R.dimen.barcode_height)
    // Output is square: both sides use the barcode_height dimension in pixels.
    val matrix = writer.encode(data, getFormatFromString(format), dimens, dimens)
    return Single.just(BarcodeEncoder().createBitmap(matrix))
}

fun getFormatFromString(format: String): BarcodeFormat {
    // Checks run in order and the first match wins: "PDF417" gives PDF_417, "code128" gives
    // CODE_128, "CODE39" gives CODE_39, and an unknown name such as "EAN" falls back to QR_CODE.
    return when {
        format.contains("417") -> {
            BarcodeFormat.PDF_417
        }
        format.uppercase(Locale.ENGLISH).contains("AZTEC") -> {
            BarcodeFormat.AZTEC
        }
        format.uppercase(Locale.ENGLISH).contains("128") -> {
            BarcodeFormat.CODE_128
        }
        format.uppercase(Locale.ENGLISH).contains("39") -> {
            BarcodeFormat.CODE_39
        }
        else -> {
            BarcodeFormat.QR_CODE
        }
    }
}

fun loadImage(picasso: Picasso, url: String?, imageView: ImageView?) {
    picasso.load(url)
            .placeholder(R.drawable.hotel_placeholder_bg)
            .error(R.drawable.hotel_placeholder_bg)
            .into(imageView)
}

fun loadImageHotelImage(picasso: Picasso, url: String?, imageView: ImageView?) {
    picasso.load(url)
            .placeholder(R.drawable.ic_placeholder)
            .error(R.drawable.ic_placeholder)
            .into(imageView)
}
