package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

/**
 * The type Item header flight search binding.
 */
public final class ItemHeaderFlightSearchBinding implements ViewBinding {
    /**
     * Root of item_header_flight_search. Both public fields are children of it, found by id in
     * bind.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * The Image view 2.
     */
    @NonNull
    public final ImageView imageView2;
    /**
     * The Text flight location.
     */
    @NonNull
    public final TextView textFlightLocation;

    private ItemHeaderFlightSearchBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull ImageView imageView2,
                                          @NonNull TextView textFlightLocation) {
        this.rootView = rootView;
        this.imageView2 = imageView2;
        this.textFlightLocation = textFlightLocation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate item header flight search binding.
     *
     * @param inflater the inflater
     * @return the item header flight search binding
     */
    @NonNull
    public static ItemHeaderFlightSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate item header flight search binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the item header flight search binding
     */
    @NonNull
    public static ItemHeaderFlightSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_header_flight_search, parent, false);
        if (attachToParent) {
            // parent must be non-null here. The null parent from the one-argument inflate is only
            // valid because that path passes attachToParent as false.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind item header flight search binding.
     *
     * @param rootView the root view
     * @return the item header flight search binding
     */
    @NonNull
    public static ItemHeaderFlightSearchBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; breaks out with the id of the first one missing.
        int id;
        // imageView2 is checked before textFlightLocation, so when both are absent only imageView2
        // is reported.
        missingId: {
            id = R.id.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.text_flight_location;
            TextView textFlightLocation = ViewBindings.findChildViewById(rootView, id);
            if (textFlightLocation == null) {
                break missingId;
            }

            // The root cast runs only after both lookups succeed, so a wrong root type shows up as
            // ClassCastException, not as a missing-view error.
            return new ItemHeaderFlightSearchBinding((ConstraintLayout) rootView, imageView2,
                    textFlightLocation);
        }
        // id is whichever lookup broke out, and getResourceName turns it into the
        // package-qualified name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
