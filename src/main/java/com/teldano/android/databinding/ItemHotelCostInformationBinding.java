/*
 * Gives typed references to the five required child views of the cost-information layout. The
 * inflate overloads create the layout and pass its root to bind, which also works on an already
 * inflated view. bind looks the children up in a fixed order, throwing on the first missing one
 * with its id in the message, so a returned binding never holds a null view.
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

public final class ItemHotelCostInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final TextView labelAproxAmountPerNight;

  @NonNull
  public final TextView labelTotalAmount;

  @NonNull
  public final TextView pricePerNight;

  @NonNull
  public final TextView totalAmount;

  /**
   * Four TextView parameters in a row, so the argument order in bind must match this order or
   * fields are crossed without a compile error.
   */
  private ItemHotelCostInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View firstDivider, @NonNull TextView labelAproxAmountPerNight,
      @NonNull TextView labelTotalAmount, @NonNull TextView pricePerNight,
      @NonNull TextView totalAmount) {
    this.rootView = rootView;
    this.firstDivider = firstDivider;
    this.labelAproxAmountPerNight = labelAproxAmountPerNight;
    this.labelTotalAmount = labelTotalAmount;
    this.pricePerNight = pricePerNight;
    this.totalAmount = totalAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotelCostInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params wait until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotelCostInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root rather than the parent, as bind
    // needs.
    View root = inflater.inflate(R.layout.item_hotel_cost_information, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when the flag is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotelCostInformationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block past the return, so the throw runs only
    // on failure, with id naming the missing view.
    missingId: {
      // The ids mix camelCase and snake_case as declared in the layout; renaming one there means
      // changing its R.id reference here.
      id = R.id.firstDivider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.label_aprox_amount_per_night;
      TextView labelAproxAmountPerNight = ViewBindings.findChildViewById(rootView, id);
      if (labelAproxAmountPerNight == null) {
        break missingId;
      }

      id = R.id.labelTotalAmount;
      TextView labelTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (labelTotalAmount == null) {
        break missingId;
      }

      id = R.id.price_per_night;
      TextView pricePerNight = ViewBindings.findChildViewById(rootView, id);
      if (pricePerNight == null) {
        break missingId;
      }

      id = R.id.total_amount;
      TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      // Built only after all five lookups succeeded.
      return new ItemHotelCostInformationBinding((ConstraintLayout) rootView, firstDivider,
          labelAproxAmountPerNight, labelTotalAmount, pricePerNight, totalAmount);
    }
    // If labelTotalAmount is missing, the first two lookups pass and the message names that id in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
