/*
 * Binds the item_selected_flight_traveller layout under a LinearLayout root: imageView17, the
 * removeTraveler button and the travelerName text. Callers either inflate through one of the
 * overloads or bind an existing view. bind finds each child by ID in turn and throws a
 * NullPointerException with the missing resource's name when one is absent.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ItemSelectedFlightTravellerBinding implements ViewBinding {
  /**
   * Private root, handed out through getRoot as a LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageButton removeTraveler;

  @NonNull
  public final TextView travelerName;

  private ItemSelectedFlightTravellerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView17, @NonNull ImageButton removeTraveler,
      @NonNull TextView travelerName) {
    this.rootView = rootView;
    this.imageView17 = imageView17;
    this.removeTraveler = removeTraveler;
    this.travelerName = travelerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectedFlightTravellerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectedFlightTravellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_selected_flight_traveller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectedFlightTravellerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID left in id.
    int id;
    // Three lookups run in a fixed order. The first one that returns null breaks out with its ID
    // still in id, and the remaining children are not searched.
    missingId: {
      id = R.id.imageView17;
      ImageView imageView17 = ViewBindings.findChildViewById(rootView, id);
      if (imageView17 == null) {
        break missingId;
      }

      id = R.id.remove_traveler;
      ImageButton removeTraveler = ViewBindings.findChildViewById(rootView, id);
      if (removeTraveler == null) {
        break missingId;
      }

      id = R.id.traveler_name;
      TextView travelerName = ViewBindings.findChildViewById(rootView, id);
      if (travelerName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ItemSelectedFlightTravellerBinding((LinearLayout) rootView, imageView17,
          removeTraveler, travelerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
