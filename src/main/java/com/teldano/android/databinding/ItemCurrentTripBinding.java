/*
 * Gives typed access to the item_current_trip layout: trip and event labels, a divider and a
 * details button image under a ConstraintLayout root. Inflation and binding follow one path,
 * inflate then bind, and bind fails fast when any looked-up child is missing. One field is not a
 * child at all: tripBlueContainer is filled with the root itself, so it and getRoot return the
 * same object.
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

public final class ItemCurrentTripBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentTripLabel;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView nextEventLabel;

  @NonNull
  public final ImageView showDetailsButton;

  /**
   * Same object as rootView, so changes made through one show on the other.
   */
  @NonNull
  public final ConstraintLayout tripBlueContainer;

  @NonNull
  public final TextView upcomingTripDateLabel;

  @NonNull
  public final TextView upcomingTripLabel;

  private ItemCurrentTripBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentTripLabel, @NonNull View divider, @NonNull TextView nextEventLabel,
      @NonNull ImageView showDetailsButton, @NonNull ConstraintLayout tripBlueContainer,
      @NonNull TextView upcomingTripDateLabel, @NonNull TextView upcomingTripLabel) {
    this.rootView = rootView;
    this.currentTripLabel = currentTripLabel;
    this.divider = divider;
    this.nextEventLabel = nextEventLabel;
    this.showDetailsButton = showDetailsButton;
    this.tripBlueContainer = tripBlueContainer;
    this.upcomingTripDateLabel = upcomingTripDateLabel;
    this.upcomingTripLabel = upcomingTripLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, as inflate(inflater, null, false).
   */
  @NonNull
  public static ItemCurrentTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; when attachToParent is true the root is added with addView, so
   * parent must then be non-null.
   */
  @NonNull
  public static ItemCurrentTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_current_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurrentTripBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first so a break leaves id naming the missing view; ids are checked in
      // this order and only the first missing one is reported.
      id = R.id.currentTripLabel;
      TextView currentTripLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentTripLabel == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.nextEventLabel;
      TextView nextEventLabel = ViewBindings.findChildViewById(rootView, id);
      if (nextEventLabel == null) {
        break missingId;
      }

      id = R.id.showDetailsButton;
      ImageView showDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (showDetailsButton == null) {
        break missingId;
      }

      // The root layout itself is the trip container
      ConstraintLayout tripBlueContainer = (ConstraintLayout) rootView;

      id = R.id.upcomingTripDateLabel;
      TextView upcomingTripDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (upcomingTripDateLabel == null) {
        break missingId;
      }

      id = R.id.upcomingTripLabel;
      TextView upcomingTripLabel = ViewBindings.findChildViewById(rootView, id);
      if (upcomingTripLabel == null) {
        break missingId;
      }

      // By this point the earlier cast for tripBlueContainer has already confirmed the root is a
      // ConstraintLayout, so this cast cannot fail.
      return new ItemCurrentTripBinding((ConstraintLayout) rootView, currentTripLabel, divider,
          nextEventLabel, showDetailsButton, tripBlueContainer, upcomingTripDateLabel,
          upcomingTripLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing nextEventLabel the message ends in ":id/nextEventLabel".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
