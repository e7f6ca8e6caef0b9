/*
 * Binds R.layout.item_car_conditions to eleven typed fields: a TextView, an ImageView, a
 * LinearLayout and eight ConditionsView children. inflate builds the view tree and delegates to
 * bind. bind resolves each child by id one after another and stops at the first that is missing,
 * throwing a NullPointerException with that id's resource name. The private constructor stores the
 * found views once in final fields, and getRoot returns the root ConstraintLayout.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;
import com.teldano.android.utils.components.ConditionsView;

public final class ItemCarConditionsBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the supplied root to that class; getRoot hands it
   * out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConditionsView additionalDriver;

  @NonNull
  public final LinearLayout conditionsContainer;

  @NonNull
  public final ConditionsView freeCancellation;

  @NonNull
  public final ImageView icArrowExpandCarConditions;

  @NonNull
  public final ConditionsView insurance;

  @NonNull
  public final ConditionsView milageLimit;

  @NonNull
  public final ConditionsView navigationSystem;

  @NonNull
  public final ConditionsView paymentMethod;

  @NonNull
  public final ConditionsView rebookFee;

  @NonNull
  public final TextView textConditionsTitle;

  @NonNull
  public final ConditionsView youngDriverFee;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private ItemCarConditionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConditionsView additionalDriver, @NonNull LinearLayout conditionsContainer,
      @NonNull ConditionsView freeCancellation, @NonNull ImageView icArrowExpandCarConditions,
      @NonNull ConditionsView insurance, @NonNull ConditionsView milageLimit,
      @NonNull ConditionsView navigationSystem, @NonNull ConditionsView paymentMethod,
      @NonNull ConditionsView rebookFee, @NonNull TextView textConditionsTitle,
      @NonNull ConditionsView youngDriverFee) {
    this.rootView = rootView;
    this.additionalDriver = additionalDriver;
    this.conditionsContainer = conditionsContainer;
    this.freeCancellation = freeCancellation;
    this.icArrowExpandCarConditions = icArrowExpandCarConditions;
    this.insurance = insurance;
    this.milageLimit = milageLimit;
    this.navigationSystem = navigationSystem;
    this.paymentMethod = paymentMethod;
    this.rebookFee = rebookFee;
    this.textConditionsTitle = textConditionsTitle;
    this.youngDriverFee = youngDriverFee;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the caller must add the
    // root to a container, and it gets no parent LayoutParams here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root even when a parent is given; with
    // true, inflate would return the parent, and bind would look up ids in and cast the wrong
    // view.
    View root = inflater.inflate(R.layout.item_car_conditions, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarConditionsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A labeled block: each failed lookup breaks out past the return, leaving id set to the view
    // that was not found.
    missingId: {
      id = R.id.additional_driver;
      // findChildViewById checks the descendants of rootView, not rootView itself; the element
      // type comes from the assignment target, so a view with this id but of another class throws
      // ClassCastException.
      ConditionsView additionalDriver = ViewBindings.findChildViewById(rootView, id);
      if (additionalDriver == null) {
        break missingId;
      }

      id = R.id.conditions_container;
      LinearLayout conditionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (conditionsContainer == null) {
        break missingId;
      }

      id = R.id.free_cancellation;
      ConditionsView freeCancellation = ViewBindings.findChildViewById(rootView, id);
      if (freeCancellation == null) {
        break missingId;
      }

      id = R.id.ic_arrow_expand_car_conditions;
      ImageView icArrowExpandCarConditions = ViewBindings.findChildViewById(rootView, id);
      if (icArrowExpandCarConditions == null) {
        break missingId;
      }

      id = R.id.insurance;
      ConditionsView insurance = ViewBindings.findChildViewById(rootView, id);
      if (insurance == null) {
        // Order matters for the report: with both insurance and rebook_fee missing, the search
        // stops here at insurance and the message names it alone.
        break missingId;
      }

      id = R.id.milage_limit;
      ConditionsView milageLimit = ViewBindings.findChildViewById(rootView, id);
      if (milageLimit == null) {
        break missingId;
      }

      id = R.id.navigation_system;
      ConditionsView navigationSystem = ViewBindings.findChildViewById(rootView, id);
      if (navigationSystem == null) {
        break missingId;
      }

      id = R.id.payment_method;
      ConditionsView paymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethod == null) {
        break missingId;
      }

      id = R.id.rebook_fee;
      ConditionsView rebookFee = ViewBindings.findChildViewById(rootView, id);
      if (rebookFee == null) {
        break missingId;
      }

      id = R.id.text_conditions_title;
      TextView textConditionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textConditionsTitle == null) {
        break missingId;
      }

      id = R.id.young_driver_fee;
      ConditionsView youngDriverFee = ViewBindings.findChildViewById(rootView, id);
      if (youngDriverFee == null) {
        break missingId;
      }

      return new ItemCarConditionsBinding((ConstraintLayout) rootView, additionalDriver,
          conditionsContainer, freeCancellation, icArrowExpandCarConditions, insurance, milageLimit,
          navigationSystem, paymentMethod, rebookFee, textConditionsTitle, youngDriverFee);
    }
    // getResourceName gives the package-qualified id name, so the message names the layout entry
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
