/*
 * Binds the filter_flights_container layout. inflate builds the tree, and bind looks up six
 * required children by ID, stopping at the first one that is missing. The root ConstraintLayout is
 * stored twice, as the private root behind getRoot and as timeSelectionView, so both name one
 * object. Callers holding a view already inflated from this layout can use bind alone.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class FilterFlightsContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView apply;

  @NonNull
  public final TextView cancelFilter;

  @NonNull
  public final FrameLayout filterContainer;

  /**
   * Plain View type, so any view class with the filter_divider ID passes.
   */
  @NonNull
  public final View filterDivider;

  @NonNull
  public final TextView filterTitle;

  @NonNull
  public final TextView resetAll;

  /**
   * Same object as getRoot(), not a separate child view.
   */
  @NonNull
  public final ConstraintLayout timeSelectionView;

  private FilterFlightsContainerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView apply,
      @NonNull TextView cancelFilter, @NonNull FrameLayout filterContainer,
      @NonNull View filterDivider, @NonNull TextView filterTitle, @NonNull TextView resetAll,
      @NonNull ConstraintLayout timeSelectionView) {
    this.rootView = rootView;
    this.apply = apply;
    this.cancelFilter = cancelFilter;
    this.filterContainer = filterContainer;
    this.filterDivider = filterDivider;
    this.filterTitle = filterTitle;
    this.resetAll = resetAll;
    this.timeSelectionView = timeSelectionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterFlightsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, this returns a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFlightsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the view unattached while parent supplies layout params. addView
    // below runs only when asked, and it throws if parent is null.
    View root = inflater.inflate(R.layout.filter_flights_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFlightsContainerBinding bind(@NonNull View rootView) {
    int id;
    // If several children are absent, only the earliest in this order is reported. For example,
    // missing both filter_title and apply gives a message naming apply.
    missingId: {
      id = R.id.apply;
      TextView apply = ViewBindings.findChildViewById(rootView, R.id.apply);
      if (apply == null) {
        break missingId;
      }

      id = R.id.cancel_filter;
      TextView cancelFilter = ViewBindings.findChildViewById(rootView, R.id.cancel_filter);
      if (cancelFilter == null) {
        break missingId;
      }

      id = R.id.filter_container;
      FrameLayout filterContainer = ViewBindings.findChildViewById(rootView, R.id.filter_container);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.filter_divider;
      View filterDivider = ViewBindings.findChildViewById(rootView, R.id.filter_divider);
      if (filterDivider == null) {
        break missingId;
      }

      id = R.id.filter_title;
      TextView filterTitle = ViewBindings.findChildViewById(rootView, R.id.filter_title);
      if (filterTitle == null) {
        break missingId;
      }

      id = R.id.reset_all;
      TextView resetAll = ViewBindings.findChildViewById(rootView, R.id.reset_all);
      if (resetAll == null) {
        break missingId;
      }

      // No id is set for this cast. A root that is not a ConstraintLayout throws
      // ClassCastException here, after all six lookups succeeded.
      ConstraintLayout timeSelectionView = (ConstraintLayout) rootView;

      return new FilterFlightsContainerBinding((ConstraintLayout) rootView, apply, cancelFilter,
          filterContainer, filterDivider, filterTitle, resetAll, timeSelectionView);
    }
    // Reached only by a break; the message holds the full resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
