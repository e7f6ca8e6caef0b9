/*
 * Wraps the train-search layout, whose root is a ConstraintLayout, in an object with thirteen
 * required child views as final fields; two of them, include and noResults, are wrapped in their
 * own nested binding types. Both inflate overloads hand the new view tree to bind. bind looks up
 * every view by id in a fixed order and then either builds the object through the private
 * constructor or throws a NullPointerException naming the first id it could not find. The fields
 * are never reassigned, so they stay non-null for the life of the instance.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

/**
 * Instances come only from bind, because the constructor is private; getRoot returns the same view
 * that bind received.
 */
public final class FragmentTrainSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton back;

  /**
   * Holds a nested binding built from the view with id include, so that view's own children are
   * reached through this object instead of through a second lookup.
   */
  @NonNull
  public final LoadingProgressBarBinding include;

  @NonNull
  public final TextView labelOutboundCost;

  /**
   * Same nested pattern as include, built from the no_results view.
   */
  @NonNull
  public final LayoutNoResultsFoundBinding noResults;

  @NonNull
  public final ConstraintLayout outboundBottomContainer;

  @NonNull
  public final TextView outboundDate;

  @NonNull
  public final TextView outboundPrice;

  @NonNull
  public final TextView outboundRoute;

  @NonNull
  public final TextView startStationHeader;

  @NonNull
  public final TextView stopStationHeader;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final RecyclerView trainResultRecyclerView;

  /**
   * Only stores its arguments; every lookup and null check has already happened in bind before
   * this runs.
   */
  private FragmentTrainSearchBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull AppCompatButton back, @NonNull LoadingProgressBarBinding include,
                                     @NonNull TextView labelOutboundCost,
                                     @NonNull LayoutNoResultsFoundBinding noResults,
                                     @NonNull ConstraintLayout outboundBottomContainer,
                                     @NonNull TextView outboundDate, @NonNull TextView outboundPrice,
                                     @NonNull TextView outboundRoute,
                                     @NonNull TextView startStationHeader,
                                     @NonNull TextView stopStationHeader, @NonNull TextView subTitle,
                                     @NonNull ConstraintLayout toolbar,
                                     @NonNull RecyclerView trainResultRecyclerView) {
    this.rootView = rootView;
    this.back = back;
    this.include = include;
    this.labelOutboundCost = labelOutboundCost;
    this.noResults = noResults;
    this.outboundBottomContainer = outboundBottomContainer;
    this.outboundDate = outboundDate;
    this.outboundPrice = outboundPrice;
    this.outboundRoute = outboundRoute;
    this.startStationHeader = startStationHeader;
    this.stopStationHeader = stopStationHeader;
    this.subTitle = subTitle;
    this.toolbar = toolbar;
    this.trainResultRecyclerView = trainResultRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout root has nothing to build LayoutParams from, so its
    // layout_width and layout_height attributes are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root; true would return
    // parent instead, and bind would then search the wrong view. A non-null parent still supplies
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.fragment_train_search, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainSearchBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block, which skips the return and reaches the
    // throw below with id still set to the failing value.
    missingId: {
      id = R.id.back;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. Its result type is inferred from this declaration, so a view of another class
      // under this id makes the assignment throw ClassCastException.
      AppCompatButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested bind runs at once, before any of the remaining ids here are checked.
      LoadingProgressBarBinding binding_include = LoadingProgressBarBinding.bind(include);

      id = R.id.label_outbound_cost;
      TextView labelOutboundCost = ViewBindings.findChildViewById(rootView, id);
      if (labelOutboundCost == null) {
        break missingId;
      }

      id = R.id.no_results;
      View noResults = ViewBindings.findChildViewById(rootView, id);
      if (noResults == null) {
        break missingId;
      }
      LayoutNoResultsFoundBinding binding_noResults = LayoutNoResultsFoundBinding.bind(noResults);

      id = R.id.outbound_bottom_container;
      ConstraintLayout outboundBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (outboundBottomContainer == null) {
        break missingId;
      }

      id = R.id.outbound_date;
      TextView outboundDate = ViewBindings.findChildViewById(rootView, id);
      if (outboundDate == null) {
        break missingId;
      }

      id = R.id.outbound_price;
      TextView outboundPrice = ViewBindings.findChildViewById(rootView, id);
      if (outboundPrice == null) {
        break missingId;
      }

      id = R.id.outbound_route;
      TextView outboundRoute = ViewBindings.findChildViewById(rootView, id);
      if (outboundRoute == null) {
        break missingId;
      }

      id = R.id.start_station_header;
      TextView startStationHeader = ViewBindings.findChildViewById(rootView, id);
      if (startStationHeader == null) {
        break missingId;
      }

      id = R.id.stop_station_header;
      TextView stopStationHeader = ViewBindings.findChildViewById(rootView, id);
      if (stopStationHeader == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.train_result_recycler_view;
      RecyclerView trainResultRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (trainResultRecyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout, and it is reached only after all
      // thirteen lookups succeed.
      return new FragmentTrainSearchBinding((ConstraintLayout) rootView, back, binding_include,
          labelOutboundCost, binding_noResults, outboundBottomContainer, outboundDate,
          outboundPrice, outboundRoute, startStationHeader, stopStationHeader, subTitle, toolbar,
          trainResultRecyclerView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // back view is reported with a name ending in id/back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
