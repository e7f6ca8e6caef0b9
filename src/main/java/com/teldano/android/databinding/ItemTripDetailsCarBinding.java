/*
 * Collects the views of the item_trip_details_car layout under a ConstraintLayout root. These are
 * two KeyValueCTAViews, one CardView, four TextViews, two ImageViews, one LinearLayout and five
 * plain Views. inflate creates the view tree and passes it to bind. bind performs fifteen id
 * lookups in declaration order and returns a binding only when all of them succeed. On the first
 * missing id it throws with that id's resource name, so no instance carries a null field.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;
import com.teldano.android.custom_views.KeyValueCTAView;

public final class ItemTripDetailsCarBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to this type only after all fifteen lookups
   * succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * KeyValueCTAView comes from the app's custom_views package; the element with id
   * car_address_container must be of that class, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final KeyValueCTAView carAddressContainer;

  @NonNull
  public final View carBottomLine;

  /**
   * The element with id car_card_view must be an androidx CardView for the typed assignment in
   * bind to succeed.
   */
  @NonNull
  public final CardView carCardView;

  @NonNull
  public final KeyValueCTAView carCheckInContainer;

  @NonNull
  public final TextView carDateView;

  @NonNull
  public final View carFirstDivider;

  @NonNull
  public final TextView carRentLabel;

  @NonNull
  public final ImageView carRoundView;

  @NonNull
  public final View carTopLine;

  @NonNull
  public final ImageView carTripIndicator;

  @NonNull
  public final TextView carType;

  /**
   * Found by the id container among the root's descendants, not the root itself; it is a
   * LinearLayout child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView dropTypeLabel;

  @NonNull
  public final View lastDivider;

  @NonNull
  public final View triangle;

  /**
   * Only bind calls this, passing the root and fifteen non-null children in declaration order.
   */
  private ItemTripDetailsCarBinding(@NonNull ConstraintLayout rootView,
      @NonNull KeyValueCTAView carAddressContainer, @NonNull View carBottomLine,
      @NonNull CardView carCardView, @NonNull KeyValueCTAView carCheckInContainer,
      @NonNull TextView carDateView, @NonNull View carFirstDivider, @NonNull TextView carRentLabel,
      @NonNull ImageView carRoundView, @NonNull View carTopLine, @NonNull ImageView carTripIndicator,
      @NonNull TextView carType, @NonNull LinearLayout container, @NonNull TextView dropTypeLabel,
      @NonNull View lastDivider, @NonNull View triangle) {
    this.rootView = rootView;
    this.carAddressContainer = carAddressContainer;
    this.carBottomLine = carBottomLine;
    this.carCardView = carCardView;
    this.carCheckInContainer = carCheckInContainer;
    this.carDateView = carDateView;
    this.carFirstDivider = carFirstDivider;
    this.carRentLabel = carRentLabel;
    this.carRoundView = carRoundView;
    this.carTopLine = carTopLine;
    this.carTripIndicator = carTripIndicator;
    this.carType = carType;
    this.container = container;
    this.dropTypeLabel = dropTypeLabel;
    this.lastDivider = lastDivider;
    this.triangle = triangle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTripDetailsCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTripDetailsCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the root is attached below only
    // when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_trip_details_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTripDetailsCarBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // The fifteen lookups run in this order, from car_address_container to triangle; if several
      // ids were absent, only the earliest one here would reach the message.
      id = R.id.car_address_container;
      KeyValueCTAView carAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (carAddressContainer == null) {
        break missingId;
      }

      id = R.id.car_bottom_line;
      View carBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (carBottomLine == null) {
        break missingId;
      }

      id = R.id.car_card_view;
      CardView carCardView = ViewBindings.findChildViewById(rootView, id);
      if (carCardView == null) {
        break missingId;
      }

      id = R.id.car_check_in_container;
      KeyValueCTAView carCheckInContainer = ViewBindings.findChildViewById(rootView, id);
      if (carCheckInContainer == null) {
        break missingId;
      }

      id = R.id.car_date_view;
      TextView carDateView = ViewBindings.findChildViewById(rootView, id);
      if (carDateView == null) {
        break missingId;
      }

      id = R.id.car_first_divider;
      View carFirstDivider = ViewBindings.findChildViewById(rootView, id);
      if (carFirstDivider == null) {
        break missingId;
      }

      id = R.id.car_rent_label;
      TextView carRentLabel = ViewBindings.findChildViewById(rootView, id);
      if (carRentLabel == null) {
        break missingId;
      }

      id = R.id.car_round_view;
      ImageView carRoundView = ViewBindings.findChildViewById(rootView, id);
      if (carRoundView == null) {
        break missingId;
      }

      id = R.id.car_top_line;
      View carTopLine = ViewBindings.findChildViewById(rootView, id);
      if (carTopLine == null) {
        break missingId;
      }

      id = R.id.car_trip_indicator;
      ImageView carTripIndicator = ViewBindings.findChildViewById(rootView, id);
      if (carTripIndicator == null) {
        break missingId;
      }

      id = R.id.car_type;
      TextView carType = ViewBindings.findChildViewById(rootView, id);
      if (carType == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.drop_type_label;
      TextView dropTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (dropTypeLabel == null) {
        break missingId;
      }

      id = R.id.last_divider;
      View lastDivider = ViewBindings.findChildViewById(rootView, id);
      if (lastDivider == null) {
        break missingId;
      }

      id = R.id.triangle;
      View triangle = ViewBindings.findChildViewById(rootView, id);
      if (triangle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException, even after
      // every lookup has succeeded.
      return new ItemTripDetailsCarBinding((ConstraintLayout) rootView, carAddressContainer,
          carBottomLine, carCardView, carCheckInContainer, carDateView, carFirstDivider,
          carRentLabel, carRoundView, carTopLine, carTripIndicator, carType, container,
          dropTypeLabel, lastDivider, triangle);
    }
    // getResourceName maps the numeric id to its full name, so a missing car_type gives a message
    // such as one ending in id/car_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
