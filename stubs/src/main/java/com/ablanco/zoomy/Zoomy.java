// Stand-in for com.ablanco.zoomy.Zoomy (not served by any registry here): only the members this app calls.
package com.ablanco.zoomy;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Zoom on a view in place: double tap toggles between normal size and {@link #DOUBLE_TAP_SCALE},
 * pinch scales between 1x and {@link #MAX_SCALE}. {@link #unregister} removes it and resets the
 * scale.
 */
public final class Zoomy {

    private static final float DOUBLE_TAP_SCALE = 2.5f;
    private static final float MAX_SCALE = 4f;

    private Zoomy() {
    }

    /** Removes the zoom touch handling from {@code view} and returns it to normal size. */
    public static void unregister(View view) {
        if (view == null) {
            return;
        }
        view.setOnTouchListener(null);
        view.setScaleX(1f);
        view.setScaleY(1f);
    }

    public static class Builder {
        private View target;

        /** The activity is not needed by this version; it may be null. */
        public Builder(Activity activity) {
        }

        public Builder target(View target) {
            this.target = target;
            return this;
        }

        /** Installs the zoom touch handling on the target; does nothing without a target. */
        public void register() {
            final View view = target;
            if (view == null) {
                return;
            }
            final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(view.getContext(),
                    new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                        @Override
                        public boolean onScaleBegin(ScaleGestureDetector detector) {
                            view.setPivotX(detector.getFocusX());
                            view.setPivotY(detector.getFocusY());
                            return true;
                        }

                        @Override
                        public boolean onScale(ScaleGestureDetector detector) {
                            setScale(view, view.getScaleX() * detector.getScaleFactor());
                            return true;
                        }
                    });
            final GestureDetector tapDetector = new GestureDetector(view.getContext(),
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onDown(MotionEvent e) {
                            return true;
                        }

                        @Override
                        public boolean onDoubleTap(MotionEvent e) {
                            if (view.getScaleX() > 1f) {
                                setScale(view, 1f);
                            } else {
                                view.setPivotX(e.getX());
                                view.setPivotY(e.getY());
                                setScale(view, DOUBLE_TAP_SCALE);
                            }
                            return true;
                        }
                    });
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getPointerCount() > 1 && v.getParent() != null) {
                        // Keeps a scrolling parent from taking over a pinch.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    scaleDetector.onTouchEvent(event);
                    tapDetector.onTouchEvent(event);
                    return true;
                }
            });
        }

        private static void setScale(View view, float scale) {
            float clamped = Math.max(1f, Math.min(MAX_SCALE, scale));
            view.setScaleX(clamped);
            view.setScaleY(clamped);
        }
    }
}
