/*
 * Binds the airline filter layout, a RecyclerView list plus an all-carriers check box under a
 * ConstraintLayout root. inflate creates R.layout.layout_filter_airlines and bind resolves
 * airline_list, then all_carriers, throwing on the first id not found, so any returned instance
 * holds both views.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class LayoutFilterAirlinesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView airlineList;

  @NonNull
  public final CheckBox allCarriers;

  private LayoutFilterAirlinesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView airlineList, @NonNull CheckBox allCarriers) {
    this.rootView = rootView;
    this.airlineList = airlineList;
    this.allCarriers = allCarriers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterAirlinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterAirlinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here. The root is added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_filter_airlines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterAirlinesBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.airline_list;
      // If airline_list is absent the search ends here, all_carriers is never checked, and the
      // error names only airline_list.
      RecyclerView airlineList = ViewBindings.findChildViewById(rootView, id);
      if (airlineList == null) {
        break missingId;
      }

      id = R.id.all_carriers;
      CheckBox allCarriers = ViewBindings.findChildViewById(rootView, id);
      if (allCarriers == null) {
        break missingId;
      }

      // The root is cast only after both children are found; a root of another type throws
      // ClassCastException.
      return new LayoutFilterAirlinesBinding((ConstraintLayout) rootView, airlineList, allCarriers);
    }
    // A missing all_carriers, for instance, yields "Missing required view with ID:
    // <package>:id/all_carriers".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
