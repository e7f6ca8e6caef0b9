/*
 * Reads the display width in pixels from the context's resources.
 */
package com.teldano.android.details.checkout

import android.content.Context

internal fun getScreenWidth(context: Context): Int {
    val width = context.resources.displayMetrics.widthPixels
    return width
}
