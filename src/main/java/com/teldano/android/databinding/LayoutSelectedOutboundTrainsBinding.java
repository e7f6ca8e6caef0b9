/*
 * Gives typed access to the views of the selected outbound trains layout, so callers reach each
 * child without their own lookups. Both inflate overloads build the view tree from
 * R.layout.layout_selected_outbound_trains and pass its root to bind. bind finds twelve children
 * by id in a fixed order. It returns a binding that holds all of them, or it throws and names the
 * first one it could not find. The root must be a LinearLayout because bind casts it, and getRoot
 * hands back that same object.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

/**
 * Every public field is final and is set once in the private constructor, so a binding's view
 * references never change after bind creates it.
 */
public final class LayoutSelectedOutboundTrainsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its LinearLayout type is why bind casts the passed
   * view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView deutscheBanLogo;

  @NonNull
  public final View dummyView;

  @NonNull
  public final ImageButton expand;

  @NonNull
  public final TextView expandableApprovalLabel;

  @NonNull
  public final TextView expandablePrice;

  @NonNull
  public final TextView expandableTicketType;

  @NonNull
  public final TextView labelProvider;

  @NonNull
  public final LinearLayout legsContainer;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView stopTime;

  /**
   * Typed as plain View, so any view class with id view4 passes the lookup; only its presence is
   * checked.
   */
  @NonNull
  public final View view4;

  /**
   * Private, so instances come only from bind, which passes views it has just checked for null.
   */
  private LayoutSelectedOutboundTrainsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrow, @NonNull ImageView deutscheBanLogo, @NonNull View dummyView,
      @NonNull ImageButton expand, @NonNull TextView expandableApprovalLabel,
      @NonNull TextView expandablePrice, @NonNull TextView expandableTicketType,
      @NonNull TextView labelProvider, @NonNull LinearLayout legsContainer,
      @NonNull TextView startTime, @NonNull TextView stopTime, @NonNull View view4) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.deutscheBanLogo = deutscheBanLogo;
    this.dummyView = dummyView;
    this.expand = expand;
    this.expandableApprovalLabel = expandableApprovalLabel;
    this.expandablePrice = expandablePrice;
    this.expandableTicketType = expandableTicketType;
    this.labelProvider = labelProvider;
    this.legsContainer = legsContainer;
    this.startTime = startTime;
    this.stopTime = stopTime;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has no container from which to build layout params for the root,
   * so a caller that adds the root somewhere must supply params then.
   */
  @NonNull
  public static LayoutSelectedOutboundTrainsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true needs a non-null parent, because addView is then called on
   * it.
   */
  @NonNull
  public static LayoutSelectedOutboundTrainsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching. The parent still lets the inflater create
    // layout params of its type, and attaching through addView afterwards keeps this call
    // returning the layout's own root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.layout_selected_outbound_trains, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in the order below, and id is updated before each lookup. If two views are
   * missing, only the earlier one is named, for example arrow rather than expand.
   */
  @NonNull
  public static LayoutSelectedOutboundTrainsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // Example: arrow is found but deutsche_ban_logo is missing, so id is R.id.deutsche_ban_logo at
    // the break. The message becomes the fixed prefix plus a name ending in id/deutsche_ban_logo.
    missingId: {
      id = R.id.arrow;
      // The generic lookup result is cast to the local's declared type here, so a view with this
      // id but another class throws ClassCastException instead of the missing-view message.
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.deutsche_ban_logo;
      ImageView deutscheBanLogo = ViewBindings.findChildViewById(rootView, id);
      if (deutscheBanLogo == null) {
        break missingId;
      }

      id = R.id.dummy_view;
      View dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.expand;
      ImageButton expand = ViewBindings.findChildViewById(rootView, id);
      if (expand == null) {
        break missingId;
      }

      id = R.id.expandable_approval_label;
      TextView expandableApprovalLabel = ViewBindings.findChildViewById(rootView, id);
      if (expandableApprovalLabel == null) {
        break missingId;
      }

      id = R.id.expandable_price;
      TextView expandablePrice = ViewBindings.findChildViewById(rootView, id);
      if (expandablePrice == null) {
        break missingId;
      }

      id = R.id.expandable_ticket_type;
      TextView expandableTicketType = ViewBindings.findChildViewById(rootView, id);
      if (expandableTicketType == null) {
        break missingId;
      }

      id = R.id.label_provider;
      TextView labelProvider = ViewBindings.findChildViewById(rootView, id);
      if (labelProvider == null) {
        break missingId;
      }

      id = R.id.legs_container;
      LinearLayout legsContainer = ViewBindings.findChildViewById(rootView, id);
      if (legsContainer == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.stop_time;
      TextView stopTime = ViewBindings.findChildViewById(rootView, id);
      if (stopTime == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // The root cast is checked only after every child was found; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new LayoutSelectedOutboundTrainsBinding((LinearLayout) rootView, arrow, deutscheBanLogo,
          dummyView, expand, expandableApprovalLabel, expandablePrice, expandableTicketType,
          labelProvider, legsContainer, startTime, stopTime, view4);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // names the view rather than printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
