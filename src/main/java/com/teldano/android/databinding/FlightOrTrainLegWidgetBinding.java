/*
 * Binds the flight_or_train_leg_widget layout. inflate builds the tree from that layout, and bind
 * gathers twelve required children into final fields beside the root, including the arrow_route
 * ConstraintLayout and the two point FrameLayouts. bind checks the children in a fixed order and
 * throws on the first one absent, so an instance is built only when all exist. Callers with a view
 * already inflated from the layout can call bind alone.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class FlightOrTrainLegWidgetBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed ConstraintLayout because bind casts the root to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView arrivalDate;

  @NonNull
  public final TextView arrivalTime;

  /**
   * A container child found by ID, distinct from the root even though both are ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout arrowRoute;

  @NonNull
  public final TextView departureDate;

  @NonNull
  public final TextView departureTime;

  /**
   * Plain View type, so any view class under divider is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView duration;

  @NonNull
  public final FrameLayout pointLeft;

  @NonNull
  public final FrameLayout pointRight;

  @NonNull
  public final TextView startPort;

  @NonNull
  public final TextView stopPort;

  @NonNull
  public final TextView upperSubtitle;

  /**
   * Private; only bind calls it, once every argument is known to be non-null.
   */
  private FlightOrTrainLegWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView arrivalDate, @NonNull TextView arrivalTime,
      @NonNull ConstraintLayout arrowRoute, @NonNull TextView departureDate,
      @NonNull TextView departureTime, @NonNull View divider, @NonNull TextView duration,
      @NonNull FrameLayout pointLeft, @NonNull FrameLayout pointRight,
      @NonNull TextView startPort, @NonNull TextView stopPort,
      @NonNull TextView upperSubtitle) {
    this.rootView = rootView;
    this.arrivalDate = arrivalDate;
    this.arrivalTime = arrivalTime;
    this.arrowRoute = arrowRoute;
    this.departureDate = departureDate;
    this.departureTime = departureTime;
    this.divider = divider;
    this.duration = duration;
    this.pointLeft = pointLeft;
    this.pointRight = pointRight;
    this.startPort = startPort;
    this.stopPort = stopPort;
    this.upperSubtitle = upperSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightOrTrainLegWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root comes back detached without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightOrTrainLegWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent provide layout params without adding the view. addView
    // attaches only on request, and it throws if parent is null.
    View root = inflater.inflate(R.layout.flight_or_train_leg_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightOrTrainLegWidgetBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first absent child. The
    // exception text carries its full resource name, such as com.teldano.android:id/point_left.
    missingId: {
      id = R.id.arrival_date;
      // Each lookup assigns to a typed local, so a view of the wrong class under this ID throws
      // ClassCastException instead of breaking out.
      TextView arrivalDate = ViewBindings.findChildViewById(rootView, R.id.arrival_date);
      if (arrivalDate == null) {
        break missingId;
      }

      id = R.id.arrival_time;
      TextView arrivalTime = ViewBindings.findChildViewById(rootView, R.id.arrival_time);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.arrow_route;
      ConstraintLayout arrowRoute = ViewBindings.findChildViewById(rootView, R.id.arrow_route);
      if (arrowRoute == null) {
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

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, R.id.duration);
      if (duration == null) {
        break missingId;
      }

      id = R.id.point_left;
      FrameLayout pointLeft = ViewBindings.findChildViewById(rootView, R.id.point_left);
      if (pointLeft == null) {
        break missingId;
      }

      id = R.id.point_right;
      FrameLayout pointRight = ViewBindings.findChildViewById(rootView, R.id.point_right);
      if (pointRight == null) {
        break missingId;
      }

      id = R.id.start_port;
      TextView startPort = ViewBindings.findChildViewById(rootView, R.id.start_port);
      if (startPort == null) {
        break missingId;
      }

      id = R.id.stop_port;
      TextView stopPort = ViewBindings.findChildViewById(rootView, R.id.stop_port);
      if (stopPort == null) {
        break missingId;
      }

      id = R.id.upper_subtitle;
      TextView upperSubtitle = ViewBindings.findChildViewById(rootView, R.id.upper_subtitle);
      if (upperSubtitle == null) {
        break missingId;
      }

      // Because the root is cast last, a root that is not a ConstraintLayout fails only after all
      // twelve children were found.
      return new FlightOrTrainLegWidgetBinding((ConstraintLayout) rootView, arrivalDate, arrivalTime,
          arrowRoute, departureDate, departureTime, divider, duration, pointLeft, pointRight,
          startPort, stopPort, upperSubtitle);
    }
    // With both point_right and upper_subtitle missing, lookups stop at point_right, so only that
    // one is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
