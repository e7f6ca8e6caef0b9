/*
 * Gives typed access to the trip details screen: a back button, a header text, a list and an
 * expanded image inside a ConstraintLayout root. Both inflate overloads build
 * R.layout.activity_trip_details and hand the root to bind. bind resolves the four children in a
 * fixed order and builds the binding only if all are present. A missing child makes it throw with
 * that child's resource name.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ActivityTripDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout tripContainer;

    @NonNull
    public final ImageView tripDetailBackButton;

    @NonNull
    public final TextView tripDetailHeader;

    @NonNull
    public final RecyclerView tripDetailsRecyclerView;

    @NonNull
    public final ImageView tripExpandedImage;

    private ActivityTripDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout tripContainer, @NonNull ImageView tripDetailBackButton,
            @NonNull TextView tripDetailHeader, @NonNull RecyclerView tripDetailsRecyclerView,
            @NonNull ImageView tripExpandedImage) {
        this.rootView = rootView;
        this.tripContainer = tripContainer;
        this.tripDetailBackButton = tripDetailBackButton;
        this.tripDetailHeader = tripDetailHeader;
        this.tripDetailsRecyclerView = tripDetailsRecyclerView;
        this.tripExpandedImage = tripExpandedImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityTripDetailsBinding inflate(@NonNull final LayoutInflater inflater) {
        return ActivityTripDetailsBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTripDetailsBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The view is inflated detached, with parent used only for layout parameters. It is added
        // by addView only on request, which needs a non-null parent.
        final View root = inflater.inflate(R.layout.activity_trip_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ActivityTripDetailsBinding.bind(root);
    }

    @NonNull
    public static ActivityTripDetailsBinding bind(@NonNull final View rootView) {
        // id always holds the ID of the lookup in progress, so the code after the labeled block
        // can name whichever view broke out first.
        int id;
        missingId: {
            // tripContainer comes from casting the root, so it is the same object as rootView. Any
            // root that is not a ConstraintLayout throws ClassCastException before a child is
            // checked.
            final ConstraintLayout tripContainer = (ConstraintLayout) rootView;
            id = R.id.tripDetailBackButton;
            final ImageView tripDetailBackButton = ViewBindings.findChildViewById(rootView, id);
            if (tripDetailBackButton == null) {
                break missingId;
            }
            id = R.id.tripDetailHeader;
            final TextView tripDetailHeader = ViewBindings.findChildViewById(rootView, id);
            if (tripDetailHeader == null) {
                break missingId;
            }
            id = R.id.tripDetailsRecyclerView;
            // The found view is typed by the assignment target. A view with this ID that is not a
            // RecyclerView throws ClassCastException instead of taking the missing-view path.
            final RecyclerView tripDetailsRecyclerView = ViewBindings.findChildViewById(rootView,
                    id);
            if (tripDetailsRecyclerView == null) {
                break missingId;
            }
            id = R.id.trip_expanded_image;
            final ImageView tripExpandedImage = ViewBindings.findChildViewById(rootView, id);
            if (tripExpandedImage == null) {
                break missingId;
            }
            return new ActivityTripDetailsBinding((ConstraintLayout) rootView, tripContainer,
                    tripDetailBackButton, tripDetailHeader, tripDetailsRecyclerView, tripExpandedImage);
        }
        // Example: if the header is absent, id is still R.id.tripDetailHeader, and the exception
        // message ends with id/tripDetailHeader.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
