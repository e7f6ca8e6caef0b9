/*
 * Wraps the loading-fare-prices view tree, a LinearLayout root holding a TextView label and a
 * ProgressBar, and exposes those children as final fields. Both inflate overloads funnel into
 * bind, which resolves each child by ID and either builds the binding through the private
 * constructor or throws naming the absent view.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class LayoutLoadingFarePricesBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns it already typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadingCheckoutLabel;

  @NonNull
  public final ProgressBar progressBar;

  private LayoutLoadingFarePricesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loadingCheckoutLabel, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.loadingCheckoutLabel = loadingCheckoutLabel;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingFarePricesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes get no container to build layout params
    // from, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingFarePricesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so a given parent only supplies layout params;
    // attaching is a separate step below.
    View root = inflater.inflate(R.layout.layout_loading_fare_prices, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingFarePricesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.loading_checkout_label;
      TextView loadingCheckoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (loadingCheckoutLabel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // instead of the missing-view error.
      return new LayoutLoadingFarePricesBinding((LinearLayout) rootView, loadingCheckoutLabel,
          progressBar);
    }
    // id still holds the ID whose lookup failed, because each lookup assigns it just before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
