/*
 * Wraps the root LinearLayout of R.layout.flight_or_train_segment_points with no child lookups.
 * inflate builds the view and optionally attaches it, and bind checks the root for null and casts
 * it before storing it.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldano.android.R;

public final class FlightOrTrainSegmentPointsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FlightOrTrainSegmentPointsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightOrTrainSegmentPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightOrTrainSegmentPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flight_or_train_segment_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightOrTrainSegmentPointsBinding bind(@NonNull View rootView) {
    // This explicit null check stands in for the per-ID lookups that other bindings do, since this
    // layout exposes no child views. The exception message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the view is not a LinearLayout.
    return new FlightOrTrainSegmentPointsBinding((LinearLayout) rootView);
  }
}
