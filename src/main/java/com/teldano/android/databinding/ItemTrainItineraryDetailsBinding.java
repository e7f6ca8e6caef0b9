/*
 * Holds typed references to the views of the item_train_itinerary_details layout: three TextViews,
 * a KeyValueCTAView and two plain Views inside a ConstraintLayout root. Both inflate overloads
 * turn the layout into a view tree and pass it to bind. bind looks up the six children by id in a
 * fixed order and hands them, with the root, to the private constructor. It throws at the first id
 * it cannot find, so a returned binding never has an empty field.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;
import com.teldano.android.custom_views.KeyValueCTAView;

public final class ItemTrainItineraryDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to ConstraintLayout, so any other root type
   * fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelationLabel;

  @NonNull
  public final KeyValueCTAView loyaltyProgramContainer;

  @NonNull
  public final TextView trainClassLabel;

  @NonNull
  public final TextView trainTicketLabel;

  @NonNull
  public final View view11;

  @NonNull
  public final View view12;

  /**
   * Only bind calls this, and only after all six lookups returned non-null views.
   */
  private ItemTrainItineraryDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelationLabel, @NonNull KeyValueCTAView loyaltyProgramContainer,
      @NonNull TextView trainClassLabel, @NonNull TextView trainTicketLabel, @NonNull View view11,
      @NonNull View view12) {
    this.rootView = rootView;
    this.cancelationLabel = cancelationLabel;
    this.loyaltyProgramContainer = loyaltyProgramContainer;
    this.trainClassLabel = trainClassLabel;
    this.trainTicketLabel = trainTicketLabel;
    this.view11 = view11;
    this.view12 = view12;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrainItineraryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainItineraryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the parent only supplies layout params; attaching is done by addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_train_itinerary_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainItineraryDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // The lookups run in this order, so if several ids are absent only the first one,
      // cancelation_label here, is named in the exception.
      id = R.id.cancelation_label;
      TextView cancelationLabel = ViewBindings.findChildViewById(rootView, id);
      if (cancelationLabel == null) {
        break missingId;
      }

      id = R.id.loyalty_program_container;
      KeyValueCTAView loyaltyProgramContainer = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyProgramContainer == null) {
        break missingId;
      }

      id = R.id.train_class_label;
      TextView trainClassLabel = ViewBindings.findChildViewById(rootView, id);
      if (trainClassLabel == null) {
        break missingId;
      }

      id = R.id.train_ticket_label;
      TextView trainTicketLabel = ViewBindings.findChildViewById(rootView, id);
      if (trainTicketLabel == null) {
        break missingId;
      }

      id = R.id.view11;
      View view11 = ViewBindings.findChildViewById(rootView, id);
      if (view11 == null) {
        break missingId;
      }

      id = R.id.view12;
      View view12 = ViewBindings.findChildViewById(rootView, id);
      if (view12 == null) {
        break missingId;
      }

      return new ItemTrainItineraryDetailsBinding((ConstraintLayout) rootView, cancelationLabel,
          loyaltyProgramContainer, trainClassLabel, trainTicketLabel, view11, view12);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing
    // train_class_label produces a message ending in id/train_class_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
