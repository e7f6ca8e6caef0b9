/*
 * Resolves the extended route-and-fare layout, a ConstraintLayout root with an arrow and a logo
 * image, provider, stop-count and time labels, and a legs container. inflate builds the tree and
 * optionally attaches it, then bind resolves the eight children by id. bind returns them with the
 * root, or throws naming the first absent one.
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

public final class LayoutExtendedRouteAndFareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView deutscheBanLogo;

  @NonNull
  public final TextView labelProvider;

  /**
   * Only the container is bound; whatever views it holds are not fields here.
   */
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

  private LayoutExtendedRouteAndFareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow, @NonNull ImageView deutscheBanLogo,
      @NonNull TextView labelProvider, @NonNull LinearLayout legsContainer,
      @NonNull TextView noOfStops, @NonNull TextView startTime, @NonNull TextView stopTime,
      @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.deutscheBanLogo = deutscheBanLogo;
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
  public static LayoutExtendedRouteAndFareBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and false, so the inflater has no parent to
    // build layout params from and the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExtendedRouteAndFareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. With attachToRoot true it would return the parent instead
    // of the layout's root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.layout_extended_route_and_fare, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExtendedRouteAndFareBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookups search the root's descendants only. Each null result records its id and jumps past
      // the return to the throw.
      ImageView arrow = ViewBindings.findChildViewById(rootView, R.id.arrow);
      if (arrow == null) {
        id = R.id.arrow;
        break missingId;
      }

      ImageView deutscheBanLogo = ViewBindings.findChildViewById(rootView, R.id.deutsche_ban_logo);
      if (deutscheBanLogo == null) {
        id = R.id.deutsche_ban_logo;
        break missingId;
      }

      TextView labelProvider = ViewBindings.findChildViewById(rootView, R.id.label_provider);
      if (labelProvider == null) {
        id = R.id.label_provider;
        break missingId;
      }

      LinearLayout legsContainer = ViewBindings.findChildViewById(rootView, R.id.legs_container);
      if (legsContainer == null) {
        id = R.id.legs_container;
        break missingId;
      }

      TextView noOfStops = ViewBindings.findChildViewById(rootView, R.id.no_of_stops);
      if (noOfStops == null) {
        id = R.id.no_of_stops;
        break missingId;
      }

      TextView startTime = ViewBindings.findChildViewById(rootView, R.id.start_time);
      if (startTime == null) {
        id = R.id.start_time;
        break missingId;
      }

      TextView stopTime = ViewBindings.findChildViewById(rootView, R.id.stop_time);
      if (stopTime == null) {
        id = R.id.stop_time;
        break missingId;
      }

      TextView totalTime = ViewBindings.findChildViewById(rootView, R.id.total_time);
      if (totalTime == null) {
        id = R.id.total_time;
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; otherwise
      // ClassCastException is thrown even after all lookups succeeded.
      return new LayoutExtendedRouteAndFareBinding((ConstraintLayout) rootView, arrow,
          deutscheBanLogo, labelProvider, legsContainer, noOfStops, startTime, stopTime, totalTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in the order above appears in the message, for example total_time
    // when it alone is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
