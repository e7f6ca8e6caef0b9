/*
 * Binds the item_expense_report card, which carries trip details, report amount and status, two
 * further labels and a divider. Both inflate overloads end in bind. bind walks eight child ids in
 * a fixed order and keeps each found view in a local. Only after all of them succeed does it build
 * the holder; otherwise it throws with the resource name of the first missing id.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ItemExpenseReportBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView reportAmount;

  @NonNull
  public final TextView reportStatus;

  @NonNull
  public final TextView textView48;

  @NonNull
  public final TextView textView54;

  @NonNull
  public final TextView tripDate;

  @NonNull
  public final ImageView tripImage;

  @NonNull
  public final TextView tripName;

  private ItemExpenseReportBinding(@NonNull CardView rootView, @NonNull View divider,
      @NonNull TextView reportAmount, @NonNull TextView reportStatus, @NonNull TextView textView48,
      @NonNull TextView textView54, @NonNull TextView tripDate, @NonNull ImageView tripImage,
      @NonNull TextView tripName) {
    this.rootView = rootView;
    this.divider = divider;
    this.reportAmount = reportAmount;
    this.reportStatus = reportStatus;
    this.textView48 = textView48;
    this.textView54 = textView54;
    this.tripDate = tripDate;
    this.tripImage = tripImage;
    this.tripName = tripName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpenseReportBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach, leaving the caller to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpenseReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the parent only provides layout parameters. addView runs only
    // when attachToParent is true, and a null parent in that case throws NullPointerException.
    View root = inflater.inflate(R.layout.item_expense_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpenseReportBinding bind(@NonNull View rootView) {
    int id;
    // Checks run as divider, report_amount, report_status, textView48, textView54, trip_date,
    // trip_image, trip_name. With trip_date and trip_name both absent, the message names
    // trip_date, the earlier one.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.report_amount;
      TextView reportAmount = ViewBindings.findChildViewById(rootView, id);
      if (reportAmount == null) {
        break missingId;
      }

      id = R.id.report_status;
      TextView reportStatus = ViewBindings.findChildViewById(rootView, id);
      if (reportStatus == null) {
        break missingId;
      }

      id = R.id.textView48;
      TextView textView48 = ViewBindings.findChildViewById(rootView, id);
      if (textView48 == null) {
        break missingId;
      }

      id = R.id.textView54;
      TextView textView54 = ViewBindings.findChildViewById(rootView, id);
      if (textView54 == null) {
        break missingId;
      }

      id = R.id.trip_date;
      TextView tripDate = ViewBindings.findChildViewById(rootView, id);
      if (tripDate == null) {
        break missingId;
      }

      id = R.id.trip_image;
      ImageView tripImage = ViewBindings.findChildViewById(rootView, id);
      if (tripImage == null) {
        break missingId;
      }

      id = R.id.trip_name;
      TextView tripName = ViewBindings.findChildViewById(rootView, id);
      if (tripName == null) {
        break missingId;
      }

      // The cast to CardView happens last, after every lookup, so a wrong root type shows up as
      // ClassCastException only when all ids exist.
      return new ItemExpenseReportBinding((CardView) rootView, divider, reportAmount, reportStatus,
          textView48, textView54, tripDate, tripImage, tripName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
