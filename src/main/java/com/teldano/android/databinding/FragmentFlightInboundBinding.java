/*
 * Binds the inbound flight screen: a ConstraintLayout root with a back arrow, a change button, a
 * nested ConstraintLayout, three header text views, a fare RecyclerView and two included
 * sub-layouts. bind looks up nine children by id in a fixed order, wrapping each included root in
 * its own binding class as soon as it is found. The first id this layout lacks ends the labeled
 * block with a NullPointerException naming it, and any exception from a nested bind propagates
 * before later lookups run.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class FragmentFlightInboundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final ImageButton changeRequest;

  /**
   * A second ConstraintLayout below the root, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * Holds the binding of the included error layout, not the view itself.
   */
  @NonNull
  public final LayoutErrorLoadingFaresBinding errorLoadingInbound;

  @NonNull
  public final RecyclerView flightFareRecyclerView;

  @NonNull
  public final LayoutDisplayLoadingBinding loadingInbound;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final TextView topHeaderDateTravellers;

  @NonNull
  public final TextView topHeaderDepartureAndDestination;

  private FragmentFlightInboundBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backArrow, @NonNull ImageButton changeRequest,
      @NonNull ConstraintLayout constraintLayout2,
      @NonNull LayoutErrorLoadingFaresBinding errorLoadingInbound,
      @NonNull RecyclerView flightFareRecyclerView,
      @NonNull LayoutDisplayLoadingBinding loadingInbound, @NonNull TextView textViewHeader,
      @NonNull TextView topHeaderDateTravellers,
      @NonNull TextView topHeaderDepartureAndDestination) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.changeRequest = changeRequest;
    this.constraintLayout2 = constraintLayout2;
    this.errorLoadingInbound = errorLoadingInbound;
    this.flightFareRecyclerView = flightFareRecyclerView;
    this.loadingInbound = loadingInbound;
    this.textViewHeader = textViewHeader;
    this.topHeaderDateTravellers = topHeaderDateTravellers;
    this.topHeaderDepartureAndDestination = topHeaderDepartureAndDestination;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlightInboundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlightInboundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; attachment is the separate addView step, which needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_flight_inbound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlightInboundBinding bind(@NonNull View rootView) {
    // Updated before every lookup; its last value is what the error message reports.
    int id;
    missingId: {
      id = R.id.back_arrow;
      // Cast to ImageView by inference; a mismatched widget type throws ClassCastException rather
      // than reaching the error path.
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.change_request;
      ImageButton changeRequest = ViewBindings.findChildViewById(rootView, id);
      if (changeRequest == null) {
        break missingId;
      }

      // Found among the root's descendants; the root itself is not matched, so this id must belong
      // to an inner view.
      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.error_loading_inbound;
      // Typed as View since only the include's root is needed to build the nested binding.
      View errorLoadingInbound = ViewBindings.findChildViewById(rootView, id);
      if (errorLoadingInbound == null) {
        break missingId;
      }
      // If this nested bind throws, flight_fare_recycler_view and later ids are never checked.
      LayoutErrorLoadingFaresBinding binding_errorLoadingInbound = LayoutErrorLoadingFaresBinding.bind(errorLoadingInbound);

      id = R.id.flight_fare_recycler_view;
      RecyclerView flightFareRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (flightFareRecyclerView == null) {
        break missingId;
      }

      id = R.id.loading_inbound;
      View loadingInbound = ViewBindings.findChildViewById(rootView, id);
      if (loadingInbound == null) {
        break missingId;
      }
      // Second nested binding; like the first, it is created before the remaining text views are
      // checked.
      LayoutDisplayLoadingBinding binding_loadingInbound = LayoutDisplayLoadingBinding.bind(loadingInbound);

      id = R.id.text_view_header;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.top_header_date_travellers;
      TextView topHeaderDateTravellers = ViewBindings.findChildViewById(rootView, id);
      if (topHeaderDateTravellers == null) {
        break missingId;
      }

      id = R.id.top_header_departure_and_destination;
      TextView topHeaderDepartureAndDestination = ViewBindings.findChildViewById(rootView, id);
      if (topHeaderDepartureAndDestination == null) {
        break missingId;
      }

      // Nine lookups succeeded; the root cast assumes a ConstraintLayout top element.
      return new FragmentFlightInboundBinding((ConstraintLayout) rootView, backArrow, changeRequest,
          constraintLayout2, binding_errorLoadingInbound, flightFareRecyclerView,
          binding_loadingInbound, textViewHeader, topHeaderDateTravellers,
          topHeaderDepartureAndDestination);
    }
    // Names the first missing view, e.g. com.teldano.android:id/text_view_header. Later absent views
    // go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
