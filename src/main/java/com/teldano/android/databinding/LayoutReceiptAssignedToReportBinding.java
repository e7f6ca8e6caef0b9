/*
 * Holds typed references into the receipt-assigned-to-report view tree: a ConstraintLayout root,
 * one ImageView, four TextViews and one plain View. Callers either inflate the layout through one
 * of the two inflate overloads or hand an existing tree to bind. Both paths end in bind, which
 * resolves the six children in a fixed order and either constructs the binding or throws a
 * NullPointerException naming the first missing ID. The fields are final and set only in the
 * private constructor.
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

public final class LayoutReceiptAssignedToReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final TextView reportName;

  @NonNull
  public final TextView reportStatus;

  @NonNull
  public final TextView textView52;

  @NonNull
  public final TextView textView56;

  /**
   * Typed only as View, so bind accepts any view class carrying this ID.
   */
  @NonNull
  public final View view17;

  /**
   * Private, so in this class only bind creates instances, and it does so only after every lookup
   * has returned a view.
   */
  private LayoutReceiptAssignedToReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView21, @NonNull TextView reportName,
      @NonNull TextView reportStatus, @NonNull TextView textView52, @NonNull TextView textView56,
      @NonNull View view17) {
    this.rootView = rootView;
    this.imageView21 = imageView21;
    this.reportName = reportName;
    this.reportStatus = reportStatus;
    this.textView52 = textView52;
    this.textView56 = textView56;
    this.view17 = view17;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReceiptAssignedToReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReceiptAssignedToReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.layout_receipt_assigned_to_report, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReceiptAssignedToReportBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still set to the ID that failed.
    missingId: {
      id = R.id.imageView21;
      ImageView imageView21 = ViewBindings.findChildViewById(rootView, id);
      if (imageView21 == null) {
        break missingId;
      }

      id = R.id.report_name;
      TextView reportName = ViewBindings.findChildViewById(rootView, id);
      if (reportName == null) {
        break missingId;
      }

      id = R.id.report_status;
      TextView reportStatus = ViewBindings.findChildViewById(rootView, id);
      if (reportStatus == null) {
        break missingId;
      }

      id = R.id.textView52;
      TextView textView52 = ViewBindings.findChildViewById(rootView, id);
      if (textView52 == null) {
        break missingId;
      }

      id = R.id.textView56;
      TextView textView56 = ViewBindings.findChildViewById(rootView, id);
      if (textView56 == null) {
        break missingId;
      }

      id = R.id.view17;
      // Needs no narrower type than View, so the only check is that a view with this ID exists.
      View view17 = ViewBindings.findChildViewById(rootView, id);
      if (view17 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException.
      return new LayoutReceiptAssignedToReportBinding((ConstraintLayout) rootView, imageView21,
          reportName, reportStatus, textView52, textView56, view17);
    }
    // Builds the message from the resource name of id, so a missing report_status view yields a
    // name ending in id/report_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
