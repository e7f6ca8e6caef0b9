/*
 * Binds the item_report_daily_allowance layout, which mixes plain views with two included
 * sub-layouts: a loading indicator and an error view. bind finds the root of each include by ID
 * and hands it to that sub-layout's own binding class, so the nested bindings are built in the
 * same pass and kept as fields. Nothing here catches an exception from a nested bind, so it leaves
 * this bind unchanged. A caller gets either a binding with every field set or an exception.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

/**
 * Class for item_report_daily_allowance.xml root element: ConstraintLayout
 */
public final class ItemReportDailyAllowanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the included layout's binding rather than a View, so its inner views are reached
   * through this object.
   */
  @NonNull
  public final LoadingProgressBarBinding allowanceLoadingIndicator;

  @NonNull
  public final TextView dailyAllowanceActivateLabel;

  @NonNull
  public final ErrorViewBinding dailyAllowanceErrorView;

  @NonNull
  public final TextView setupDailyAllowance;

  /**
   * The field takes its name straight from the textView50 ID.
   */
  @NonNull
  public final TextView textView50;

  @NonNull
  public final RecyclerView verticalDailyAllowance;

  private ItemReportDailyAllowanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingProgressBarBinding allowanceLoadingIndicator,
      @NonNull TextView dailyAllowanceActivateLabel,
      @NonNull ErrorViewBinding dailyAllowanceErrorView, @NonNull TextView setupDailyAllowance,
      @NonNull TextView textView50, @NonNull RecyclerView verticalDailyAllowance) {
    this.rootView = rootView;
    this.allowanceLoadingIndicator = allowanceLoadingIndicator;
    this.dailyAllowanceActivateLabel = dailyAllowanceActivateLabel;
    this.dailyAllowanceErrorView = dailyAllowanceErrorView;
    this.setupDailyAllowance = setupDailyAllowance;
    this.textView50 = textView50;
    this.verticalDailyAllowance = verticalDailyAllowance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportDailyAllowanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportDailyAllowanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_report_daily_allowance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportDailyAllowanceBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.allowance_loading_indicator;
      // Typed as plain View because the include's root type belongs to the included layout; the
      // nested bind below does the typed lookups.
      View allowanceLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (allowanceLoadingIndicator == null) {
        break missingId;
      }
      // Runs before the later lookups, so an exception from this nested bind surfaces ahead of any
      // view missing further down in this layout.
      LoadingProgressBarBinding binding_allowanceLoadingIndicator = LoadingProgressBarBinding.bind(allowanceLoadingIndicator);

      id = R.id.daily_allowance_activate_label;
      TextView dailyAllowanceActivateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dailyAllowanceActivateLabel == null) {
        break missingId;
      }

      id = R.id.daily_allowance_error_view;
      // Same pattern as the loading indicator: find the include root as a View, then bind it.
      View dailyAllowanceErrorView = ViewBindings.findChildViewById(rootView, id);
      if (dailyAllowanceErrorView == null) {
        break missingId;
      }
      // Built in the same pass; if a later lookup fails, this nested binding is discarded along
      // with the rest.
      ErrorViewBinding binding_dailyAllowanceErrorView = ErrorViewBinding.bind(dailyAllowanceErrorView);

      id = R.id.setup_daily_allowance;
      TextView setupDailyAllowance = ViewBindings.findChildViewById(rootView, id);
      if (setupDailyAllowance == null) {
        break missingId;
      }

      id = R.id.textView50;
      TextView textView50 = ViewBindings.findChildViewById(rootView, id);
      if (textView50 == null) {
        break missingId;
      }

      id = R.id.vertical_daily_allowance;
      RecyclerView verticalDailyAllowance = ViewBindings.findChildViewById(rootView, id);
      if (verticalDailyAllowance == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, after all six lookups, so a root of another type is
      // only noticed once every child was found.
      return new ItemReportDailyAllowanceBinding((ConstraintLayout) rootView,
          binding_allowanceLoadingIndicator, dailyAllowanceActivateLabel,
          binding_dailyAllowanceErrorView, setupDailyAllowance, textView50, verticalDailyAllowance);
    }
    // Example: if only setup_daily_allowance is missing, both nested bindings are already built
    // but are dropped, and the message names setup_daily_allowance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
