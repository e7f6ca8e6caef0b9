/*
 * Holds typed references to the root and six child views of
 * R.layout.item_car_additional_information. Both inflate overloads inflate that layout and pass
 * the new view to bind. bind looks up each child by id in a fixed order and builds the instance
 * only when all six exist. The first missing child raises a NullPointerException naming its id.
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
import com.teldano.android.details.extended_hotels.CustomFieldLayout;

public final class ItemCarAdditionalInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout additionalInformationContainer;

  @NonNull
  public final TextView additionalInformationHeader;

  @NonNull
  public final CustomFieldLayout dateTimeView;

  @NonNull
  public final ImageView icArrowExpandCarAdditionalInformation;

  @NonNull
  public final CustomFieldLayout rentalCostView;

  @NonNull
  public final CustomFieldLayout travelerView;

  /**
   * Private, so every instance comes from bind, with all views already checked for null.
   */
  private ItemCarAdditionalInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout additionalInformationContainer,
      @NonNull TextView additionalInformationHeader, @NonNull CustomFieldLayout dateTimeView,
      @NonNull ImageView icArrowExpandCarAdditionalInformation,
      @NonNull CustomFieldLayout rentalCostView, @NonNull CustomFieldLayout travelerView) {
    this.rootView = rootView;
    this.additionalInformationContainer = additionalInformationContainer;
    this.additionalInformationHeader = additionalInformationHeader;
    this.dateTimeView = dateTimeView;
    this.icArrowExpandCarAdditionalInformation = icArrowExpandCarAdditionalInformation;
    this.rentalCostView = rentalCostView;
    this.travelerView = travelerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarAdditionalInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes get no LayoutParams until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarAdditionalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent, while the parent still supplies LayoutParams; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.item_car_additional_information, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarAdditionalInformationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.additional_information_container;
      // Searches rootView's descendants but not rootView itself; the result takes the local's
      // type, so a view with this id but another class throws ClassCastException.
      LinearLayout additionalInformationContainer = ViewBindings.findChildViewById(rootView, id);
      if (additionalInformationContainer == null) {
        break missingId;
      }

      id = R.id.additional_information_header;
      TextView additionalInformationHeader = ViewBindings.findChildViewById(rootView, id);
      if (additionalInformationHeader == null) {
        break missingId;
      }

      id = R.id.date_time_view;
      CustomFieldLayout dateTimeView = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeView == null) {
        break missingId;
      }

      id = R.id.ic_arrow_expand_car_additional_information;
      ImageView icArrowExpandCarAdditionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (icArrowExpandCarAdditionalInformation == null) {
        break missingId;
      }

      id = R.id.rental_cost_view;
      CustomFieldLayout rentalCostView = ViewBindings.findChildViewById(rootView, id);
      // For example, if rental_cost_view is absent, the block exits here with id still set to it,
      // and traveler_view is never searched.
      if (rentalCostView == null) {
        break missingId;
      }

      id = R.id.traveler_view;
      CustomFieldLayout travelerView = ViewBindings.findChildViewById(rootView, id);
      if (travelerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ItemCarAdditionalInformationBinding((ConstraintLayout) rootView,
          additionalInformationContainer, additionalInformationHeader, dateTimeView,
          icArrowExpandCarAdditionalInformation, rentalCostView, travelerView);
    }
    // Only reached through a break, so id names the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
