/*
 * Binds the item_recepits_summary card layout: a CardView root holding a ConstraintLayout
 * container, a receipt label, an image and an unassigned-receipts count. Either inflate overload
 * ends in bind, which looks up the four children in a fixed order and fails on the first one
 * absent, so a returned binding has every field non-null. The root is only cast, never looked up,
 * so a layout whose root is not a CardView fails with ClassCastException once the lookups pass.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

/**
 * Class for item_recepits_summary.xml root element: CardView
 */
public final class ItemRecepitsSummaryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Found by ID as a child inside the card, so it is a different object from getRoot().
   */
  @NonNull
  public final ConstraintLayout receiptContainer;

  @NonNull
  public final TextView receiptLabel;

  @NonNull
  public final ImageView showUpcomingTripsButton;

  @NonNull
  public final TextView unassignedReceiptsCount;

  private ItemRecepitsSummaryBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout receiptContainer, @NonNull TextView receiptLabel,
      @NonNull ImageView showUpcomingTripsButton, @NonNull TextView unassignedReceiptsCount) {
    this.rootView = rootView;
    this.receiptContainer = receiptContainer;
    this.receiptLabel = receiptLabel;
    this.showUpcomingTripsButton = showUpcomingTripsButton;
    this.unassignedReceiptsCount = unassignedReceiptsCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecepitsSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the card, so its layout_
    // attributes have no effect until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecepitsSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Stays detached so the inflater returns the card itself; with true it would return the parent
    // and bind would try to cast that.
    View root = inflater.inflate(R.layout.item_recepits_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecepitsSummaryBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // The lookups run in this order; if both receipt_label and unassigned_receipts_count are
    // absent, the message names receipt_label because it is checked first.
    missingId: {
      id = R.id.receipt_container;
      ConstraintLayout receiptContainer = ViewBindings.findChildViewById(rootView, id);
      if (receiptContainer == null) {
        break missingId;
      }

      id = R.id.receipt_label;
      TextView receiptLabel = ViewBindings.findChildViewById(rootView, id);
      if (receiptLabel == null) {
        break missingId;
      }

      id = R.id.show_upcoming_trips_button;
      ImageView showUpcomingTripsButton = ViewBindings.findChildViewById(rootView, id);
      if (showUpcomingTripsButton == null) {
        break missingId;
      }

      id = R.id.unassigned_receipts_count;
      TextView unassignedReceiptsCount = ViewBindings.findChildViewById(rootView, id);
      if (unassignedReceiptsCount == null) {
        break missingId;
      }

      return new ItemRecepitsSummaryBinding((CardView) rootView, receiptContainer, receiptLabel,
          showUpcomingTripsButton, unassignedReceiptsCount);
    }
    // Reached only through a break, so id holds the last ID tried; getResourceName turns it into
    // its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
