/*
 * Binds the hotel offer summary layout to typed references for its root ConstraintLayout and
 * fourteen required child views. inflate creates the view tree from
 * R.layout.view_hotel_offer_summary, optionally adds it to a parent, and then passes it to bind.
 * bind looks up each child by ID in a fixed order. It either builds the binding through the
 * private constructor or throws as soon as one view is absent. After that, callers reach the views
 * through the public final fields and getRoot, and none of these is reassigned.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

/**
 * An instance is tied to the one view tree it was bound from. Binding the same layout again yields
 * a new object with its own references, not an update of this one.
 */
public final class ViewHotelOfferSummaryBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView breakfastIncluded;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView headerRoomOffer;

  @NonNull
  public final TextView labelCheckin;

  @NonNull
  public final TextView labelCheckout;

  @NonNull
  public final TextView labelHotelOffer;

  /**
   * A ComposeView rather than a classic widget. This binding only locates it, so any Compose
   * content it shows has to be set on it by the caller.
   */
  @NonNull
  public final ComposeView refundableView;

  @NonNull
  public final ImageView roomImage;

  @NonNull
  public final ImageView starRating;

  @NonNull
  public final TextView textCheckIn;

  @NonNull
  public final TextView textCheckInTime;

  @NonNull
  public final TextView textCheckOut;

  @NonNull
  public final TextView textCheckOutTime;

  @NonNull
  public final TextView textNightsTravelersCount;

  /**
   * Private, so bind is the only route to an instance, and bind reaches this call only after every
   * lookup has succeeded. That is what allows all fields to be marked non-null.
   */
  private ViewHotelOfferSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView breakfastIncluded, @NonNull View divider,
      @NonNull TextView headerRoomOffer, @NonNull TextView labelCheckin,
      @NonNull TextView labelCheckout, @NonNull TextView labelHotelOffer,
      @NonNull ComposeView refundableView, @NonNull ImageView roomImage,
      @NonNull ImageView starRating, @NonNull TextView textCheckIn,
      @NonNull TextView textCheckInTime, @NonNull TextView textCheckOut,
      @NonNull TextView textCheckOutTime, @NonNull TextView textNightsTravelersCount) {
    this.rootView = rootView;
    this.breakfastIncluded = breakfastIncluded;
    this.divider = divider;
    this.headerRoomOffer = headerRoomOffer;
    this.labelCheckin = labelCheckin;
    this.labelCheckout = labelCheckout;
    this.labelHotelOffer = labelHotelOffer;
    this.refundableView = refundableView;
    this.roomImage = roomImage;
    this.starRating = starRating;
    this.textCheckIn = textCheckIn;
    this.textCheckInTime = textCheckInTime;
    this.textCheckOut = textCheckOut;
    this.textCheckOutTime = textCheckOutTime;
    this.textNightsTravelersCount = textNightsTravelersCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHotelOfferSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached, and its own layout_ attributes have no parent
    // layout to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHotelOfferSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here and
    // the addView below does any attaching. When attachToParent is true, parent must be non-null,
    // or addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.view_hotel_offer_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHotelOfferSummaryBinding bind(@NonNull View rootView) {
    // Reassigned just before every lookup, so after a failed lookup leaves the block it still
    // holds the ID that was not found.
    int id;
    // Labelled block that gives all failed lookups one exit. Each break skips the remaining
    // lookups and the return, and lands on the exception after the block.
    missingId: {
      id = R.id.breakfast_included;
      // Lookups run top to bottom and stop at the first absence. For example, if
      // breakfast_included is found but divider is not, id ends as R.id.divider and only divider
      // is reported, even if later views are also missing.
      TextView breakfastIncluded = ViewBindings.findChildViewById(rootView, id);
      if (breakfastIncluded == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header_room_offer;
      TextView headerRoomOffer = ViewBindings.findChildViewById(rootView, id);
      if (headerRoomOffer == null) {
        break missingId;
      }

      id = R.id.label_checkin;
      TextView labelCheckin = ViewBindings.findChildViewById(rootView, id);
      if (labelCheckin == null) {
        break missingId;
      }

      id = R.id.label_checkout;
      TextView labelCheckout = ViewBindings.findChildViewById(rootView, id);
      if (labelCheckout == null) {
        break missingId;
      }

      id = R.id.label_hotel_offer;
      TextView labelHotelOffer = ViewBindings.findChildViewById(rootView, id);
      if (labelHotelOffer == null) {
        break missingId;
      }

      id = R.id.refundable_view;
      ComposeView refundableView = ViewBindings.findChildViewById(rootView, id);
      if (refundableView == null) {
        break missingId;
      }

      id = R.id.room_image;
      ImageView roomImage = ViewBindings.findChildViewById(rootView, id);
      if (roomImage == null) {
        break missingId;
      }

      id = R.id.star_rating;
      ImageView starRating = ViewBindings.findChildViewById(rootView, id);
      if (starRating == null) {
        break missingId;
      }

      id = R.id.text_check_in;
      TextView textCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (textCheckIn == null) {
        break missingId;
      }

      id = R.id.text_check_in_time;
      TextView textCheckInTime = ViewBindings.findChildViewById(rootView, id);
      if (textCheckInTime == null) {
        break missingId;
      }

      id = R.id.text_check_out;
      TextView textCheckOut = ViewBindings.findChildViewById(rootView, id);
      if (textCheckOut == null) {
        break missingId;
      }

      id = R.id.text_check_out_time;
      TextView textCheckOutTime = ViewBindings.findChildViewById(rootView, id);
      if (textCheckOutTime == null) {
        break missingId;
      }

      id = R.id.text_nights_travelers_count;
      TextView textNightsTravelersCount = ViewBindings.findChildViewById(rootView, id);
      if (textNightsTravelersCount == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. A root of another type gets past
      // all fourteen lookups and then fails here with a ClassCastException.
      return new ViewHotelOfferSummaryBinding((ConstraintLayout) rootView, breakfastIncluded,
          divider, headerRoomOffer, labelCheckin, labelCheckout, labelHotelOffer,
          refundableView, roomImage, starRating, textCheckIn, textCheckInTime, textCheckOut,
          textCheckOutTime, textNightsTravelersCount);
    }
    // Converts the numeric ID into its package:type/entry resource name, so the message reads like
    // "...id/divider" instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
