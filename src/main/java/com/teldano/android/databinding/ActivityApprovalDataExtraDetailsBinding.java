/*
 * Holds typed references to the views of the activity_approval_data_extra_details layout, so
 * callers can use fields such as the details list, close icon, price text and toolbar parts
 * instead of looking views up themselves. Both inflate methods end in bind, and bind can also be
 * called on a root that was inflated elsewhere. bind checks seven child IDs in turn and builds the
 * object only when all of them are present; otherwise it throws, naming the first missing ID.
 * getRoot returns the ConstraintLayout root, to be handed to setContentView or added to a parent.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.teldano.android.R;

public final class ActivityApprovalDataExtraDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView approvalExtraDetails;

  @NonNull
  public final ImageView closeExtraDetails;

  @NonNull
  public final TextView labelAmount;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbarContainer;

  @NonNull
  public final TextView toolbarHeader;

  private ActivityApprovalDataExtraDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView approvalExtraDetails, @NonNull ImageView closeExtraDetails,
      @NonNull TextView labelAmount, @NonNull TextView textPrice, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout toolbarContainer, @NonNull TextView toolbarHeader) {
    this.rootView = rootView;
    this.approvalExtraDetails = approvalExtraDetails;
    this.closeExtraDetails = closeExtraDetails;
    this.labelAmount = labelAmount;
    this.textPrice = textPrice;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.toolbarHeader = toolbarHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApprovalDataExtraDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApprovalDataExtraDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the inflater returns the layout's own root; a non-null
    // parent only supplies layout params. Attaching is done by hand below, which needs parent to
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_approval_data_extra_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApprovalDataExtraDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so when a null check breaks out of this labelled block, id
    // still holds the ID that was not found. The searches stop at the first miss, so a layout that
    // lacks several of these views reports only the earliest one in this order.
    missingId: {
      id = R.id.approval_extra_details;
      RecyclerView approvalExtraDetails = ViewBindings.findChildViewById(rootView, id);
      if (approvalExtraDetails == null) {
        break missingId;
      }

      id = R.id.close_extra_details;
      ImageView closeExtraDetails = ViewBindings.findChildViewById(rootView, id);
      if (closeExtraDetails == null) {
        break missingId;
      }

      id = R.id.label_amount;
      TextView labelAmount = ViewBindings.findChildViewById(rootView, id);
      if (labelAmount == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      AppBarLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_header;
      TextView toolbarHeader = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeader == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityApprovalDataExtraDetailsBinding((ConstraintLayout) rootView,
          approvalExtraDetails, closeExtraDetails, labelAmount, textPrice, toolbar, toolbarContainer,
          toolbarHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
