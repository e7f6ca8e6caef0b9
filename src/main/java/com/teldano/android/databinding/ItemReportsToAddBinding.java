/*
 * Binds the item_reports_to_add row: a ConstraintLayout root that is also exposed as
 * reportContainer, plus a check box and two text views. Both inflate overloads end in bind, which
 * finds the three children in order and throws naming the first missing ID, so a returned binding
 * has every field set.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

/**
 * Class for item_reports_to_add.xml root element: constraintlayout
 */
public final class ItemReportsToAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox reportCheck;

  /**
   * Same object as the root, not a separate child.
   */
  @NonNull
  public final ConstraintLayout reportContainer;

  @NonNull
  public final TextView reportDate;

  @NonNull
  public final TextView reportName;

  private ItemReportsToAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox reportCheck, @NonNull ConstraintLayout reportContainer,
      @NonNull TextView reportDate, @NonNull TextView reportName) {
    this.rootView = rootView;
    this.reportCheck = reportCheck;
    this.reportContainer = reportContainer;
    this.reportDate = reportDate;
    this.reportName = reportName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportsToAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the row comes back unattached with its layout_
    // attributes not yet applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportsToAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the return value is the row's own root; the parent only shapes its
    // layout params until the optional addView.
    View root = inflater.inflate(R.layout.item_reports_to_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportsToAddBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.report_check;
      CheckBox reportCheck = ViewBindings.findChildViewById(rootView, id);
      if (reportCheck == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by ID, since the container is the root; a root of
      // another type throws ClassCastException here, after report_check was found.
      ConstraintLayout reportContainer = (ConstraintLayout) rootView;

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

      return new ItemReportsToAddBinding((ConstraintLayout) rootView, reportCheck, reportContainer,
          reportDate, reportName);
    }
    // Example: a row missing report_name but holding report_date passes two checks, breaks on the
    // third and reports report_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
