/*
 * Binds R.layout.item_car_details to typed fields for its ConstraintLayout root, two TextViews, an
 * ImageView and a LinearLayout. inflate builds the view and calls bind, which looks the four
 * children up by id in order. bind constructs the binding only if all four are present; otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ItemCarDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView gearType;

  @NonNull
  public final ImageView icArrowExpandCarDetails;

  @NonNull
  public final TextView textDetails;

  @NonNull
  public final LinearLayout vehicleDetailsContainer;

  private ItemCarDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView gearType,
      @NonNull ImageView icArrowExpandCarDetails, @NonNull TextView textDetails,
      @NonNull LinearLayout vehicleDetailsContainer) {
    this.rootView = rootView;
    this.gearType = gearType;
    this.icArrowExpandCarDetails = icArrowExpandCarDetails;
    this.textDetails = textDetails;
    this.vehicleDetailsContainer = vehicleDetailsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept false so the returned view is the layout's root, which bind needs; attaching is handled
    // below.
    View root = inflater.inflate(R.layout.item_car_details, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails with NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarDetailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.gear_type;
      // Looks only below rootView; a view with this id that is not a TextView throws
      // ClassCastException at this assignment.
      TextView gearType = ViewBindings.findChildViewById(rootView, id);
      if (gearType == null) {
        break missingId;
      }

      id = R.id.ic_arrow_expand_car_details;
      ImageView icArrowExpandCarDetails = ViewBindings.findChildViewById(rootView, id);
      if (icArrowExpandCarDetails == null) {
        break missingId;
      }

      id = R.id.text_details;
      TextView textDetails = ViewBindings.findChildViewById(rootView, id);
      if (textDetails == null) {
        break missingId;
      }

      id = R.id.vehicle_details_container;
      LinearLayout vehicleDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (vehicleDetailsContainer == null) {
        // For example, if only vehicle_details_container is missing, the first three lookups
        // succeed, this break leaves id at that container, and the message names it.
        break missingId;
      }

      // Throws ClassCastException unless rootView is a ConstraintLayout.
      return new ItemCarDetailsBinding((ConstraintLayout) rootView, gearType,
          icArrowExpandCarDetails, textDetails, vehicleDetailsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
