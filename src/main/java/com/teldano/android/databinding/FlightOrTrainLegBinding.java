/*
 * Binds the flight_or_train_leg layout. inflate builds the tree, and bind looks up twelve required
 * children in a fixed order, then passes them with the root to the private constructor. The first
 * missing child ends the lookups with a NullPointerException naming its resource. A root that is
 * not a ConstraintLayout fails with ClassCastException, but only once every child was found.
 * Fields are final, so one instance always points at one view tree.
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

public final class FlightOrTrainLegBinding implements ViewBinding {
  /**
   * Exposed via getRoot; bind guarantees it is a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView arrivalDate;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final TextView departureDate;

  @NonNull
  public final TextView departureTime;

  /**
   * Typed as a plain View, so the layout may use any view class under divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView durationAndNumberOfStops;

  @NonNull
  public final ImageView icArrowRoute;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final TextView startPort;

  @NonNull
  public final TextView startPortCity;

  @NonNull
  public final TextView stopPort;

  @NonNull
  public final TextView stopPortCity;

  /**
   * Private, so it is reached only from bind, which has already checked every argument for null.
   */
  private FlightOrTrainLegBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView arrivalDate, @NonNull TextView arrivalTime,
      @NonNull TextView departureDate, @NonNull TextView departureTime, @NonNull View divider,
      @NonNull TextView durationAndNumberOfStops, @NonNull ImageView icArrowRoute,
      @NonNull ImageView imageView7, @NonNull TextView startPort, @NonNull TextView startPortCity,
      @NonNull TextView stopPort, @NonNull TextView stopPortCity) {
    this.rootView = rootView;
    this.arrivalDate = arrivalDate;
    this.arrivalTime = arrivalTime;
    this.departureDate = departureDate;
    this.departureTime = departureTime;
    this.divider = divider;
    this.durationAndNumberOfStops = durationAndNumberOfStops;
    this.icArrowRoute = icArrowRoute;
    this.imageView7 = imageView7;
    this.startPort = startPort;
    this.startPortCity = startPortCity;
    this.stopPort = stopPort;
    this.stopPortCity = stopPortCity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightOrTrainLegBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightOrTrainLegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the view unattached while parent gives layout params. addView below
    // attaches on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.flight_or_train_leg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightOrTrainLegBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports that exact view and later lookups never
    // run. For example, with divider and start_port both absent, the message names divider.
    missingId: {
      id = R.id.arrival_date;
      // The result is assigned to a typed local, so a view of another class under this ID throws
      // ClassCastException rather than breaking out.
      TextView arrivalDate = ViewBindings.findChildViewById(rootView, R.id.arrival_date);
      if (arrivalDate == null) {
        break missingId;
      }

      id = R.id.arrival_time;
      TextView arrivalTime = ViewBindings.findChildViewById(rootView, R.id.arrival_time);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.departure_date;
      TextView departureDate = ViewBindings.findChildViewById(rootView, R.id.departure_date);
      if (departureDate == null) {
        break missingId;
      }

      id = R.id.departure_time;
      TextView departureTime = ViewBindings.findChildViewById(rootView, R.id.departure_time);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.duration_and_number_of_stops;
      TextView durationAndNumberOfStops = ViewBindings.findChildViewById(rootView, R.id.duration_and_number_of_stops);
      if (durationAndNumberOfStops == null) {
        break missingId;
      }

      id = R.id.ic_arrow_route;
      ImageView icArrowRoute = ViewBindings.findChildViewById(rootView, R.id.ic_arrow_route);
      if (icArrowRoute == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, R.id.imageView7);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.start_port;
      TextView startPort = ViewBindings.findChildViewById(rootView, R.id.start_port);
      if (startPort == null) {
        break missingId;
      }

      id = R.id.start_port_city;
      TextView startPortCity = ViewBindings.findChildViewById(rootView, R.id.start_port_city);
      if (startPortCity == null) {
        break missingId;
      }

      id = R.id.stop_port;
      TextView stopPort = ViewBindings.findChildViewById(rootView, R.id.stop_port);
      if (stopPort == null) {
        break missingId;
      }

      id = R.id.stop_port_city;
      TextView stopPortCity = ViewBindings.findChildViewById(rootView, R.id.stop_port_city);
      if (stopPortCity == null) {
        break missingId;
      }

      // The root cast happens last, after all twelve lookups.
      return new FlightOrTrainLegBinding((ConstraintLayout) rootView, arrivalDate, arrivalTime,
          departureDate, departureTime, divider, durationAndNumberOfStops, icArrowRoute, imageView7,
          startPort, startPortCity, stopPort, stopPortCity);
    }
    // getResourceName gives the full name, package plus id entry, rather than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
