/*
 * Binds the activity_details_selection layout. It holds two copies of an included route-and-fare
 * layout, one for the outbound leg and one for the inbound leg, alongside their date and label
 * texts, a back icon and a divider. bind resolves plain views by ID as the other bindings do. For
 * the two included layouts, it finds the container view and hands it to
 * LayoutExtendedRouteAndFareBinding.bind, storing the resulting nested binding instead of a raw
 * view. The object is built only when all nine lookups succeed; otherwise the first missing ID is
 * reported in a NullPointerException.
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

public final class ActivityDetailsSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView detailsBack;

  /**
   * A nested binding rather than a View; callers reach the views inside the included inbound
   * layout through its own fields.
   */
  @NonNull
  public final LayoutExtendedRouteAndFareBinding inbound;

  @NonNull
  public final TextView inboundDate;

  @NonNull
  public final TextView labelDetails;

  @NonNull
  public final TextView labelInbound;

  @NonNull
  public final TextView labelOutbound;

  @NonNull
  public final LayoutExtendedRouteAndFareBinding outbound;

  @NonNull
  public final TextView outboundDate;

  @NonNull
  public final View topDivider;

  private ActivityDetailsSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView detailsBack, @NonNull LayoutExtendedRouteAndFareBinding inbound,
      @NonNull TextView inboundDate, @NonNull TextView labelDetails,
      @NonNull TextView labelInbound, @NonNull TextView labelOutbound,
      @NonNull LayoutExtendedRouteAndFareBinding outbound, @NonNull TextView outboundDate,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.detailsBack = detailsBack;
    this.inbound = inbound;
    this.inboundDate = inboundDate;
    this.labelDetails = labelDetails;
    this.labelInbound = labelInbound;
    this.labelOutbound = labelOutbound;
    this.outbound = outbound;
    this.outboundDate = outboundDate;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailsSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the root for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailsSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_details_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailsSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.details_back;
      ImageView detailsBack = ViewBindings.findChildViewById(rootView, id);
      if (detailsBack == null) {
        break missingId;
      }

      id = R.id.inbound;
      // Found as a plain View because only its ID is checked here; the views inside it are
      // resolved by LayoutExtendedRouteAndFareBinding.bind. When the lookup returns null, the else
      // branch breaks out with id still set to R.id.inbound.
      View inbound = ViewBindings.findChildViewById(rootView, id);
      LayoutExtendedRouteAndFareBinding binding_inbound;
      if (inbound != null) {
        binding_inbound = LayoutExtendedRouteAndFareBinding.bind(inbound);
      } else {
        break missingId;
      }

      id = R.id.inbound_date;
      TextView inboundDate = ViewBindings.findChildViewById(rootView, id);
      if (inboundDate == null) {
        break missingId;
      }

      id = R.id.label_details;
      TextView labelDetails = ViewBindings.findChildViewById(rootView, id);
      if (labelDetails == null) {
        break missingId;
      }

      id = R.id.label_inbound;
      TextView labelInbound = ViewBindings.findChildViewById(rootView, id);
      if (labelInbound == null) {
        break missingId;
      }

      id = R.id.label_outbound;
      TextView labelOutbound = ViewBindings.findChildViewById(rootView, id);
      if (labelOutbound == null) {
        break missingId;
      }

      // Same two-step pattern as inbound: locate the included container, then bind its contents
      // into binding_outbound.
      id = R.id.outbound;
      View outbound = ViewBindings.findChildViewById(rootView, id);
      LayoutExtendedRouteAndFareBinding binding_outbound;
      if (outbound != null) {
        binding_outbound = LayoutExtendedRouteAndFareBinding.bind(outbound);
      } else {
        break missingId;
      }

      id = R.id.outbound_date;
      TextView outboundDate = ViewBindings.findChildViewById(rootView, id);
      if (outboundDate == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // binding_inbound and binding_outbound are definitely assigned here, because each else
      // branch leaves the block before either could be read.
      return new ActivityDetailsSelectionBinding((ConstraintLayout) rootView, detailsBack,
          binding_inbound, inboundDate, labelDetails, labelInbound, labelOutbound, binding_outbound,
          outboundDate, topDivider);
    }
    // A missing inbound or outbound container is reported here just like a missing plain view, by
    // the resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
