/*
 * Wraps the trip-and-expense screen layout, whose root FrameLayout is the only view it exposes.
 * Both inflate overloads build the tree from R.layout.activity_trip_and_expense and pass the root
 * to bind. bind does no child lookups.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldano.android.R;

import java.util.Objects;

public final class ActivityTripAndExpenseBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainerView;

    private ActivityTripAndExpenseBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout fragmentContainerView) {
        this.rootView = rootView;
        this.fragmentContainerView = fragmentContainerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityTripAndExpenseBinding inflate(@NonNull final LayoutInflater inflater) {
        return ActivityTripAndExpenseBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTripAndExpenseBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot stays false so that attaching happens only through addView below. parent
        // must be non-null when attachToParent is true.
        final View root = inflater.inflate(R.layout.activity_trip_and_expense, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ActivityTripAndExpenseBinding.bind(root);
    }

    @NonNull
    public static ActivityTripAndExpenseBinding bind(@NonNull final View rootView) {
        // Only a null root is rejected here, with the message rootView. No child IDs are checked.
        Objects.requireNonNull(rootView, "rootView");
        // The same object fills both fields, so fragmentContainerView and getRoot() return one
        // view. A root that is not a FrameLayout throws ClassCastException here.
        return new ActivityTripAndExpenseBinding((FrameLayout) rootView,
                (FrameLayout) rootView);
    }
}
