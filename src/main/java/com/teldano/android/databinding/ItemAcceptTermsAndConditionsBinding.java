/*
 * Binds item_accept_terms_and_conditions, a ConstraintLayout row holding a CheckBox and a TextView
 * label. inflate builds the tree and passes the root to bind. bind finds both children by ID,
 * checkbox first, and either returns a holder with both set or throws NullPointerException naming
 * the first one missing. The holder exposes the children through its public fields and the row
 * through getRoot.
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

public final class ItemAcceptTermsAndConditionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox acceptTermsAndConditions;

  @NonNull
  public final TextView labelTermsAndConditions;

  private ItemAcceptTermsAndConditionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox acceptTermsAndConditions, @NonNull TextView labelTermsAndConditions) {
    this.rootView = rootView;
    this.acceptTermsAndConditions = acceptTermsAndConditions;
    this.labelTermsAndConditions = labelTermsAndConditions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAcceptTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAcceptTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attaching is done below on request.
    View root = inflater.inflate(R.layout.item_accept_terms_and_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAcceptTermsAndConditionsBinding bind(@NonNull View rootView) {
    // id keeps the ID of the current lookup so the error after the labelled block names exactly
    // the child that was missing. For example, if the checkbox is found but the label is not, id
    // equals R.id.label_terms_and_conditions when the block exits.
    int id;
    missingId: {
      id = R.id.accept_terms_and_conditions;
      // Because findChildViewById is generic, a view with this ID that is not a CheckBox throws
      // ClassCastException at this assignment.
      CheckBox acceptTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (acceptTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.label_terms_and_conditions;
      TextView labelTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (labelTermsAndConditions == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after both lookups succeeded, so a root of the wrong
      // class throws ClassCastException here.
      return new ItemAcceptTermsAndConditionsBinding((ConstraintLayout) rootView,
          acceptTermsAndConditions, labelTermsAndConditions);
    }
    // getResourceName converts the integer ID into its "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
