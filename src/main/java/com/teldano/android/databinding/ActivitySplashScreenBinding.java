/*
 * Holds typed references to the views of the splash screen layout, so callers reach the update
 * label and update button without their own lookups. Both inflate overloads build the tree from
 * R.layout.activity_splash_screen and pass its root to bind. bind looks up each required child by
 * ID and builds the binding only when every one is found. Otherwise it throws and names the
 * missing ID. Each inflate or bind call returns a new instance.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ActivitySplashScreenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView labelUpdateNow;

    @NonNull
    public final ConstraintLayout splashContainer;

    @NonNull
    public final AppCompatButton updateNow;

    private ActivitySplashScreenBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelUpdateNow, @NonNull ConstraintLayout splashContainer, @NonNull AppCompatButton updateNow) {
        this.rootView = rootView;
        this.labelUpdateNow = labelUpdateNow;
        this.splashContainer = splashContainer;
        this.updateNow = updateNow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivitySplashScreenBinding inflate(@NonNull final LayoutInflater inflater) {
        return ActivitySplashScreenBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashScreenBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout parameters while attaching
        // is left to the next step. When attachToParent is true, parent must be non-null or
        // addView throws NullPointerException.
        final View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ActivitySplashScreenBinding.bind(root);
    }

    @NonNull
    public static ActivitySplashScreenBinding bind(@NonNull final View rootView) {
        int id;
        // The labeled block gives bind one failure exit. id is set before each lookup, so a break
        // leaves it holding the ID that was not found. Checks run in order, so the first missing
        // view is the one reported.
        missingId: {
            id = R.id.label_update_now;
            final TextView labelUpdateNow = ViewBindings.findChildViewById(rootView, id);
            if (labelUpdateNow == null) {
                break missingId;
            }
            // The root is taken by a cast, not a lookup, so splashContainer and rootView are the
            // same ConstraintLayout. A root of any other type throws ClassCastException here.
            final ConstraintLayout splashContainer = (ConstraintLayout) rootView;
            id = R.id.update_now;
            final AppCompatButton updateNow = ViewBindings.findChildViewById(rootView, id);
            if (updateNow == null) {
                break missingId;
            }
            return new ActivitySplashScreenBinding((ConstraintLayout) rootView, labelUpdateNow,
                    splashContainer, updateNow);
        }
        // getResourceName turns the numeric ID into its readable name. For example, a missing
        // update button gives a message ending in id/update_now.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
