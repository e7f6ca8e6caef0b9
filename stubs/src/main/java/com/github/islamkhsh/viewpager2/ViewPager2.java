// Stand-in for com.github.islamkhsh.viewpager2.ViewPager2 (cardslider; not served by any registry here): only the members this app calls.
package com.github.islamkhsh.viewpager2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Horizontal pager that delegates to an androidx ViewPager2 filling this FrameLayout (the androidx
 * class is final, so it is wrapped rather than extended).
 */
public class ViewPager2 extends FrameLayout {

    private final androidx.viewpager2.widget.ViewPager2 pager;

    /** Each registered callback with the androidx callback that forwards to it. */
    private final Map<OnPageChangeCallback, androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback> forwarders = new HashMap<>();

    public ViewPager2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        pager = new androidx.viewpager2.widget.ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Nullable
    public RecyclerView.Adapter<?> getAdapter() {
        return pager.getAdapter();
    }

    /** Each page view must fill the pager (match_parent), as androidx ViewPager2 requires. */
    public void setAdapter(@Nullable RecyclerView.Adapter<?> adapter) {
        pager.setAdapter(adapter);
    }

    public void registerOnPageChangeCallback(@NonNull final OnPageChangeCallback callback) {
        androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback forwarder = new androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                callback.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                callback.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                callback.onPageScrollStateChanged(state);
            }
        };
        forwarders.put(callback, forwarder);
        pager.registerOnPageChangeCallback(forwarder);
    }

    public void unregisterOnPageChangeCallback(@NonNull OnPageChangeCallback callback) {
        androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback forwarder = forwarders.remove(callback);
        if (forwarder != null) {
            pager.unregisterOnPageChangeCallback(forwarder);
        }
    }

    /** Null removes any transformer, so pages are drawn untransformed. */
    public void setPageTransformer(@Nullable androidx.viewpager2.widget.ViewPager2.PageTransformer transformer) {
        pager.setPageTransformer(transformer);
    }

    /** Page change events; override only the ones needed. */
    public abstract static class OnPageChangeCallback {

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    }
}
