/*
 * Wraps the item_out_of_policy_container_approval layout: a ConstraintLayout root holding a
 * divider View, a title TextView and a LinearLayout. The inflate overloads create the view tree
 * and hand it to bind, which resolves the three ids in that order and builds the holder only if
 * all are present. The binding adds nothing to outOfPolicyContainer, so any rows placed in that
 * LinearLayout come from the caller.
 */
package com.teldano.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldano.android.R;

public final class ItemOutOfPolicyContainerApprovalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView labelOutOfPolicyTitle;

  /**
   * Exposed as a LinearLayout, so callers can add or remove child rows directly; the binding does
   * not track them.
   */
  @NonNull
  public final LinearLayout outOfPolicyContainer;

  private ItemOutOfPolicyContainerApprovalBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull TextView labelOutOfPolicyTitle,
      @NonNull LinearLayout outOfPolicyContainer) {
    this.rootView = rootView;
    this.divider = divider;
    this.labelOutOfPolicyTitle = labelOutOfPolicyTitle;
    this.outOfPolicyContainer = outOfPolicyContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOutOfPolicyContainerApprovalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOutOfPolicyContainerApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets the root take layout params
    // from parent; attachToParent then adds it explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_out_of_policy_container_approval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOutOfPolicyContainerApprovalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The divider id is also looked up by ItemOfferBinding, but findChildViewById searches only
      // under this rootView, so it resolves to this layout's view.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.label_out_of_policy_title;
      TextView labelOutOfPolicyTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelOutOfPolicyTitle == null) {
        break missingId;
      }

      id = R.id.out_of_policy_container;
      LinearLayout outOfPolicyContainer = ViewBindings.findChildViewById(rootView, id);
      if (outOfPolicyContainer == null) {
        break missingId;
      }

      return new ItemOutOfPolicyContainerApprovalBinding((ConstraintLayout) rootView, divider,
          labelOutOfPolicyTitle, outOfPolicyContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
