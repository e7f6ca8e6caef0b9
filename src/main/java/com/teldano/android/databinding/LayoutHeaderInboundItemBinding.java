/*
 * Binds the inbound header layout: a plane image, departure and destination texts, and an inbound
 * results text under a ConstraintLayout root. inflate builds R.layout.layout_header_inbound_item
 * and passes the root to bind. bind resolves blue_plane, header_departure, header_destination and
 * inbound_results in that order and throws on the first id not found. A returned instance
 * therefore always holds all four views.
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

public final class LayoutHeaderInboundItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only image view in this layout; the other three children are text views.
   */
  @NonNull
  public final ImageView bluePlane;

  @NonNull
  public final TextView headerDeparture;

  @NonNull
  public final TextView headerDestination;

  @NonNull
  public final TextView inboundResults;

  /**
   * Private, so an instance always comes from bind with every child already resolved.
   */
  private LayoutHeaderInboundItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bluePlane, @NonNull TextView headerDeparture,
      @NonNull TextView headerDestination, @NonNull TextView inboundResults) {
    this.rootView = rootView;
    this.bluePlane = bluePlane;
    this.headerDeparture = headerDeparture;
    this.headerDestination = headerDestination;
    this.inboundResults = inboundResults;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderInboundItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderInboundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent size the root without adding it; adding is the
    // separate step below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_header_inbound_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderInboundItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.blue_plane;
      ImageView bluePlane = ViewBindings.findChildViewById(rootView, id);
      if (bluePlane == null) {
        break missingId;
      }

      id = R.id.header_departure;
      TextView headerDeparture = ViewBindings.findChildViewById(rootView, id);
      if (headerDeparture == null) {
        break missingId;
      }

      id = R.id.header_destination;
      TextView headerDestination = ViewBindings.findChildViewById(rootView, id);
      if (headerDestination == null) {
        break missingId;
      }

      id = R.id.inbound_results;
      TextView inboundResults = ViewBindings.findChildViewById(rootView, id);
      if (inboundResults == null) {
        break missingId;
      }

      // All four lookups succeeded; the root must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new LayoutHeaderInboundItemBinding((ConstraintLayout) rootView, bluePlane,
          headerDeparture, headerDestination, inboundResults);
    }
    // The last id set before the break is reported, e.g. a missing header_destination gives
    // <package>:id/header_destination.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
