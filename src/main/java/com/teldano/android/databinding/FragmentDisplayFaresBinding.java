/*
 * Holds typed, final references to the views of the fragment_display_fares layout, so callers
 * reach each view through a field rather than through repeated id lookups. Both inflate overloads
 * inflate that layout and pass its root to bind, which is also the entry point when the view tree
 * already exists. bind looks up every required child by id, wraps the two included layouts in
 * their own binding classes, and calls the private constructor only when all lookups succeeded, so
 * an instance never holds a null view. Nothing changes after construction.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

/**
 * Implementing ViewBinding lets code that handles bindings generically obtain the root view
 * through getRoot.
 */
public final class FragmentDisplayFaresBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same object bind received, already cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public view fields are final and filled only by the constructor, which bind reaches only
   * after every lookup returned non-null, so a caller never needs a null check on them.
   */
  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final ImageView bluePlane;

  @NonNull
  public final ImageButton changeRequest;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final RadioButton filterAirlines;

  @NonNull
  public final RadioButton filterPrice;

  @NonNull
  public final RadioButton filterStops;

  @NonNull
  public final RadioButton filterTime;

  @NonNull
  public final RecyclerView flightFareRecyclerView;

  @NonNull
  public final TextView headerDeparture;

  @NonNull
  public final TextView headerDestination;

  @NonNull
  public final ImageView imageView13;

  /**
   * Typed as a binding rather than a View: bind passes the found included view to
   * LayoutNoResultsFoundBinding.bind and stores the result, so the inner views are reached through
   * this object.
   */
  @NonNull
  public final LayoutNoResultsFoundBinding layoutNoResultsFound;

  @NonNull
  public final LayoutDisplayLoadingBinding loadingItems;

  @NonNull
  public final TextView outboundResults;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final TextView topHeaderDateTravellers;

  @NonNull
  public final TextView topHeaderDepartureAndDestination;

  /**
   * Private, so the only way to build an instance is through bind and its checks; each argument is
   * stored unchanged.
   */
  private FragmentDisplayFaresBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backArrow, @NonNull ImageView bluePlane,
      @NonNull ImageButton changeRequest, @NonNull ConstraintLayout constraintLayout2,
      @NonNull RadioButton filterAirlines, @NonNull RadioButton filterPrice,
      @NonNull RadioButton filterStops, @NonNull RadioButton filterTime,
      @NonNull RecyclerView flightFareRecyclerView, @NonNull TextView headerDeparture,
      @NonNull TextView headerDestination, @NonNull ImageView imageView13,
      @NonNull LayoutNoResultsFoundBinding layoutNoResultsFound,
      @NonNull LayoutDisplayLoadingBinding loadingItems, @NonNull TextView outboundResults,
      @NonNull TextView textViewHeader, @NonNull TextView topHeaderDateTravellers,
      @NonNull TextView topHeaderDepartureAndDestination) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.bluePlane = bluePlane;
    this.changeRequest = changeRequest;
    this.constraintLayout2 = constraintLayout2;
    this.filterAirlines = filterAirlines;
    this.filterPrice = filterPrice;
    this.filterStops = filterStops;
    this.filterTime = filterTime;
    this.flightFareRecyclerView = flightFareRecyclerView;
    this.headerDeparture = headerDeparture;
    this.headerDestination = headerDestination;
    this.imageView13 = imageView13;
    this.layoutNoResultsFound = layoutNoResultsFound;
    this.loadingItems = loadingItems;
    this.outboundResults = outboundResults;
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
  public static FragmentDisplayFaresBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no LayoutParams from the root's layout_ attributes
    // and attaches nothing, so the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDisplayFaresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: parent serves only to build LayoutParams for the root,
    // and attaching is done by hand below so that inflate returns the layout's root instead of
    // parent.
    View root = inflater.inflate(R.layout.fragment_display_fares, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so a missing-view exception leaves root already added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDisplayFaresBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back_arrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.blue_plane;
      ImageView bluePlane = ViewBindings.findChildViewById(rootView, id);
      if (bluePlane == null) {
        break missingId;
      }

      id = R.id.change_request;
      ImageButton changeRequest = ViewBindings.findChildViewById(rootView, id);
      if (changeRequest == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.filter_airlines;
      RadioButton filterAirlines = ViewBindings.findChildViewById(rootView, id);
      if (filterAirlines == null) {
        break missingId;
      }

      id = R.id.filter_price;
      RadioButton filterPrice = ViewBindings.findChildViewById(rootView, id);
      if (filterPrice == null) {
        break missingId;
      }

      id = R.id.filter_stops;
      RadioButton filterStops = ViewBindings.findChildViewById(rootView, id);
      if (filterStops == null) {
        break missingId;
      }

      id = R.id.filter_time;
      RadioButton filterTime = ViewBindings.findChildViewById(rootView, id);
      if (filterTime == null) {
        break missingId;
      }

      id = R.id.flight_fare_recycler_view;
      RecyclerView flightFareRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (flightFareRecyclerView == null) {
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

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.layout_no_results_found;
      // An included layout is fetched as a plain View and null-checked here, so a missing include
      // reports layout_no_results_found instead of failing inside the nested bind.
      View layoutNoResultsFound = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoResultsFound == null) {
        break missingId;
      }
      LayoutNoResultsFoundBinding binding_layoutNoResultsFound = LayoutNoResultsFoundBinding.bind(layoutNoResultsFound);

      id = R.id.loading_items;
      View loadingItems = ViewBindings.findChildViewById(rootView, id);
      if (loadingItems == null) {
        break missingId;
      }
      // loadingItems goes through the same null check and nested bind as the include above, this
      // time with LayoutDisplayLoadingBinding.
      LayoutDisplayLoadingBinding binding_loadingItems = LayoutDisplayLoadingBinding.bind(loadingItems);

      id = R.id.outbound_results;
      TextView outboundResults = ViewBindings.findChildViewById(rootView, id);
      if (outboundResults == null) {
        break missingId;
      }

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

      // The cast means bind requires a ConstraintLayout root; any other root type throws
      // ClassCastException even when every child was found.
      return new FragmentDisplayFaresBinding((ConstraintLayout) rootView, backArrow, bluePlane,
          changeRequest, constraintLayout2, filterAirlines, filterPrice, filterStops, filterTime,
          flightFareRecyclerView, headerDeparture, headerDestination, imageView13,
          binding_layoutNoResultsFound, binding_loadingItems, outboundResults, textViewHeader,
          topHeaderDateTravellers, topHeaderDepartureAndDestination);
    }
    // id still holds the last id assigned, which is the one whose lookup failed. For example, a
    // missing filter_price gives "com.teldano.android:id/filter_price".
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, turns a layout that lacks a required view into one immediate
    // error instead of a null field met later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
