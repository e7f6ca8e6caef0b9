/*
 * Binds the item_approval layout. It finds five required children by ID under the root and also
 * exposes the root itself a second time as approvalItemContainer. The inflate overloads produce
 * the view tree and pass it to bind, which checks the children in order and is the only caller of
 * the private constructor.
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

public final class ItemApprovalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView approvalDetails;

  @NonNull
  public final ImageView approvalIcon;

  /**
   * Holds the same ConstraintLayout object as rootView and getRoot(), not a child found by ID.
   */
  @NonNull
  public final ConstraintLayout approvalItemContainer;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView labelStatus;

  @NonNull
  public final TextView requestApprovalName;

  private ItemApprovalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView approvalDetails, @NonNull ImageView approvalIcon,
      @NonNull ConstraintLayout approvalItemContainer, @NonNull View bottomDivider,
      @NonNull TextView labelStatus, @NonNull TextView requestApprovalName) {
    this.rootView = rootView;
    this.approvalDetails = approvalDetails;
    this.approvalIcon = approvalIcon;
    this.approvalItemContainer = approvalItemContainer;
    this.bottomDivider = bottomDivider;
    this.labelStatus = labelStatus;
    this.requestApprovalName = requestApprovalName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApprovalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays out of the inflater call so the root returned is the layout's
    // ConstraintLayout. Adding to parent follows, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_approval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApprovalBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its ID.
    int id;
    missingId: {
      id = R.id.approval_details;
      TextView approvalDetails = ViewBindings.findChildViewById(rootView, id);
      if (approvalDetails == null) {
        break missingId;
      }

      id = R.id.approval_icon;
      ImageView approvalIcon = ViewBindings.findChildViewById(rootView, id);
      if (approvalIcon == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast and reused, so this field can never be reported
      // missing. id still holds R.id.approval_icon until the next step reassigns it.
      ConstraintLayout approvalItemContainer = (ConstraintLayout) rootView;

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // If approval_details through bottom_divider are found but label_status is not, id is
      // R.id.label_status and the message names id/label_status. request_approval_name is then
      // never checked.
      id = R.id.label_status;
      TextView labelStatus = ViewBindings.findChildViewById(rootView, id);
      if (labelStatus == null) {
        break missingId;
      }

      id = R.id.request_approval_name;
      TextView requestApprovalName = ViewBindings.findChildViewById(rootView, id);
      if (requestApprovalName == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as approvalItemContainer, and both are
      // cast the same way.
      return new ItemApprovalBinding((ConstraintLayout) rootView, approvalDetails, approvalIcon,
          approvalItemContainer, bottomDivider, labelStatus, requestApprovalName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
