/*
 * Binds the route-from-fare view tree, a ConstraintLayout root with time and stop TextViews, two
 * LinearLayout containers, two ImageViews and an included seat reservation section. bind resolves
 * each child by ID in a fixed order. The included section is found as a plain View and then
 * wrapped by ItemSeatReservationBinding.bind, so this binding exposes a nested binding rather than
 * the raw view. Both inflate overloads end in bind, and any absent child stops it with a
 * NullPointerException naming that child's ID.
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

public final class LayoutRouteFromFareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * Holds a nested binding built from the view with ID container_seat_reservation, not that view
   * itself.
   */
  @NonNull
  public final ItemSeatReservationBinding containerSeatReservation;

  @NonNull
  public final ImageView deutscheBanLogo;

  @NonNull
  public final LinearLayout fareContainer;

  @NonNull
  public final TextView labelProvider;

  @NonNull
  public final LinearLayout legsContainer;

  @NonNull
  public final TextView noOfStops;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView stopTime;

  @NonNull
  public final TextView totalTime;

  /**
   * Private, so instances in this class come only from bind, after every child, including the
   * nested section, has been found.
   */
  private LayoutRouteFromFareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull ItemSeatReservationBinding containerSeatReservation,
      @NonNull ImageView deutscheBanLogo, @NonNull LinearLayout fareContainer,
      @NonNull TextView labelProvider, @NonNull LinearLayout legsContainer,
      @NonNull TextView noOfStops, @NonNull TextView startTime, @NonNull TextView stopTime,
      @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.containerSeatReservation = containerSeatReservation;
    this.deutscheBanLogo = deutscheBanLogo;
    this.fareContainer = fareContainer;
    this.labelProvider = labelProvider;
    this.legsContainer = legsContainer;
    this.noOfStops = noOfStops;
    this.startTime = startTime;
    this.stopTime = stopTime;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRouteFromFareBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRouteFromFareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives this layout's root; the parent, if given, only provides
    // layout params.
    View root = inflater.inflate(R.layout.layout_route_from_fare, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRouteFromFareBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block to the error path, with id holding the ID
    // that was not found.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.container_seat_reservation;
      // Looked up as a plain View because it is the root of an included section; here only its
      // presence is checked.
      View containerSeatReservation = ViewBindings.findChildViewById(rootView, id);
      if (containerSeatReservation == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives an existing view; any
      // exception it throws passes out of this method unchanged rather than through the error path
      // below.
      ItemSeatReservationBinding binding_containerSeatReservation = ItemSeatReservationBinding.bind(containerSeatReservation);

      id = R.id.deutsche_ban_logo;
      ImageView deutscheBanLogo = ViewBindings.findChildViewById(rootView, id);
      if (deutscheBanLogo == null) {
        break missingId;
      }

      id = R.id.fare_container;
      LinearLayout fareContainer = ViewBindings.findChildViewById(rootView, id);
      if (fareContainer == null) {
        break missingId;
      }

      id = R.id.label_provider;
      TextView labelProvider = ViewBindings.findChildViewById(rootView, id);
      if (labelProvider == null) {
        break missingId;
      }

      id = R.id.legs_container;
      LinearLayout legsContainer = ViewBindings.findChildViewById(rootView, id);
      if (legsContainer == null) {
        break missingId;
      }

      id = R.id.no_of_stops;
      TextView noOfStops = ViewBindings.findChildViewById(rootView, id);
      if (noOfStops == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.stop_time;
      TextView stopTime = ViewBindings.findChildViewById(rootView, id);
      if (stopTime == null) {
        break missingId;
      }

      // The order follows the field names alphabetically, so total_time is reported only when
      // every earlier view was found.
      id = R.id.total_time;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException.
      return new LayoutRouteFromFareBinding((ConstraintLayout) rootView, arrow,
          binding_containerSeatReservation, deutscheBanLogo, fareContainer, labelProvider,
          legsContainer, noOfStops, startTime, stopTime, totalTime);
    }
    // Turns id into a package:type/entry name, for example one ending in id/fare_container when
    // that container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
