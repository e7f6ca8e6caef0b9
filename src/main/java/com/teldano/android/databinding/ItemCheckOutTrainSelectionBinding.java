/*
 * Gives typed access to the views of the item_check_out_train_selection layout. That layout is a
 * ConstraintLayout root with twelve children for stations, times, labels, a divider and an image.
 * Both inflate methods create the view tree and hand it to bind, and callers that already hold a
 * root call bind directly. bind looks up every child by id before the private constructor runs, so
 * a layout missing any of them fails at once rather than when a field is first used.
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

public final class ItemCheckOutTrainSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final TextView dateTravelerStops;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView endStation;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final TextView labelArrival;

  @NonNull
  public final TextView labelDeparture;

  @NonNull
  public final TextView outOfPolicyLabel;

  @NonNull
  public final TextView showDetails;

  @NonNull
  public final TextView startStation;

  @NonNull
  public final TextView ticketType;

  /**
   * Private, so every instance comes from bind after all twelve lookups have returned non-null
   * views.
   */
  private ItemCheckOutTrainSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView arrivalTime, @NonNull TextView dateTravelerStops,
      @NonNull TextView departureTime, @NonNull View divider, @NonNull TextView endStation,
      @NonNull ImageView imageView6, @NonNull TextView labelArrival,
      @NonNull TextView labelDeparture, @NonNull TextView outOfPolicyLabel,
      @NonNull TextView showDetails, @NonNull TextView startStation, @NonNull TextView ticketType) {
    this.rootView = rootView;
    this.arrivalTime = arrivalTime;
    this.dateTravelerStops = dateTravelerStops;
    this.departureTime = departureTime;
    this.divider = divider;
    this.endStation = endStation;
    this.imageView6 = imageView6;
    this.labelArrival = labelArrival;
    this.labelDeparture = labelDeparture;
    this.outOfPolicyLabel = outOfPolicyLabel;
    this.showDetails = showDetails;
    this.startStation = startStation;
    this.ticketType = ticketType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no parent layout params and stays
   * detached.
   */
  @NonNull
  public static ItemCheckOutTrainSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation, which always passes false for
   * attaching; when asked, attaching is a separate addView. Passing attachToParent true with a
   * null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static ItemCheckOutTrainSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_check_out_train_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after addView, so if a lookup fails the new root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemCheckOutTrainSelectionBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it still names the view that was not found,
    // which the message below reports.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are missing only the first one in this
      // sequence is named.
      id = R.id.arrival_time;
      // findChildViewById returns null when no descendant of rootView has the id, hence the check
      // after each lookup.
      TextView arrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.date_traveler_stops;
      TextView dateTravelerStops = ViewBindings.findChildViewById(rootView, id);
      if (dateTravelerStops == null) {
        break missingId;
      }

      id = R.id.departure_time;
      TextView departureTime = ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.end_station;
      TextView endStation = ViewBindings.findChildViewById(rootView, id);
      if (endStation == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.label_arrival;
      TextView labelArrival = ViewBindings.findChildViewById(rootView, id);
      if (labelArrival == null) {
        break missingId;
      }

      id = R.id.label_departure;
      TextView labelDeparture = ViewBindings.findChildViewById(rootView, id);
      if (labelDeparture == null) {
        break missingId;
      }

      id = R.id.out_of_policy_label;
      TextView outOfPolicyLabel = ViewBindings.findChildViewById(rootView, id);
      if (outOfPolicyLabel == null) {
        break missingId;
      }

      id = R.id.show_details;
      TextView showDetails = ViewBindings.findChildViewById(rootView, id);
      if (showDetails == null) {
        break missingId;
      }

      id = R.id.start_station;
      TextView startStation = ViewBindings.findChildViewById(rootView, id);
      if (startStation == null) {
        break missingId;
      }

      id = R.id.ticket_type;
      TextView ticketType = ViewBindings.findChildViewById(rootView, id);
      if (ticketType == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ItemCheckOutTrainSelectionBinding((ConstraintLayout) rootView, arrivalTime,
          dateTravelerStops, departureTime, divider, endStation, imageView6, labelArrival,
          labelDeparture, outOfPolicyLabel, showDetails, startStation, ticketType);
    }
    // The message carries the full resource name, for example "com.teldano.android:id/arrival_time",
    // rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without show_details, for example, yields a message ending in ":id/show_details".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
