// Stand-in for net.cachapa.expandablelayout.ExpandableLayout (not served by any registry here): only the members this app calls.
package net.cachapa.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A FrameLayout that shows a vertical fraction of its content: 0 when collapsed (and then GONE),
 * the full height when expanded. It starts collapsed.
 */
public class ExpandableLayout extends FrameLayout {

    /** Expansion states reported to {@link OnExpansionUpdateListener}. */
    public interface State {
        int COLLAPSED = 0;
        int COLLAPSING = 1;
        int EXPANDING = 2;
        int EXPANDED = 3;
    }

    /** Told the visible fraction (0 to 1) and the {@link State} on every change. */
    public interface OnExpansionUpdateListener {
        void onExpansionUpdate(float expansionFraction, int state);
    }

    private static final long DURATION_MS = 300;

    private float expansion;
    private int state = State.COLLAPSED;
    @Nullable
    private ValueAnimator animator;
    @Nullable
    private OnExpansionUpdateListener listener;

    public ExpandableLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only FrameLayout reads attrs here: this stub ignores the library's own XML attributes,
        // such as el_expanded and el_duration, so a view always starts collapsed and always
        // animates for a fixed 300 ms, whereas the library applies those attributes.
        setVisibility(GONE);
    }

    public boolean isExpanded() {
        return state == State.EXPANDING || state == State.EXPANDED;
    }

    public void expand() {
        expand(true);
    }

    public void expand(boolean animate) {
        setExpanded(true, animate);
    }

    public void collapse() {
        collapse(true);
    }

    public void collapse(boolean animate) {
        setExpanded(false, animate);
    }

    public void setOnExpansionUpdateListener(@Nullable OnExpansionUpdateListener listener) {
        this.listener = listener;
    }

    private void setExpanded(boolean expand, boolean animate) {
        if (expand == isExpanded()) {
            return;
        }
        final float target = expand ? 1f : 0f;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (!animate) {
            setExpansion(target);
            return;
        }
        // The animator keeps ValueAnimator's default interpolator; the library uses a
        // fast-out-slow-in interpolator unless another one is set.
        final ValueAnimator anim = ValueAnimator.ofFloat(expansion, target);
        anim.setDuration(DURATION_MS);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                setExpansion((float) a.getAnimatedValue());
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator a) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator a) {
                if (!canceled) {
                    setExpansion(target);
                }
                if (animator == anim) {
                    animator = null;
                }
            }
        });
        animator = anim;
        // Set before the first frame so isExpanded() answers for the target straight away.
        updateState(expand ? State.EXPANDING : State.COLLAPSING, expansion);
        anim.start();
    }

    /** Applies a fraction; 0 and 1 settle the state, anything between keeps the current direction. */
    private void setExpansion(float fraction) {
        int newState;
        if (fraction == 0f) {
            newState = State.COLLAPSED;
        } else if (fraction == 1f) {
            newState = State.EXPANDED;
        } else if (fraction > expansion) {
            newState = State.EXPANDING;
        } else if (fraction < expansion) {
            newState = State.COLLAPSING;
        } else {
            newState = state;
        }
        setVisibility(newState == State.COLLAPSED ? GONE : VISIBLE);
        updateState(newState, fraction);
        requestLayout();
    }

    private void updateState(int newState, float fraction) {
        expansion = fraction;
        state = newState;
        if (listener != null) {
            listener.onExpansionUpdate(fraction, newState);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        // Only the height is scaled, which makes the stub always vertical; the library can also
        // expand horizontally and applies a parallax offset to its child.
        setMeasuredDimension(getMeasuredWidth(), Math.round(height * expansion));
    }
}
