/*
 * Binds the item_amenities layout. It inflates the layout or takes a root that is already
 * inflated, looks up two required TextView children by ID, and keeps them in final fields next to
 * the root ConstraintLayout. Both inflate overloads end in bind, and bind is the only caller of
 * the private constructor, so every instance has all of its views present.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ItemAmenitiesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amenitiesDetails;

  @NonNull
  public final TextView amenitiesTitle;

  private ItemAmenitiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amenitiesDetails, @NonNull TextView amenitiesTitle) {
    this.rootView = rootView;
    this.amenitiesDetails = amenitiesDetails;
    this.amenitiesTitle = amenitiesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAmenitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAmenitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attaching is
    // always done by hand below. A null parent with attachToParent true therefore fails at
    // addView.
    View root = inflater.inflate(R.layout.item_amenities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAmenitiesBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its ID.
    int id;
    missingId: {
      // If amenities_details is found but amenities_title is not, id still holds
      // R.id.amenities_title at the break. The message then names that ID in the form
      // package:id/amenities_title.
      id = R.id.amenities_details;
      TextView amenitiesDetails = ViewBindings.findChildViewById(rootView, id);
      if (amenitiesDetails == null) {
        break missingId;
      }

      id = R.id.amenities_title;
      TextView amenitiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (amenitiesTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root isn't a ConstraintLayout.
      return new ItemAmenitiesBinding((ConstraintLayout) rootView, amenitiesDetails,
          amenitiesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
