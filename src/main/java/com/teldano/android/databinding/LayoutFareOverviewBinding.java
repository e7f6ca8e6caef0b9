/*
 * Holds direct references to the widgets of the fare overview layout: an approval tag, a
 * change-fare button, an info container, a price and a ticket type under a ConstraintLayout root.
 * Both inflate methods build R.layout.layout_fare_overview and pass the new root to bind. bind
 * looks up the five ids in a fixed order and stops at the first one it cannot find. Callers then
 * use the public final fields for the widgets and getRoot for the whole layout, which is what they
 * add to or return from a hierarchy.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class LayoutFareOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView approvalTag;

  @NonNull
  public final AppCompatButton changeFare;

  @NonNull
  public final LinearLayout fareInfoContainer;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView ticketType;

  /**
   * Private, so the only way to get an instance is through bind, which has already found every
   * argument before storing it.
   */
  private LayoutFareOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView approvalTag, @NonNull AppCompatButton changeFare,
      @NonNull LinearLayout fareInfoContainer, @NonNull TextView price,
      @NonNull TextView ticketType) {
    this.rootView = rootView;
    this.approvalTag = approvalTag;
    this.changeFare = changeFare;
    this.fareInfoContainer = fareInfoContainer;
    this.price = price;
    this.ticketType = ticketType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the returned root is detached and the caller must add
   * getRoot to a hierarchy itself.
   */
  @NonNull
  public static LayoutFareOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFareOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply only layout params; attaching is done in the
    // next step instead. attachToParent true with a null parent therefore fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_fare_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFareOverviewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.approvalTag;
      TextView approvalTag = ViewBindings.findChildViewById(rootView, id);
      if (approvalTag == null) {
        break missingId;
      }

      id = R.id.changeFare;
      AppCompatButton changeFare = ViewBindings.findChildViewById(rootView, id);
      if (changeFare == null) {
        break missingId;
      }

      id = R.id.fareInfoContainer;
      LinearLayout fareInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (fareInfoContainer == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.ticketType;
      TextView ticketType = ViewBindings.findChildViewById(rootView, id);
      if (ticketType == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new LayoutFareOverviewBinding((ConstraintLayout) rootView, approvalTag, changeFare,
          fareInfoContainer, price, ticketType);
    }
    // getResourceName returns the package:type/entry form, so a missing price view gives "Missing
    // required view with ID: <package>:id/price".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
