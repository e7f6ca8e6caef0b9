/*
 * Binds the trip-details hotel item layout to typed references for its required child views, two
 * of which are KeyValueCTAView instances. inflate builds the tree from item_trip_details_hotel and
 * passes its root to bind. bind resolves the children in a fixed order and throws at the first
 * missing one. A returned instance therefore always has every field set.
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

public final class ItemTripDetailsHotelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup is generic and the type comes from this assignment, so a layout that puts a
   * different view class under address_container fails with a ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final KeyValueCTAView addressContainer;

  @NonNull
  public final KeyValueCTAView checkInContainer;

  @NonNull
  public final TextView checkTypeLabel;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View hotelBottomLine;

  @NonNull
  public final CardView hotelCardView;

  @NonNull
  public final TextView hotelDateView;

  @NonNull
  public final View hotelDivider;

  @NonNull
  public final TextView hotelNameLabel;

  @NonNull
  public final ImageView hotelRoundView;

  @NonNull
  public final View hotelTopLine;

  @NonNull
  public final ImageView hotelTripIndicator;

  @NonNull
  public final View triangle;

  /**
   * Reached only from bind after every lookup has succeeded.
   */
  private ItemTripDetailsHotelBinding(@NonNull ConstraintLayout rootView,
      @NonNull KeyValueCTAView addressContainer, @NonNull KeyValueCTAView checkInContainer,
      @NonNull TextView checkTypeLabel, @NonNull LinearLayout container,
      @NonNull View hotelBottomLine, @NonNull CardView hotelCardView,
      @NonNull TextView hotelDateView, @NonNull View hotelDivider,
      @NonNull TextView hotelNameLabel, @NonNull ImageView hotelRoundView,
      @NonNull View hotelTopLine, @NonNull ImageView hotelTripIndicator, @NonNull View triangle) {
    this.rootView = rootView;
    this.addressContainer = addressContainer;
    this.checkInContainer = checkInContainer;
    this.checkTypeLabel = checkTypeLabel;
    this.container = container;
    this.hotelBottomLine = hotelBottomLine;
    this.hotelCardView = hotelCardView;
    this.hotelDateView = hotelDateView;
    this.hotelDivider = hotelDivider;
    this.hotelNameLabel = hotelNameLabel;
    this.hotelRoundView = hotelRoundView;
    this.hotelTopLine = hotelTopLine;
    this.hotelTripIndicator = hotelTripIndicator;
    this.triangle = triangle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTripDetailsHotelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes have no parent to become layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTripDetailsHotelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately below, and a true
    // flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_trip_details_hotel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTripDetailsHotelBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // Breaking out skips the return, so the throw after this block runs with id naming the first
    // lookup that returned null.
    missingId: {
      id = R.id.address_container;
      KeyValueCTAView addressContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressContainer == null) {
        break missingId;
      }

      id = R.id.check_in_container;
      KeyValueCTAView checkInContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkInContainer == null) {
        break missingId;
      }

      id = R.id.check_type_label;
      TextView checkTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkTypeLabel == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.hotel_bottom_line;
      View hotelBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (hotelBottomLine == null) {
        break missingId;
      }

      id = R.id.hotel_card_view;
      CardView hotelCardView = ViewBindings.findChildViewById(rootView, id);
      if (hotelCardView == null) {
        break missingId;
      }

      id = R.id.hotel_date_view;
      TextView hotelDateView = ViewBindings.findChildViewById(rootView, id);
      if (hotelDateView == null) {
        break missingId;
      }

      id = R.id.hotel_divider;
      View hotelDivider = ViewBindings.findChildViewById(rootView, id);
      if (hotelDivider == null) {
        break missingId;
      }

      id = R.id.hotel_name_label;
      TextView hotelNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (hotelNameLabel == null) {
        break missingId;
      }

      id = R.id.hotel_round_view;
      ImageView hotelRoundView = ViewBindings.findChildViewById(rootView, id);
      if (hotelRoundView == null) {
        break missingId;
      }

      id = R.id.hotel_top_line;
      View hotelTopLine = ViewBindings.findChildViewById(rootView, id);
      if (hotelTopLine == null) {
        break missingId;
      }

      id = R.id.hotel_trip_indicator;
      ImageView hotelTripIndicator = ViewBindings.findChildViewById(rootView, id);
      if (hotelTripIndicator == null) {
        break missingId;
      }

      // triangle is an id name shared with the flight and train items; the lookup only searches
      // beneath this root, so the shared name does not mix them up.
      id = R.id.triangle;
      View triangle = ViewBindings.findChildViewById(rootView, id);
      if (triangle == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout. Any other root type throws a
      // ClassCastException.
      return new ItemTripDetailsHotelBinding((ConstraintLayout) rootView, addressContainer,
          checkInContainer, checkTypeLabel, container, hotelBottomLine, hotelCardView, hotelDateView,
          hotelDivider, hotelNameLabel, hotelRoundView, hotelTopLine, hotelTripIndicator, triangle);
    }
    // For example, a layout without hotel_card_view leaves id as R.id.hotel_card_view, and the
    // message ends with its package:id/hotel_card_view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
