/*
 * Gives typed access to the fourteen child views of the fragment_report_summary layout, whose root
 * must be a ConstraintLayout. Both inflate overloads build the layout and pass its root to bind,
 * which also accepts a root inflated elsewhere. bind looks up each id in a fixed order. The three
 * included sub-layouts are turned into their own binding objects, so info, reportSummaryError and
 * reportSummaryLoading hold bindings rather than views. An instance is returned only when every
 * lookup succeeds; otherwise bind throws a NullPointerException naming the first missing id.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class FragmentReportSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountingInfoLabel;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RelativeLayout buttonContainer;

  /**
   * A second ConstraintLayout, found among the root's descendants by the container id; it is not
   * the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView customFields;

  /**
   * Built in bind by passing the view found under the info id to ItemTripDetailsBinding.bind.
   */
  @NonNull
  public final ItemTripDetailsBinding info;

  @NonNull
  public final ErrorViewBinding reportSummaryError;

  @NonNull
  public final LoadingProgressBarBinding reportSummaryLoading;

  @NonNull
  public final NestedScrollView scrollableContainer;

  @NonNull
  public final AppCompatButton submitReport;

  @NonNull
  public final TextView textView64;

  @NonNull
  public final TextView textView65;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tripDetailsLabel;

  /**
   * Private, so instances come only from bind after each argument has been found non-null.
   */
  private FragmentReportSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountingInfoLabel, @NonNull ImageView backButton,
      @NonNull RelativeLayout buttonContainer, @NonNull ConstraintLayout container,
      @NonNull RecyclerView customFields, @NonNull ItemTripDetailsBinding info,
      @NonNull ErrorViewBinding reportSummaryError,
      @NonNull LoadingProgressBarBinding reportSummaryLoading,
      @NonNull NestedScrollView scrollableContainer, @NonNull AppCompatButton submitReport,
      @NonNull TextView textView64, @NonNull TextView textView65, @NonNull TextView toolbarTitle,
      @NonNull TextView tripDetailsLabel) {
    this.rootView = rootView;
    this.accountingInfoLabel = accountingInfoLabel;
    this.backButton = backButton;
    this.buttonContainer = buttonContainer;
    this.container = container;
    this.customFields = customFields;
    this.info = info;
    this.reportSummaryError = reportSummaryError;
    this.reportSummaryLoading = reportSummaryLoading;
    this.scrollableContainer = scrollableContainer;
    this.submitReport = submitReport;
    this.textView64 = textView64;
    this.textView65 = textView65;
    this.toolbarTitle = toolbarTitle;
    this.tripDetailsLabel = tripDetailsLabel;
  }

  /**
   * Narrows the return type to ConstraintLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root has no parent layout params until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the layout's own root is returned; a non-null parent only lets
    // the inflater give it matching layout params.
    View root = inflater.inflate(R.layout.fragment_report_summary, parent, false);
    // A true flag requires a non-null parent; with null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportSummaryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run in this order. With accounting_info_label and trip_details_label both absent,
      // the error names accounting_info_label.
      id = R.id.accounting_info_label;
      // findChildViewById casts to the variable's type, so a view with this id but another class
      // throws ClassCastException here instead of breaking out.
      TextView accountingInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountingInfoLabel == null) {
        break missingId;
      }

      // This id is spelled backButton, not back_button. A layout whose back view uses back_button
      // therefore fails bind here with the missing-id error.
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button_container;
      RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.custom_fields;
      RecyclerView customFields = ViewBindings.findChildViewById(rootView, id);
      if (customFields == null) {
        break missingId;
      }

      id = R.id.info;
      View info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }
      // The null check comes first, so ItemTripDetailsBinding.bind never gets null; an exception
      // it throws ends bind before the later lookups.
      ItemTripDetailsBinding binding_info = ItemTripDetailsBinding.bind(info);

      id = R.id.report_summary_error;
      View reportSummaryError = ViewBindings.findChildViewById(rootView, id);
      if (reportSummaryError == null) {
        break missingId;
      }
      ErrorViewBinding binding_reportSummaryError = ErrorViewBinding.bind(reportSummaryError);

      id = R.id.report_summary_loading;
      View reportSummaryLoading = ViewBindings.findChildViewById(rootView, id);
      if (reportSummaryLoading == null) {
        break missingId;
      }
      // The same order is kept for the loading view: it is checked, then bound, so a missing
      // report_summary_loading is reported by its own id.
      LoadingProgressBarBinding binding_reportSummaryLoading = LoadingProgressBarBinding.bind(reportSummaryLoading);

      id = R.id.scrollable_container;
      NestedScrollView scrollableContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollableContainer == null) {
        break missingId;
      }

      id = R.id.submit_report;
      AppCompatButton submitReport = ViewBindings.findChildViewById(rootView, id);
      if (submitReport == null) {
        break missingId;
      }

      id = R.id.textView64;
      TextView textView64 = ViewBindings.findChildViewById(rootView, id);
      if (textView64 == null) {
        break missingId;
      }

      id = R.id.textView65;
      TextView textView65 = ViewBindings.findChildViewById(rootView, id);
      if (textView65 == null) {
        break missingId;
      }

      // Like backButton above, this id uses the camelCase name toolbarTitle, and a layout with
      // toolbar_title would be reported as missing here.
      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.trip_details_label;
      TextView tripDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailsLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root throws ClassCastException here, after
      // all fourteen lookups have passed.
      return new FragmentReportSummaryBinding((ConstraintLayout) rootView, accountingInfoLabel,
          backButton, buttonContainer, container, customFields, binding_info, binding_reportSummaryError,
          binding_reportSummaryLoading, scrollableContainer, submitReport, textView64, textView65,
          toolbarTitle, tripDetailsLabel);
    }
    // Reached only through a break, so id is the first failing id. The full resource name is
    // joined to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
