/*
 * Holds the views of the display-loading layout. inflate builds the tree from
 * R.layout.layout_display_loading, optionally adds it to a parent, and hands the root to bind.
 * bind looks up three required children, wraps the loading child in a nested
 * LoadingProgressBarBinding, and returns one object holding them. If a child is absent it throws
 * instead of returning a partial object, so every public field is non-null once construction
 * succeeds.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class LayoutDisplayLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingProgressBarBinding loading;

  @NonNull
  public final TextView searchingForFlightsSubtitle;

  @NonNull
  public final TextView searchingForFlightsTitle;

  private LayoutDisplayLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingProgressBarBinding loading,
      @NonNull TextView searchingForFlightsSubtitle, @NonNull TextView searchingForFlightsTitle) {
    this.rootView = rootView;
    this.loading = loading;
    this.searchingForFlightsSubtitle = searchingForFlightsSubtitle;
    this.searchingForFlightsTitle = searchingForFlightsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDisplayLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root is detached and the caller must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDisplayLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the attach is done by hand below. parent still lets the
    // inflater build layout params for the root. A true attachToParent requires a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.layout_display_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDisplayLoadingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      View loading = ViewBindings.findChildViewById(rootView, R.id.loading);
      if (loading == null) {
        id = R.id.loading;
        break missingId;
      }
      LoadingProgressBarBinding binding_loading = LoadingProgressBarBinding.bind(loading);

      TextView searchingForFlightsSubtitle = ViewBindings.findChildViewById(rootView, R.id.searching_for_flights_subtitle);
      if (searchingForFlightsSubtitle == null) {
        id = R.id.searching_for_flights_subtitle;
        break missingId;
      }

      TextView searchingForFlightsTitle = ViewBindings.findChildViewById(rootView, R.id.searching_for_flights_title);
      if (searchingForFlightsTitle == null) {
        id = R.id.searching_for_flights_title;
        break missingId;
      }

      return new LayoutDisplayLoadingBinding((LinearLayout) rootView, binding_loading,
          searchingForFlightsSubtitle, searchingForFlightsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full name in package:type/entry form, so a layout lacking
    // searching_for_flights_title fails with a message naming that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
