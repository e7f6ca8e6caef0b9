/*
 * Gives typed access to the item_cost_information layout under a ConstraintLayout root. It holds
 * price and seat-reservation texts for the outbound and inbound legs, their labels, a total amount
 * and two dividers. Both inflate methods inflate the layout and pass its root to bind. bind finds
 * every child by id and only builds the binding through the private constructor when all twelve
 * are present, so callers never see a partly bound instance.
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

public final class ItemCostInformationBinding implements ViewBinding {
  /**
   * The ConstraintLayout root; getRoot returns it, and bind searched under it for every child
   * below.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final TextView inboundPrice;

  @NonNull
  public final TextView inboundSeatReservationPrice;

  @NonNull
  public final TextView labelInbound;

  @NonNull
  public final TextView labelInboundSeatReservation;

  @NonNull
  public final TextView labelOutbound;

  @NonNull
  public final TextView labelOutboundSeatReservation;

  @NonNull
  public final TextView labelTotalAmount;

  @NonNull
  public final TextView outboundPrice;

  @NonNull
  public final TextView outboundSeatReservationPrice;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final TextView totalAmount;

  /**
   * Private: bind is the only caller, and it passes views it has already checked for null.
   */
  private ItemCostInformationBinding(@NonNull ConstraintLayout rootView, @NonNull View firstDivider,
      @NonNull TextView inboundPrice, @NonNull TextView inboundSeatReservationPrice,
      @NonNull TextView labelInbound, @NonNull TextView labelInboundSeatReservation,
      @NonNull TextView labelOutbound, @NonNull TextView labelOutboundSeatReservation,
      @NonNull TextView labelTotalAmount, @NonNull TextView outboundPrice,
      @NonNull TextView outboundSeatReservationPrice, @NonNull View secondDivider,
      @NonNull TextView totalAmount) {
    this.rootView = rootView;
    this.firstDivider = firstDivider;
    this.inboundPrice = inboundPrice;
    this.inboundSeatReservationPrice = inboundSeatReservationPrice;
    this.labelInbound = labelInbound;
    this.labelInboundSeatReservation = labelInboundSeatReservation;
    this.labelOutbound = labelOutbound;
    this.labelOutboundSeatReservation = labelOutboundSeatReservation;
    this.labelTotalAmount = labelTotalAmount;
    this.outboundPrice = outboundPrice;
    this.outboundSeatReservationPrice = outboundSeatReservationPrice;
    this.secondDivider = secondDivider;
    this.totalAmount = totalAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the root is created detached and without parent
   * layout params.
   */
  @NonNull
  public static ItemCostInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching and lets parent only shape the root's layout
   * params. addView then attaches the root when attachToParent is true, which requires a non-null
   * parent or addView throws a NullPointerException.
   */
  @NonNull
  public static ItemCostInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cost_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows attaching, so a missing id throws after the root is already a child of
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemCostInformationBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so that, after a break, the thrown message names exactly
    // the view that failed.
    int id;
    missingId: {
      // The order is fixed: with both first_divider and total_amount missing, only first_divider
      // is reported, since the first failure ends the block.
      id = R.id.first_divider;
      // findChildViewById searches descendants of rootView and returns null when the id is not
      // found.
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.inbound_price;
      TextView inboundPrice = ViewBindings.findChildViewById(rootView, id);
      if (inboundPrice == null) {
        break missingId;
      }

      id = R.id.inbound_seat_reservation_price;
      TextView inboundSeatReservationPrice = ViewBindings.findChildViewById(rootView, id);
      if (inboundSeatReservationPrice == null) {
        break missingId;
      }

      id = R.id.label_inbound;
      TextView labelInbound = ViewBindings.findChildViewById(rootView, id);
      if (labelInbound == null) {
        break missingId;
      }

      id = R.id.label_inbound_seat_reservation;
      TextView labelInboundSeatReservation = ViewBindings.findChildViewById(rootView, id);
      if (labelInboundSeatReservation == null) {
        break missingId;
      }

      id = R.id.label_outbound;
      TextView labelOutbound = ViewBindings.findChildViewById(rootView, id);
      if (labelOutbound == null) {
        break missingId;
      }

      id = R.id.label_outbound_seat_reservation;
      TextView labelOutboundSeatReservation = ViewBindings.findChildViewById(rootView, id);
      if (labelOutboundSeatReservation == null) {
        break missingId;
      }

      id = R.id.label_total_amount;
      TextView labelTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (labelTotalAmount == null) {
        break missingId;
      }

      id = R.id.outbound_price;
      TextView outboundPrice = ViewBindings.findChildViewById(rootView, id);
      if (outboundPrice == null) {
        break missingId;
      }

      id = R.id.outbound_seat_reservation_price;
      TextView outboundSeatReservationPrice = ViewBindings.findChildViewById(rootView, id);
      if (outboundSeatReservationPrice == null) {
        break missingId;
      }

      id = R.id.second_divider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.total_amount;
      TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root element; a layout with another root type throws
      // ClassCastException here even with all ids present.
      return new ItemCostInformationBinding((ConstraintLayout) rootView, firstDivider, inboundPrice,
          inboundSeatReservationPrice, labelInbound, labelInboundSeatReservation, labelOutbound,
          labelOutboundSeatReservation, labelTotalAmount, outboundPrice,
          outboundSeatReservationPrice, secondDivider, totalAmount);
    }
    // getResourceName gives "package:type/entry", for example "com.teldano.android:id/total_amount".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing view, with the resource name appended to a fixed
    // prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
