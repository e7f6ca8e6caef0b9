/*
 * Binds R.layout.item_check_in_details to final fields for its root ConstraintLayout and seventeen
 * children: eleven TextViews, four ImageViews and two plain Views. Either inflate overload
 * inflates the layout and hands the result to bind. bind resolves the children one by one by id
 * and returns a new instance through the private constructor only when every one is found.
 * Otherwise it throws a NullPointerException carrying the resource name of the first missing id.
 * Callers then reach the views through the public fields and the root through getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ItemCheckInDetailsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; its type depends on the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bookStatusLabel2;

  @NonNull
  public final TextView carryOnBagLabel;

  @NonNull
  public final TextView checkInBagLabel;

  @NonNull
  public final TextView checkInByLabel;

  @NonNull
  public final TextView checkInLabel2;

  /**
   * Plain View, so bind accepts any widget class carrying this id.
   */
  @NonNull
  public final View flightDivider;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView seatLabel;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final TextView travelCarLabel;

  /**
   * Private, so instances exist only through bind, with every argument non-null.
   */
  private ItemCheckInDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bookStatusLabel2, @NonNull TextView carryOnBagLabel,
      @NonNull TextView checkInBagLabel, @NonNull TextView checkInByLabel,
      @NonNull TextView checkInLabel2, @NonNull View flightDivider, @NonNull ImageView imageView11,
      @NonNull ImageView imageView15, @NonNull ImageView imageView4, @NonNull ImageView imageView5,
      @NonNull TextView seatLabel, @NonNull View secondDivider, @NonNull TextView textView29,
      @NonNull TextView textView31, @NonNull TextView textView34, @NonNull TextView textView36,
      @NonNull TextView travelCarLabel) {
    this.rootView = rootView;
    this.bookStatusLabel2 = bookStatusLabel2;
    this.carryOnBagLabel = carryOnBagLabel;
    this.checkInBagLabel = checkInBagLabel;
    this.checkInByLabel = checkInByLabel;
    this.checkInLabel2 = checkInLabel2;
    this.flightDivider = flightDivider;
    this.imageView11 = imageView11;
    this.imageView15 = imageView15;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.seatLabel = seatLabel;
    this.secondDivider = secondDivider;
    this.textView29 = textView29;
    this.textView31 = textView31;
    this.textView34 = textView34;
    this.textView36 = textView36;
    this.travelCarLabel = travelCarLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckInDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from a container and is not attached;
    // adding it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckInDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the layout's root instead of parent; bind
    // must receive that root for its lookups and cast.
    View root = inflater.inflate(R.layout.item_check_in_details, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckInDetailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the remaining lookups and the
    // return.
    missingId: {
      id = R.id.book_status_label2;
      // Searches the descendants of rootView but not rootView itself; a match that is not a
      // TextView throws ClassCastException when assigned.
      TextView bookStatusLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (bookStatusLabel2 == null) {
        break missingId;
      }

      id = R.id.carry_on_bag_label;
      TextView carryOnBagLabel = ViewBindings.findChildViewById(rootView, id);
      if (carryOnBagLabel == null) {
        break missingId;
      }

      id = R.id.check_in_bag_label;
      TextView checkInBagLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkInBagLabel == null) {
        break missingId;
      }

      id = R.id.check_in_by_label;
      TextView checkInByLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkInByLabel == null) {
        break missingId;
      }

      id = R.id.check_in_label2;
      TextView checkInLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (checkInLabel2 == null) {
        break missingId;
      }

      id = R.id.flight_divider;
      View flightDivider = ViewBindings.findChildViewById(rootView, id);
      if (flightDivider == null) {
        break missingId;
      }

      // imageView11 and imageView15 are checked before imageView4, so if both imageView15 and
      // imageView4 are missing, the message names imageView15.
      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.seat_label;
      TextView seatLabel = ViewBindings.findChildViewById(rootView, id);
      if (seatLabel == null) {
        break missingId;
      }

      id = R.id.second_divider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = ViewBindings.findChildViewById(rootView, id);
      if (textView36 == null) {
        break missingId;
      }

      id = R.id.travel_car_label;
      TextView travelCarLabel = ViewBindings.findChildViewById(rootView, id);
      if (travelCarLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemCheckInDetailsBinding((ConstraintLayout) rootView, bookStatusLabel2,
          carryOnBagLabel, checkInBagLabel, checkInByLabel, checkInLabel2, flightDivider,
          imageView11, imageView15, imageView4, imageView5, seatLabel, secondDivider, textView29,
          textView31, textView34, textView36, travelCarLabel);
    }
    // Only reached after a break, so id still holds the failing lookup; for example, a missing
    // travel_car_label is reported only after all sixteen earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
