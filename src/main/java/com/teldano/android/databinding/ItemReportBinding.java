/*
 * Binds the item_report row layout, whose ConstraintLayout root also serves as the reportContainer
 * field, plus four text views and an image. bind checks the children one at a time and throws
 * naming the first missing ID. Both inflate overloads go through it, so a freshly inflated tree
 * and one passed straight to bind get the same checks.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

/**
 * Class for item_report.xml root element: constraintlayout
 */
public final class ItemReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView reportAmount;

  /**
   * Same object as the root view; bind assigns it by cast instead of by lookup.
   */
  @NonNull
  public final ConstraintLayout reportContainer;

  @NonNull
  public final TextView reportDate;

  @NonNull
  public final TextView reportName;

  @NonNull
  public final TextView reportStatusLabel;

  @NonNull
  public final ImageView showUpcomingTripsButton;

  private ItemReportBinding(@NonNull ConstraintLayout rootView, @NonNull TextView reportAmount,
      @NonNull ConstraintLayout reportContainer, @NonNull TextView reportDate,
      @NonNull TextView reportName, @NonNull TextView reportStatusLabel,
      @NonNull ImageView showUpcomingTripsButton) {
    this.rootView = rootView;
    this.reportAmount = reportAmount;
    this.reportContainer = reportContainer;
    this.reportDate = reportDate;
    this.reportName = reportName;
    this.reportStatusLabel = reportStatusLabel;
    this.showUpcomingTripsButton = showUpcomingTripsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item's own root; with true it would
    // return the parent and the cast in bind would be applied to the parent.
    View root = inflater.inflate(R.layout.item_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.report_amount;
      TextView reportAmount = ViewBindings.findChildViewById(rootView, id);
      if (reportAmount == null) {
        break missingId;
      }

      // The container is the root itself, and findChildViewById searches only the root's children,
      // so it is taken by cast; a root of another type throws ClassCastException here, after
      // report_amount was already found.
      ConstraintLayout reportContainer = (ConstraintLayout) rootView;

      // From here id is set before each check, so a break always reports the lookup that just
      // failed.
      id = R.id.report_date;
      TextView reportDate = ViewBindings.findChildViewById(rootView, id);
      if (reportDate == null) {
        break missingId;
      }

      id = R.id.report_name;
      TextView reportName = ViewBindings.findChildViewById(rootView, id);
      if (reportName == null) {
        break missingId;
      }

      id = R.id.report_status_label;
      TextView reportStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (reportStatusLabel == null) {
        break missingId;
      }

      id = R.id.show_upcoming_trips_button;
      ImageView showUpcomingTripsButton = ViewBindings.findChildViewById(rootView, id);
      if (showUpcomingTripsButton == null) {
        break missingId;
      }

      // The root goes in twice, as rootView and as reportContainer, so getRoot() and
      // reportContainer return the same view.
      return new ItemReportBinding((ConstraintLayout) rootView, reportAmount, reportContainer,
          reportDate, reportName, reportStatusLabel, showUpcomingTripsButton);
    }
    // Example: with report_date and report_name both absent, bind stops at report_date, so the
    // message ends in the report_date entry name and report_name is never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
