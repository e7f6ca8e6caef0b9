/*
 * Binds the flight checkout screen, pairing a ConstraintLayout root with a RecyclerView form, a
 * ProgressBar and three included sub-layouts. bind looks up each child by id in order; for an
 * included layout it finds the included root and hands it to that layout's own binding class,
 * storing the nested binding instead of the view. A missing id in this layout ends the block with
 * a NullPointerException naming it, while any exception thrown inside a nested bind propagates out
 * unchanged.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class FragmentFlightCheckoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutCheckoutApprovalWarningBinding approvalWarning;

  @NonNull
  public final RecyclerView checkoutForm;

  @NonNull
  public final ProgressBar checkoutProgressLoading;

  @NonNull
  public final LayoutErrorLoadingFaresBinding errorLoadingCheckout;

  @NonNull
  public final LayoutLoadingFarePricesBinding loadingFareText;

  private FragmentFlightCheckoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCheckoutApprovalWarningBinding approvalWarning,
      @NonNull RecyclerView checkoutForm, @NonNull ProgressBar checkoutProgressLoading,
      @NonNull LayoutErrorLoadingFaresBinding errorLoadingCheckout,
      @NonNull LayoutLoadingFarePricesBinding loadingFareText) {
    this.rootView = rootView;
    this.approvalWarning = approvalWarning;
    this.checkoutForm = checkoutForm;
    this.checkoutProgressLoading = checkoutProgressLoading;
    this.errorLoadingCheckout = errorLoadingCheckout;
    this.loadingFareText = loadingFareText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlightCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlightCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only shapes layout params; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_flight_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlightCheckoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.approval_warning;
      // Fetched as a plain View because only the included root is needed here; its typed children
      // are reached through the nested binding.
      View approvalWarning = ViewBindings.findChildViewById(rootView, id);
      if (approvalWarning == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception from the nested bind surfaces ahead of
      // any later missing id in this layout.
      LayoutCheckoutApprovalWarningBinding binding_approvalWarning = LayoutCheckoutApprovalWarningBinding.bind(approvalWarning);

      id = R.id.checkout_form;
      RecyclerView checkoutForm = ViewBindings.findChildViewById(rootView, id);
      if (checkoutForm == null) {
        break missingId;
      }

      id = R.id.checkout_progress_loading;
      ProgressBar checkoutProgressLoading = ViewBindings.findChildViewById(rootView, id);
      if (checkoutProgressLoading == null) {
        break missingId;
      }

      id = R.id.error_loading_checkout;
      // Callers get this part through the nested binding stored in errorLoadingCheckout, not
      // through this View.
      View errorLoadingCheckout = ViewBindings.findChildViewById(rootView, id);
      if (errorLoadingCheckout == null) {
        break missingId;
      }
      LayoutErrorLoadingFaresBinding binding_errorLoadingCheckout = LayoutErrorLoadingFaresBinding.bind(errorLoadingCheckout);

      id = R.id.loading_fare_text;
      View loadingFareText = ViewBindings.findChildViewById(rootView, id);
      if (loadingFareText == null) {
        break missingId;
      }
      LayoutLoadingFarePricesBinding binding_loadingFareText = LayoutLoadingFarePricesBinding.bind(loadingFareText);

      // Every lookup and nested bind succeeded; the three include fields take the binding objects,
      // not the raw views.
      return new FragmentFlightCheckoutBinding((ConstraintLayout) rootView, binding_approvalWarning,
          checkoutForm, checkoutProgressLoading, binding_errorLoadingCheckout,
          binding_loadingFareText);
    }
    // Only the first missing id is named, e.g. com.teldano.android:id/checkout_form, even if other
    // views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
