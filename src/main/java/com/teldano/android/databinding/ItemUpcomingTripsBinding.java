/*
 * Binds the upcoming-trips item layout to typed references for its date labels, destination label,
 * container and button. inflate builds the tree from item_upcoming_trips and passes the root to
 * bind. bind resolves six children by id and throws at the first missing one. It takes
 * tripContainer from the root itself rather than from a lookup.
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

public final class ItemUpcomingTripsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dayLabel;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView monthLabel;

  @NonNull
  public final ImageView showUpcomingTripsButton;

  /**
   * Refers to the same object as rootView, so changes made through either reference affect the
   * whole item.
   */
  @NonNull
  public final ConstraintLayout tripContainer;

  @NonNull
  public final TextView tripDateLabel;

  @NonNull
  public final TextView tripToLabel;

  /**
   * Reached only from bind once every lookup has succeeded.
   */
  private ItemUpcomingTripsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dayLabel,
      @NonNull LinearLayout linearLayout, @NonNull TextView monthLabel,
      @NonNull ImageView showUpcomingTripsButton, @NonNull ConstraintLayout tripContainer,
      @NonNull TextView tripDateLabel, @NonNull TextView tripToLabel) {
    this.rootView = rootView;
    this.dayLabel = dayLabel;
    this.linearLayout = linearLayout;
    this.monthLabel = monthLabel;
    this.showUpcomingTripsButton = showUpcomingTripsButton;
    this.tripContainer = tripContainer;
    this.tripDateLabel = tripDateLabel;
    this.tripToLabel = tripToLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpcomingTripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpcomingTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_upcoming_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpcomingTripsBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // A break skips the return and reaches the throw, with id naming the first lookup that
    // returned null.
    missingId: {
      id = R.id.dayLabel;
      TextView dayLabel = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.monthLabel;
      TextView monthLabel = ViewBindings.findChildViewById(rootView, id);
      if (monthLabel == null) {
        break missingId;
      }

      id = R.id.showUpcomingTripsButton;
      ImageView showUpcomingTripsButton = ViewBindings.findChildViewById(rootView, id);
      if (showUpcomingTripsButton == null) {
        break missingId;
      }

      // The root layout itself is the trip container.
      ConstraintLayout tripContainer = (ConstraintLayout) rootView;

      // No id lookup is done for tripContainer, so a missing container id can never be reported
      // here; the cast above already requires the root to be a ConstraintLayout.
      id = R.id.tripDateLabel;
      TextView tripDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tripDateLabel == null) {
        break missingId;
      }

      id = R.id.tripToLabel;
      TextView tripToLabel = ViewBindings.findChildViewById(rootView, id);
      if (tripToLabel == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as tripContainer, so getRoot and
      // tripContainer return the same view.
      return new ItemUpcomingTripsBinding((ConstraintLayout) rootView, dayLabel, linearLayout,
          monthLabel, showUpcomingTripsButton, tripContainer, tripDateLabel, tripToLabel);
    }
    // For example, a missing monthLabel leaves id as R.id.monthLabel, and its
    // package:id/monthLabel name is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
