/*
 * Binds the leg fare extension layout: departure and arrival texts, times, duration, flight code,
 * layover text, a carrier logo, two plain divider views and an included segment-points layout, all
 * under a ConstraintLayout root. inflate builds R.layout.layout_leg_fare_extension and passes the
 * root to bind. bind resolves eleven ids in order and hands the include2 view to
 * FlightOrTrainSegmentPointsBinding.bind, so the views inside that include are checked in the same
 * call. Any id not found stops the lookup with a NullPointerException naming it; otherwise every
 * field is filled once.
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

public final class LayoutLegFareExtensionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView arrivalAirportLeg;

  @NonNull
  public final TextView arrivalTimeLeg;

  @NonNull
  public final ImageView carrierLogo;

  @NonNull
  public final TextView departLocation;

  /**
   * Plain View like secondDivider; only View methods apply without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView flightCode;

  /**
   * A nested binding rather than a View, so the widgets inside the included layout are reached
   * through this object.
   */
  @NonNull
  public final FlightOrTrainSegmentPointsBinding include2;

  @NonNull
  public final TextView layoverLeg;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final TextView startTime;

  /**
   * Private and called only from bind, which must first wrap the include2 view in its own binding
   * before passing it here.
   */
  private LayoutLegFareExtensionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView arrivalAirportLeg, @NonNull TextView arrivalTimeLeg,
      @NonNull ImageView carrierLogo, @NonNull TextView departLocation, @NonNull View divider,
      @NonNull TextView duration, @NonNull TextView flightCode,
      @NonNull FlightOrTrainSegmentPointsBinding include2, @NonNull TextView layoverLeg,
      @NonNull View secondDivider, @NonNull TextView startTime) {
    this.rootView = rootView;
    this.arrivalAirportLeg = arrivalAirportLeg;
    this.arrivalTimeLeg = arrivalTimeLeg;
    this.carrierLogo = carrierLogo;
    this.departLocation = departLocation;
    this.divider = divider;
    this.duration = duration;
    this.flightCode = flightCode;
    this.include2 = include2;
    this.layoverLeg = layoverLeg;
    this.secondDivider = secondDivider;
    this.startTime = startTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLegFareExtensionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLegFareExtensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never adds the root to parent; that happens only when attachToParent is true and
    // parent is non-null.
    View root = inflater.inflate(R.layout.layout_leg_fare_extension, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLegFareExtensionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.arrival_airport_leg;
      TextView arrivalAirportLeg = ViewBindings.findChildViewById(rootView, id);
      if (arrivalAirportLeg == null) {
        break missingId;
      }

      id = R.id.arrival_time_leg;
      TextView arrivalTimeLeg = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTimeLeg == null) {
        break missingId;
      }

      id = R.id.carrier_logo;
      ImageView carrierLogo = ViewBindings.findChildViewById(rootView, id);
      if (carrierLogo == null) {
        break missingId;
      }

      id = R.id.depart_location;
      TextView departLocation = ViewBindings.findChildViewById(rootView, id);
      if (departLocation == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.flight_code;
      TextView flightCode = ViewBindings.findChildViewById(rootView, id);
      if (flightCode == null) {
        break missingId;
      }

      id = R.id.include2;
      // Fetched as a plain View first so that the nested binding class can look up the ids inside
      // the include.
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      // Runs before layover_leg, second_divider and start_time are checked, so an error raised
      // while binding the include surfaces before any of those.
      FlightOrTrainSegmentPointsBinding binding_include2 = FlightOrTrainSegmentPointsBinding.bind(include2);

      id = R.id.layover_leg;
      TextView layoverLeg = ViewBindings.findChildViewById(rootView, id);
      if (layoverLeg == null) {
        break missingId;
      }

      id = R.id.second_divider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      // Reached only after all eleven lookups and the nested bind succeed; the root must be a
      // ConstraintLayout for the cast to hold.
      return new LayoutLegFareExtensionBinding((ConstraintLayout) rootView, arrivalAirportLeg,
          arrivalTimeLeg, carrierLogo, departLocation, divider, duration, flightCode,
          binding_include2, layoverLeg, secondDivider, startTime);
    }
    // A missing start_time, being checked last, is reported only if all ten earlier ids were
    // found, as <package>:id/start_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
