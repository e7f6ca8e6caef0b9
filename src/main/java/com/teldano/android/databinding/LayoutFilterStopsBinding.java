/*
 * Binds the stops filter layout, whose root is a LinearLayout holding two CheckedTextView options
 * for all connections and non-stop. inflate builds R.layout.layout_filter_stops and bind resolves
 * all_connections_filter, then non_stop_filter, failing on the first missing one.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class LayoutFilterStopsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView allConnectionsFilter;

  @NonNull
  public final CheckedTextView nonStopFilter;

  /**
   * Private; bind is the only caller and passes views it has already found.
   */
  private LayoutFilterStopsBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView allConnectionsFilter, @NonNull CheckedTextView nonStopFilter) {
    this.rootView = rootView;
    this.allConnectionsFilter = allConnectionsFilter;
    this.nonStopFilter = nonStopFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterStopsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterStopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, is used only for layout params during inflation. Attaching is done
    // afterwards and only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_filter_stops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterStopsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.all_connections_filter;
      CheckedTextView allConnectionsFilter = ViewBindings.findChildViewById(rootView, id);
      if (allConnectionsFilter == null) {
        break missingId;
      }

      id = R.id.non_stop_filter;
      CheckedTextView nonStopFilter = ViewBindings.findChildViewById(rootView, id);
      if (nonStopFilter == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so inflating or passing a root of any other type throws
      // ClassCastException here.
      return new LayoutFilterStopsBinding((LinearLayout) rootView, allConnectionsFilter,
          nonStopFilter);
    }
    // A missing non_stop_filter gives "Missing required view with ID:
    // <package>:id/non_stop_filter".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
