/*
 * Holds references into the item_trip_details layout: two ImageViews, eight TextViews and three
 * plain Views, plus linearLayout4. inflate builds the ConstraintLayout tree and passes it to bind.
 * bind fills fourteen fields: thirteen come from id lookups in a fixed order, and linearLayout4 is
 * the root itself. The first absent id stops bind with an exception, so any binding it returns is
 * complete.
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

public final class ItemTripDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView changeFromCity;

  @NonNull
  public final ImageView changeToCity;

  @NonNull
  public final TextView departure;

  @NonNull
  public final TextView destination;

  /**
   * The same object as rootView: bind assigns the cast root here instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout linearLayout4;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView44;

  @NonNull
  public final TextView textView49;

  @NonNull
  public final TextView textView51;

  @NonNull
  public final TextView tripDate;

  @NonNull
  public final TextView tripName;

  @NonNull
  public final View view15;

  @NonNull
  public final View view16;

  @NonNull
  public final View view18;

  /**
   * Receives the root twice, as rootView and as linearLayout4; the other thirteen arguments are
   * the looked-up children.
   */
  private ItemTripDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView changeFromCity, @NonNull ImageView changeToCity,
      @NonNull TextView departure, @NonNull TextView destination,
      @NonNull ConstraintLayout linearLayout4, @NonNull TextView textView12,
      @NonNull TextView textView44, @NonNull TextView textView49, @NonNull TextView textView51,
      @NonNull TextView tripDate, @NonNull TextView tripName, @NonNull View view15,
      @NonNull View view16, @NonNull View view18) {
    this.rootView = rootView;
    this.changeFromCity = changeFromCity;
    this.changeToCity = changeToCity;
    this.departure = departure;
    this.destination = destination;
    this.linearLayout4 = linearLayout4;
    this.textView12 = textView12;
    this.textView44 = textView44;
    this.textView49 = textView49;
    this.textView51 = textView51;
    this.tripDate = tripDate;
    this.tripName = tripName;
    this.view15 = view15;
    this.view16 = view16;
    this.view18 = view18;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTripDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTripDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent is used only to compute layout params; addView below attaches
    // the root on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_trip_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTripDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // The thirteen lookups run from change_from_city to view18; the first one to return null
      // decides which id the exception names.
      id = R.id.change_from_city;
      ImageView changeFromCity = ViewBindings.findChildViewById(rootView, id);
      if (changeFromCity == null) {
        break missingId;
      }

      id = R.id.change_to_city;
      ImageView changeToCity = ViewBindings.findChildViewById(rootView, id);
      if (changeToCity == null) {
        break missingId;
      }

      id = R.id.departure;
      TextView departure = ViewBindings.findChildViewById(rootView, id);
      if (departure == null) {
        break missingId;
      }

      id = R.id.destination;
      TextView destination = ViewBindings.findChildViewById(rootView, id);
      if (destination == null) {
        break missingId;
      }

      // findChildViewById searches only beneath the root, so the root is taken by a cast instead.
      // id is not updated because a cast never yields null, but a root that is not a
      // ConstraintLayout throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout linearLayout4 = (ConstraintLayout) rootView;

      // Lookups resume after the cast; since id is set just before each search, a missing
      // textView12 puts textView12 in the message.
      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView44;
      TextView textView44 = ViewBindings.findChildViewById(rootView, id);
      if (textView44 == null) {
        break missingId;
      }

      id = R.id.textView49;
      TextView textView49 = ViewBindings.findChildViewById(rootView, id);
      if (textView49 == null) {
        break missingId;
      }

      id = R.id.textView51;
      TextView textView51 = ViewBindings.findChildViewById(rootView, id);
      if (textView51 == null) {
        break missingId;
      }

      id = R.id.trip_date;
      TextView tripDate = ViewBindings.findChildViewById(rootView, id);
      if (tripDate == null) {
        break missingId;
      }

      id = R.id.trip_name;
      TextView tripName = ViewBindings.findChildViewById(rootView, id);
      if (tripName == null) {
        break missingId;
      }

      id = R.id.view15;
      View view15 = ViewBindings.findChildViewById(rootView, id);
      if (view15 == null) {
        break missingId;
      }

      id = R.id.view16;
      View view16 = ViewBindings.findChildViewById(rootView, id);
      if (view16 == null) {
        break missingId;
      }

      id = R.id.view18;
      View view18 = ViewBindings.findChildViewById(rootView, id);
      if (view18 == null) {
        break missingId;
      }

      // The root is cast again for rootView, which gives the same object already stored in
      // linearLayout4.
      return new ItemTripDetailsBinding((ConstraintLayout) rootView, changeFromCity, changeToCity,
          departure, destination, linearLayout4, textView12, textView44, textView49, textView51,
          tripDate, tripName, view15, view16, view18);
    }
    // For example, a layout without trip_date produces a message ending in id/trip_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
