/*
 * Gives typed access to the views of the train search layout. Both inflate overloads build
 * R.layout.layout_train_search and pass the root to bind. bind looks up twelve children by id in a
 * fixed order and then casts the root to ConstraintLayout. The result is either a binding holding
 * every view or a NullPointerException naming the first id not found. getRoot returns the cast
 * root.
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

/**
 * Every public field is final and set once in the private constructor, so the references stay
 * fixed for the binding's life.
 */
public final class LayoutTrainSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot; its ConstraintLayout type is enforced by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView approvalLabel;

  @NonNull
  public final ImageView arrow;

  /**
   * Typed as plain View, as is view4, so the lookup accepts any view class with this id; only
   * presence is required.
   */
  @NonNull
  public final View dummyView;

  @NonNull
  public final TextView labelProvider;

  @NonNull
  public final TextView noOfStops;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView providerLogo;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView stopTime;

  @NonNull
  public final TextView ticketType;

  @NonNull
  public final TextView totalTime;

  @NonNull
  public final View view4;

  /**
   * Private, so only bind constructs instances, after it has checked each argument for null.
   */
  private LayoutTrainSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView approvalLabel, @NonNull ImageView arrow, @NonNull View dummyView,
      @NonNull TextView labelProvider, @NonNull TextView noOfStops, @NonNull TextView price,
      @NonNull ImageView providerLogo, @NonNull TextView startTime, @NonNull TextView stopTime,
      @NonNull TextView ticketType, @NonNull TextView totalTime, @NonNull View view4) {
    this.rootView = rootView;
    this.approvalLabel = approvalLabel;
    this.arrow = arrow;
    this.dummyView = dummyView;
    this.labelProvider = labelProvider;
    this.noOfStops = noOfStops;
    this.price = price;
    this.providerLogo = providerLogo;
    this.startTime = startTime;
    this.stopTime = stopTime;
    this.ticketType = ticketType;
    this.totalTime = totalTime;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflater creates no container-specific layout params for the root.
   */
  @NonNull
  public static LayoutTrainSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView; a parent must be given whenever
   * attaching.
   */
  @NonNull
  public static LayoutTrainSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root, which bind requires.
    // The parent only informs layout params here, and addView below performs any attach.
    View root = inflater.inflate(R.layout.layout_train_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in the listed order, and id tracks the current lookup. If several views
   * are missing, the message names the first in this order, for example approval_label ahead of
   * price.
   */
  @NonNull
  public static LayoutTrainSearchBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.approval_label;
      // Assigning the generic result to a typed local casts it, so a view with this id but another
      // class throws ClassCastException rather than reaching the break.
      TextView approvalLabel = ViewBindings.findChildViewById(rootView, id);
      if (approvalLabel == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.dummy_view;
      View dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.label_provider;
      TextView labelProvider = ViewBindings.findChildViewById(rootView, id);
      if (labelProvider == null) {
        break missingId;
      }

      id = R.id.no_of_stops;
      TextView noOfStops = ViewBindings.findChildViewById(rootView, id);
      if (noOfStops == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.provider_logo;
      ImageView providerLogo = ViewBindings.findChildViewById(rootView, id);
      if (providerLogo == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      // Example: all earlier views exist and stop_time is absent. id is R.id.stop_time at the
      // break, so the exception message ends in id/stop_time.
      id = R.id.stop_time;
      TextView stopTime = ViewBindings.findChildViewById(rootView, id);
      if (stopTime == null) {
        break missingId;
      }

      id = R.id.ticket_type;
      TextView ticketType = ViewBindings.findChildViewById(rootView, id);
      if (ticketType == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // The root is cast only after all twelve children were found; a root of another class throws
      // ClassCastException here.
      return new LayoutTrainSearchBinding((ConstraintLayout) rootView, approvalLabel, arrow,
          dummyView, labelProvider, noOfStops, price, providerLogo, startTime, stopTime,
          ticketType, totalTime, view4);
    }
    // getResourceName turns the int id into a package:type/entry name, so the message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
