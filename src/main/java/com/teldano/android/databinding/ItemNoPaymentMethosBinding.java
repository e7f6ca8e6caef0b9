/*
 * Gives typed access to the empty-payment-methods layout: a FrameLayout root holding an add-card
 * button and a container. inflate builds the tree from the layout resource, optionally appends it
 * to a parent, and passes the root to bind. bind finds the button, then the container, by ID and
 * builds the instance only if both exist. Otherwise it throws, naming the first missing one.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ItemNoPaymentMethosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton addCard;

  @NonNull
  public final LinearLayout noPaymentContainer;

  private ItemNoPaymentMethosBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton addCard, @NonNull LinearLayout noPaymentContainer) {
    this.rootView = rootView;
    this.addCard = addCard;
    this.noPaymentContainer = noPaymentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoPaymentMethosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoPaymentMethosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout parameters, but only the addView call below attaches it,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_no_payment_methos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoPaymentMethosBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so a layout missing both views reports add_card, which is
    // checked first.
    int id;
    missingId: {
      id = R.id.add_card;
      AppCompatButton addCard = ViewBindings.findChildViewById(rootView, id);
      if (addCard == null) {
        break missingId;
      }

      id = R.id.no_payment_container;
      LinearLayout noPaymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (noPaymentContainer == null) {
        break missingId;
      }

      // Reached only when both children were found. The root must be a FrameLayout, or the cast
      // throws ClassCastException.
      return new ItemNoPaymentMethosBinding((FrameLayout) rootView, addCard, noPaymentContainer);
    }
    // The failed numeric ID is turned into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
