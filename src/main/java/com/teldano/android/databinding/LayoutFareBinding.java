/*
 * Each fare entry is shown in a ConstraintLayout root with an approval tag, price and ticket-type
 * labels, a policy container and a select toggle, all reachable through this object. inflate
 * creates the tree, attaches it to parent only on request, and passes it to bind. bind resolves
 * all five children or throws with the id of the first one not found.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class LayoutFareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView approvalTag;

  @NonNull
  public final LinearLayout policyContainer;

  @NonNull
  public final TextView price;

  /**
   * Typed ToggleButton, so the view found under select_fare must be one, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ToggleButton selectFare;

  @NonNull
  public final TextView ticketType;

  private LayoutFareBinding(@NonNull ConstraintLayout rootView, @NonNull TextView approvalTag,
      @NonNull LinearLayout policyContainer, @NonNull TextView price,
      @NonNull ToggleButton selectFare, @NonNull TextView ticketType) {
    this.rootView = rootView;
    this.approvalTag = approvalTag;
    this.policyContainer = policyContainer;
    this.price = price;
    this.selectFare = selectFare;
    this.ticketType = ticketType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when attachToParent is true, so bind works on the
    // layout's own root; parent then receives it through addView.
    View root = inflater.inflate(R.layout.layout_fare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFareBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // approval_tag is checked first, so it is named in the error whenever it is absent, whatever
      // else is missing.
      TextView approvalTag = ViewBindings.findChildViewById(rootView, R.id.approval_tag);
      if (approvalTag == null) {
        id = R.id.approval_tag;
        break missingId;
      }

      LinearLayout policyContainer = ViewBindings.findChildViewById(rootView, R.id.policy_container);
      if (policyContainer == null) {
        id = R.id.policy_container;
        break missingId;
      }

      TextView price = ViewBindings.findChildViewById(rootView, R.id.price);
      if (price == null) {
        id = R.id.price;
        break missingId;
      }

      ToggleButton selectFare = ViewBindings.findChildViewById(rootView, R.id.select_fare);
      if (selectFare == null) {
        id = R.id.select_fare;
        break missingId;
      }

      TextView ticketType = ViewBindings.findChildViewById(rootView, R.id.ticket_type);
      if (ticketType == null) {
        id = R.id.ticket_type;
        break missingId;
      }

      // Reached only when all five lookups returned views; the root cast needs a ConstraintLayout.
      return new LayoutFareBinding((ConstraintLayout) rootView, approvalTag, policyContainer, price,
          selectFare, ticketType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
