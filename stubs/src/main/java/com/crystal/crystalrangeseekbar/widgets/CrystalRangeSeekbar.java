// Stand-in for com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar (not served by any registry here): only the members this app calls.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

/**
 * A horizontal bar with two thumbs selecting a whole-number range from 0 to 100.
 */
public class CrystalRangeSeekbar extends View {

    private final long minValue;
    private final long maxValue;
    private final long minStartValue;
    private final long maxStartValue;
    private long selectedMin;
    private long selectedMax;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float barHeight;

    /** Thumb being dragged: 0 none, 1 min, 2 max. */
    private int dragging;

    @Nullable
    private OnRangeSeekbarChangeListener listener;

    public CrystalRangeSeekbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The range and start values are fixed at 0 to 100 here, and the layout attributes are
        // ignored; the library instead reads its minimum, maximum, start values and colours from
        // the view's XML attributes.
        minValue = 0;
        maxValue = 100;
        minStartValue = minValue;
        maxStartValue = maxValue;
        selectedMin = minStartValue;
        selectedMax = maxStartValue;

        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        barHeight = 4 * density;
        barPaint.setColor(Color.LTGRAY);
        rangePaint.setColor(Color.parseColor("#0078c8"));
        thumbPaint.setColor(Color.parseColor("#0078c8"));
    }

    /** Sets the listener and tells it the current range at once. */
    public void setOnRangeSeekbarChangeListener(@Nullable OnRangeSeekbarChangeListener listener) {
        this.listener = listener;
        notifyListener();
    }

    /** Moves both thumbs back to the start values and notifies the listener. */
    public void apply() {
        selectedMin = minStartValue;
        selectedMax = maxStartValue;
        invalidate();
        notifyListener();
    }

    @NonNull
    public Number getSelectedMinValue() {
        return selectedMin;
    }

    @NonNull
    public Number getSelectedMaxValue() {
        return selectedMax;
    }

    private void notifyListener() {
        if (listener != null) {
            listener.valueChanged(selectedMin, selectedMax);
        }
    }

    private float barLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float barRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float valueToX(long value) {
        if (maxValue == minValue) {
            return barLeft();
        }
        return barLeft() + (barRight() - barLeft()) * (value - minValue) / (float) (maxValue - minValue);
    }

    private long xToValue(float x) {
        float width = barRight() - barLeft();
        if (width <= 0) {
            return minValue;
        }
        float fraction = Math.max(0f, Math.min(1f, (x - barLeft()) / width));
        return minValue + Math.round(fraction * (maxValue - minValue));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredHeight = (int) Math.ceil(2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float top = centerY - barHeight / 2;
        float bottom = centerY + barHeight / 2;
        float minX = valueToX(selectedMin);
        float maxX = valueToX(selectedMax);
        canvas.drawRect(barLeft(), top, barRight(), bottom, barPaint);
        canvas.drawRect(minX, top, maxX, bottom, rangePaint);
        canvas.drawCircle(minX, centerY, thumbRadius, thumbPaint);
        canvas.drawCircle(maxX, centerY, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toMin = Math.abs(x - valueToX(selectedMin));
                float toMax = Math.abs(x - valueToX(selectedMax));
                // With both thumbs on one spot, a touch left of it (or both at the maximum) takes
                // the min thumb, so the pair can always be pulled apart.
                if (toMin < toMax || (toMin == toMax
                        && (x < valueToX(selectedMin) || selectedMax == maxValue))) {
                    dragging = 1;
                } else {
                    dragging = 2;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
                moveThumb(x);
                dragging = 0;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        long value = xToValue(x);
        if (dragging == 1) {
            value = Math.min(value, selectedMax);
            if (value == selectedMin) {
                return;
            }
            selectedMin = value;
        } else if (dragging == 2) {
            value = Math.max(value, selectedMin);
            if (value == selectedMax) {
                return;
            }
            selectedMax = value;
        } else {
            return;
        }
        invalidate();
        notifyListener();
    }
}
