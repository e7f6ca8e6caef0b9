/*
 * Draws a red circular badge with a white count centred in it, and stays blank while the count is
 * "0". setCount stores the text, turns drawing on or off and asks for a redraw. Counts longer than
 * two characters get a slightly larger circle and show "99+" in place of their text.
 */
package com.teldano.android.custom_views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.teldano.android.R

class CountDrawable(context: Context) : Drawable() {
    private val mBadgePaint: Paint
    private val mTextPaint: Paint
    private val mTxtRect = Rect()
    private var mCount: String? = ""
    /**
     * Stays false until setCount receives something other than "0", so a fresh drawable draws
     * nothing.
     */
    private var mWillDraw: Boolean = false

    init {

        val textSize = context.resources.getDimension(R.dimen.badge_count_textsize)

        mBadgePaint = Paint()
        mBadgePaint.color = ContextCompat.getColor(context.applicationContext, R.color.errorColor)
        mBadgePaint.isAntiAlias = true
        mBadgePaint.style = Paint.Style.FILL

        mTextPaint = Paint()
        mTextPaint.color = Color.WHITE
        mTextPaint.typeface = Typeface.DEFAULT

        mTextPaint.textSize = textSize
        mTextPaint.isAntiAlias = true
        mTextPaint.textAlign = Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas) {
        if (!mWillDraw) {
            return
        }

        val bounds = bounds
        val width = bounds.right - bounds.left
        val height = bounds.bottom - bounds.top


        // The maths is integer. For 48×48 bounds the radius is 12, centerX is 48 - 12 - 1 + 5 = 40
        // and centerY is 12 - 5 = 7, so a circle of radius 17.5 sits near the top-right corner.
        val radius = Math.max(width, height) / 2 / 2
        val centerX = width - radius - 1f + 5
        val centerY = radius - 5
        if (mCount!!.length <= 2) {
            canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), radius.toFloat() + 5.5f, mBadgePaint)
        } else {
            canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), radius.toFloat() + 6.5f, mBadgePaint)
        }

        mTextPaint.getTextBounds(mCount, 0, mCount!!.length, mTxtRect)

        val textHeight = mTxtRect.bottom - mTxtRect.top
        // Align.CENTER centres the text on centerX, and lowering the baseline by half the measured
        // text height centres it on centerY.
        val textY = centerY + textHeight / 2f

        if (mCount!!.length > 2) {
            canvas.drawText("99+", centerX.toFloat(), textY, mTextPaint)
        } else {
            canvas.drawText(mCount!!, centerX.toFloat(), textY, mTextPaint)
        }

    }

    fun setCount(count: String) {
        mCount = count
        mWillDraw = !count.equals("0", ignoreCase = true)
        invalidateSelf()
    }

    /**
     * Alpha and colour filter requests are ignored, so the paints keep the colours set in init.
     */
    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(cf: ColorFilter?) {

    }

    override fun getOpacity(): Int {
        return 0
    }
}
