/*
 * Collects the views of the item_traveler_and_loyalty_progam layout: one ImageView, five TextViews
 * and one plain View under a ConstraintLayout root. inflate builds the view tree and passes it to
 * bind. bind resolves the seven ids one after another and hands the results to the private
 * constructor. Because bind throws on the first absent id, code holding an instance can use every
 * field without null checks.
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

public final class ItemTravelerAndLoyaltyProgamBinding implements ViewBinding {
  /**
   * Returned by getRoot; the seven public fields are views found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final TextView labelLoyaltyProgram;

  @NonNull
  public final TextView labelTraveler;

  @NonNull
  public final TextView selectedLoyaltyProgram;

  @NonNull
  public final TextView textTrainTraveler;

  @NonNull
  public final TextView textWarning;

  @NonNull
  public final View travelerDivider;

  /**
   * Reached only from bind after all seven lookups succeeded, so none of its arguments is null.
   */
  private ItemTravelerAndLoyaltyProgamBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivWarning, @NonNull TextView labelLoyaltyProgram,
      @NonNull TextView labelTraveler, @NonNull TextView selectedLoyaltyProgram,
      @NonNull TextView textTrainTraveler, @NonNull TextView textWarning,
      @NonNull View travelerDivider) {
    this.rootView = rootView;
    this.ivWarning = ivWarning;
    this.labelLoyaltyProgram = labelLoyaltyProgram;
    this.labelTraveler = labelTraveler;
    this.selectedLoyaltyProgram = selectedLoyaltyProgram;
    this.textTrainTraveler = textTrainTraveler;
    this.textWarning = textWarning;
    this.travelerDivider = travelerDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTravelerAndLoyaltyProgamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTravelerAndLoyaltyProgamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root; the parent, if any, only supplies layout
    // params until addView runs below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_traveler_and_loyalty_progam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTravelerAndLoyaltyProgamBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // The ids are checked in this order: if both iv_warning and text_warning were absent, the
      // exception would name iv_warning only.
      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      // The lookup uses the id exactly as declared, labelLoyaltyProgram; if the layout id differs,
      // the lookup returns null and bind throws.
      id = R.id.labelLoyaltyProgram;
      TextView labelLoyaltyProgram = ViewBindings.findChildViewById(rootView, id);
      if (labelLoyaltyProgram == null) {
        break missingId;
      }

      id = R.id.label_traveler;
      TextView labelTraveler = ViewBindings.findChildViewById(rootView, id);
      if (labelTraveler == null) {
        break missingId;
      }

      id = R.id.selected_loyalty_program;
      TextView selectedLoyaltyProgram = ViewBindings.findChildViewById(rootView, id);
      if (selectedLoyaltyProgram == null) {
        break missingId;
      }

      id = R.id.text_train_traveler;
      TextView textTrainTraveler = ViewBindings.findChildViewById(rootView, id);
      if (textTrainTraveler == null) {
        break missingId;
      }

      id = R.id.text_warning;
      TextView textWarning = ViewBindings.findChildViewById(rootView, id);
      if (textWarning == null) {
        break missingId;
      }

      id = R.id.traveler_divider;
      View travelerDivider = ViewBindings.findChildViewById(rootView, id);
      if (travelerDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new ItemTravelerAndLoyaltyProgamBinding((ConstraintLayout) rootView, ivWarning,
          labelLoyaltyProgram, labelTraveler, selectedLoyaltyProgram, textTrainTraveler, textWarning,
          travelerDivider);
    }
    // The id still holds the value set just before the failed lookup, so the message names the
    // view that was missing, such as one ending in id/text_warning.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
