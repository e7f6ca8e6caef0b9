/*
 * Binds the item_itinerary_car_payments layout, whose root is a LinearLayout, to three
 * KeyValueCTAView fields. inflate creates the tree and passes it to bind, which looks up each
 * child in turn. bind throws on the first missing child and otherwise builds the binding through
 * the private constructor.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;
import com.teldano.android.custom_views.KeyValueCTAView;

public final class ItemItineraryCarPaymentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final KeyValueCTAView cancelationContainer;

  @NonNull
  public final KeyValueCTAView insuranceContainer;

  @NonNull
  public final KeyValueCTAView paymentContainer;

  private ItemItineraryCarPaymentsBinding(@NonNull LinearLayout rootView,
      @NonNull KeyValueCTAView cancelationContainer, @NonNull KeyValueCTAView insuranceContainer,
      @NonNull KeyValueCTAView paymentContainer) {
    this.rootView = rootView;
    this.cancelationContainer = cancelationContainer;
    this.insuranceContainer = insuranceContainer;
    this.paymentContainer = paymentContainer;
  }

  /**
   * Returns LinearLayout, matching the cast bind applies to the root.
   */
  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemItineraryCarPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemItineraryCarPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout root itself. addView then attaches
    // it when asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_itinerary_car_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemItineraryCarPaymentsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in an exception naming its ID.
    int id;
    // Lookups go cancelation, insurance, then payment. If cancelation_container is absent, the
    // other two are never searched for, and id keeps the cancelation ID for the message.
    missingId: {
      id = R.id.cancelation_container;
      KeyValueCTAView cancelationContainer = ViewBindings.findChildViewById(rootView, id);
      if (cancelationContainer == null) {
        break missingId;
      }

      id = R.id.insurance_container;
      KeyValueCTAView insuranceContainer = ViewBindings.findChildViewById(rootView, id);
      if (insuranceContainer == null) {
        break missingId;
      }

      id = R.id.payment_container;
      KeyValueCTAView paymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentContainer == null) {
        break missingId;
      }

      return new ItemItineraryCarPaymentsBinding((LinearLayout) rootView, cancelationContainer,
          insuranceContainer, paymentContainer);
    }
    // Reached only through a break, so id is the ID whose lookup returned null. getResourceName
    // turns that integer into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
