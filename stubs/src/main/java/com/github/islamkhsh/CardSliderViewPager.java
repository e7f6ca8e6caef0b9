// Stand-in for com.github.islamkhsh.CardSliderViewPager (cardslider; not served by any registry here): only the members this app calls.
package com.github.islamkhsh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.islamkhsh.viewpager2.ViewPager2;

/** Card pager used in layouts; paging, adapter and callbacks come from {@link ViewPager2}. */
public class CardSliderViewPager extends ViewPager2 {

    public CardSliderViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
