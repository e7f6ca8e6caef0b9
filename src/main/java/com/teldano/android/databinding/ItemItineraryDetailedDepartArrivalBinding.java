/*
 * Binds the item_itinerary_detailed_depart_arrival layout, a ConstraintLayout holding nineteen
 * required children, to typed fields. It looks up the same departure and arrival IDs as the
 * depart-arrival binding, plus gate, terminal, time and layover views. inflate builds the tree and
 * calls bind, which checks every child in order. bind either returns a full binding or throws for
 * the first missing ID, so callers never see a null field. Because the layover views are required
 * too, the layout must always contain them, whatever data it shows.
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

public final class ItemItineraryDetailedDepartArrivalBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; its static type matches the cast bind applies.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView arrivalStationLabel;

  @NonNull
  public final TextView arrivalTimeLabel;

  @NonNull
  public final TextView departureLabel;

  @NonNull
  public final TextView departureStationLabel;

  @NonNull
  public final TextView departureTimeLabel;

  @NonNull
  public final TextView gateLabel;

  @NonNull
  public final TextView gateText;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView14;

  /**
   * Unlike the TextView fields around it, this is a LinearLayout, so bind rejects a child with
   * this ID but of another class via ClassCastException.
   */
  @NonNull
  public final LinearLayout layoverContainer;

  @NonNull
  public final View layoverDivider;

  @NonNull
  public final TextView layoverTime;

  @NonNull
  public final TextView terminalLabel;

  @NonNull
  public final TextView terminalText;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final View view7;

  /**
   * Private: bind is the only caller, and it passes nothing it has not null-checked.
   */
  private ItemItineraryDetailedDepartArrivalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView arrivalStationLabel, @NonNull TextView arrivalTimeLabel,
      @NonNull TextView departureLabel, @NonNull TextView departureStationLabel,
      @NonNull TextView departureTimeLabel, @NonNull TextView gateLabel, @NonNull TextView gateText,
      @NonNull ImageView imageView12, @NonNull ImageView imageView14,
      @NonNull LinearLayout layoverContainer, @NonNull View layoverDivider,
      @NonNull TextView layoverTime, @NonNull TextView terminalLabel, @NonNull TextView terminalText,
      @NonNull TextView textView26, @NonNull TextView textView28, @NonNull TextView textView32,
      @NonNull TextView timeLabel, @NonNull View view7) {
    this.rootView = rootView;
    this.arrivalStationLabel = arrivalStationLabel;
    this.arrivalTimeLabel = arrivalTimeLabel;
    this.departureLabel = departureLabel;
    this.departureStationLabel = departureStationLabel;
    this.departureTimeLabel = departureTimeLabel;
    this.gateLabel = gateLabel;
    this.gateText = gateText;
    this.imageView12 = imageView12;
    this.imageView14 = imageView14;
    this.layoverContainer = layoverContainer;
    this.layoverDivider = layoverDivider;
    this.layoverTime = layoverTime;
    this.terminalLabel = terminalLabel;
    this.terminalText = terminalText;
    this.textView26 = textView26;
    this.textView28 = textView28;
    this.textView32 = textView32;
    this.timeLabel = timeLabel;
    this.view7 = view7;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so nothing is attached, and the root gets no layout parameters from
   * a container until the caller adds it to one.
   */
  @NonNull
  public static ItemItineraryDetailedDepartArrivalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemItineraryDetailedDepartArrivalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root rather than parent, and bind needs that
    // root to search from.
    View root = inflater.inflate(R.layout.item_itinerary_detailed_depart_arrival, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    // Because attaching precedes bind, a failing bind leaves root already added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemItineraryDetailedDepartArrivalBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in an exception naming its ID.
    int id;
    missingId: {
      // The nineteen lookups run in alphabetical ID order, so with both gate_text and view7
      // absent, the exception names gate_text.
      id = R.id.arrival_station_label;
      TextView arrivalStationLabel = ViewBindings.findChildViewById(rootView, id);
      if (arrivalStationLabel == null) {
        break missingId;
      }

      id = R.id.arrival_time_label;
      TextView arrivalTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTimeLabel == null) {
        break missingId;
      }

      id = R.id.departure_label;
      TextView departureLabel = ViewBindings.findChildViewById(rootView, id);
      if (departureLabel == null) {
        break missingId;
      }

      id = R.id.departure_station_label;
      TextView departureStationLabel = ViewBindings.findChildViewById(rootView, id);
      if (departureStationLabel == null) {
        break missingId;
      }

      id = R.id.departure_time_label;
      TextView departureTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (departureTimeLabel == null) {
        break missingId;
      }

      id = R.id.gate_label;
      TextView gateLabel = ViewBindings.findChildViewById(rootView, id);
      if (gateLabel == null) {
        break missingId;
      }

      id = R.id.gate_text;
      TextView gateText = ViewBindings.findChildViewById(rootView, id);
      if (gateText == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      // The three layover lookups are required like all the others, so a layout variant without
      // them fails bind here.
      id = R.id.layover_container;
      LinearLayout layoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoverContainer == null) {
        break missingId;
      }

      id = R.id.layover_divider;
      View layoverDivider = ViewBindings.findChildViewById(rootView, id);
      if (layoverDivider == null) {
        break missingId;
      }

      id = R.id.layover_time;
      TextView layoverTime = ViewBindings.findChildViewById(rootView, id);
      if (layoverTime == null) {
        break missingId;
      }

      id = R.id.terminal_label;
      TextView terminalLabel = ViewBindings.findChildViewById(rootView, id);
      if (terminalLabel == null) {
        break missingId;
      }

      id = R.id.terminal_text;
      TextView terminalText = ViewBindings.findChildViewById(rootView, id);
      if (terminalText == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.time_label;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      // Reached only when all nineteen children were found. The cast then fails with
      // ClassCastException if rootView is not a ConstraintLayout.
      return new ItemItineraryDetailedDepartArrivalBinding((ConstraintLayout) rootView,
          arrivalStationLabel, arrivalTimeLabel, departureLabel, departureStationLabel,
          departureTimeLabel, gateLabel, gateText, imageView12, imageView14, layoverContainer,
          layoverDivider, layoverTime, terminalLabel, terminalText, textView26, textView28,
          textView32, timeLabel, view7);
    }
    // id still holds the ID that failed, expanded by getResourceName to a full name such as
    // "com.teldano.android:id/layover_time".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the name resolved just above, after the fixed prefix, and stops bind
    // from returning a binding with any field missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
