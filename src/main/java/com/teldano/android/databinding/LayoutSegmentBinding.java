/*
 * Binds the segment view tree, a ConstraintLayout root holding departure and arrival times and
 * station names, a layover text, a transport ID, a company label, two ImageViews and a Space.
 * inflate creates the tree and bind resolves all ten children by ID in a fixed order. The binding
 * is constructed only when every lookup succeeds. The first absent child aborts bind with a
 * NullPointerException that carries that child's resource name.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class LayoutSegmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView arrivalStationName;

  @NonNull
  public final TextView arrivalTime;

  /**
   * A Space draws nothing, so this reference matters only for its size or visibility.
   */
  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final TextView companyLabel;

  @NonNull
  public final ImageView connectionImage;

  @NonNull
  public final TextView departureStationName;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final ImageView providerLogo;

  @NonNull
  public final TextView textLayover;

  @NonNull
  public final TextView transportId;

  /**
   * Private; bind is the only caller in this class and passes views it has already checked for
   * null.
   */
  private LayoutSegmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView arrivalStationName, @NonNull TextView arrivalTime,
      @NonNull Space bottomSpace, @NonNull TextView companyLabel,
      @NonNull ImageView connectionImage, @NonNull TextView departureStationName,
      @NonNull TextView departureTime, @NonNull ImageView providerLogo,
      @NonNull TextView textLayover, @NonNull TextView transportId) {
    this.rootView = rootView;
    this.arrivalStationName = arrivalStationName;
    this.arrivalTime = arrivalTime;
    this.bottomSpace = bottomSpace;
    this.companyLabel = companyLabel;
    this.connectionImage = connectionImage;
    this.departureStationName = departureStationName;
    this.departureTime = departureTime;
    this.providerLogo = providerLogo;
    this.textLayover = textLayover;
    this.transportId = transportId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is detached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the segment root that bind expects.
    View root = inflater.inflate(R.layout.layout_segment, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSegmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Each lookup below sets id first, so a break always leaves id naming the view that was not
    // found.
    missingId: {
      id = R.id.arrival_station_name;
      TextView arrivalStationName = ViewBindings.findChildViewById(rootView, id);
      if (arrivalStationName == null) {
        break missingId;
      }

      id = R.id.arrival_time;
      TextView arrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.bottom_space;
      // The result is cast to the declared type, so a view with this ID that is not a Space throws
      // ClassCastException here rather than taking the missing-view path; the same holds for each
      // typed lookup.
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.company_label;
      TextView companyLabel = ViewBindings.findChildViewById(rootView, id);
      if (companyLabel == null) {
        break missingId;
      }

      id = R.id.connection_image;
      ImageView connectionImage = ViewBindings.findChildViewById(rootView, id);
      if (connectionImage == null) {
        break missingId;
      }

      id = R.id.departure_station_name;
      TextView departureStationName = ViewBindings.findChildViewById(rootView, id);
      if (departureStationName == null) {
        break missingId;
      }

      id = R.id.departure_time;
      TextView departureTime = ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.provider_logo;
      ImageView providerLogo = ViewBindings.findChildViewById(rootView, id);
      if (providerLogo == null) {
        break missingId;
      }

      id = R.id.text_layover;
      TextView textLayover = ViewBindings.findChildViewById(rootView, id);
      if (textLayover == null) {
        break missingId;
      }

      // Checked last; if arrival_station_name and transport_id are both missing, the message names
      // arrival_station_name.
      id = R.id.transport_id;
      TextView transportId = ViewBindings.findChildViewById(rootView, id);
      if (transportId == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException.
      return new LayoutSegmentBinding((ConstraintLayout) rootView, arrivalStationName, arrivalTime,
          bottomSpace, companyLabel, connectionImage, departureStationName, departureTime,
          providerLogo, textLayover, transportId);
    }
    // Resolves id to its resource name, such as one ending in id/text_layover, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
