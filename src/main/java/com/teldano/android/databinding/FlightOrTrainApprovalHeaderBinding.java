/*
 * Binds the flight_or_train_approval_header layout when its views are inflated straight into an
 * existing parent. inflate adds the layout's views to parent and then binds parent itself. The
 * root kept here is therefore the caller's parent, not a view from the layout, and there is no
 * one-argument inflate that returns a detached tree.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class FlightOrTrainApprovalHeaderBinding implements ViewBinding {
  /**
   * Typed as View; after inflate, it is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView bookingClass;

  @NonNull
  public final ImageView companyIc;

  @NonNull
  public final TextView companyLabel;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView passengerCount;

  private FlightOrTrainApprovalHeaderBinding(@NonNull View rootView,
      @NonNull TextView bookingClass, @NonNull ImageView companyIc, @NonNull TextView companyLabel,
      @NonNull LinearLayout header, @NonNull TextView passengerCount) {
    this.rootView = rootView;
    this.bookingClass = bookingClass;
    this.companyIc = companyIc;
    this.companyLabel = companyLabel;
    this.header = header;
    this.passengerCount = passengerCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightOrTrainApprovalHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check makes a null parent fail at once with the
    // message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate with a non-null parent attaches the inflated views to it. Its return
    // value is unused because bind is given parent directly.
    inflater.inflate(R.layout.flight_or_train_approval_header, parent);
    // bind searches every child of parent, so these five IDs should not also appear among parent's
    // other views.
    return bind(parent);
  }

  @NonNull
  public static FlightOrTrainApprovalHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bookingClass;
      TextView bookingClass = ViewBindings.findChildViewById(rootView, R.id.bookingClass);
      if (bookingClass == null) {
        break missingId;
      }

      id = R.id.company_ic;
      ImageView companyIc = ViewBindings.findChildViewById(rootView, R.id.company_ic);
      if (companyIc == null) {
        break missingId;
      }

      id = R.id.company_label;
      TextView companyLabel = ViewBindings.findChildViewById(rootView, R.id.company_label);
      if (companyLabel == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, R.id.header);
      if (header == null) {
        break missingId;
      }

      id = R.id.passengerCount;
      TextView passengerCount = ViewBindings.findChildViewById(rootView, R.id.passengerCount);
      if (passengerCount == null) {
        break missingId;
      }

      // No cast is made: rootView is kept as any View, so bind accepts any container holding the
      // five children.
      return new FlightOrTrainApprovalHeaderBinding(rootView, bookingClass, companyIc, companyLabel,
          header, passengerCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
