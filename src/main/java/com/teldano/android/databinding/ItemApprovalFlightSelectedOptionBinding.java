/*
 * Binds a LinearLayout row that holds a price TextView and a segments LinearLayout, so callers
 * reach both views through fields instead of repeated lookups. Both inflate overloads build the
 * view tree and pass it to bind, which either returns a binding with every field set or throws.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ItemApprovalFlightSelectedOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView flightPrice;

  @NonNull
  public final LinearLayout segmentsContainer;

  private ItemApprovalFlightSelectedOptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView flightPrice, @NonNull LinearLayout segmentsContainer) {
    this.rootView = rootView;
    this.flightPrice = flightPrice;
    this.segmentsContainer = segmentsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApprovalFlightSelectedOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApprovalFlightSelectedOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; parent only supplies layout params, and the root
    // is added by hand below, so bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.item_approval_flight_selected_option, parent, false);
    // With attachToParent true, a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApprovalFlightSelectedOptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that, when a lookup returns null and the block is left, id
      // still holds the missing view's id; if both views are absent, only flight_price is named.
      id = R.id.flight_price;
      TextView flightPrice = ViewBindings.findChildViewById(rootView, id);
      if (flightPrice == null) {
        break missingId;
      }

      id = R.id.segments_container;
      LinearLayout segmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (segmentsContainer == null) {
        break missingId;
      }

      return new ItemApprovalFlightSelectedOptionBinding((LinearLayout) rootView, flightPrice,
          segmentsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
