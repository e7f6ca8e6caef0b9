/*
 * Binds the trip-details train item layout to typed references for its required child views,
 * including a nested depart/arrival form. inflate builds the tree from item_trip_details_train and
 * passes the root to bind. bind resolves each child in order, delegating the nested form to that
 * form's own binding. It throws at the first missing id, naming it, and otherwise returns an
 * instance whose fields are all set.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ItemTripDetailsTrainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView ticketLabel;

  @NonNull
  public final View trainBottomLine;

  @NonNull
  public final CardView trainCardView;

  @NonNull
  public final TextView trainDateView;

  /**
   * Holds a binding for the nested form rather than a View, so its inner views are reached through
   * that binding's fields.
   */
  @NonNull
  public final ItemItineraryDepartArrivalBinding trainDepartArriveForm;

  @NonNull
  public final View trainDivider;

  @NonNull
  public final TextView trainFromToLabel;

  @NonNull
  public final TextView trainNameLabel;

  @NonNull
  public final ImageView trainRoundView;

  @NonNull
  public final View trainTopLine;

  @NonNull
  public final ImageView trainTripIndicator;

  @NonNull
  public final View triangle;

  /**
   * Private, so instances come only from bind after every lookup succeeds.
   */
  private ItemTripDetailsTrainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView ticketLabel,
      @NonNull View trainBottomLine, @NonNull CardView trainCardView,
      @NonNull TextView trainDateView,
      @NonNull ItemItineraryDepartArrivalBinding trainDepartArriveForm,
      @NonNull View trainDivider, @NonNull TextView trainFromToLabel,
      @NonNull TextView trainNameLabel, @NonNull ImageView trainRoundView,
      @NonNull View trainTopLine, @NonNull ImageView trainTripIndicator, @NonNull View triangle) {
    this.rootView = rootView;
    this.container = container;
    this.ticketLabel = ticketLabel;
    this.trainBottomLine = trainBottomLine;
    this.trainCardView = trainCardView;
    this.trainDateView = trainDateView;
    this.trainDepartArriveForm = trainDepartArriveForm;
    this.trainDivider = trainDivider;
    this.trainFromToLabel = trainFromToLabel;
    this.trainNameLabel = trainNameLabel;
    this.trainRoundView = trainRoundView;
    this.trainTopLine = trainTopLine;
    this.trainTripIndicator = trainTripIndicator;
    this.triangle = triangle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTripDetailsTrainBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout params at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTripDetailsTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attaching stays separate; asking to attach with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.item_trip_details_train, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTripDetailsTrainBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // A break jumps past the return to the throw, with id left holding the id that was not found.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ticket_label;
      TextView ticketLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketLabel == null) {
        break missingId;
      }

      id = R.id.train_bottom_line;
      View trainBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (trainBottomLine == null) {
        break missingId;
      }

      id = R.id.train_card_view;
      CardView trainCardView = ViewBindings.findChildViewById(rootView, id);
      if (trainCardView == null) {
        break missingId;
      }

      id = R.id.train_date_view;
      TextView trainDateView = ViewBindings.findChildViewById(rootView, id);
      if (trainDateView == null) {
        break missingId;
      }

      // The nested container is found as a plain View first, so its absence is reported under this
      // binding's train_depart_arrive_form id.
      id = R.id.train_depart_arrive_form;
      View trainDepartArriveForm = ViewBindings.findChildViewById(rootView, id);
      if (trainDepartArriveForm == null) {
        break missingId;
      }
      // The form's own children are resolved by ItemItineraryDepartArrivalBinding.bind before the
      // remaining lookups below run.
      ItemItineraryDepartArrivalBinding bindtrainDepartArriveForm = ItemItineraryDepartArrivalBinding.bind(trainDepartArriveForm);

      id = R.id.train_divider;
      View trainDivider = ViewBindings.findChildViewById(rootView, id);
      if (trainDivider == null) {
        break missingId;
      }

      id = R.id.train_from_to_label;
      TextView trainFromToLabel = ViewBindings.findChildViewById(rootView, id);
      if (trainFromToLabel == null) {
        break missingId;
      }

      id = R.id.train_name_label;
      TextView trainNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (trainNameLabel == null) {
        break missingId;
      }

      id = R.id.train_round_view;
      ImageView trainRoundView = ViewBindings.findChildViewById(rootView, id);
      if (trainRoundView == null) {
        break missingId;
      }

      id = R.id.train_top_line;
      View trainTopLine = ViewBindings.findChildViewById(rootView, id);
      if (trainTopLine == null) {
        break missingId;
      }

      id = R.id.train_trip_indicator;
      ImageView trainTripIndicator = ViewBindings.findChildViewById(rootView, id);
      if (trainTripIndicator == null) {
        break missingId;
      }

      // The same id name is used by the flight and hotel items. The search is limited to this
      // root, so they do not clash.
      id = R.id.triangle;
      View triangle = ViewBindings.findChildViewById(rootView, id);
      if (triangle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast. Otherwise a ClassCastException
      // is thrown instead of the missing-view error.
      return new ItemTripDetailsTrainBinding((ConstraintLayout) rootView, container, ticketLabel,
          trainBottomLine, trainCardView, trainDateView, bindtrainDepartArriveForm, trainDivider,
          trainFromToLabel, trainNameLabel, trainRoundView, trainTopLine, trainTripIndicator,
          triangle);
    }
    // For example, if train_name_label is absent, id is R.id.train_name_label and the message ends
    // with its package:id/train_name_label name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
