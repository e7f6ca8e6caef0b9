/*
 * Binds the item_seat_reservation layout: two text views and a SwitchCompat under a
 * ConstraintLayout root. The inflate overloads create the tree and defer to bind. bind looks up
 * the three children by ID and either returns a binding holding all of them or throws a
 * NullPointerException naming the first one missing.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ItemSeatReservationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelReservationPrice;

  @NonNull
  public final TextView labelSeatReservation;

  @NonNull
  public final SwitchCompat seatReservationSwitch;

  /**
   * Private, and bind is its only caller, so every field is set to a view that was actually found.
   */
  private ItemSeatReservationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelReservationPrice, @NonNull TextView labelSeatReservation,
      @NonNull SwitchCompat seatReservationSwitch) {
    this.rootView = rootView;
    this.labelReservationPrice = labelReservationPrice;
    this.labelSeatReservation = labelSeatReservation;
    this.seatReservationSwitch = seatReservationSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeatReservationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeatReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the view is added at most once, by the addView call below,
    // and only when attachToParent is true. The parent still determines the type of the layout
    // params.
    View root = inflater.inflate(R.layout.item_seat_reservation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeatReservationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID left in id.
    int id;
    // Lookups run in the order price label, seat label, switch. If both labels are absent, the
    // error names label_reservation_price, because the block exits on the first miss.
    missingId: {
      id = R.id.label_reservation_price;
      TextView labelReservationPrice = ViewBindings.findChildViewById(rootView, id);
      if (labelReservationPrice == null) {
        break missingId;
      }

      id = R.id.label_seat_reservation;
      TextView labelSeatReservation = ViewBindings.findChildViewById(rootView, id);
      if (labelSeatReservation == null) {
        break missingId;
      }

      id = R.id.seat_reservation_switch;
      SwitchCompat seatReservationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (seatReservationSwitch == null) {
        break missingId;
      }

      // Only here are all three views known to exist. A root of another type fails the
      // ConstraintLayout cast.
      return new ItemSeatReservationBinding((ConstraintLayout) rootView, labelReservationPrice,
          labelSeatReservation, seatReservationSwitch);
    }
    // Runs only after a break. id is the resource that was missing, turned into its readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
